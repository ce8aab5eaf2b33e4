/*
 * Enumerates the security provider kinds JDE, CANTARA, EVEREST and LDAP, written as the constant
 * name; fromValue throws IllegalArgumentException unless the name matches exactly.
 */
package com.welsara.cantara.upgrade43.core.environment;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SecurityProvider")
@XmlEnum
public enum SecurityProviderType {

    JDE, CANTARA, EVEREST, LDAP;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static SecurityProviderType fromValue(final String v) {
        return valueOf(v);
    }

}
