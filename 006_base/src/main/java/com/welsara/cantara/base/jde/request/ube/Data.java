/*
 * One DATA entry: a required COLUMN child plus optional SORT, PAGE_BRK and LEVEL_BRK attributes.
 */
package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "DATA")
public class Data {

	@XmlElement(name = "COLUMN", required = true)
	protected Column column;
	/**
	 * SORT binds to SortDirection, so only its constants round-trip, and an absent attribute gives
	 * null.
	 */
	@XmlAttribute(name = "SORT")
	protected SortDirection sort;
	/**
	 * PAGE_BRK and LEVEL_BRK are free strings with no validation; any text that is set is written
	 * as it is, and null omits the attribute.
	 */
	@XmlAttribute(name = "PAGE_BRK")
	protected String pagebrk;
	@XmlAttribute(name = "LEVEL_BRK")
	protected String levelbrk;

	public Column getColumn() {
		return column;
	}

	public void setColumn(Column value) {
		this.column = value;
	}

	public SortDirection getSort() {
		return sort;
	}

	public void setSort(SortDirection value) {
		this.sort = value;
	}

	public String getPagebrk() {
		return pagebrk;
	}

	public void setPagebrk(String value) {
		this.pagebrk = value;
	}

	public String getLevelbrk() {
		return levelbrk;
	}

	public void setLevelbrk(String value) {
		this.levelbrk = value;
	}

}
