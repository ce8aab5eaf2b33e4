package com.welsara.cantara.schema.component;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RouteElement")
public class RouteElement {

    @XmlValue
    protected String value = "";
    @XmlAttribute(name = "type", required = true)
    protected RouteElementType type = RouteElementType.DIRECT;
    @XmlAttribute(name = "parameter")
    protected String parameter;
    @XmlAttribute(name = "map")
    protected String map;
    @XmlAttribute(name = "label", required = true)
    protected String label = "";
    @XmlAttribute(name = "encrypted")
    protected Boolean encrypted;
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
     * @return possible object is {@link RouteElementType}
     */
    public RouteElementType getType() {
        return type;
    }

    /**
     * @param value allowed object is {@link RouteElementType}
     */
    public void setType(RouteElementType value) {
        this.type = value;
    }

    /**
     * @return possible object is {@link String}
     */
    public String getParameter() {
        return parameter;
    }

    /**
     * @param value allowed object is {@link String}
     */
    public void setParameter(String value) {
        this.parameter = value;
    }

    /**
     * @return possible object is {@link String}
     */
    public String getMap() {
        return map;
    }

    /**
     * @param value allowed object is {@link String}
     */
    public void setMap(String value) {
        this.map = value;
    }

    /**
     * @return possible object is {@link String}
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param value allowed object is {@link String}
     */
    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * @return the encrypted flag, false if not set
     */
    public boolean isEncrypted() {
        if (encrypted == null) {
            return false;
        }
        return encrypted;
    }

    /**
     * @param value allowed object is {@link Boolean}
     */
    public void setEncrypted(Boolean value) {
        this.encrypted = value;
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
