/*
 * Extends Response with the jobId, reportName and reportVersion attributes of a submitted report.
 */
package com.welsara.cantara.upgrade43.schema.plan;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ReportResponse")
public class ReportResponse extends Response {

	/**
	 * jobId is an Integer, so an absent attribute reads as null rather than 0, and callers that
	 * unbox it must check for null first.
	 */
	@XmlAttribute(name = "jobId")
	private Integer jobId;
	@XmlAttribute(name = "reportName")
	private String reportName;
	@XmlAttribute(name = "reportVersion")
	private String reportVersion;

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
