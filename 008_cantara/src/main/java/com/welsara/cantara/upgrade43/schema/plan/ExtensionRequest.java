/*
 * Binds a named request whose parameters travel as one string element rather than a list; both
 * values are stored as given.
 */
package com.welsara.cantara.upgrade43.schema.plan;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ExtensionRequest")
public class ExtensionRequest {

	/**
	 * Both fields are required in the XML mapping, and a JSON null is read as an empty string. A
	 * value that was never supplied still reads back as null.
	 */
	@XmlElement(name = "Parameters", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String parameters;
	@XmlAttribute(name = "name", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String name;

	public String getParameters() {
		return parameters;
	}

	public void setParameters(String value) {
		this.parameters = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}
}
