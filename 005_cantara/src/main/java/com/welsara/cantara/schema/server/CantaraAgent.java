/*
 * Binds the attributes of a CantaraAgent element to fields through JAXB field access and reads
 * them back through getters that supply defaults. version and agentKey start as empty strings, so
 * their getters return non-null when the attributes are absent. The numeric and boolean attributes
 * are nullable wrappers, and their getters replace null with fixed values.
 */
package com.welsara.cantara.schema.server;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CantaraAgent")
public class CantaraAgent {

    @XmlAttribute(name = "version", required = true)
    protected String version = "";
    @XmlAttribute(name = "agentKey", required = true)
    protected String agentKey = "";
    @XmlAttribute(name = "aliveInterval")
    protected Integer aliveInterval;
    @XmlAttribute(name = "cacheTimeout")
    protected Integer cacheTimeout;
    @XmlAttribute(name = "jdeClientTimeout")
    protected Long jdeClientTimeout;
    @XmlAttribute(name = "autoUpgrade")
    protected Boolean autoUpgrade;

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public String getAgentKey() {
        return agentKey;
    }

    public void setAgentKey(String value) {
        this.agentKey = value;
    }

    /**
     * Null yields 60, whether it comes from a missing attribute or from setAliveInterval(null).
     * Any stored value, including 0 or a negative number, is returned unchanged.
     */
    public int getAliveInterval() {
        if (aliveInterval == null) {
            return 60;
        } else {
            return aliveInterval;
        }
    }

    public void setAliveInterval(Integer value) {
        this.aliveInterval = value;
    }

    public int getCacheTimeout() {
        if (cacheTimeout == null) {
            return 60;
        } else {
            return cacheTimeout;
        }
    }

    public void setCacheTimeout(Integer value) {
        this.cacheTimeout = value;
    }

    /**
     * Declared long, unlike the int timeouts, and returns 600000L when unset.
     */
    public long getJdeClientTimeout() {
        if (jdeClientTimeout == null) {
            return 600000L;
        } else {
            return jdeClientTimeout;
        }
    }

    public void setJdeClientTimeout(Long value) {
        this.jdeClientTimeout = value;
    }

    /**
     * Absence counts as enabled: only an explicit false attribute or setAutoUpgrade(false) makes
     * this return false.
     */
    public boolean isAutoUpgrade() {
        if (autoUpgrade == null) {
            return true;
        } else {
            return autoUpgrade;
        }
    }

    public void setAutoUpgrade(Boolean value) {
        this.autoUpgrade = value;
    }

}
