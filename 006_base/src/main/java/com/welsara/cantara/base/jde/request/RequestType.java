/*
 * Names the three request kinds, with lowercase wire values used by both the JAXB and the Jackson
 * mappings.
 */
package com.welsara.cantara.base.jde.request;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RequestType")
@XmlEnum
public enum RequestType {

	@XmlEnumValue("ube")
	UBE("ube"),
	@XmlEnumValue("list")
	LIST("list"),
	@XmlEnumValue("callmethod")
	CALLMETHOD("callmethod");
	private final String value;
	RequestType(String v) {
		value = v;
	}
	/**
	 * Makes Jackson write the lowercase value, for example callmethod, instead of the constant
	 * name.
	 */
	@JsonValue
	public String value() {
		return value;
	}
	/**
	 * Matching ignores case, so "CallMethod" yields CALLMETHOD. Any unknown value, including null,
	 * throws IllegalArgumentException with that value as its message.
	 */
	@JsonCreator
	public static RequestType fromValue(String v) {
		for (RequestType c: RequestType.values()) {
			if (c.value.equalsIgnoreCase(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}
	@Override
	public String toString() {
		return value;
	}
}
