/*
 * Describes one parameter of a function, read entirely from XML attributes. These cover its name,
 * a jdeName, data type, direction, inclusion, lookup flag, default value, length, display decimals
 * and optional udc codes. Every attribute is marked required except the two udc codes. Getters and
 * setters store and return values without checks or conversion.
 */
package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FunctionParameter")
public class FunctionParameter {

    @XmlAttribute(name = "name", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String name;
    @XmlAttribute(name = "jdeName", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String jdeName;
    @XmlAttribute(name = "dataType", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private DataType dataType;
    @XmlAttribute(name = "direction", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private Direction direction;
    @XmlAttribute(name = "inclusion", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private Inclusion inclusion;
    /**
     * This is a primitive field, so when the attribute is absent it keeps the Java default false
     * rather than null.
     */
    @XmlAttribute(name = "lookup", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private boolean lookup;
    /**
     * Under Jackson, a JSON null for defaultValue, or for the other String fields marked the same
     * way, becomes an empty string.
     */
    @XmlAttribute(name = "defaultValue", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String defaultValue;
    /**
     * Like lookup, length and displayDecimals are primitives that stay 0 when no value is given.
     * This differs from the Integer fields of DataDictionaryItemDefinition, whose getters can
     * return null.
     */
    @XmlAttribute(name = "length", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private int length;
    @XmlAttribute(name = "displayDecimals", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private int displayDecimals;
    /**
     * Optional and without the null rule, so it stays null when absent, as udcRecordType does.
     */
    @XmlAttribute(name = "udcProductCode")
    private String udcProductCode;
    @XmlAttribute(name = "udcRecordType")
    private String udcRecordType;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getJdeName() {
        return jdeName;
    }

    public void setJdeName(String value) {
        this.jdeName = value;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType value) {
        this.dataType = value;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction value) {
        this.direction = value;
    }

    public Inclusion getInclusion() {
        return inclusion;
    }

    public void setInclusion(Inclusion value) {
        this.inclusion = value;
    }

    public boolean isLookup() {
        return lookup;
    }

    public void setLookup(boolean value) {
        this.lookup = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        this.length = value;
    }

    public int getDisplayDecimals() {
        return displayDecimals;
    }

    public void setDisplayDecimals(int value) {
        this.displayDecimals = value;
    }

    public String getUdcProductCode() {
        return udcProductCode;
    }

    public void setUdcProductCode(String value) {
        this.udcProductCode = value;
    }

    public String getUdcRecordType() {
        return udcRecordType;
    }

    public void setUdcRecordType(String value) {
        this.udcRecordType = value;
    }

}
