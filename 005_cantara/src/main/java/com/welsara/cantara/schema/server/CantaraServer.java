/*
 * Maps a CantaraServer element to configuration through JAXB field access: nested elements become
 * child objects, and attributes become nullable wrappers or strings. The constructor pre-creates
 * the six required children. datasource, measurementScheduling, tenantsScheduling, mail and proxy
 * stay null until input or a setter supplies them. Each numeric or boolean getter turns a null
 * field into a fixed default, so an absent attribute and a setter call with null read the same.
 * The timeouts come in min/max pairs for each kind of work, and the getters return each value as
 * stored without comparing a min to its max.
 */
package com.welsara.cantara.schema.server;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CantaraServer")
public class CantaraServer {

    /**
     * Field access binds every non-static, non-transient field, so this unannotated field and the
     * other unannotated ones are optional elements named after the field.
     */
    protected Datasource datasource;
    @XmlElement(required = true)
    protected ServerToken serverToken;
    @XmlElement(required = true)
    protected AssurCredentials assurCredentials;
    @XmlElement(required = true)
    protected DatastoreCredentials datastoreCredentials;
    @XmlElement(required = true)
    protected AssurConnectionPoolProperties assurConnectionPoolProperties;
    @XmlElement(required = true)
    protected AgentConnectionPoolProperties agentConnectionPoolProperties;
    @XmlElement(required = true)
    protected Log log;
    protected MeasurementScheduling measurementScheduling;
    protected TenantsScheduling tenantsScheduling;
    protected Mail mail;
    protected Proxy proxy;
    /**
     * The Integer, Long and Boolean attribute fields stay null when their attribute is absent, and
     * the defaults exist only in the getters. Marshalling this object therefore omits an unset
     * attribute rather than writing its default.
     */
    @XmlAttribute(name = "timeout")
    protected Integer timeout;
    @XmlAttribute(name = "cacheTimeout")
    protected Integer cacheTimeout;
    @XmlAttribute(name = "minFunctionTimeout")
    protected Integer minFunctionTimeout;
    @XmlAttribute(name = "minQueryTimeout")
    protected Integer minQueryTimeout;
    @XmlAttribute(name = "minReportTimeout")
    protected Integer minReportTimeout;
    @XmlAttribute(name = "minRouteTimeout")
    protected Integer minRouteTimeout;
    @XmlAttribute(name = "minExtensionTimeout")
    protected Integer minExtensionTimeout;
    @XmlAttribute(name = "minMediaTimeout")
    protected Integer minMediaTimeout;
    @XmlAttribute(name = "minLoginTimeout")
    protected Integer minLoginTimeout;
    @XmlAttribute(name = "minReportMonitorTimeout")
    protected Integer minReportMonitorTimeout;
    @XmlAttribute(name = "maxFunctionTimeout")
    protected Integer maxFunctionTimeout;
    @XmlAttribute(name = "maxQueryTimeout")
    protected Integer maxQueryTimeout;
    @XmlAttribute(name = "maxReportTimeout")
    protected Integer maxReportTimeout;
    @XmlAttribute(name = "maxRouteTimeout")
    protected Integer maxRouteTimeout;
    @XmlAttribute(name = "maxExtensionTimeout")
    protected Integer maxExtensionTimeout;
    @XmlAttribute(name = "maxMediaTimeout")
    protected Integer maxMediaTimeout;
    @XmlAttribute(name = "maxLoginTimeout")
    protected Integer maxLoginTimeout;
    @XmlAttribute(name = "maxReportMonitorTimeout")
    protected Integer maxReportMonitorTimeout;
    /**
     * These string attributes start empty rather than null, so their getters return non-null for
     * an absent attribute unless a setter stored null.
     */
    @XmlAttribute(name = "controlVersion", required = true)
    protected String controlVersion = "";
    @XmlAttribute(name = "cantaraVersion", required = true)
    protected String cantaraVersion = "";
    @XmlAttribute(name = "farmName", required = true)
    protected String farmName = "";
    @XmlAttribute(name = "name", required = true)
    protected String name = "";
    @XmlAttribute(name = "raw")
    protected Boolean raw;
    @XmlAttribute(name = "endPoint", required = true)
    protected String endPoint = "";
    @XmlAttribute(name = "jdeClientTimeout")
    protected Long jdeClientTimeout;

