/*
 * Maps the ReportColumns XML element to a list of QueryColumn entries; JAXB reads and writes the
 * field directly, not through the accessors.
 */
package com.welsara.cantara.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Report Component Specification
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ReportColumns")
public class ReportColumns {

    @XmlElement(name = "QueryColumn")
    protected List<QueryColumn> queryColumn = new ArrayList<>();

    /**
     * The columns of the report; never null.
     */
    public List<QueryColumn> getQueryColumn() {
        // A null list, as left by setQueryColumn(null), becomes an empty mutable list here, so
        // callers can add columns without a null check.
        if (queryColumn == null) {
            queryColumn = new ArrayList<>();
        }
        return this.queryColumn;
    }

    public void setQueryColumn(List<QueryColumn> queryColumn) {
        this.queryColumn = queryColumn;
    }
}
