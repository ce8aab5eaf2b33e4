/*
 * Two-state calendar status, bound to the XML type SchedulerStatus, converted to and from text by
 * constant name.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SchedulerStatus")
@XmlEnum
public enum CalendarStatus {

	ACTIVE,
	INACTIVE;
	
    public String value() {
        return name();
    }

    /**
     * Matches the exact constant name, so "ACTIVE" maps to ACTIVE while "active" throws
     * IllegalArgumentException.
     */
    public static CalendarStatus fromValue(String v) {
        return valueOf(v);
    }
    
}
