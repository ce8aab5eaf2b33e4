package com.welsara.cantara.schema.plan;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for CantaraParameter complex type: a keyed value of the Cantara properties.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CantaraParameter")
public class CantaraParameter {

    @XmlValue
    protected String value = "";
    @XmlAttribute(name = "key", required = true)
    protected String key = "";

    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getKey() {
        return key;
    }
    public void setKey(String value) {
        this.key = value;
    }
}
