/*
 * Defines the console roles GOD, ADMIN, CONFIG and VIEW, which JSON and XML write as their
 * constant names.
 */
package com.welsara.cantara.schema.console;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ConsoleRole")
@XmlEnum
public enum ConsoleRole {

    GOD,
    ADMIN,
    CONFIG,
    VIEW;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static ConsoleRole fromValue(String v) {
        // Input must match a constant name exactly; a lower-case or unknown role throws
        // IllegalArgumentException, and null throws NullPointerException.
        return valueOf(v);
    }

}
