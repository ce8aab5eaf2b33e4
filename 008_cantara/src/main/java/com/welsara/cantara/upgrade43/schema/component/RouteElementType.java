/*
 * Lists the two route element kinds, each written in XML under its own constant name.
 */
package com.welsara.cantara.upgrade43.schema.component;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(
        name = "RouteElementType"
)
@XmlEnum
public enum RouteElementType {
    DIRECT,
    MAP;

    RouteElementType() {
    }

    public String value() {
        return this.name();
    }

    /**
     * valueOf is case-sensitive: "MAP" resolves, while "map" throws IllegalArgumentException.
     */
    public static RouteElementType fromValue(String v) {
        return valueOf(v);
    }
}
