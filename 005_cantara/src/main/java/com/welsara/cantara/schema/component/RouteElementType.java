/*
 * Enumerates the two route element kinds; JSON and XML carry each as its constant name.
 */
package com.welsara.cantara.schema.component;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RouteElementType")
@XmlEnum
public enum RouteElementType {

    DIRECT,
    MAP;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static RouteElementType fromValue(String v) {
        // Unknown names throw IllegalArgumentException and null throws NullPointerException, as
        // Enum.valueOf does.
        return valueOf(v);
    }

}
