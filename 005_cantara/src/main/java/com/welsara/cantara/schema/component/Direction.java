/*
 * Names the three directions, BOTH, IN and OUT, carried in JSON and XML as the constant name.
 */
package com.welsara.cantara.schema.component;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Direction")
@XmlEnum
public enum Direction {

    BOTH,
    IN,
    OUT;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static Direction fromValue(String v) {
        // Text must match a constant exactly, so "in" throws IllegalArgumentException.
        return valueOf(v);
    }

}
