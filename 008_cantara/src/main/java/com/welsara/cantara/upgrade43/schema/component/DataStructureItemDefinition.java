/*
 * Describes one item of a data structure: a nested DataDictionaryItemDefinition element plus
 * attributes for sequence, direction, inclusion, description, display sequence and page number.
 * JAXB fills the fields from XML, and Jackson can fill the same class from JSON. Two getters turn
 * a missing number into 0, while the rest return whatever was stored, null included.
 */
package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "DataStructureItemDefinition")
public class DataStructureItemDefinition {

    /**
     * The XML schema requires this element. Under Jackson, a JSON null here is replaced by an
     * empty value instead of being stored as null.
     */
    @XmlElement(name = "DataDictionaryItemDefinition", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private DataDictionaryItemDefinition dataDictionaryItemDefinition;
    @XmlAttribute(name = "sequence")
    private Integer sequence;
    @XmlAttribute(name = "direction")
    private Direction direction;
    @XmlAttribute(name = "inclusion")
    private Inclusion inclusion;
    @XmlAttribute(name = "description")
    private String description;
    @XmlAttribute(name = "displaySequence")
    private Integer displaySequence;
    @XmlAttribute(name = "pageNo")
    private Integer pageNo;

    public DataDictionaryItemDefinition getDataDictionaryItemDefinition() {
        return dataDictionaryItemDefinition;
    }

    public void setDataDictionaryItemDefinition(DataDictionaryItemDefinition value) {
        this.dataDictionaryItemDefinition = value;
    }

    public Integer getSequence() {
        return sequence;
    }

    public void setSequence(Integer value) {
        this.sequence = value;
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction value) {
        this.direction = value;
    }

    public Inclusion getInclusion() {
        return inclusion;
    }

    public void setInclusion(Inclusion value) {
        this.inclusion = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Returns 0 when the attribute is absent or was set to null, and otherwise its value. For
     * example, displaySequence="4" gives 4 and no attribute gives 0, so a missing value can't be
     * told apart from an explicit 0.
     */
    public int getDisplaySequence() {
        if (displaySequence == null) {
            return 0;
        } else {
            return displaySequence;
        }
    }

    public void setDisplaySequence(Integer value) {
        this.displaySequence = value;
    }

    /**
     * Uses the same null-to-0 rule as getDisplaySequence.
     */
    public int getPageNo() {
        if (pageNo == null) {
            return 0;
        } else {
            return pageNo;
        }
    }

    public void setPageNo(Integer value) {
        this.pageNo = value;
    }

}
