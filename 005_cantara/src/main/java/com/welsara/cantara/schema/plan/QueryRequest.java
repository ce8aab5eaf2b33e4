/*
 * Binds a QueryRequest element: the Request attributes inherited from its superclass, plus
 * repeated CriteriaParameter children and handle, startIndex and recordCount attributes. The two
 * paging attributes are boxed Integers defaulting to 1, and the criteria list starts empty.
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
 * <p>Java class for QueryRequest complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "QueryRequest")
public class QueryRequest extends Request {

    @XmlElement(name = "CriteriaParameter")
    protected List<CriteriaParameter> criteriaParameter = new ArrayList<>();
    @XmlAttribute(name = "handle")
    protected String handle = "";
    @XmlAttribute(name = "startIndex")
    protected Integer startIndex = 1;
    @XmlAttribute(name = "recordCount")
    protected Integer recordCount = 1;

    /**
     * Repairs a null list by passing a new empty one through setCriteriaParameter, then returns
     * the live list for callers to append to.
     */
    public List<CriteriaParameter> getCriteriaParameter() {
        if (criteriaParameter == null) {
            setCriteriaParameter(new ArrayList<CriteriaParameter>());
        }
        return this.criteriaParameter;
    }
    public String getHandle() {
        return handle;
    }
    public void setHandle(String value) {
        this.handle = value;
    }
    /**
     * Returns the boxed value as stored, so a null passed to setStartIndex comes back as null, and
     * unboxing it to int throws; getRecordCount behaves the same way.
     */
    public Integer getStartIndex() {
        return startIndex;
    }
    public void setStartIndex(Integer value) {
        this.startIndex = value;
    }
    public Integer getRecordCount() {
        return recordCount;
    }
    public void setRecordCount(Integer value) {
        this.recordCount = value;
    }
    public void setCriteriaParameter(List<CriteriaParameter> criteriaParameter) {
		this.criteriaParameter = criteriaParameter;
	}
}