    /**
     * JAXB calls this no-arg constructor before it fills the fields, so these six children stand
     * in when their elements are missing. serverToken is included here along with the credentials,
     * pool properties and log.
     */
    public CantaraServer() {
        this.serverToken = new ServerToken();
        this.assurCredentials = new AssurCredentials();
        this.datastoreCredentials = new DatastoreCredentials();
        this.assurConnectionPoolProperties = new AssurConnectionPoolProperties();
        this.agentConnectionPoolProperties = new AgentConnectionPoolProperties();
        this.log = new Log();
    }

    /**
     * Null gives 30, and explicit values, including 0, pass through unchanged.
     */
    public int getTimeout() {
        if (timeout == null) {
            return 30;
        } else {
            return timeout;
        }
    }

    /**
     * Passing null clears the stored value, so getTimeout falls back to 30 again; every setter in
     * this class behaves this way.
     */
    public void setTimeout(Integer value) {
        this.timeout = value;
    }

    /**
     * Null gives 60.
     */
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
     * Returns 600 when unset. The function, query, report, route, extension, media and login
     * minimums all share this 600 default.
     */
    public int getMinFunctionTimeout() {
        if (minFunctionTimeout == null) {
            return 600;
        } else {
            return minFunctionTimeout;
        }
    }

    public void setMinFunctionTimeout(Integer value) {
        this.minFunctionTimeout = value;
    }

    public int getMinQueryTimeout() {
        if (minQueryTimeout == null) {
            return 600;
        } else {
            return minQueryTimeout;
        }
    }

    public void setMinQueryTimeout(Integer value) {
        this.minQueryTimeout = value;
    }

    /**
     * As with the other minimums, any stored value, including 0 or a negative number, is returned
     * without range checks.
     */
    public int getMinReportTimeout() {
        if (minReportTimeout == null) {
            return 600;
        } else {
            return minReportTimeout;
        }
    }

    public void setMinReportTimeout(Integer value) {
        this.minReportTimeout = value;
    }

    public int getMinRouteTimeout() {
        if (minRouteTimeout == null) {
            return 600;
        } else {
            return minRouteTimeout;
        }
    }

    public void setMinRouteTimeout(Integer value) {
        this.minRouteTimeout = value;
    }

    public int getMinExtensionTimeout() {
        if (minExtensionTimeout == null) {
            return 600;
        } else {
            return minExtensionTimeout;
        }
    }

    public void setMinExtensionTimeout(Integer value) {
        this.minExtensionTimeout = value;
    }

    public int getMinMediaTimeout() {
        if (minMediaTimeout == null) {
            return 600;
        } else {
            return minMediaTimeout;
        }
    }

    public void setMinMediaTimeout(Integer value) {
        this.minMediaTimeout = value;
    }

    public int getMinLoginTimeout() {
        if (minLoginTimeout == null) {
            return 600;
        } else {
            return minLoginTimeout;
        }
    }

    public void setMinLoginTimeout(Integer value) {
        this.minLoginTimeout = value;
    }

    /**
     * Breaks the pattern of the other minimums: when unset it gives 60 instead of 600.
     */
    public int getMinReportMonitorTimeout() {
        if (minReportMonitorTimeout == null) {
            return 60;
        } else {
            return minReportMonitorTimeout;
        }
    }

    public void setMinReportMonitorTimeout(Integer value) {
        this.minReportMonitorTimeout = value;
    }

    /**
     * Returns 900 when unset, so with both attributes absent the function pair reads as 600 and
     * 900. The same 600/900 defaults apply to query, report, route, extension, media and login.
     */
    public int getMaxFunctionTimeout() {
        if (maxFunctionTimeout == null) {
            return 900;
        } else {
            return maxFunctionTimeout;
        }
    }

    public void setMaxFunctionTimeout(Integer value) {
        this.maxFunctionTimeout = value;
    }

    /**
     * The defaults do not hold a pair in order. For example, if the input gives
     * maxQueryTimeout="300" and no minQueryTimeout, this returns 300 while getMinQueryTimeout
     * returns 600, so the min is read back above the max.
     */
    public int getMaxQueryTimeout() {
        if (maxQueryTimeout == null) {
            return 900;
        } else {
            return maxQueryTimeout;
        }
    }

    public void setMaxQueryTimeout(Integer value) {
        this.maxQueryTimeout = value;
    }

    public int getMaxReportTimeout() {
        if (maxReportTimeout == null) {
            return 900;
        } else {
            return maxReportTimeout;
        }
    }

    public void setMaxReportTimeout(Integer value) {
        this.maxReportTimeout = value;
    }

