package com.welsara.cantara.components;

import com.welsara.cantara.schema.component.CantaraReport;
import com.welsara.cantara.schema.plan.ReportRequest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Entity object bean to test generating the report JDE commands that
 * run on the report queue thread.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ReportTestRequest")
public class ReportTestRequest {

    @XmlElement(name = "cantaraReport")
    private CantaraReport cantaraReport;
    @XmlElement(name = "reportRequest")
    private ReportRequest reportRequest;

    public ReportTestRequest() {
        super();
    }

    /**
     * Get the Cantara report entity object.
     *
     * @return Cantara report entity object.
     */
    public CantaraReport getCantaraReport() {
        return cantaraReport;
    }

    /**
     * Set the Cantara report entity object.
     *
     * @param cantaraReport Cantara report entity object.
     */
    public void setCantaraReport(CantaraReport cantaraReport) {
        this.cantaraReport = cantaraReport;
    }

    /**
     * Get the report request entity object.
     *
     * @return report request entity object.
     */
    public ReportRequest getReportRequest() {
        return reportRequest;
    }

    /**
     * Set the report request entity object.
     *
     * @param reportRequest report request entity object.
     */
    public void setReportRequest(ReportRequest reportRequest) {
        this.reportRequest = reportRequest;
    }
}
