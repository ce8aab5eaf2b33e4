/*
 * Operations an ACTION can request; XML and JSON both use the constant name as the text value.
 */
package com.welsara.cantara.base.jde.request.ube;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ActionType")
@XmlEnum
public enum ActionType {

	CREATE_XML, LAUNCH_JOB, CHK_STATUS, RETRIEVE_OUTPUT, CANCEL_JOB, PRINT_JOB;

	/**
	 * Jackson writes name() and reads back through valueOf, so an unknown or differently cased
	 * string throws IllegalArgumentException and null throws NullPointerException.
	 */
	@JsonValue
	public String value() {
		return name();
	}

	@JsonCreator
	public static ActionType fromValue(String v) {
		return valueOf(v);
	}

}
