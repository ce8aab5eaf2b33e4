/*
 * Binds a Query element that holds a list of QueryRow children plus handle, size, startIndex,
 * endIndex and xmlList attributes; QueryResponse carries one of these. Fields are bound directly,
 * and their defaults (empty handle, size 0, both indexes 1, xmlList true) remain when an attribute
 * is absent.
 */
package com.welsara.cantara.schema.plan;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>Java class for Query complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Query")
public class Query {

    @XmlElement(name = "QueryRow")
    protected List<QueryRow> queryRow = new ArrayList<>();
    @XmlAttribute(name = "handle", required = true)
    protected String handle = "";
    @XmlAttribute(name = "size", required = true)
    protected int size = 0;
    @XmlAttribute(name = "startIndex", required = true)
    protected int startIndex = 1;
    @XmlAttribute(name = "endIndex", required = true)
    protected int endIndex = 1;
    @XmlAttribute(name = "xmlList", required = true)
    protected boolean xmlList = true;
    
    /**
     * Returns the live list, so callers add rows to it directly. If setQueryRow stored null, the
     * next call replaces it with a fresh empty list.
     */
    public List<QueryRow> getQueryRow() {
        if (queryRow == null) {
            queryRow = new ArrayList<>();
        }
        return queryRow;
    }
    /**
     * Stores the given list by reference without copying it, null included.
     */
    public void setQueryRow(List<QueryRow> list) {
    	this.queryRow = list;
    }
    public String getHandle() {
        return handle;
    }
    public void setHandle(String value) {
        this.handle = value;
    }
    public int getSize() {
        return size;
    }
    public void setSize(int value) {
        this.size = value;
    }
    public int getStartIndex() {
        return startIndex;
    }
    public void setStartIndex(int value) {
        this.startIndex = value;
    }
    public int getEndIndex() {
        return endIndex;
    }
    public void setEndIndex(int value) {
        this.endIndex = value;
    }
    public boolean isXmlList() {
        return xmlList;
    }
    public void setXmlList(boolean value) {
        this.xmlList = value;
    }
}
