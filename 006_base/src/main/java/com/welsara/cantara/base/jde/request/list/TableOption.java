/*
 * Lists the table kinds used by TableType. fromValue accepts only the exact names OWTABLE, OWVIEW
 * or FOREIGN_TABLE and throws IllegalArgumentException for any other non-null string.
 */
package com.welsara.cantara.base.jde.request.list;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TableOption")
@XmlEnum
public enum TableOption
{
	OWTABLE, OWVIEW, FOREIGN_TABLE;

	@JsonValue
	public String value()
	{
		return name();
	}

	@JsonCreator
	public static TableOption fromValue(String v)
	{
		return valueOf(v);
	}

}
