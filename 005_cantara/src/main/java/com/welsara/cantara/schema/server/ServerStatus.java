/*
 * Binds the ServerStatus element that reports on one server: its name, version, scheduler state,
 * activation and license details, user counts, and lists of Session and EnvironmentStatus entries.
 * JAXB reads and writes the fields directly. The list getters return the stored list itself, so
 * callers fill a list by adding to what the getter returns. Every scalar starts with a default, so
 * a new instance reports configured false, scheduler state NONE and activation NOT_FOUND.
 */
package com.welsara.cantara.schema.server;

import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.schema.activation.ActivationStatus;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ServerStatus")
public class ServerStatus {
    /**
     * Each Session is written as a repeated Session child element with no wrapper element around
     * the list.
     */
    @XmlElement(name = "Session")
    protected List<Session> session = new ArrayList<>();
    @XmlElement(name = "EnvironmentStatus")
    protected List<EnvironmentStatus> environmentStatus = new ArrayList<>();
    @XmlAttribute(name = "name")
    protected String name = "";
    @XmlAttribute(name = "version")
    protected String version = "";
    @XmlAttribute(name = "schedulerStatus", required = true)
    protected SchedulerStatus schedulerStatus = SchedulerStatus.NONE;
    @XmlAttribute(name = "assur", required = true)
    protected boolean assur = false;
    @XmlAttribute(name = "configured", required = true)
    protected boolean configured = false;
    @XmlAttribute(name = "activationStatus", required = true)
    protected ActivationStatus activationStatus = ActivationStatus.NOT_FOUND;
    @XmlAttribute(name = "license", required = true)
    protected String license = "";
    /**
     * activationExpiry starts at DataUtility.getMinimumDate() instead of null and is written as an
     * xs:dateTime attribute.
     */
    @XmlAttribute(name = "activationExpiry", required = true)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime activationExpiry = DataUtility.getMinimumDate();
    /**
     * The XML attribute names current-users and licensed-users are hyphenated and differ from the
     * field names, so documents must use the hyphenated form.
     */
    @XmlAttribute(name = "current-users", required = true)
    protected int currentUsers = 0;
    @XmlAttribute(name = "licensed-users", required = true)
    protected int licensedUsers = 0;
    /**
     * lastCached has no conversion: it starts at 0 and is written as a plain long attribute.
     */
    @XmlAttribute(name = "lastCached", required = true)
    protected long lastCached = 0L;

    public List<Session> getSession() {
        // setSession(null) can clear the list, so the getter creates an empty list in that case.
        // The new list is stored, so later calls return the same instance.
        if (session == null) { session = new ArrayList<>(); }
        return this.session;
    }

    public List<EnvironmentStatus> getEnvironmentStatus() {
        // Does the same lazy replacement as getSession, but goes through setEnvironmentStatus.
        if (environmentStatus == null) { setEnvironmentStatus(new ArrayList<>()); }
        return this.environmentStatus;
    }

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }

    public String getVersion() { return version; }
    public void setVersion(String value) { this.version = value; }

    public SchedulerStatus getSchedulerStatus() { return schedulerStatus; }
    public void setSchedulerStatus(SchedulerStatus value) { this.schedulerStatus = value; }

    public boolean isAssur() { return assur; }
    public void setAssur(boolean value) { this.assur = value; }

    public boolean isConfigured() { return configured; }
    public void setConfigured(boolean value) { this.configured = value; }

    public ActivationStatus getActivationStatus() { return activationStatus; }
    public void setActivationStatus(ActivationStatus value) { this.activationStatus = value; }

    public String getLicense() { return license; }
    public void setLicense(String value) { this.license = value; }

    public OffsetDateTime getActivationExpiry() { return activationExpiry; }
    public void setActivationExpiry(OffsetDateTime value) { this.activationExpiry = value; }

    public int getCurrentUsers() { return currentUsers; }
    public void setCurrentUsers(int value) { this.currentUsers = value; }

    public int getLicensedUsers() { return licensedUsers; }
    public void setLicensedUsers(int value) { this.licensedUsers = value; }

    public long getLastCached() { return lastCached; }
    public void setLastCached(long value) { this.lastCached = value; }

    public void setSession(List<Session> session) {
        // Stores the given list without copying it, so later changes to the caller's list show up
        // here.
        this.session = session;
    }

    public void setEnvironmentStatus(List<EnvironmentStatus> environmentStatus) {
        this.environmentStatus = environmentStatus;
    }

}
