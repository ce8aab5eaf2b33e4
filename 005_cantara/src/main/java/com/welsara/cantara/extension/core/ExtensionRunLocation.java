/*
 * Where an extension may run: agent, server or either. JSON uses the constant name as is, and
 * fromValue relies on valueOf, which throws for any other text, including other casing.
 */
package com.welsara.cantara.extension.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ExtensionRunLocation")
@XmlEnum
public enum ExtensionRunLocation {

    AGENT, SERVER, ANY;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static ExtensionRunLocation fromValue(String v) {
        return valueOf(v);
    }

}
