/*
 * A serializable record of one submitted report job, mapped to XML by JAXB through its fields.
 * Every value except fileName becomes an attribute of the JdeReportDefinition element, and
 * fileName becomes a child element. The getters and setters store and return values with no checks
 * or conversions, so anything validated must be checked by the caller. The job status is typed as
 * ReportRunStatus, which ties this record to that enum's letter codes.
 */
package com.welsara.cantara.components.scheduler;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "JdeReportDefinition")
public class JdeReportDefinition implements Serializable {
    /**
     * Because the version is fixed at 1, Java serialization does not derive it from the class
     * shape. Adding a field still lets older streams load, with the new field left at its default.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * jobNo is a primitive long, so an unset or absent value reads as 0, never null. required=true
     * describes the generated schema; an unmarshaller without a schema does not reject a missing
     * attribute.
     */
    @XmlAttribute(name = "jobNo", required = true)
    private long jobNo;
    
    @XmlAttribute(name = "jobQueue", required = true)
    private String jobQueue;
    
    @XmlAttribute(name = "hostname", required = true)
    private String hostname;
    
    @XmlAttribute(name = "jobPriority", required = true)
    private String jobPriority;
    
    @XmlAttribute(name = "jobStatus", required = true)
    private ReportRunStatus jobStatus;
    
    @XmlAttribute(name = "environmentName", required = true)
    private String environmentName;
    
    /**
     * Both dates are raw longs. Nothing here fixes their unit or epoch, so any conversion to a
     * date belongs to the code that fills or reads them.
     */
    @XmlAttribute(name = "dateSubmitted", required = true)
    private long dateSubmitted;
    
    @XmlAttribute(name = "dateLastActivity", required = true)
    private long dateLastActivity;
    
    @XmlAttribute(name = "originationHostname", required = true)
    private String originationHostname; 
    
    /**
     * A primitive int, so an absent attribute reads as 0 rather than being missing.
     */
    @XmlAttribute(name = "serverProcessId", required = true)
    private int serverProcessId;
    
    @XmlAttribute(name = "objectType", required = true)
    private String objectType;
    
    @XmlAttribute(name = "printQueue", required = true)
    private String printQueue;
    
    @XmlAttribute(name = "userId", required = true)
    private String userId;
    
    /**
     * The only child element; the file name is carried as element text rather than as an attribute
     * value.
     */
    @XmlElement(name = "fileName", required = true)
    private String fileName;

    public long getJobNo() {
        return jobNo;
    }

    public void setJobNo(long jobNo) {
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

    public long getDateSubmitted() {
        return dateSubmitted;
    }

    public void setDateSubmitted(long dateSubmitted) {
        this.dateSubmitted = dateSubmitted;
    }

    public long getDateLastActivity() {
        return dateLastActivity;
    }

    public void setDateLastActivity(long dateLastActivity) {
        this.dateLastActivity = dateLastActivity;
    }
    
}
