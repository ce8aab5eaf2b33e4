/*
 * Lists three scheduler trigger kinds, which JSON and XML read and write by their exact constant
 * names.
 */
package com.welsara.cantara.components.scheduler;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TriggerType")
@XmlEnum
public enum TriggerType {

	SIMPLE, CRON, PERIOD;

    @JsonValue
    public String value() {
        return this.name();
    }
    

    @JsonCreator
    public static TriggerType fromValue(String v) {

    	// Matching is case-sensitive, so "cron" or an unknown name throws
    	// IllegalArgumentException, and null throws NullPointerException.
    	return TriggerType.valueOf(v);
    	
    }
	


}
