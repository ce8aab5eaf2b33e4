/*
 * Lists the scheduler states. NONE is the value ServerStatus starts with before any state is set,
 * and JSON uses each exact constant name.
 */
package com.welsara.cantara.schema.server;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SchedulerStatus")
@XmlEnum
public enum SchedulerStatus {
    STOPPED,
    RUNNING,
    SUSPENDED,
    ERROR,
    NONE;

    @JsonValue
    public String value() {
        return this.name();
    }

    @JsonCreator
    public static SchedulerStatus fromValue(String v) {
        // Enum.valueOf throws IllegalArgumentException for an unknown or differently cased name
        // and NullPointerException for null.
        return valueOf(v);
    }
}
