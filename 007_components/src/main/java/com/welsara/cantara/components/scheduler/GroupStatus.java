/*
 * Defines the three states a group can be in. Jackson and JAXB both read and write each state as
 * its exact constant name, for example "SUSPENDED".
 */
package com.welsara.cantara.components.scheduler;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "GroupStatus")
@XmlEnum
public enum GroupStatus {

    ACTIVE,
    INACTIVE,
    SUSPENDED;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static GroupStatus fromValue(String v) {
        // valueOf is case-sensitive. "active" throws IllegalArgumentException and null throws
        // NullPointerException, so JSON input must match a constant name exactly.
        return valueOf(v);
    }

}
