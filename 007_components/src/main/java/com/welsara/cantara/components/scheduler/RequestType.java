/*
 * Names the four request kinds, one for each payload field in RequestDefinition. Each is carried
 * in XML and JSON as its constant name.
 */
package com.welsara.cantara.components.scheduler;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RequestType")
@XmlEnum
public enum RequestType {

    REPORT,
    EXTENSION,
    FUNCTION,
    QUERY;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static RequestType fromValue(String v) {
        // Exact, case-sensitive match; "report" throws IllegalArgumentException.
        return valueOf(v);
    }

}
