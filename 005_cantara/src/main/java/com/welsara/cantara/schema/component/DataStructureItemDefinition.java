package com.welsara.cantara.schema.component;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "DataStructureItemDefinition")
public class DataStructureItemDefinition {

    @XmlElement(name = "DataDictionaryItemDefinition", required = true)
    protected DataDictionaryItemDefinition dataDictionaryItemDefinition = new DataDictionaryItemDefinition();
    @XmlAttribute(name = "sequence")
    protected Integer sequence = 0;
    @XmlAttribute(name = "direction")
    protected Direction direction = Direction.BOTH;
    @XmlAttribute(name = "inclusion")
    protected Inclusion inclusion = Inclusion.OPTIONAL;
    @XmlAttribute(name = "description")
    protected String description = "";
    @XmlAttribute(name = "displaySequence")
    protected Integer displaySequence = 0;
    @XmlAttribute(name = "pageNo")
    protected Integer pageNo = 0;

    /**
     * Gets the value of the dataDictionaryItemDefinition property.
     * 
     * @return possible object is {@link DataDictionaryItemDefinition }
     * 
     */
    public DataDictionaryItemDefinition getDataDictionaryItemDefinition() {
        return dataDictionaryItemDefinition;
    }

    /**
     * Sets the value of the dataDictionaryItemDefinition property.
     * 
     * @param value
     *            allowed object is {@link DataDictionaryItemDefinition }
     * 
     */
    public void setDataDictionaryItemDefinition(DataDictionaryItemDefinition value) {
        this.dataDictionaryItemDefinition = value;
    }

    /**
     * Gets the value of the sequence property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getSequence() {
        return sequence;
    }

    /**
     * Sets the value of the sequence property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setSequence(Integer value) {
        this.sequence = value;
    }

    /**
     * Gets the value of the direction property.
     * 
     * @return possible object is {@link Direction }
     * 
     */
    public Direction getDirection() {
        return direction;
    }

    /**
     * Sets the value of the direction property.
     * 
     * @param value
     *            allowed object is {@link Direction }
     * 
     */
    public void setDirection(Direction value) {
        this.direction = value;
    }

    /**
     * Gets the value of the inclusion property.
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
     *            allowed object is {@link Inclusion }
     * 
     */
    public void setInclusion(Inclusion value) {
        this.inclusion = value;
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
     * Gets the value of the displaySequence property.
     * 
     */
    public int getDisplaySequence() {
        if (displaySequence == null) {
            return 0;
        } else {
            return displaySequence;
        }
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
     */
    public int getPageNo() {
        if (pageNo == null) {
            return 0;
        } else {
            return pageNo;
        }
    }

    /**
     * Sets the value of the pageNo property.
     * 
     */
    public void setPageNo(Integer value) {
        this.pageNo = value;
    }

}
