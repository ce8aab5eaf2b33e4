/*
 * Binds one page of query results: a list of QueryRow elements plus the handle, size, startIndex,
 * endIndex and xmlList attributes. The numeric and boolean attributes are primitives, so when
 * absent they read as 0 or false instead of null. The row list is created empty on first read and
 * can be filled through the getter.
 */
package com.welsara.cantara.upgrade43.schema.plan;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Query")
public class Query {

	@XmlElement(name = "QueryRow")
	private List<QueryRow> queryRow;
	@XmlAttribute(name = "handle", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String handle;
	/**
	 * Nothing here ties size to the number of rows or checks that startIndex does not exceed
	 * endIndex; each value is stored exactly as received.
	 */
	@XmlAttribute(name = "size", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private int size;
	@XmlAttribute(name = "startIndex", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private int startIndex;
	@XmlAttribute(name = "endIndex", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private int endIndex;
	@XmlAttribute(name = "xmlList", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private boolean xmlList;

	public List<QueryRow> getQueryRow() {
		// Storing the new list lets callers fill rows through the getter. For example, two adds
		// leave getQueryRow().size() at 2 while getSize() keeps its own separately bound value.
		if (queryRow == null) {
			setQueryRow(new ArrayList<QueryRow>());
		}
		return this.queryRow;
	}

	public String getHandle() {
		return handle;
	}

	public void setHandle(String value) {
		this.handle = value;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int value) {
		this.size = value;
	}

	public int getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(int value) {
		this.startIndex = value;
	}

	public int getEndIndex() {
		return endIndex;
	}

	public void setEndIndex(int value) {
		this.endIndex = value;
	}

	public boolean isXmlList() {
		return xmlList;
	}

	public void setXmlList(boolean value) {
		this.xmlList = value;
	}

	public void setQueryRow(List<QueryRow> queryRow) {
		this.queryRow = queryRow;
	}
}
