package com.welsara.cantara.components.scheduler;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The Group Ledger Status enum
 * 
 */
@XmlType(name = "GroupLedgerStatus")
@XmlEnum
public enum GroupLedgerStatus {

	/** The RUNNING. */
	RUNNING,

	/** The SUCCESSFUL. */
	SUCCESSFUL,

	/** The SUSPENDED. */
	SUSPENDED,

	/** The WAITING. */
	WAITING,

	/** The ERROR. */
	ERROR,
	
	/** The NONE. */
	NONE,
	
	/** The RESUBMITTED. */
	RESUBMITTED;

	/**
	 * Return string value.
	 *
	 * @return the string
	 */
	@JsonValue
	public String value() {
		return name();
	}

	/**
	 * Json creator initialize value for enum.
	 *
	 * @param v the value
	 * @return the group ledger status
	 */
	@JsonCreator
	public static GroupLedgerStatus fromValue(String v) {
		return valueOf(v);
	}

}
