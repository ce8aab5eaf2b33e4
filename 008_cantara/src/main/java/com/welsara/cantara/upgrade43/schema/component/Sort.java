/*
 * Lists sort directions, written by constant name; fromValue throws IllegalArgumentException for
 * any other string.
 */
package com.welsara.cantara.upgrade43.schema.component;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(
        name = "Sort"
)
@XmlEnum
public enum Sort {
    ASCENDING,
    DESCENDING,
    NONE;

    Sort() {
    }

    public String value() {
        return this.name();
    }

    public static Sort fromValue(String v) {
        return valueOf(v);
    }
}
