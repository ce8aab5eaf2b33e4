package com.welsara.cantara.schema.component;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "FunctionParameter")
public class FunctionParameter {

    @XmlAttribute(name = "name", required = true)
    protected String name = "";
    @XmlAttribute(name = "jdeName", required = true)
    protected String jdeName = "";
    @XmlAttribute(name = "dataType", required = true)
    protected DataType dataType = DataType.STRING;
    @XmlAttribute(name = "direction", required = true)
    protected Direction direction = Direction.BOTH;
    @XmlAttribute(name = "inclusion", required = true)
    protected Inclusion inclusion = Inclusion.OPTIONAL;
    @XmlAttribute(name = "lookup", required = true)
    protected boolean lookup = false;
    @XmlAttribute(name = "defaultValue", required = true)
    protected String defaultValue = "";
    @XmlAttribute(name = "length", required = true)
    protected int length = 0;
    @XmlAttribute(name = "displayDecimals", required = true)
    protected int displayDecimals = 0;
    @XmlAttribute(name = "udcProductCode")
    protected String udcProductCode;
    @XmlAttribute(name = "udcRecordType")
    protected String udcRecordType;

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the jdeName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getJdeName() {
        return jdeName;
    }

    /**
     * Sets the value of the jdeName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setJdeName(String value) {
        this.jdeName = value;
    }

    /**
     * Gets the value of the dataType property.
     * 
     * @return possible object is {@link DataType }
     * 
     */
    public DataType getDataType() {
        return dataType;
    }

    /**
     * Sets the value of the dataType property.
     * 
     * @param value
     *            allowed object is {@link DataType }
     * 
     */
    public void setDataType(DataType value) {
        this.dataType = value;
    }

    /**
     * Gets the value of the direction property.
     * 
     * @return possible object is {@link Direction }
     * 
     */
    public Direction getDirection() {
        return direction;
    }

    /**
     * Sets the value of the direction property.
     * 
     * @param value
     *            allowed object is {@link Direction }
     * 
     */
    public void setDirection(Direction value) {
        this.direction = value;
    }

    /**
     * Gets the value of the inclusion property.
     * 
     * @return possible object is {@link Inclusion }
     * 
     */
    public Inclusion getInclusion() {
        return inclusion;
    }

    /**
     * Sets the value of the inclusion property.
     * 
     * @param value
     *            allowed object is {@link Inclusion }
     * 
     */
    public void setInclusion(Inclusion value) {
        this.inclusion = value;
    }

    /**
     * Gets the value of the lookup property.
     * 
     */
    public boolean isLookup() {
        return lookup;
    }

    /**
     * Sets the value of the lookup property.
     * 
     */
    public void setLookup(boolean value) {
        this.lookup = value;
    }

    /**
     * Gets the value of the defaultValue property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDefaultValue() {
        return defaultValue;
    }

    /**
     * Sets the value of the defaultValue property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    /**
     * Gets the value of the length property.
     * 
     */
    public int getLength() {
        return length;
    }

    /**
     * Sets the value of the length property.
     * 
     */
    public void setLength(int value) {
        this.length = value;
    }

    /**
     * Gets the value of the displayDecimals property.
     * 
     */
    public int getDisplayDecimals() {
        return displayDecimals;
    }

    /**
     * Sets the value of the displayDecimals property.
     * 
     */
    public void setDisplayDecimals(int value) {
        this.displayDecimals = value;
    }

    /**
     * Gets the value of the udcProductCode property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUdcProductCode() {
        return udcProductCode;
    }

    /**
     * Sets the value of the udcProductCode property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUdcProductCode(String value) {
        this.udcProductCode = value;
    }

    /**
     * Gets the value of the udcRecordType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUdcRecordType() {
        return udcRecordType;
    }

    /**
     * Sets the value of the udcRecordType property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUdcRecordType(String value) {
        this.udcRecordType = value;
    }

}
