package com.welsara.cantara.schema.component;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "QueryColumn")
public class QueryColumn {

    @XmlAttribute(name = "name", required = true)
    protected String name = "";
    @XmlAttribute(name = "alias", required = true)
    protected String alias = "";
    @XmlAttribute(name = "dataType")
    protected DataType dataType = DataType.STRING;
    @XmlAttribute(name = "length")
    protected Integer length;
    @XmlAttribute(name = "displayDecimals", required = true)
    protected int displayDecimals = 0;
    @XmlAttribute(name = "table", required = true)
    protected String table = "";
    @XmlAttribute(name = "tablePrefix", required = true)
    protected String tablePrefix = "";
    @XmlAttribute(name = "instance", required = true)
    protected String instance = "";
    @XmlAttribute(name = "hidden", required = true)
    protected boolean hidden = false;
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
     * Gets the value of the table property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTable() {
        return table;
    }

    /**
     * Sets the value of the table property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTable(String value) {
        this.table = value;
    }

    /**
     * Gets the value of the tablePrefix property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTablePrefix() {
        return tablePrefix;
    }

    /**
     * Sets the value of the tablePrefix property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setTablePrefix(String value) {
        this.tablePrefix = value;
    }

    /**
     * Gets the value of the instance property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getInstance() {
        return instance;
    }

    /**
     * Sets the value of the instance property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setInstance(String value) {
        this.instance = value;
    }

    /**
     * Gets the value of the hidden property.
     * 
     */
    public boolean isHidden() {
        return hidden;
    }

    /**
     * Sets the value of the hidden property.
     * 
     */
    public void setHidden(boolean value) {
        this.hidden = value;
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
