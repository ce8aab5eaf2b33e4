package com.welsara.cantara.upgrade43.schema.component;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

/**
 * One entry of a 4.3 Cantara map: the value a key maps to.
 */
@XmlRootElement(name = "MapElement")
public class MapElement {

    @XmlValue
    private String value = "";
    @XmlAttribute(name = "key", required = true)
    private String key = "";

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

}
