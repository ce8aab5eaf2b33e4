/*
 * Binds a ListValue element that carries a numeric key and a display label as XML attributes.
 */
package com.welsara.cantara.schema.form;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ListValue")
public class ListValue {
    /**
     * Boxed Double, so an absent key attribute stays null instead of becoming 0.0.
     */
    @XmlAttribute(name = "key")
    protected Double key;
    @XmlAttribute(name = "label")
    protected String label;

    public Double getKey() {
        return key;
    }

    public void setKey(Double value) {
        this.key = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }
}
