/*
 * Ways a job can be cancelled, written and read by constant name in both XML and JSON.
 */
package com.welsara.cantara.base.jde.request.ube;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "CancelJobType")
@XmlEnum
public enum CancelJobType {

	DELETE_JOB, TERMINATE_JOB, STOP_SUBSYSTEM_JOB, END_SUBSYSTEM_JOB;

	/**
	 * fromValue delegates to valueOf, so only exact constant names such as TERMINATE_JOB are
	 * accepted; anything else throws.
	 */
	@JsonValue
	public String value() {
		return name();
	}

	@JsonCreator
	public static CancelJobType fromValue(String v) {
		return valueOf(v);
	}

}
