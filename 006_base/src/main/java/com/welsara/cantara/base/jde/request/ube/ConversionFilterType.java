/*
 * Conversion filter names whose text differs from the Java constant names. Each constant stores
 * its text, and that text is used as the XML value, the JSON value and the toString result.
 */
package com.welsara.cantara.base.jde.request.ube;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ConversionFilterType")
@XmlEnum
public enum ConversionFilterType {

	@XmlEnumValue("*JDE PS")
	JDE_PS("*JDE PS"), @XmlEnumValue("*JDE LINE")
	JDE_LINE("*JDE LINE"), @XmlEnumValue("*JDE PCL")
	JDE_PCL("*JDE PCL"), CUSTOM("CUSTOM");

	protected final String value;

	ConversionFilterType(String v) {
		value = v;
	}

	@JsonValue
	public String value() {
		return value;
	}

	/**
	 * Linear search that compares the stored text exactly: "*JDE LINE" gives JDE_LINE, while
	 * "JDE_LINE" or null match nothing and throw IllegalArgumentException.
	 */
	@JsonCreator
	public static ConversionFilterType fromValue(String v) {
		for (ConversionFilterType c : ConversionFilterType.values()) {
			if (c.value.equals(v)) {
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
