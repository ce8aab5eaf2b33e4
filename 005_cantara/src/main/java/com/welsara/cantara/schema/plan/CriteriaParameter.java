/*
 * Binds a named CriteriaParameter element whose CriteriaLiteral children are kept as plain strings
 * in document order.
 */
package com.welsara.cantara.schema.plan;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CriteriaParameter")
public class CriteriaParameter {
    /**
     * Each string becomes its own CriteriaLiteral element; an empty list writes none, although the
     * schema marks the element required.
     */
    @XmlElement(name = "CriteriaLiteral", required = true)
    protected List<String> criteriaLiteral = new ArrayList<String>();
    @XmlAttribute(name = "name", required = true)
    protected String name = "";

    /**
     * Replaces a null list with an empty one when first asked, so callers can add literals without
     * a null check.
     */
    public List<String> getCriteriaLiteral() {
        if (criteriaLiteral == null) {
            criteriaLiteral = new ArrayList<String>();
        }
        return this.criteriaLiteral;
    }

    public void setCriteriaLiteral(List<String> criteriaLiteral) {
        this.criteriaLiteral = criteriaLiteral;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
