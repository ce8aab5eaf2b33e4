/*
 * Carries the constant name unchanged through JSON via value and fromValue, and JAXB maps the type
 * as an XML enum.
 */
package com.welsara.cantara.schema.component;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * Kind of table or view being referenced
 */
@XmlType(name = "ViewType")
@XmlEnum
public enum ViewType {


    OWTABLE,
    OWVIEW,
    FOREIGN_TABLE;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static ViewType fromValue(String v) {
        // Only the exact names OWTABLE, OWVIEW and FOREIGN_TABLE are accepted; any other string
        // throws IllegalArgumentException.
        return valueOf(v);
    }

}
