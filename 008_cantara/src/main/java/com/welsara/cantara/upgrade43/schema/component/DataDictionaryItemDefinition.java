/*
 * Holds the attributes of one DataDictionaryItemDefinition XML element: an alias, a description, a
 * DataType, three numeric sizing values and two udc codes. JAXB binds each field to the attribute
 * of the same name, and plain getters and setters expose it. Nothing is checked or derived, so
 * values pass through unchanged.
 */
package com.welsara.cantara.upgrade43.schema.component;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "DataDictionaryItemDefinition")
public class DataDictionaryItemDefinition {

    @XmlAttribute(name = "alias")
    private String alias;
    @XmlAttribute(name = "description")
    private String description;
    /**
     * The attribute text maps to the DataType constant with the same name.
     */
    @XmlAttribute(name = "dataType")
    private DataType dataType;
    /**
     * These boxed Integer fields stay null when their attribute is absent, so callers of
     * getLength, getDecimals and getDisplayDecimals must handle null before unboxing.
     */
    @XmlAttribute(name = "length")
    private Integer length;
    @XmlAttribute(name = "decimals")
    private Integer decimals;
    @XmlAttribute(name = "displayDecimals")
    private Integer displayDecimals;
    @XmlAttribute(name = "udcProductCode")
    private String udcProductCode;
    @XmlAttribute(name = "udcRecordType")
    private String udcRecordType;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType value) {
        this.dataType = value;
    }

    public Integer getLength() {
        return length;
    }

    public void setLength(Integer value) {
        this.length = value;
    }

    public Integer getDecimals() {
        return decimals;
    }

    public void setDecimals(Integer value) {
        this.decimals = value;
    }

    public Integer getDisplayDecimals() {
        return displayDecimals;
    }

    public void setDisplayDecimals(Integer value) {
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
