/*
 * Lists the log levels from OFF to ALL and serialises each to JSON as its exact constant name.
 */
package com.welsara.cantara.schema.server;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "LogLevel")
@XmlEnum
public enum LogLevel {
    OFF,
    FATAL,
    ERROR,
    WARN,
    INFO,
    DEBUG,
    TRACE,
    ALL;

    @JsonValue
    public String value() {
        return this.name();
    }

    @JsonCreator
    public static LogLevel fromValue(String v) {
        // Uses Enum.valueOf, so "INFO" maps to INFO while "info" fails with
        // IllegalArgumentException.
        return valueOf(v);
    }
}
