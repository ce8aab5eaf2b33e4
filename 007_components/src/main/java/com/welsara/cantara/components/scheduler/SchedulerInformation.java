/*
 * A serializable snapshot of one scheduler: the server name, its SchedulerStatus and whether it
 * runs clustered, all written as XML attributes. The accessors only store and return values.
 */
package com.welsara.cantara.components.scheduler;

import com.welsara.cantara.schema.server.SchedulerStatus;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SchedulerInformation")
public class SchedulerInformation implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Can be null if never set; JAXB then leaves the attribute out of the output.
     */
    @XmlAttribute(name = "serverName", required = true)
    private String serverName;

    /**
     * Typed with SchedulerStatus, so how this attribute appears in XML follows that type's own
     * mapping.
     */
    @XmlAttribute(name = "status", required = true)
    private SchedulerStatus status;

    /**
     * A primitive boolean, so an unset or absent value reads as not clustered.
     */
    @XmlAttribute(name = "clustered", required = true)
    private boolean clustered;

    public SchedulerStatus getStatus() {
        return status;
    }

    public void setStatus(SchedulerStatus status) {
        this.status = status;
    }

    public boolean isClustered() {
        return clustered;
    }

    public void setClustered(boolean clustered) {
        this.clustered = clustered;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

}
