/*
 * Maps a CantaraAssur element to an object graph through JAXB field access: nested elements become
 * child objects, and attributes become strings and a timeout. The constructor pre-creates three of
 * the children, so callers can read them without a null check when the input omits them.
 * datasource, serverToken, mail and proxy stay null until unmarshalling or a setter fills them.
 * The string attributes other than name start empty, and getTimeout returns 30 when no timeout is
 * given.
 */
package com.welsara.cantara.schema.server;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CantaraAssur")
public class CantaraAssur {

    /**
     * Field access binds unannotated fields as well, so this and mail and proxy become optional
     * elements named after the field.
     */
    protected Datasource datasource;
    @XmlElement(required = true)
    protected ServerToken serverToken;
    @XmlElement(required = true)
    protected DatastoreCredentials datastoreCredentials;
    @XmlElement(required = true)
    protected WorkersConnectionPoolProperties workersConnectionPoolProperties;
    @XmlElement(required = true)
    protected Log log;
    protected Mail mail;
    protected Proxy proxy;
    @XmlAttribute(name = "timeout")
    protected Integer timeout;
    @XmlAttribute(name = "controlVersion", required = true)
    protected String controlVersion = "";
    @XmlAttribute(name = "cantaraVersion", required = true)
    protected String cantaraVersion = "";
    @XmlAttribute(name = "farmName", required = true)
    protected String farmName = "";
    /**
     * Unlike the other string attributes, this field has no initializer, so getName returns null
     * when the attribute is absent.
     */
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "endPoint", required = true)
    protected String endPoint = "";

    /**
     * JAXB calls this no-arg constructor before it fills any fields, so these three children serve
     * as defaults for missing elements. An element that is present sets the field, and passing
     * null to a setter removes the default.
     */
    public CantaraAssur() {
        this.datastoreCredentials = new DatastoreCredentials();
        this.workersConnectionPoolProperties = new WorkersConnectionPoolProperties();
        this.log = new Log();
    }

    public Datasource getDatasource() {
        return datasource;
    }

    public void setDatasource(Datasource value) {
        this.datasource = value;
    }

    public ServerToken getServerToken() {
        return serverToken;
    }

    public void setServerToken(ServerToken value) {
        this.serverToken = value;
    }

    /**
     * Returns the held instance, not a copy, so changes a caller makes to it change this
     * configuration too. The value is non-null unless a setter stored null.
     */
    public DatastoreCredentials getDatastoreCredentials() {
        return datastoreCredentials;
    }

    public void setDatastoreCredentials(DatastoreCredentials value) {
        this.datastoreCredentials = value;
    }

    public WorkersConnectionPoolProperties getWorkersConnectionPoolProperties() {
        return workersConnectionPoolProperties;
    }

    public void setWorkersConnectionPoolProperties(WorkersConnectionPoolProperties value) {
        this.workersConnectionPoolProperties = value;
    }

    public Log getLog() {
        return log;
    }

    public void setLog(Log value) {
        this.log = value;
    }

    public Mail getMail() {
        return mail;
    }

    public void setMail(Mail value) {
        this.mail = value;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public void setProxy(Proxy value) {
        this.proxy = value;
    }

    /**
     * Returns 30 when null, so setTimeout(null) restores the default, while an explicit 0 is kept
     * as 0.
     */
    public int getTimeout() {
        if (timeout == null) {
            return 30;
        } else {
            return timeout;
        }
    }

    public void setTimeout(Integer value) {
        this.timeout = value;
    }

    public String getControlVersion() {
        return controlVersion;
    }

    public void setControlVersion(String value) {
        this.controlVersion = value;
    }

    public String getCantaraVersion() {
        return cantaraVersion;
    }

    public void setCantaraVersion(String value) {
        this.cantaraVersion = value;
    }

    public String getFarmName() {
        return farmName;
    }

    public void setFarmName(String value) {
        this.farmName = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String value) {
        this.endPoint = value;
    }

}
