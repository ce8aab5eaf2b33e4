/*
 * Lists the data types that dictionary items and function parameters can carry.
 */
package com.welsara.cantara.upgrade43.schema.component;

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

    public String value() {
        return name();
    }

    /**
     * valueOf matches names exactly, case included. It throws IllegalArgumentException for unknown
     * text and NullPointerException for null.
     */
    public static DataType fromValue(String v) {
        return valueOf(v);
    }

}
