/*
 * Binds a report request: Parameter and CriteriaParameter lists, a required name, and the optional
 * printImmediate, batchQueue, cantaraVersion and createCSV attributes. The two flags are stored as
 * Boolean, so an absent attribute stays null and is not written back, while their readers turn
 * null into false. Both lists are created empty on first read and filled through their getters.
 */
package com.welsara.cantara.upgrade43.schema.plan;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ReportRequest")
public class ReportRequest {

	@XmlElement(name = "Parameter")
	private List<Parameter> parameter;
	@XmlElement(name = "CriteriaParameter")
	private List<CriteriaParameter> criteriaParameter;
	@XmlAttribute(name = "name", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String name;
	@XmlAttribute(name = "printImmediate")
	private Boolean printImmediate;
	/**
	 * batchQueue and cantaraVersion have no default and read as null when the attribute is absent.
	 */
	@XmlAttribute(name = "batchQueue")
	private String batchQueue;
	@XmlAttribute(name = "cantaraVersion")
	private String cantaraVersion;
	@XmlAttribute(name = "createCSV")
	private Boolean createCSV;

	public List<Parameter> getParameter() {
		if (parameter == null) {
			setParameter(new ArrayList<Parameter>());
		}
		return this.parameter;
	}

	public List<CriteriaParameter> getCriteriaParameter() {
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

	public boolean isPrintImmediate() {
		// Maps the three stored states to two: null and false give false, and true gives true. The
		// null check comes first so unboxing never throws.
		if (printImmediate == null) {
			return false;
		} else {
			return printImmediate;
		}
	}

	public void setPrintImmediate(Boolean value) {
		this.printImmediate = value;
	}

	public String getBatchQueue() {
		return batchQueue;
	}

	public void setBatchQueue(String value) {
		this.batchQueue = value;
	}

	public String getCantaraVersion() {
		return cantaraVersion;
	}

	public void setCantaraVersion(String value) {
		this.cantaraVersion = value;
	}

	public boolean isCreateCSV() {
		// Follows the same rule as isPrintImmediate: a request without a createCSV attribute reads
		// as false, though the field itself stays null.
		if (createCSV == null) {
			return false;
		} else {
			return createCSV;
		}
	}

	public void setCreateCSV(Boolean value) {
		this.createCSV = value;
	}

	public void setParameter(List<Parameter> parameter) {
		this.parameter = parameter;
	}

	public void setCriteriaParameter(List<CriteriaParameter> criteriaParameter) {
		this.criteriaParameter = criteriaParameter;
	}
}
