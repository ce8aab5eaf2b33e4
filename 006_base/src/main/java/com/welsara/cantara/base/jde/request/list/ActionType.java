/*
 * Enumerates the request actions, each tied to a mixed-case wire string such as "CreateList". JSON
 * uses that string through @JsonValue and @JsonCreator, XML uses it through @XmlEnumValue, and
 * toString returns it too.
 */
package com.welsara.cantara.base.jde.request.list;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ActionType")
@XmlEnum
public enum ActionType
{
	@XmlEnumValue("GetTemplate")
	GET_TEMPLATE("GetTemplate"),
	@XmlEnumValue("CreateList")
	CREATE_LIST("CreateList"),
	@XmlEnumValue("GetGroup")
	GET_GROUP("GetGroup"),
	@XmlEnumValue("DeleteList")
	DELETE_LIST("DeleteList");
	private final String value;

	ActionType(String v)
	{
		value = v;
	}

	@JsonValue
	public String value()
	{
		return value;
	}

	/**
	 * Matches on exact, case-sensitive equality, so "GetGroup" gives GET_GROUP. Either "GET_GROUP"
	 * or null ends the loop without a match and throws IllegalArgumentException.
	 */
	@JsonCreator
	public static ActionType fromValue(String v)
	{
		for(ActionType c: ActionType.values())
		{
			if(c.value.equals(v))
			{
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

	@Override
	public String toString()
	{
		return value;
	}

}
