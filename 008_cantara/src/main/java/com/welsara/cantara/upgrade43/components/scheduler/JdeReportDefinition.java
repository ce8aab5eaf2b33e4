/*
 * Records one report job run: its job number, queue, host, priority, status, environment, submit
 * and last-activity times, originating host, server process id, object type, print queue, user and
 * output file name. Every field except fileName is an XML attribute of the JdeReportDefinition
 * root element, and fileName is a child element. Each field has a plain getter and setter with no
 * checks. The same object is read and written by JAXB for XML and by Jackson for JSON.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;
import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

@XmlRootElement(name = "JdeReportDefinition")
public class JdeReportDefinition implements Serializable {


	private final static long serialVersionUID = 1L;

	/**
	 * A plain int, so a job number that was never set reads as 0.
	 */
	@XmlAttribute(name="jobNo", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private int jobNo;
	
	@XmlAttribute(name="jobQueue", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String jobQueue;
	
	@XmlAttribute(name="hostname", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String hostname;
	
	/**
	 * Kept as a String rather than a number, and no range or format is checked here.
	 */
	@XmlAttribute(name="jobPriority", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String jobPriority;
	
	/**
	 * Typed as ReportRunStatus. JAXB writes the constant name, such as D or E, while toString on
	 * the value gives its label, such as Done.
	 */
	@XmlAttribute(name="jobStatus", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private ReportRunStatus jobStatus;
	
	@XmlAttribute(name="environmentName", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String environmentName;
	
	/**
	 * Declared as xs:dateTime for schema purposes. OffsetDateTime keeps the zone offset together
	 * with the date and time, and dateLastActivity below is handled the same way.
	 */
	@XmlAttribute(name="dateSubmitted", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
    @XmlSchemaType(name = "dateTime")
	private OffsetDateTime dateSubmitted;
	
	@XmlAttribute(name="dateLastActivity", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
    @XmlSchemaType(name = "dateTime")
	private OffsetDateTime dateLastActivity;
	
	@XmlAttribute(name="originationHostname", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String originationHostname;
	
	/**
	 * A plain int like jobNo, so it is 0 when unset.
	 */
	@XmlAttribute(name="serverProcessId", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private int serverProcessId;
	
	@XmlAttribute(name="objectType", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String objectType;
	
	@XmlAttribute(name="printQueue", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String printQueue;
	
	/**
	 * Like the other strings here, this may be null when never set, because no getter substitutes
	 * a default.
	 */
	@XmlAttribute(name="userId", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String userId;
	/**
	 * The only field in this class mapped as a child element instead of an attribute.
	 */
	@XmlElement(name="fileName", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String fileName;
	
	public int getJobNo() {
		return jobNo;
	}

	public void setJobNo(int jobNo) {
		this.jobNo = jobNo;
	}

	public String getJobQueue() {
		return jobQueue;
	}

	public void setJobQueue(String jobQueue) {
		this.jobQueue = jobQueue;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public String getJobPriority() {
		return jobPriority;
	}

	public void setJobPriority(String jobPriority) {
		this.jobPriority = jobPriority;
	}

	public ReportRunStatus getJobStatus() {
		return jobStatus;
	}

	public void setJobStatus(ReportRunStatus jobStatus) {
		this.jobStatus = jobStatus;
	}

	public String getEnvironmentName() {
		return environmentName;
	}

	public void setEnvironmentName(String environmentName) {
		this.environmentName = environmentName;
	}

	public OffsetDateTime getDateSubmitted() {
		return dateSubmitted;
	}

	public void setDateSubmitted(OffsetDateTime dateSubmitted) {
		this.dateSubmitted = dateSubmitted;
	}

	public OffsetDateTime getDateLastActivity() {
		return dateLastActivity;
	}

	public void setDateLastActivity(OffsetDateTime dateLastActivity) {
		this.dateLastActivity = dateLastActivity;
	}

	public String getOriginationHostname() {
		return originationHostname;
	}

	public void setOriginationHostname(String originationHostname) {
		this.originationHostname = originationHostname;
	}

	public int getServerProcessId() {
		return serverProcessId;
	}

	public void setServerProcessId(int serverProcessId) {
		this.serverProcessId = serverProcessId;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getPrintQueue() {
		return printQueue;
	}

	public void setPrintQueue(String printQueue) {
		this.printQueue = printQueue;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	
}
