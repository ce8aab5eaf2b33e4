/*
 * Binds one error entry as three XML attributes: a required alias and the optional description and
 * codeType.
 */
package com.welsara.cantara.upgrade43.schema.plan;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "JdeError")
public class JdeError {

	/**
	 * Only alias has null handling, so a JSON null becomes an empty string. description and
	 * codeType keep null, which is also their value when the attribute is absent.
	 */
	@XmlAttribute(name = "alias", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String alias;
	@XmlAttribute(name = "description")
	private String description;
	@XmlAttribute(name = "codeType")
	private String codeType;

	public String getAlias() {
		return alias;
	}

	public void setAlias(String value) {
		this.alias = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		this.description = value;
	}

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String value) {
		this.codeType = value;
	}
}
