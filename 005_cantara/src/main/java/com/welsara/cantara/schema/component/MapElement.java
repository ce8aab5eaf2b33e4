package com.welsara.cantara.schema.component;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

/**
 * One entry of a Cantara map: the value a key maps to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "MapElement")
public class MapElement {

    @XmlValue
    protected String value = "";
    @XmlAttribute(name = "key", required = true)
    protected String key = "";

    /**
     * @return possible object is {@link String}
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value allowed object is {@link String}
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @return possible object is {@link String}
     */
    public String getKey() {
        return key;
    }

    /**
     * @param value allowed object is {@link String}
     */
    public void setKey(String value) {
        this.key = value;
    }
}
