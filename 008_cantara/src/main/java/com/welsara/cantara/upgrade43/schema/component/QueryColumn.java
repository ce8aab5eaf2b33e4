/*
 * Holds one result column bound to a QueryColumn XML element, with each setting carried as an
 * attribute, and to JSON through the Jackson annotations on the same fields. Its accessors are
 * plain getters and setters with no checks or derived values, so whatever a parser or caller sets
 * is read back unchanged.
 */
package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "QueryColumn")
public class QueryColumn {
    /**
     * With AS_EMPTY, a JSON null for name, alias, table, tablePrefix or instance is stored as an
     * empty string rather than null; a key left out of the JSON entirely gets no such treatment
     * and leaves the field null.
     */
    @XmlAttribute(name = "name", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String name;

    @XmlAttribute(name = "alias", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String alias;
    @XmlAttribute(name = "dataType")
    private DataType dataType;
    /**
     * Boxed, so an absent length stays null and getLength returns null; unboxing that result
     * straight into an int would throw NullPointerException.
     */
    @XmlAttribute(name = "length")
    private Integer length;
    /**
     * Primitive, so when no value is set it reads as 0 and cannot signal absence.
     */
    @XmlAttribute(name = "displayDecimals", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private int displayDecimals;
    @XmlAttribute(name = "table", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String table;
    @XmlAttribute(name = "tablePrefix", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String tablePrefix;
    @XmlAttribute(name = "instance", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String instance;
    /**
     * Primitive as well: with no value set, isHidden returns false.
     */
    @XmlAttribute(name = "hidden", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private boolean hidden;
    @XmlAttribute(name = "udcProductCode")
    private String udcProductCode;
    @XmlAttribute(name = "udcRecordType")
    private String udcRecordType;

    public QueryColumn() {
    }

    public String getName() {
        return this.name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public DataType getDataType() {
        return this.dataType;
    }

    public void setDataType(DataType value) {
        this.dataType = value;
    }

    public Integer getLength() {
        return this.length;
    }

    public void setLength(Integer value) {
        this.length = value;
    }

    public int getDisplayDecimals() {
        return this.displayDecimals;
    }

    public void setDisplayDecimals(int value) {
        this.displayDecimals = value;
    }

    public String getTable() {
        return this.table;
    }

    public void setTable(String value) {
        this.table = value;
    }

    public String getTablePrefix() {
        return this.tablePrefix;
    }

    public void setTablePrefix(String value) {
        this.tablePrefix = value;
    }

    public String getInstance() {
        return this.instance;
    }

    public void setInstance(String value) {
        this.instance = value;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public void setHidden(boolean value) {
        this.hidden = value;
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
}
