/*
 * Comparison operator codes, written and read by constant name in XML and JSON.
 */
package com.welsara.cantara.base.jde.request.ube;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "OperatorType")
@XmlEnum
public enum OperatorType {

	EQ, NE, LT, GT, LE, GE, IN, NI, BW, NB;

	/**
	 * fromValue uses valueOf, so input must exactly match one of the ten names; otherwise
	 * IllegalArgumentException is thrown.
	 */
	@JsonValue
	public String value() {
		return name();
	}

	@JsonCreator
	public static OperatorType fromValue(String v) {
		return valueOf(v);
	}

}
