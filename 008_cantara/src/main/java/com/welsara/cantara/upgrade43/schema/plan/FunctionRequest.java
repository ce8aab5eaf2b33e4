/*
 * Binds a named function call with an optional cantaraVersion attribute and a list of Parameter
 * elements kept in document order.
 */
package com.welsara.cantara.upgrade43.schema.plan;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FunctionRequest")
public class FunctionRequest {

	/**
	 * No null handling is declared on this list, but the getter still never returns null.
	 */
	@XmlElement(name = "Parameter")
	private List<Parameter> parameter;
	@XmlAttribute(name = "name", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String name;
	/**
	 * cantaraVersion is optional and stays null when the attribute is absent, unlike name, which
	 * is required.
	 */
	@XmlAttribute(name = "cantaraVersion")
	private String cantaraVersion;

	public List<Parameter> getParameter() {
		// Assigns the new list to the field directly, with the same effect as a setter call. For
		// example, getParameter().add(p) on a fresh request leaves one entry.
		if (parameter == null) {
			parameter = new ArrayList<Parameter>();
		}
		return this.parameter;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getCantaraVersion() {
		return cantaraVersion;
	}

	public void setCantaraVersion(String value) {
		this.cantaraVersion = value;
	}

	public void setParameter(List<Parameter> parameter) {
		this.parameter = parameter;
	}
}
