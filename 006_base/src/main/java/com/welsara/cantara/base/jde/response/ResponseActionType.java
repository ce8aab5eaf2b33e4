package com.welsara.cantara.base.jde.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ResponseActionType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ResponseActionType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="GetTemplate"/>
 *     &lt;enumeration value="CreateList"/>
 *     &lt;enumeration value="GetGroup"/>
 *     &lt;enumeration value="DeleteList"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ResponseActionType")
@XmlEnum
public enum ResponseActionType {

    @XmlEnumValue("GetTemplate")
    GET_TEMPLATE("GetTemplate"),
    @XmlEnumValue("CreateList")
    CREATE_LIST("CreateList"),
    @XmlEnumValue("GetGroup")
    GET_GROUP("GetGroup"),
    @XmlEnumValue("DeleteList")
    DELETE_LIST("DeleteList");
    private final String value;

    ResponseActionType(String v) {
        value = v;
    }

    @JsonValue
    public String value() {
        return value;
    }

    @JsonCreator
    public static ResponseActionType fromValue(String v) {
        for (ResponseActionType c : ResponseActionType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    @Override
    public String toString() {
        return value;
    }

}
