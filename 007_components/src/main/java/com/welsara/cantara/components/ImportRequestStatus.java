/*
 * Lists the three states of an import request, which JAXB binds to XML by constant name and
 * Jackson reads and writes as that same name.
 */
package com.welsara.cantara.components;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ImportRequestStatus")
@XmlEnum
public enum ImportRequestStatus {
	NONE,
	INPROGRESS,
	COMPLETED;

	@JsonValue
    public String value() {
        return name();
    }
	
	/**
	 * valueOf is case-sensitive. It throws IllegalArgumentException for an unknown name and
	 * NullPointerException for null.
	 */
	@JsonCreator
	public static ImportRequestStatus fromValue (String v) {
		return valueOf(v);
	}
}
