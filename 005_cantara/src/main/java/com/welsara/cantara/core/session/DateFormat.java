/*
 * Lists date field orders, each bound to a code string used as both its XML enum value and its
 * Jackson JSON value; fromValue maps a code back to its constant, and toString returns the code.
 */
package com.welsara.cantara.core.session;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DateFormat")
@XmlEnum
public enum DateFormat {

    @XmlEnumValue("DME") DME("DME"),
    @XmlEnumValue("DMY") DMY("DMY"),
    @XmlEnumValue("EMD") EMD("EMD"),
    @XmlEnumValue("MDE") MDE("MDE"),
    @XmlEnumValue("MDY") MDY("MDY"),
    @XmlEnumValue("YMD") YMD("YMD"),
    /**
     * SYSTEM's code is exactly three spaces, so an empty or trimmed string will not match it.
     */
    @XmlEnumValue("   ") SYSTEM("   ");

    private final String value;

    DateFormat(String v) {
        value = v;
    }

    @JsonValue
    public String value() {
        return value;
    }

    @JsonCreator
    public static DateFormat fromValue(String v) {
        for (DateFormat c : DateFormat.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
    
    public String toString() {
    	return value;
    }

}
