/*
 * Lists the datastore kinds and maps each one to JSON as its exact constant name.
 */
package com.welsara.cantara.schema.server;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DatastoreType")
@XmlEnum
public enum DatastoreType {
    NONE,
    DATASTORE,
    MONGODB;

    @JsonValue
    public String value() {
        return this.name();
    }

    @JsonCreator
    public static DatastoreType fromValue(String v) {
        // Delegates to Enum.valueOf, so matching is case-sensitive and an unknown name throws
        // IllegalArgumentException.
        return valueOf(v);
    }
}
