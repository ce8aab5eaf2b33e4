/*
 * Lists the complexity levels; XML and JSON both carry the constant name, because value returns
 * name().
 */
package com.welsara.cantara.core;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PasswordPolicyComplexity")
@XmlEnum
public enum PasswordPolicyComplexity {

    NONE,
    LOW,
    MEDIUM,
    HIGH;

    @JsonValue
    public String value() {
        return name();
    }

    /**
     * Exact, case-sensitive match through valueOf: "HIGH" gives HIGH, while "high" throws
     * IllegalArgumentException.
     */
    @JsonCreator
    public static PasswordPolicyComplexity fromValue(String v) {
        return valueOf(v);
    }
}
