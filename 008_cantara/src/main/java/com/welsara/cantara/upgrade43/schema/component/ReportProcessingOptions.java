/*
 * Wraps the ReportParameter children of a ReportProcessingOptions element in one list.
 */
package com.welsara.cantara.upgrade43.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ReportProcessingOptions")
public class ReportProcessingOptions {
    @XmlElement(name = "ReportParameter")
    private List<ReportParameter> reportParameter;

    public ReportProcessingOptions() {
    }

    /**
     * Lazily creates and keeps an empty list, so the result is never null and parameters added to
     * it persist here.
     */
    public List<ReportParameter> getReportParameter() {
        if (this.reportParameter == null) {
            this.setReportParameter(new ArrayList<ReportParameter>());
        }

        return this.reportParameter;
    }

    public void setReportParameter(List<ReportParameter> reportParameter) {
        this.reportParameter = reportParameter;
    }
}
