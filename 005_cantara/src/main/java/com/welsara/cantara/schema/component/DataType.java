/*
 * Lists the data types a schema field can take; Jackson writes and reads each constant by its
 * exact name, as does JAXB in XML.
 */
package com.welsara.cantara.schema.component;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DataType")
@XmlEnum
public enum DataType {

    STRING,
    CHARACTER,
    INTEGER,
    FLOAT,
    DATE,
    UTIME,
    BUSINESSUNIT,
    UDC,
    SHORTITEM,
    ERRORALIAS,
    ASSETNUMBER,
    ADDRESSNUMBER,
    LOCATION,
    ACCOUNTID,
    COMPANY;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static DataType fromValue(String v) {
        // Text that is unknown or differs in case throws IllegalArgumentException.
        return valueOf(v);
    }

}
