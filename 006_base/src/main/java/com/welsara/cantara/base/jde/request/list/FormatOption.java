/*
 * Lists the format choices, written in JSON and XML as the exact constant name. fromValue("ut")
 * throws IllegalArgumentException rather than matching UT.
 */
package com.welsara.cantara.base.jde.request.list;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FormatOption")
@XmlEnum
public enum FormatOption
{
	UT, STANDARD;

	@JsonValue
	public String value()
	{
		return name();
	}

	@JsonCreator
	public static FormatOption fromValue(String v)
	{
		return valueOf(v);
	}

}
