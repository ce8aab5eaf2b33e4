package com.welsara.cantara.base.jde.response;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ResponseTemplateOption.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="ResponseTemplateOption">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="INPUT"/>
 *     &lt;enumeration value="OUTPUT"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ResponseTemplateOption")
@XmlEnum
public enum ResponseTemplateOption {

    INPUT, OUTPUT;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static ResponseTemplateOption fromValue(String v) {
        return valueOf(v);
    }

}
