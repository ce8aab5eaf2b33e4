/*
 * Binds one parameter of an extension method: its name and a payload flag as attributes, and its
 * type as a nested parameterClass element.
 */
package com.welsara.cantara.schema.plan;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class ExtensionParameter {
    @XmlElement(required = true)
    protected ExtensionClass parameterClass = new ExtensionClass();
    @XmlAttribute(name = "name", required = true)
    protected String name = "";
    /**
     * Boxed so the attribute can be left out; read it through isPayload to avoid unboxing a null.
     */
    @XmlAttribute(name = "payload")
    protected Boolean payload = false;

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
     * Maps a null flag, which setPayload(null) can produce, to false; an absent payload attribute
     * keeps the initial false.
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
