/*
 * Carries one routing entry whose text content becomes the value, while type, parameter, map,
 * label, encrypted and key come from attributes. Two getters substitute defaults for unset data,
 * so value and encrypted never come back as null.
 */
package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

@XmlRootElement(name = "RouteElement")
public class RouteElement {
    /**
     * Filled from the element's text content rather than an attribute, and it has no AS_EMPTY
     * setting, so null is turned into "" only by getValue.
     */
    @XmlValue
    private String value;
    @XmlAttribute(name = "type", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private RouteElementType type;
    @XmlAttribute(name = "parameter")
    private String parameter;
    @XmlAttribute(name = "map")
    private String map;
    @XmlAttribute(name = "label", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String label;
    /**
     * Boxed so an absent attribute stays null; isEncrypted maps that null to false.
     */
    @XmlAttribute(name = "encrypted")
    private Boolean encrypted;
    @XmlAttribute(name = "key", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String key;

    public RouteElement() {
    }

    public String getValue() {
        return this.value == null ? "" : this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public RouteElementType getType() {
        return this.type;
    }

    public void setType(RouteElementType value) {
        this.type = value;
    }

    public String getParameter() {
        return this.parameter;
    }

    public void setParameter(String value) {
        this.parameter = value;
    }

    public String getMap() {
        return this.map;
    }

    public void setMap(String value) {
        this.map = value;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Returns the stored flag when set, else false, so an absent attribute and encrypted="false"
     * read the same.
     */
    public boolean isEncrypted() {
        return this.encrypted == null ? false : this.encrypted;
    }

    public void setEncrypted(Boolean value) {
        this.encrypted = value;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String value) {
        this.key = value;
    }
}
