/*
 * Comparison operators that a Filter applies to a query column. fromValue accepts only the exact
 * constant name, so lower-case text such as "eq" throws.
 */
package com.welsara.cantara.upgrade43.schema.component;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Operator")
@XmlEnum
public enum Operator {

    EQ,
    NE,
    LT,
    GT,
    LE,
    GE,
    IN,
    NI,
    BW,
    NB;

    public String value() {
        return name();
    }

    public static Operator fromValue(String v) {
        return valueOf(v);
    }

}
