/*
 * Gives the sort order used by Data's SORT attribute. The constant name is the value in both JSON
 * and XML, so only "ASCENDING" or "DESCENDING" parse.
 */
package com.welsara.cantara.base.jde.request.list;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SortDirection")
@XmlEnum
public enum SortDirection
{
	ASCENDING, DESCENDING;

	@JsonValue
	public String value()
	{
		return name();
	}

	@JsonCreator
	public static SortDirection fromValue(String v)
	{
		return valueOf(v);
	}

}
