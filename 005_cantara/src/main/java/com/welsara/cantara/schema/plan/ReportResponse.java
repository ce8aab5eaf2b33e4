/*
 * Binds a ReportResponse element, adding jobId, reportName and reportVersion attributes to the
 * Message child and name attribute inherited from Response. The defaults are 0 for jobId and empty
 * strings for the two names.
 */
package com.welsara.cantara.schema.plan;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>Java class for ReportResponse complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ReportResponse")
public class ReportResponse extends Response {

    @XmlAttribute(name = "jobId")
    protected Integer jobId = 0;
    @XmlAttribute(name = "reportName")
    protected String reportName = "";
    @XmlAttribute(name = "reportVersion")
    protected String reportVersion = "";
    
    /**
     * jobId is a boxed Integer: it stays 0 when the attribute is absent, but a null passed to
     * setJobId is returned as null.
     */
    public Integer getJobId() {
        return jobId;
    }
    public void setJobId(Integer value) {
        this.jobId = value;
    }
    public String getReportName() {
        return reportName;
    }
    
    public void setReportName(String value) {
        this.reportName = value;
    }
    public String getReportVersion() {
        return reportVersion;
    }
    
    public void setReportVersion(String value) {
        this.reportVersion = value;
    }
}
