/*
 * Lists clock styles (12-hour, 24-hour and a system default), each bound to a two-character code
 * used as both its XML and JSON value; fromValue maps a code back and throws
 * IllegalArgumentException for any other string, including null.
 */
package com.welsara.cantara.core.session;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TimeFormat")
@XmlEnum
public enum TimeFormat {
    
    @XmlEnumValue("12") TWELVE("12"),
    @XmlEnumValue("24") TWENTYFOUR("24"),
    @XmlEnumValue("  ") SYSTEM("  ");

    private final String value;

    TimeFormat(String v) {
        value = v;
    }

    @JsonValue
    public String value() {
        return value;
    }

    @JsonCreator
    public static TimeFormat fromValue(String v) {
        for (TimeFormat c : TimeFormat.values()) {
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