    public int getMaxRouteTimeout() {
        if (maxRouteTimeout == null) {
            return 900;
        } else {
            return maxRouteTimeout;
        }
    }

    public void setMaxRouteTimeout(Integer value) {
        this.maxRouteTimeout = value;
    }

    public int getMaxExtensionTimeout() {
        if (maxExtensionTimeout == null) {
            return 900;
        } else {
            return maxExtensionTimeout;
        }
    }

    public void setMaxExtensionTimeout(Integer value) {
        this.maxExtensionTimeout = value;
    }

    public int getMaxMediaTimeout() {
        if (maxMediaTimeout == null) {
            return 900;
        } else {
            return maxMediaTimeout;
        }
    }

    public void setMaxMediaTimeout(Integer value) {
        this.maxMediaTimeout = value;
    }

    public int getMaxLoginTimeout() {
        if (maxLoginTimeout == null) {
            return 900;
        } else {
            return maxLoginTimeout;
        }
    }

    public void setMaxLoginTimeout(Integer value) {
        this.maxLoginTimeout = value;
    }

    /**
     * Returns 600 when unset, so the report monitor pair defaults to 60 and 600 together with
     * getMinReportMonitorTimeout.
     */
    public int getMaxReportMonitorTimeout() {
        if (maxReportMonitorTimeout == null) {
            return 600;
        } else {
            return maxReportMonitorTimeout;
        }
    }

    public void setMaxReportMonitorTimeout(Integer value) {
        this.maxReportMonitorTimeout = value;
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

    /**
     * Absent or null means false, and only an explicit true returns true.
     */
    public boolean isRaw() {
        if (raw == null) {
            return false;
        } else {
            return raw;
        }
    }

    public void setRaw(Boolean value) {
        this.raw = value;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String value) {
        this.endPoint = value;
    }

    /**
     * Returns a long rather than an int, and 600000L when unset.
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
     * The constructor creates no default datasource, so this returns null until the element is
     * read or the setter is called.
     */
    public Datasource getDatasource() {
        return datasource;
    }

    public void setDatasource(Datasource datasource) {
        this.datasource = datasource;
    }

    /**
     * Returns the held instance itself, so a caller that modifies it modifies this configuration.
     */
    public ServerToken getServerToken() {
        return serverToken;
    }

    public void setServerToken(ServerToken serverToken) {
        this.serverToken = serverToken;
    }

    /**
     * Pre-created by the constructor, so this is non-null unless setAssurCredentials(null) was
     * called.
     */
    public AssurCredentials getAssurCredentials() {
        return assurCredentials;
    }

    public void setAssurCredentials(AssurCredentials assurCredentials) {
        this.assurCredentials = assurCredentials;
    }

    public DatastoreCredentials getDatastoreCredentials() {
        return datastoreCredentials;
    }

    public void setDatastoreCredentials(DatastoreCredentials datastoreCredentials) {
        this.datastoreCredentials = datastoreCredentials;
    }

    public AssurConnectionPoolProperties getAssurConnectionPoolProperties() {
        return assurConnectionPoolProperties;
    }

    public void setAssurConnectionPoolProperties(AssurConnectionPoolProperties assurConnectionPoolProperties) {
        this.assurConnectionPoolProperties = assurConnectionPoolProperties;
    }

    public AgentConnectionPoolProperties getAgentConnectionPoolProperties() {
        return agentConnectionPoolProperties;
    }

    public void setAgentConnectionPoolProperties(AgentConnectionPoolProperties agentConnectionPoolProperties) {
        this.agentConnectionPoolProperties = agentConnectionPoolProperties;
    }

    public Log getLog() {
        return log;
    }

    public void setLog(Log log) {
        this.log = log;
    }

    /**
     * An optional element with no constructor default, so this returns null when the input omits
     * it.
     */
    public MeasurementScheduling getMeasurementScheduling() {
        return measurementScheduling;
    }

    public void setMeasurementScheduling(MeasurementScheduling measurementScheduling) {
        this.measurementScheduling = measurementScheduling;
    }

    public TenantsScheduling getTenantsScheduling() {
        return tenantsScheduling;
    }

    public void setTenantsScheduling(TenantsScheduling tenantsScheduling) {
        this.tenantsScheduling = tenantsScheduling;
    }

    public Mail getMail() {
        return mail;
    }

    public void setMail(Mail mail) {
        this.mail = mail;
    }

    /**
     * No default exists for proxy, so callers must handle null.
     */
    public Proxy getProxy() {
        return proxy;
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

}
