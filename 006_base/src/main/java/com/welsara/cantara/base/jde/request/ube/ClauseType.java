/*
 * Connectives that tag a CLAUSE, WHERE, AND or OR, serialized by constant name.
 */
package com.welsara.cantara.base.jde.request.ube;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ClauseType")
@XmlEnum
public enum ClauseType {

	WHERE, AND, OR;

	/**
	 * Parsing goes through valueOf and is case-sensitive, so "and" is rejected with
	 * IllegalArgumentException while "AND" matches.
	 */
	@JsonValue
	public String value() {
		return name();
	}

	@JsonCreator
	public static ClauseType fromValue(String v) {
		return valueOf(v);
	}

}
