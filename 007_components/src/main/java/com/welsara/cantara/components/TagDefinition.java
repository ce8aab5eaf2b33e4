package com.welsara.cantara.components;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Entity object for segregating data in a datasource/table.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "TagDefinition")
public class TagDefinition implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "tagId", required = true)
    private long tagId;
    @XmlAttribute(name = "tenantId", required = true)
    private long tenantId;
    @XmlAttribute(name = "tagType", required = true)
    private String tagType = "";

    @XmlElement(name = "tagLabel")
    private String tagLabel = "";

    /**
     * Constructor.
     */
    public TagDefinition() {
        super();
    }

    /**
     * Get the unique identifier of this segregation of the datasource.
     *
     * @return unique identifier of this segregation of the datasource.
     */
    public long getTagId() {
        return tagId;
    }

    /**
     * Set the unique identifier of this segregation of the datasource.
     *
     * @param tagId unique identifier of this segregation of the datasource.
     */
    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    /**
     * Get the label for this segregation of the datasource.
     *
     * @return label for this segregation of the datasource.
     */
    public String getTagLabel() {
        return tagLabel;
    }

    /**
     * Set the label for this segregation of the datasource.
     *
     * @param tagLabel label for this segregation of the datasource.
     */
    public void setTagLabel(String tagLabel) {
        this.tagLabel = tagLabel;
    }

    /**
     * Get the type of segregation.
     *
     * @return type of segregation.
     */
    public String getTagType() {
        return tagType;
    }

    /**
     * Set the type of segregation.
     *
     * @param tagType type of segregation.
     */
    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    /**
     * Get the unique identifier of the tenant.
     *
     * @return unique identifier of the tenant.
     */
    public long getTenantId() {
        return tenantId;
    }

    /**
     * Set the unique identifier of the tenant.
     *
     * @param tenantId unique identifier of the tenant.
     */
    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

}
