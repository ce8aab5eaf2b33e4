/*
 * Marks a data structure item or function parameter as IN, OUT or BOTH. The text converts only
 * through the exact constant name.
 */
package com.welsara.cantara.upgrade43.schema.component;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Direction")
@XmlEnum
public enum Direction {

    BOTH,
    IN,
    OUT;

    public String value() {
        return name();
    }

    public static Direction fromValue(String v) {
        return valueOf(v);
    }

}
