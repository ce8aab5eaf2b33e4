/*
 * Plain bean for the XML type "Response", holding a required Message element and a required name
 * attribute; Jackson replaces a JSON null for either with that type's empty value.
 */
package com.welsara.cantara.upgrade43.schema.plan;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Listing the three subtypes lets a JAXB context built from this class also bind them.
 */
@XmlSeeAlso({ ReportResponse.class, QueryResponse.class,
		FunctionResponse.class })
@XmlType(name = "Response")
public class Response {

	@XmlElement(name = "Message", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private Message message;
	@XmlAttribute(name = "name", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String name;

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message value) {
		this.message = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}
}
