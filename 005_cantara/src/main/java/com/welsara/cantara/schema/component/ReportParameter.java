package com.welsara.cantara.schema.component;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ReportParameter")
public class ReportParameter {

    @XmlAttribute(name = "name", required = true)
    protected String name = "";
    @XmlAttribute(name = "jdeName", required = true)
    protected String jdeName = "";
    @XmlAttribute(name = "dataType", required = true)
    protected DataType dataType = DataType.STRING;
    @XmlAttribute(name = "length", required = true)
    protected int length = 0;
    @XmlAttribute(name = "inclusion", required = true)
    protected Inclusion inclusion = Inclusion.OPTIONAL;
    @XmlAttribute(name = "defaultValue", required = true)
    protected String defaultValue = "";
    @XmlAttribute(name = "udcProductCode")
    protected String udcProductCode;
    @XmlAttribute(name = "udcRecordType")
    protected String udcRecordType;
    @XmlAttribute(name = "displaySequence")
    protected Integer displaySequence;
    @XmlAttribute(name = "pageNo")
    protected Integer pageNo;

    /**
     * The name of the workspace input variable.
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
     *     allowed object is {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * The JDE variable tied to the RunTimeVariable.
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
     *     allowed object is {@link String }
     *     
     */
    public void setJdeName(String value) {
        this.jdeName = value;
    }

    /**
     * The type of data that is needed from this variable.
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
     *     allowed object is {@link DataType }
     *     
     */
    public void setDataType(DataType value) {
        this.dataType = value;
    }

    /**
     * The maximum length of the field.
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
     * Is a field required, optional, or immutable.
     * Immutable fields are not shown on input forms, 
     * but can be fills from defaults and read on input to the report.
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
     *     allowed object is {@link Inclusion }
     *     
     */
    public void setInclusion(Inclusion value) {
        this.inclusion = value;
    }

    /**
     * The default value that is filled in on input forms.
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
     *     allowed object is {@link String }
     *     
     */
    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    /**
     * Gets the value of the udcProductCode property.
     * 
     * null if not a UDC field
     * 
     */
    public String getUdcProductCode() {
        return udcProductCode;
    }

    /**
     * Sets the value of the udcProductCode property.
     *      
     */
    public void setUdcProductCode(String value) {
        this.udcProductCode = value;
    }

    /**
     * Gets the value of the udcRecordType property.
     * 
     * null if not a UDC field
     * 
     */
    public String getUdcRecordType() {
        return udcRecordType;
    }

    /**
     * Sets the value of the udcRecordType property.
     *      
     */
    public void setUdcRecordType(String value) {
        this.udcRecordType = value;
    }

    /**
     * Gets the value of the displaySequence property.
     * 
     * 0 if no displaySequence
     * 
     */
    public int getDisplaySequence() {
        if (displaySequence==null) return 0;
        return displaySequence;
    }

    /**
     * Sets the value of the displaySequence property.
     *      
     */
    public void setDisplaySequence(Integer value) {
        this.displaySequence = value;
    }

    /**
     * Gets the value of the pageNo property.
     * 
     * 0 if no pageNo
     * 
     */
    public int getPageNo() {
        if (pageNo==null) return 0;
        return pageNo;
    }

    /**
     * Sets the value of the pageNo property.
     *      
     */
    public void setPageNo(Integer value) {
        this.pageNo = value;
    }
}
