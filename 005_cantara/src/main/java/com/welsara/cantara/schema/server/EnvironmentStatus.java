/*
 * Binds an EnvironmentStatus element describing one environment: its cluster, name, hostname,
 * environment label and whether it is online. ServerStatus holds a list of these. Every attribute
 * starts as an empty string or false, so a newly built instance reports offline until
 * setOnline(true) is called.
 */
package com.welsara.cantara.schema.server;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "EnvironmentStatus")
public class EnvironmentStatus {
    @XmlAttribute(name = "cluster", required = true)
    protected String cluster = "";
    @XmlAttribute(name = "name", required = true)
    protected String name = "";
    @XmlAttribute(name = "hostname", required = true)
    protected String hostname = "";
    @XmlAttribute(name = "environment", required = true)
    protected String environment = "";
    /**
     * A primitive boolean cannot be null, so unmarshalling an element without the online attribute
     * keeps false.
     */
    @XmlAttribute(name = "online", required = true)
    protected boolean online = false;

    public String getCluster() { return cluster; }
    public void setCluster(String value) { this.cluster = value; }

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }

    public String getHostname() { return hostname; }
    public void setHostname(String value) { this.hostname = value; }

    public String getEnvironment() { return environment; }
    public void setEnvironment(String value) { this.environment = value; }

    public boolean isOnline() { return online; }
    public void setOnline(boolean value) { this.online = value; }
}
