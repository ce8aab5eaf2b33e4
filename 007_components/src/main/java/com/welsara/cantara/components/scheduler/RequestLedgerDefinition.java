/*
 * Records the outcome of one request run. It holds a record id, start and end times, a success
 * flag and a message, plus context naming the group, request, job, environments, user, report,
 * version, file, request type and extension response. JAXB maps everything except message as
 * attributes. requestType is a plain String here rather than RequestType, so any text round-trips
 * with no enum check.
 */
package com.welsara.cantara.components.scheduler;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RequestLedgerDefinition")
public class RequestLedgerDefinition implements Serializable {
    private static final long serialVersionUID = 1L;
    
    /**
     * A primitive long, so an unset id reads as 0.
     */
    @XmlAttribute(name = "recordId", required = true)
    private long recordId;
    
    /**
     * dateStart and dateEnd are independent longs. Nothing checks that dateEnd is not earlier than
     * dateStart, and a duration has to be computed by the caller.
     */
    @XmlAttribute(name = "dateStart", required = true)
    private long dateStart;
    
    @XmlAttribute(name = "dateEnd", required = true)
    private long dateEnd;
    
    /**
     * Defaults to false, so a ledger entry that was never marked reads as a failure.
     */
    @XmlAttribute(name = "successful", required = true)
    private boolean successful;
    
    /**
     * Kept as an element because XML attribute-value normalization turns line breaks into spaces
     * when parsed. Element text keeps a multi-line message intact.
     */
    @XmlElement(name = "message")
    private String message;
    
    @XmlAttribute(name = "groupName")
    private String groupName;
    
    @XmlAttribute(name = "requestName")
    private String requestName;
    
    /**
     * Not required, and primitive, so an entry without a job reads 0 rather than null.
     */
    @XmlAttribute(name = "jobId")
    private long jobId;
    
    @XmlAttribute(name = "environment")
    private String environment;
    
    @XmlAttribute(name = "jdeEnvironment")
    private String jdeEnvironment;

    @XmlAttribute(name = "jdeUsername")
    private String jdeUsername;
    
    @XmlAttribute(name = "jdeReport")
    private String jdeReport;
    
    @XmlAttribute(name = "jdeVersion")
    private String jdeVersion;
    
    @XmlAttribute(name = "fileName")
    private String fileName;
    
    /**
     * A String rather than RequestType, so a value such as "REPORT" is stored as text with no
     * check against the enum.
     */
    @XmlAttribute(name = "requestType")
    private String requestType;
    
    /**
     * An attribute, so any line breaks in the response become spaces once the XML is parsed back.
     */
    @XmlAttribute(name = "extensionResponse")
    private String extensionResponse;

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestName() {
        return requestName;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public long getJobId() {
        return jobId;
    }

    public void setJobId(long jobId) {
        this.jobId = jobId;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getJdeEnvironment() {
        return jdeEnvironment;
    }

    public void setJdeEnvironment(String jdeEnvironment) {
        this.jdeEnvironment = jdeEnvironment;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getJdeReport() {
        return jdeReport;
    }

    public void setJdeReport(String jdeReport) {
        this.jdeReport = jdeReport;
    }

    public String getJdeVersion() {
        return jdeVersion;
    }

    public void setJdeVersion(String jdeVersion) {
        this.jdeVersion = jdeVersion;
    }

    public String getJdeUsername() {
        return jdeUsername;
    }

    public void setJdeUsername(String jdeUsername) {
        this.jdeUsername = jdeUsername;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getExtensionResponse() {
        return extensionResponse;
    }

    public void setExtensionResponse(String extensionResponse) {
        this.extensionResponse = extensionResponse;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getDateStart() {
        return dateStart;
    }

    public void setDateStart(long dateStart) {
        this.dateStart = dateStart;
    }

    public long getDateEnd() {
        return dateEnd;
    }

    public void setDateEnd(long dateEnd) {
        this.dateEnd = dateEnd;
    }
}
