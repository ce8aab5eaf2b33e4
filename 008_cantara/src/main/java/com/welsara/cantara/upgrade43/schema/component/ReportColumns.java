/*
 * Wraps the QueryColumn children of a ReportColumns element in one list.
 */
package com.welsara.cantara.upgrade43.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ReportColumns")
public class ReportColumns {
    @XmlElement(name = "QueryColumn")
    private List<QueryColumn> queryColumn;

    public ReportColumns() {
    }

    /**
     * Creates and stores an empty list on first call when none was set, so it never returns null
     * and columns a caller adds to the returned list stay on this object.
     */
    public List<QueryColumn> getQueryColumn() {
        if (this.queryColumn == null) {
            this.setQueryColumn(new ArrayList<QueryColumn>());
        }

        return this.queryColumn;
    }

    public void setQueryColumn(List<QueryColumn> queryColumn) {
        this.queryColumn = queryColumn;
    }
}
