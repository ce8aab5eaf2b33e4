/*
 * Lists the kinds of destination in the schema, written to and read from JSON and XML by constant
 * name.
 */
package com.welsara.cantara.schema.component;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DestinationType")
@XmlEnum
public enum DestinationType {

    PRINTER,
    FTP,
    SFTP,
    SMB,
    EXTENSION,
    MEDIA;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static DestinationType fromValue(String v) {
        // A null name throws NullPointerException.
        return valueOf(v);
    }

}
