package com.welsara.cantara.base.jde.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * A column of a list response: in a template the column's alias and table, in a
 * group the column's value as text.
 * 
 * <pre>
 * &lt;element name="COLUMN">
 *   &lt;simpleContent>
 *     &lt;extension base="{http://www.w3.org/2001/XMLSchema}string">
 *       &lt;attribute name="ALIAS" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="TABLE" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/element>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "COLUMN")
public class Column {

    @XmlAttribute(name = "ALIAS")
    protected String alias;
    @XmlAttribute(name = "TABLE")
    protected String table;
    @XmlValue
    protected String value;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String value) {
        this.table = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
