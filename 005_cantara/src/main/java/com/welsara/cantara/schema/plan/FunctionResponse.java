/*
 * Extends Response with two repeated child lists, Parameter and JdeError, where each element
 * becomes one list entry in document order.
 */
package com.welsara.cantara.schema.plan;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "FunctionResponse")
public class FunctionResponse extends Response {
    @XmlElement(name = "Parameter")
    protected List<Parameter> parameter = new ArrayList<>();
    @XmlElement(name = "JdeError")
    protected List<JdeError> jdeError = new ArrayList<>();

    /**
     * Restores a null list through the setter and returns the live list, so adding to it changes
     * what is marshalled.
     */
    public List<Parameter> getParameter() {
        if (parameter == null) {
            setParameter(new ArrayList<>());
        }
        return this.parameter;
    }

    /**
     * Follows the same lazy rule as getParameter; an empty list writes no JdeError elements.
     */
    public List<JdeError> getJdeError() {
        if (jdeError == null) {
            setJdeError(new ArrayList<>());
        }
        return this.jdeError;
    }

    public void setParameter(List<Parameter> parameter) {
        this.parameter = parameter;
    }

    public void setJdeError(List<JdeError> jdeError) {
        this.jdeError = jdeError;
    }
}
