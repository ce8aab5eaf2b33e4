/*
 * Lists the sort orders: ascending, descending or none. JSON and XML use each constant's exact
 * name.
 */
package com.welsara.cantara.schema.component;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Sort")
@XmlEnum
public enum Sort {

    ASCENDING, 
    DESCENDING, 
    NONE;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static Sort fromValue(String v) {
        // Matching is case-sensitive, so a value such as ascending throws
        // IllegalArgumentException.
        return valueOf(v);
    }

}
