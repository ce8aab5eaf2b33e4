package com.welsara.cantara.components.scheduler;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The Calendar Status enum
 *
 */
@XmlType(name="SchedulerStatus")
@XmlEnum
public enum CalendarStatus {
	
	/** The ACTIVE. */
	ACTIVE,
	
	/** The INACTIVE. */
	INACTIVE;
	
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
	 * @return the calendar status
	 */
	@JsonCreator
	public static CalendarStatus fromValue(String v) {
		return valueOf(v);
	}
	
}
