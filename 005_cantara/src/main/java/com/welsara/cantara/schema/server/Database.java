/*
 * Lists the database kinds, bound by constant name in both XML and JSON.
 */
package com.welsara.cantara.schema.server;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "Database")
@XmlEnum
public enum Database {

    NONE,
    ORACLE,
    MICROSOFT,
    MYSQL;

    @JsonValue
    public String value() {
        return name();
    }

    /**
     * valueOf is case-sensitive. It throws IllegalArgumentException for an unknown name and
     * NullPointerException for null.
     */
    @JsonCreator
    public static Database fromValue(String v) {
        return valueOf(v);
    }

}
