/*
 * Marks a data structure item or function parameter as REQUIRED, OPTIONAL or HIDDEN. fromValue
 * accepts only the exact constant names.
 */
package com.welsara.cantara.upgrade43.schema.component;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Inclusion")
@XmlEnum
public enum Inclusion {

    REQUIRED,
    OPTIONAL,
    HIDDEN;

    public String value() {
        return name();
    }

    public static Inclusion fromValue(String v) {
        return valueOf(v);
    }

}
