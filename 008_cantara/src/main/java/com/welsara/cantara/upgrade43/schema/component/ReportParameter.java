/*
 * Holds one report processing option bound to the attributes of a ReportParameter XML element and
 * to JSON via Jackson. Most values pass straight through plain accessors; only displaySequence and
 * pageNo are read back through a null-to-zero conversion, so their getters return int while their
 * fields and setters stay boxed.
 */
package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ReportParameter")
public class ReportParameter {
    /**
     * With AS_EMPTY, a JSON null for name, jdeName or defaultValue is stored as an empty string; a
     * key left out of the JSON leaves the field null.
     */
    @XmlAttribute(name = "name", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String name;
    @XmlAttribute(name = "jdeName", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String jdeName;
    @XmlAttribute(name = "dataType", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private DataType dataType;
    /**
     * Primitive, so an unset length reads as 0.
     */
    @XmlAttribute(name = "length", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private int length;
    @XmlAttribute(name = "inclusion", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private Inclusion inclusion;
    @XmlAttribute(name = "defaultValue", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String defaultValue;
    @XmlAttribute(name = "udcProductCode")
    private String udcProductCode;
    @XmlAttribute(name = "udcRecordType")
    private String udcRecordType;
    /**
     * Boxed so absence can be held, though the getter folds it away.
     */
    @XmlAttribute(name = "displaySequence")
    private Integer displaySequence;
    @XmlAttribute(name = "pageNo")
    private Integer pageNo;

    public ReportParameter() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getJdeName() {
        return this.jdeName;
    }

    public void setJdeName(String value) {
        this.jdeName = value;
    }

    public DataType getDataType() {
        return this.dataType;
    }

    public void setDataType(DataType value) {
        this.dataType = value;
    }

    public int getLength() {
        return this.length;
    }

    public void setLength(int value) {
        this.length = value;
    }

    public Inclusion getInclusion() {
        return this.inclusion;
    }

    public void setInclusion(Inclusion value) {
        this.inclusion = value;
    }

    public String getDefaultValue() {
        return this.defaultValue;
    }

    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    public String getUdcProductCode() {
        return this.udcProductCode;
    }

    public void setUdcProductCode(String value) {
        this.udcProductCode = value;
    }

    public String getUdcRecordType() {
        return this.udcRecordType;
    }

    public void setUdcRecordType(String value) {
        this.udcRecordType = value;
    }

    /**
     * Returns 0 when no sequence was set: an element without displaySequence and one with
     * displaySequence="0" both give 0, so callers cannot tell them apart.
     */
    public int getDisplaySequence() {
        return this.displaySequence == null ? 0 : this.displaySequence;
    }

    public void setDisplaySequence(Integer value) {
        this.displaySequence = value;
    }

    public int getPageNo() {
        return this.pageNo == null ? 0 : this.pageNo;
    }

    /**
     * Takes an Integer, so passing null clears the page number and getPageNo then returns 0.
     */
    public void setPageNo(Integer value) {
        this.pageNo = value;
    }
}
