/*
 * Binds the datastoreCredentials element: the datastore kind, batch and timeout settings, and the
 * connection settings for a Google project or a Cosmos MongoDB connection string. JAXB reads and
 * writes the fields directly, so the getter defaults apply only when Java code reads a value. An
 * absent attribute stays null in its field and is left out again when the object is marshalled.
 */
package com.welsara.cantara.schema.server;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "datastoreCredentials")
public class DatastoreCredentials {
    @XmlAttribute(name = "datastoreType")
    protected DatastoreType datastoreType;
    @XmlAttribute(name = "batchRate")
    protected Integer batchRate;
    @XmlAttribute(name = "timeout")
    protected Integer timeout;
    @XmlAttribute(name = "googleProject", required = true)
    protected String googleProject = "";
    @XmlAttribute(name = "googleCredentialsPath", required = true)
    protected String googleCredentialsPath;
    @XmlAttribute(name = "googleCredentialsContent", required = true)
    protected String googleCredentialsContent = "";
    @XmlAttribute(name = "cosmosMongoDbConnectionString", required = true)
    protected String cosmosMongoDbConnectionString = "";

    public DatastoreType getDatastoreType() {
        // An absent datastoreType attribute reads as NONE rather than null.
        if (datastoreType == null) { return DatastoreType.NONE; }
        return datastoreType;
    }
    public void setDatastoreType(DatastoreType value) { this.datastoreType = value; }

    public int getBatchRate() {
        // An unset batchRate reads as 200, but the field itself stays null, so this fallback never
        // appears in marshalled XML.
        if (batchRate == null) { return 200; }
        return batchRate;
    }
    public void setBatchRate(Integer value) { this.batchRate = value; }

    public int getTimeout() {
        // An unset timeout reads as 60, and passing null to the setter brings this default back.
        if (timeout == null) { return 60; }
        return timeout;
    }
    public void setTimeout(Integer value) { this.timeout = value; }

    public String getGoogleProject() { return googleProject; }
    public void setGoogleProject(String value) { this.googleProject = value; }

    public String getGoogleCredentialsPath() { return googleCredentialsPath; }
    public void setGoogleCredentialsPath(String value) { this.googleCredentialsPath = value; }

    public String getGoogleCredentialsContent() { return googleCredentialsContent; }
    public void setGoogleCredentialsContent(String value) { this.googleCredentialsContent = value; }

    public String getCosmosMongoDbConnectionString() { return cosmosMongoDbConnectionString; }
    public void setCosmosMongoDbConnectionString(String value) { this.cosmosMongoDbConnectionString = value; }
}
