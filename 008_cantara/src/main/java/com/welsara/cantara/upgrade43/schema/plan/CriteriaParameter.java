/*
 * Binds one named criteria entry: a name attribute and any number of CriteriaLiteral string
 * elements.
 */
package com.welsara.cantara.upgrade43.schema.plan;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CriteriaParameter")
public class CriteriaParameter {

	@XmlElement(name = "CriteriaLiteral", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private List<String> criteriaLiteral;
	@XmlAttribute(name = "name", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String name;

	public List<String> getCriteriaLiteral() {
		// An empty list is stored on first read, so getCriteriaLiteral().add("x") keeps the value.
		// A JSON null for this field also arrives as an empty list rather than null.
		if (criteriaLiteral == null) {
			setCriteriaLiteral(new ArrayList<String>());
		}
		return this.criteriaLiteral;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public void setCriteriaLiteral(List<String> criteriaLiteral) {
		this.criteriaLiteral = criteriaLiteral;
	}
}
