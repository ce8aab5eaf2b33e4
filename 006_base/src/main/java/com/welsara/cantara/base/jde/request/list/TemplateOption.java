/*
 * Names the two template directions, INPUT and OUTPUT. JSON and XML use the constant name
 * verbatim, so fromValue is case-sensitive and rejects other strings.
 */
package com.welsara.cantara.base.jde.request.list;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TemplateOption")
@XmlEnum
public enum TemplateOption
{
	INPUT, OUTPUT;

	@JsonValue
	public String value()
	{
		return name();
	}

	@JsonCreator
	public static TemplateOption fromValue(String v)
	{
		return valueOf(v);
	}

}
