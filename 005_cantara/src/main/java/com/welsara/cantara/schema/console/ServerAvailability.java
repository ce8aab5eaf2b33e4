package com.welsara.cantara.schema.console;

import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.schema.activation.ActivationStatus;
import com.welsara.cantara.schema.server.SchedulerStatus;

import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ServerAvailability")
public class ServerAvailability {


    @XmlAttribute(name = "name", required = true)
    protected String name="";
    @XmlAttribute(name = "endPoint", required = true)
    protected String endPoint="";
    @XmlAttribute(name = "message", required = true)
    protected String message="";
    @XmlAttribute(name = "assur", required = true)
    protected boolean assur=false;
    @XmlAttribute(name = "available", required = true)
    protected boolean available=false;
    @XmlAttribute(name = "sessions", required = true)
    protected int sessions=0;
    @XmlAttribute(name = "configured", required = true)
    protected boolean configured=false;
    @XmlAttribute(name = "schedulerStatus", required = true)
    protected SchedulerStatus schedulerStatus= SchedulerStatus.NONE;
    @XmlAttribute(name = "activatedStatus", required = true)
    protected ActivationStatus activatedStatus= ActivationStatus.NOT_FOUND;
    @XmlAttribute(name = "license", required = true)
    protected String license="";
    @XmlAttribute(name = "version", required = true)
    protected String version="";
    @XmlAttribute(name = "activationExpiry", required = true)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime activationExpiry= DataUtility.getMinimumDate();
    @XmlAttribute(name = "lastCached", required = true)
    protected long lastCached=0;

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the endPoint property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getEndPoint() {
        return endPoint;
    }

    /**
     * Sets the value of the endPoint property.
     * 
     * @param value
     *     allowed object is {@link String }
     *     
     */
    public void setEndPoint(String value) {
        this.endPoint = value;
    }

    /**
     * Gets the value of the message property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *     allowed object is {@link String }
     *     
     */
    public void setMessage(String value) {
        this.message = value;
    }

    /**
     * Gets the value of the assur property.
     * 
     */
    public boolean isAssur() {
        return assur;
    }

    /**
     * Sets the value of the assur property.
     * 
     */
    public void setAssur(boolean value) {
        this.assur = value;
    }

    /**
     * Gets the value of the available property.
     * 
     */
    public boolean isAvailable() {
        return available;
    }

    /**
     * Sets the value of the available property.
     * 
     */
    public void setAvailable(boolean value) {
        this.available = value;
    }

    /**
     * Gets the value of the sessions property.
     * 
     */
    public int getSessions() {
        return sessions;
    }

    /**
     * Sets the value of the sessions property.
     * 
     */
    public void setSessions(int value) {
        this.sessions = value;
    }

    /**
     * Gets the value of the configured property.
     * 
     */
    public boolean isConfigured() {
        return configured;
    }

    /**
     * Sets the value of the configured property.
     * 
     */
    public void setConfigured(boolean value) {
        this.configured = value;
    }

    /**
     * Gets the value of the schedulerStatus property.
     * 
     * @return possible object is {@link SchedulerStatus }
     *     
     */
    public SchedulerStatus getSchedulerStatus() {
        return schedulerStatus;
    }

    /**
     * Sets the value of the schedulerStatus property.
     * 
     * @param value
     *     allowed object is {@link SchedulerStatus }
     *     
     */
    public void setSchedulerStatus(SchedulerStatus value) {
        this.schedulerStatus = value;
    }

    /**
     * Gets the value of the activatedStatus property.
     * 
     * @return possible object is {@link ActivationStatus }
     *     
     */
    public ActivationStatus getActivatedStatus() {
        return activatedStatus;
    }

    /**
     * Sets the value of the activatedStatus property.
     * 
     * @param value
     *     allowed object is {@link ActivationStatus }
     *     
     */
    public void setActivatedStatus(ActivationStatus value) {
        this.activatedStatus = value;
    }

    /**
     * Gets the value of the license property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getLicense() {
        return license;
    }

    /**
     * Sets the value of the license property.
     * 
     * @param value
     *     allowed object is {@link String }
     *     
     */
    public void setLicense(String value) {
        this.license = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the activationExpiry property.
     * 
     * @return possible object is {@link OffsetDateTime }
     *     
     */
    public OffsetDateTime getActivationExpiry() {
        return activationExpiry;
    }

    /**
     * Sets the value of the activationExpiry property.
     * 
     * @param value
     *     allowed object is {@link OffsetDateTime }
     *     
     */
    public void setActivationExpiry(OffsetDateTime value) {
        this.activationExpiry = value;
    }

    /**
     * Gets the value of the lastCached property.
     * 
     */
    public long getLastCached() {
        return lastCached;
    }

    /**
     * Sets the value of the lastCached property.
     * 
     */
    public void setLastCached(long value) {
        this.lastCached = value;
    }

}
