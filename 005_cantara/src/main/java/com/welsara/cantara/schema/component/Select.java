/*
 * Maps the Select XML element to a list of QueryParameter entries marked as required; JAXB binds
 * it through the field.
 */
package com.welsara.cantara.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Select component type
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Select")
public class Select {

    @XmlElement(name = "QueryParameter", required = true)
    protected List<QueryParameter> queryParameter = new ArrayList<>();

    public List<QueryParameter> getQueryParameter() {
        // The getter never returns null: a null list, as after setQueryParameter(null), becomes an
        // empty mutable list here.
        if (queryParameter == null) {
            queryParameter = new ArrayList<>();
        }
        return this.queryParameter;
    }

    /**
     * Stores the given list by reference, not as a copy.
     */
    public void setQueryParameter(List<QueryParameter> queryParameter) {
        this.queryParameter = queryParameter;
    }
}
