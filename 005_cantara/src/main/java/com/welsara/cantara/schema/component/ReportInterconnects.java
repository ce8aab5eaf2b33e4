/*
 * Maps the ReportInterconnects XML element to a list of ReportParameter entries, which JAXB binds
 * through the field.
 */
package com.welsara.cantara.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ReportInterconnects")
public class ReportInterconnects {


    @XmlElement(name = "ReportParameter")
    protected List<ReportParameter> reportParameter = new ArrayList<>();

    public List<ReportParameter> getReportParameter() {
        // Swaps a null list for an empty one, so callers can add parameters to the returned list
        // directly.
        if (reportParameter == null) {
            reportParameter = new ArrayList<>();
        }
        return this.reportParameter;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show through.
     */
    public void setReportParameter(List<ReportParameter> reportParameter) {
        this.reportParameter = reportParameter;
    }
}
