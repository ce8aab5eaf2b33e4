/*
 * Binds a ReportRequest element: the inherited Request attributes, repeated Parameter and
 * CriteriaParameter children, and printImmediate, batchQueue and createCSV attributes. Both lists
 * start empty, and their getters hand them out live, rebuilding them if a setter stored null. The
 * two flags are boxed Booleans, but their is-methods turn null into false, so callers always get a
 * plain boolean.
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
 * <p>Java class for ReportRequest complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ReportRequest")
public class ReportRequest extends Request {

    @XmlElement(name = "Parameter")
    protected List<Parameter> parameter = new ArrayList<>();
   
    @XmlElement(name = "CriteriaParameter")
    protected List<CriteriaParameter> criteriaParameter = new ArrayList<>();
    
    @XmlAttribute(name = "printImmediate")
    protected Boolean printImmediate = false;
    @XmlAttribute(name = "batchQueue")
    protected String batchQueue = "";
    @XmlAttribute(name = "createCSV")
    protected Boolean createCSV = false;

    /**
     * Assigns the field directly instead of going through setParameter as getCriteriaParameter
     * does; the result is the same.
     */
    public List<Parameter> getParameter() {
        if (parameter == null) {
            parameter = new ArrayList<Parameter>();
        }
        return parameter;
    }
    public List<CriteriaParameter> getCriteriaParameter() {
        if (criteriaParameter == null) {
            setCriteriaParameter(new ArrayList<CriteriaParameter>());
        }
        return this.criteriaParameter;
    }
    /**
     * A null flag, stored through setPrintImmediate(null), reads as false here instead of throwing
     * on unboxing.
     */
    public boolean isPrintImmediate() {
        if (printImmediate == null) {
            return false;
        } else {
            return printImmediate;
        }
    }
    public void setPrintImmediate(Boolean value) {
        this.printImmediate = value;
    }
    public String getBatchQueue() {
        return batchQueue;
    }
    public void setBatchQueue(String value) {
        this.batchQueue = value;
    }
    /**
     * Follows the same null-to-false rule as isPrintImmediate.
     */
    public boolean isCreateCSV() {
        if (createCSV == null) {
            return false;
        } else {
            return createCSV;
        }
    }
    
    public void setCreateCSV(Boolean value) {
        this.createCSV = value;
    }
    
    public void setParameter(List<Parameter> input) {
		parameter = input;
	}
    
    public void setCriteriaParameter(List<CriteriaParameter> criteriaParameter) {
		this.criteriaParameter = criteriaParameter;
	}
}
