/*
 * Names three view kinds; value and fromValue convert between a constant and its exact name.
 */
package com.welsara.cantara.upgrade43.schema.component;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(
        name = "ViewType"
)
@XmlEnum
public enum ViewType {
    OWTABLE,
    OWVIEW,
    FOREIGN_TABLE;

    ViewType() {
    }

    public String value() {
        return this.name();
    }

    /**
     * Throws IllegalArgumentException for unknown names and NullPointerException for null.
     */
    public static ViewType fromValue(String v) {
        return valueOf(v);
    }
}
