/*
 * Lists activation outcomes; both JAXB XML and Jackson JSON carry each one as its exact constant
 * name.
 */
package com.welsara.cantara.schema.activation;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ActivationStatus")
@XmlEnum
public enum ActivationStatus {
	ACTIVE, EXPIRED, NOT_FOUND, ERROR, EXPENDED;

	@JsonValue
	public String value() {
		return name();
	}

	@JsonCreator
	public static ActivationStatus fromValue(final String v) {
		// Matching is exact and case-sensitive, so unknown text throws IllegalArgumentException
		// and null throws NullPointerException.
		return ActivationStatus.valueOf(v);
	}
}
