/*
 * Lists how a component may be included, REQUIRED, OPTIONAL or HIDDEN, mapped to JSON and XML by
 * constant name.
 */
package com.welsara.cantara.schema.component;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Inclusion")
@XmlEnum
public enum Inclusion {

    REQUIRED,
    OPTIONAL,
    HIDDEN;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static Inclusion fromValue(String v) {
        // Matching is case-sensitive, so "Optional" throws IllegalArgumentException.
        return valueOf(v);
    }

}
