package com.welsara.cantara.base.jde.request.ube;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PrinterInformationType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="PrinterInformationType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="DEFAULT"/>
 *     &lt;enumeration value="VALUES"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name ="PrinterInformationType")
@XmlEnum
public enum PrinterInformationType {

    DEFAULT,
    VALUES;
	
    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static PrinterInformationType fromValue(String v) {
        return valueOf(v);
    }

}
