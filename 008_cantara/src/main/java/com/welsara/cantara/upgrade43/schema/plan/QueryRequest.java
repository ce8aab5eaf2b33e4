/*
 * Binds a query request: a list of CriteriaParameter elements and the optional name, handle,
 * startIndex, recordCount and cantaraVersion attributes. Every attribute is a reference type, so
 * an absent one stays null and is left out when the object is written back to XML.
 */
package com.welsara.cantara.upgrade43.schema.plan;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "QueryRequest")
public class QueryRequest {

	@XmlElement(name = "CriteriaParameter")
	private List<CriteriaParameter> criteriaParameter;
	@XmlAttribute(name = "name")
	private String name;
	@XmlAttribute(name = "handle")
	private String handle;
	/**
	 * Integer rather than int keeps an absent attribute distinguishable from zero: a missing
	 * startIndex gives null, while startIndex="0" gives 0. Callers that unbox this value or
	 * recordCount must check for null first.
	 */
	@XmlAttribute(name = "startIndex")
	private Integer startIndex;
	@XmlAttribute(name = "recordCount")
	private Integer recordCount;
	@XmlAttribute(name = "cantaraVersion")
	private String cantaraVersion;

	public List<CriteriaParameter> getCriteriaParameter() {
		// Created and stored on first read, so criteria can be appended through the getter and are
		// kept for marshalling.
		if (criteriaParameter == null) {
			setCriteriaParameter(new ArrayList<CriteriaParameter>());
		}
		return this.criteriaParameter;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getHandle() {
		return handle;
	}

	public void setHandle(String value) {
		this.handle = value;
	}

	public Integer getStartIndex() {
		return startIndex;
	}

	public void setStartIndex(Integer value) {
		this.startIndex = value;
	}

	public Integer getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(Integer value) {
		this.recordCount = value;
	}

	public String getCantaraVersion() {
		return cantaraVersion;
	}

	public void setCantaraVersion(String value) {
		this.cantaraVersion = value;
	}

	public void setCriteriaParameter(List<CriteriaParameter> criteriaParameter) {
		this.criteriaParameter = criteriaParameter;
	}
}
