/*
 * Defines the refresh-cache states, which JSON writes and reads as their exact constant names.
 */
package com.welsara.cantara.components;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "RefreshCacheRequestStatus")
@XmlEnum
public enum RefreshCacheRequestStatus {
    NONE,
    INPROGRESS,
    COMPLETED;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static RefreshCacheRequestStatus fromValue(String v) {
        // Matching is case-sensitive, and an unknown name throws IllegalArgumentException.
        return valueOf(v);
    }
}
