package com.welsara.cantara.components.scheduler;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Class VariableDefinition represents a named scheduler variable and its value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "VariableDefinition")
public class VariableDefinition implements java.io.Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The variable name. */
	@XmlAttribute(name = "name", required = true)
	private String name = "";

	/** The variable value. */
	@XmlElement(name = "value")
	private String value = "";

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

}
