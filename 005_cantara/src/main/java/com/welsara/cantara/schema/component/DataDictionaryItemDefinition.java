package com.welsara.cantara.schema.component;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "DataDictionaryItemDefinition")
public class DataDictionaryItemDefinition {

    @XmlAttribute(name = "alias")
    protected String alias = "";
    @XmlAttribute(name = "description")
    protected String description = "";
    @XmlAttribute(name = "dataType")
    protected DataType dataType = DataType.STRING;
    @XmlAttribute(name = "length")
    protected Integer length = 0;
    @XmlAttribute(name = "decimals")
    protected Integer decimals = 0;
    @XmlAttribute(name = "displayDecimals")
    protected Integer displayDecimals = 0;
    @XmlAttribute(name = "udcProductCode")
    protected String udcProductCode = "";
    @XmlAttribute(name = "udcRecordType")
    protected String udcRecordType = "";

    /**
     * Gets the value of the alias property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDescription(String value) {
        this.description = value;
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
     * Gets the value of the length property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getLength() {
        return length;
    }

    /**
     * Sets the value of the length property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setLength(Integer value) {
        this.length = value;
    }

    /**
     * Gets the value of the decimals property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getDecimals() {
        return decimals;
    }

    /**
     * Sets the value of the decimals property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setDecimals(Integer value) {
        this.decimals = value;
    }

    /**
     * Gets the value of the displayDecimals property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getDisplayDecimals() {
        return displayDecimals;
    }

    /**
     * Sets the value of the displayDecimals property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setDisplayDecimals(Integer value) {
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
