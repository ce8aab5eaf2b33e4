/*
 * Holds the QueryParameter children of a Select element as one list.
 */
package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Select")
public class Select {
    /**
     * A JSON null becomes an empty list through AS_EMPTY, and the getter creates an empty list
     * when none was set, so callers never receive null and can append to the result.
     */
    @XmlElement(name = "QueryParameter", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private List<QueryParameter> queryParameter;

    public Select() {
    }

    public List<QueryParameter> getQueryParameter() {
        if (this.queryParameter == null) {
            this.setQueryParameter(new ArrayList<QueryParameter>());
        }

        return this.queryParameter;
    }

    public void setQueryParameter(List<QueryParameter> queryParameter) {
        this.queryParameter = queryParameter;
    }
}
