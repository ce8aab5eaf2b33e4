package com.welsara.cantara.upgrade43.components.scheduler;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A 4.3 scheduler variable: a name and its value.
 */
@XmlRootElement(name = "VariableDefinition")
public class VariableDefinition implements Serializable {

	private final static long serialVersionUID = 1L;

	@XmlAttribute(name = "name", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String name = "";

	@XmlElement(name = "value")
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String value = "";

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

}
