/*
 * Lists the comparison operators as short codes; JSON and XML carry the code itself, so value()
 * gives "EQ" and fromValue("EQ") gives back EQ.
 */
package com.welsara.cantara.schema.component;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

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

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static Operator fromValue(String v) {
        // An unknown code throws IllegalArgumentException.
        return valueOf(v);
    }

}
