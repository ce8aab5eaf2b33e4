/*
 * Describes one tenant as a JAXB and Java-serializable bean: identity and status attributes, a
 * group of Long timeouts, an API key, and nested agent, messaging, password policy and user portal
 * settings elements. Because of field access, JAXB reads and writes the private fields directly
 * and does not go through the getters and setters. Field initializers give a new instance non-null
 * defaults for everything except passwordPolicy, so a fresh definition holds empty strings, zeros
 * and empty nested objects rather than null. The setters store their argument as given, null
 * included.
 */
package com.welsara.cantara.core;

import com.welsara.cantara.core.agent.AgentDefinition;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "TenantDefinition")
public class TenantDefinition implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * This is a boxed Long rather than a long, so a setter can store null, and a caller who
     * unboxes the getter's result would then get a NullPointerException. The same holds for every
     * Long field below.
     */
    @XmlAttribute(name = "tenantId", required = true)
    private Long tenantId = 0L;

    @XmlAttribute(name = "name", required = true)
    private String name = "";

    @XmlAttribute(name = "displayName", required = true)
    private String displayName = "";

    @XmlAttribute(name = "licenseId", required = true)
    private String licenseId = "";

    @XmlAttribute(name = "status", required = true)
    private String status = "";

    @XmlAttribute(name = "latestStatusUpdate", required = true)
    private Long latestStatusUpdate = 0L;

    /**
     * The timeout and interval values start at 0 and are not validated; this class gives them no
     * unit and gives 0 no special meaning.
     */
    @XmlAttribute(name = "functionTimeout", required = true)
    private Long functionTimeout = 0L;

    @XmlAttribute(name = "extensionTimeout", required = true)
    private Long extensionTimeout = 0L;

    @XmlAttribute(name = "mediaTimeout", required = true)
    private Long mediaTimeout = 0L;

    @XmlAttribute(name = "queryTimeout", required = true)
    private Long queryTimeout = 0L;

    @XmlAttribute(name = "reportTimeout", required = true)
    private Long reportTimeout = 0L;

    @XmlAttribute(name = "reportMonitorInterval", required = true)
    private Long reportMonitorInterval = 0L;

    @XmlAttribute(name = "routeTimeout", required = true)
    private Long routeTimeout = 0L;

    @XmlAttribute(name = "loginTimeout", required = true)
    private Long loginTimeout = 0L;

    @XmlAttribute(name = "apiKey", required = true)
    private String apiKey = "";

    /**
     * Required elements start as new empty objects, so getAgentDefinition and
     * getFirebaseCloudMessaging return non-null values until a setter replaces them.
     */
    @XmlElement(name = "agentDefinition", required = true)
    private AgentDefinition agentDefinition = new AgentDefinition();

    @XmlElement(name = "firebaseCloudMessaging", required = true)
    private FirebaseCloudMessaging firebaseCloudMessaging = new FirebaseCloudMessaging();

    /**
     * Unlike its siblings, this field has no initializer and is not required, so getPasswordPolicy
     * returns null when no policy was set or unmarshalled. Callers must check for null before
     * reading its rules.
     */
    @XmlElement(name = "passwordPolicy")
    protected PasswordPolicy passwordPolicy;

    /**
     * Starts as an empty UserPortalSettings, whose string fields all default to "".
     */
    @XmlElement(name = "userPortalSettings")
    protected UserPortalSettings userPortalSettings = new UserPortalSettings();

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public AgentDefinition getAgentDefinition() {
        return agentDefinition;
    }

    public void setAgentDefinition(AgentDefinition agentDefinition) {
        this.agentDefinition = agentDefinition;
    }

    public FirebaseCloudMessaging getFirebaseCloudMessaging() {
        return firebaseCloudMessaging;
    }

    public void setFirebaseCloudMessaging(FirebaseCloudMessaging firebaseCloudMessaging) {
        this.firebaseCloudMessaging = firebaseCloudMessaging;
    }

    public Long getFunctionTimeout() {
        return functionTimeout;
    }

    public void setFunctionTimeout(Long functionTimeout) {
        this.functionTimeout = functionTimeout;
    }

    public Long getExtensionTimeout() {
        return extensionTimeout;
    }

    public void setExtensionTimeout(Long extensionTimeout) {
        this.extensionTimeout = extensionTimeout;
    }

    public Long getMediaTimeout() {
        return mediaTimeout;
    }

    public void setMediaTimeout(Long mediaTimeout) {
        this.mediaTimeout = mediaTimeout;
    }

    public Long getQueryTimeout() {
        return queryTimeout;
    }

    public void setQueryTimeout(Long queryTimeout) {
        this.queryTimeout = queryTimeout;
    }

    public Long getReportTimeout() {
        return reportTimeout;
    }

    public void setReportTimeout(Long reportTimeout) {
        this.reportTimeout = reportTimeout;
    }

    public Long getReportMonitorInterval() {
        return reportMonitorInterval;
    }

    public void setReportMonitorInterval(Long reportMonitorInterval) {
        this.reportMonitorInterval = reportMonitorInterval;
    }

    public Long getRouteTimeout() {
        return routeTimeout;
    }

    public void setRouteTimeout(Long routeTimeout) {
        this.routeTimeout = routeTimeout;
    }

    public Long getLoginTimeout() {
        return loginTimeout;
    }

    public void setLoginTimeout(Long loginTimeout) {
        this.loginTimeout = loginTimeout;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public Long getLatestStatusUpdate() {
        return latestStatusUpdate;
    }

    public void setLatestStatusUpdate(Long latestStatusUpdate) {
        this.latestStatusUpdate = latestStatusUpdate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored reference, not a copy, so changes made to the returned policy alter this
     * tenant's definition.
     */
    public PasswordPolicy getPasswordPolicy() {
        return passwordPolicy;
    }

    /**
     * Passing null removes the policy, and the element is then left out when marshalling.
     */
    public void setPasswordPolicy(PasswordPolicy passwordPolicy) {
        this.passwordPolicy = passwordPolicy;
    }

    public UserPortalSettings getUserPortalSettings() {
        return userPortalSettings;
    }

    public void setUserPortalSettings(UserPortalSettings userPortalSettings) {
        this.userPortalSettings = userPortalSettings;
    }
}
