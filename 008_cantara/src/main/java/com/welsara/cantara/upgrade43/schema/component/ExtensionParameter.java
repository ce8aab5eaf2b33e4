/*
 * Describes one parameter of an ExtensionMethod: its name, its ExtensionClass type and an optional
 * payload flag.
 */
package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ExtensionParameter")
public class ExtensionParameter {

    @XmlElement(required = true)
    private ExtensionClass parameterClass;
    @XmlAttribute(name = "name", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String name;
    /**
     * Boxed, so null means the attribute was absent or cleared; isPayload reads that as false.
     */
    @XmlAttribute(name = "payload")
    private Boolean payload;

    public ExtensionClass getParameterClass() {
        return parameterClass;
    }

    public void setParameterClass(ExtensionClass value) {
        this.parameterClass = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    /**
     * Turns an absent or null payload into false, so only an explicit true returns true. For
     * example, payload="true" gives true and no attribute gives false.
     */
    public boolean isPayload() {
        if (payload == null) {
            return false;
        } else {
            return payload;
        }
    }

    public void setPayload(Boolean value) {
        this.payload = value;
    }

}
