package com.welsara.cantara.base.jde.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>
 * The action of a list response: the template's columns, or the handle and size of a
 * created list, or the records of a group.
 * 
 * <pre>
 * &lt;element name="ACTION">
 *   &lt;sequence>
 *     &lt;element ref="{http://www.oracle.com/Services/API}TABLE_NAME" minOccurs="0"/>
 *     &lt;element ref="{http://www.oracle.com/Services/API}TEMPLATE_TYPE" minOccurs="0"/>
 *     &lt;element ref="{http://www.oracle.com/Services/API}HANDLE" minOccurs="0"/>
 *     &lt;element ref="{http://www.oracle.com/Services/API}SIZE" minOccurs="0"/>
 *     &lt;element ref="{http://www.oracle.com/Services/API}STATUS" minOccurs="0"/>
 *     &lt;element ref="{http://www.oracle.com/Services/API}COLUMN" maxOccurs="unbounded" minOccurs="0"/>
 *     &lt;element ref="{http://www.oracle.com/Services/API}FORMAT" maxOccurs="unbounded" minOccurs="0"/>
 *     &lt;element ref="{http://www.oracle.com/Services/API}ERROR" minOccurs="0"/>
 *   &lt;/sequence>
 *   &lt;attribute name="TYPE" use="required" type="{http://www.oracle.com/Services/API}ResponseActionType" />
 * &lt;/element>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ACTION")
public class Action {

    @XmlElement(name = "TABLE_NAME")
    protected TableName tableName;
    @XmlElement(name = "TEMPLATE_TYPE")
    protected TemplateType templateType;
    @XmlElement(name = "HANDLE")
    protected Handle handle;
    @XmlElement(name = "SIZE")
    protected Size size;
    @XmlElement(name = "STATUS")
    protected Status status;
    @XmlElement(name = "COLUMN")
    protected List<Column> columns;
    @XmlElement(name = "FORMAT")
    protected List<Format> formats;
    @XmlElement(name = "ERROR")
    protected Error error;
    @XmlAttribute(name = "TYPE", required = true)
    protected ResponseActionType type;

    public TableName getTableName() {
        return tableName;
    }

    public void setTableName(TableName value) {
        this.tableName = value;
    }

    public TemplateType getTemplateType() {
        return templateType;
    }

    public void setTemplateType(TemplateType value) {
        this.templateType = value;
    }

    public Handle getHandle() {
        return handle;
    }

    public void setHandle(Handle value) {
        this.handle = value;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size value) {
        this.size = value;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status value) {
        this.status = value;
    }

    public List<Column> getColumns() {
        if (columns == null) {
            columns = new ArrayList<Column>();
        }
        return this.columns;
    }

    public List<Format> getFormats() {
        if (formats == null) {
            formats = new ArrayList<Format>();
        }
        return this.formats;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error value) {
        this.error = value;
    }

    public ResponseActionType getType() {
        return type;
    }

    public void setType(ResponseActionType value) {
        this.type = value;
    }

}
