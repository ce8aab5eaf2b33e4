/*
 * Lists the filter types WHERE, AND and OR, which round-trip through JSON and XML as their
 * constant names.
 */
package com.welsara.cantara.schema.component;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "FilterType")
@XmlEnum
public enum FilterType {

    WHERE,
    AND,
    OR;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static FilterType fromValue(String v) {
        // valueOf rejects any other text with IllegalArgumentException.
        return valueOf(v);
    }

}
