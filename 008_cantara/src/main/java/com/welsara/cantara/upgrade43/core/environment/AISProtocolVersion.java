/*
 * Lists the AIS protocol versions v1 and v2, each written to XML and JSON as its constant name;
 * fromValue throws for any other string, including differently cased ones.
 */
package com.welsara.cantara.upgrade43.core.environment;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "AISProtoclVersion")
@XmlEnum
public enum AISProtocolVersion {

    v1,
    v2;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static AISProtocolVersion fromValue(final String v) {
        return valueOf(v);
    }

}
