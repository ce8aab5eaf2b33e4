/*
 * Connection settings for one named environment: host, port and timeouts; credentials for the main
 * service and for the media, output report and print queue channels; the AIS endpoint; an IMAP
 * client; the time zone; and the security, LDAP and Everest sections. JAXB binds the fields
 * directly, so the fallbacks coded in the getters apply only to callers and never to marshalled
 * output. Getters treat a missing value in different ways: some store a default into the field,
 * some return a default without storing it, and the rest return null or zero as is.
 */
package com.welsara.cantara.core.environment;

import com.welsara.cantara.core.DataUtility;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="EnvironmentDefinition")
public class EnvironmentDefinition implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * When an unmarshalled document lacks a required attribute, the initializer value stays. For
	 * name that is the empty string, which getCluster falls back to when cluster is also unset.
	 */
	@XmlAttribute(name = "name", required = true)
	protected String name = "";

	@XmlAttribute(name = "hostname", required = true)
	protected String hostname = "";

	/**
	 * An absent port attribute leaves the int at 0, since primitive fields cannot be null.
	 */
	@XmlAttribute(name = "port", required = true)
	protected int port;

	@XmlAttribute(name = "environment", required = true)
	protected String environment = "";

	@XmlAttribute(name = "cluster", required = false)
	protected String cluster;

	/**
	 * tokenTimeout and timeout are separate values. Both default to 0, and neither getter
	 * substitutes another value.
	 */
	@XmlAttribute(name = "tokenTimeout", required = true)
	private int tokenTimeout;

	@XmlAttribute(name = "timeout", required = true)
	protected int timeout;

	@XmlAttribute(name = "application", required = true)
	protected String application = "";

	@XmlAttribute(name = "username", required = false)
	protected String username;

	@XmlAttribute(name = "password", required = false)
	protected String password;

	@XmlAttribute(name = "mediaUsername", required = false)
	protected String mediaUsername;

	@XmlAttribute(name = "mediaPassword", required = false)
	protected String mediaPassword;

	/**
	 * Nullable, unlike port. The getter replaces null with 0 and stores it.
	 */
	@XmlAttribute(name = "mediaFTPPort", required = false)
	protected Integer mediaFTPPort;

	/**
	 * Left null when absent. getMediaAccessMethod maps null to NONE, while the output report and
	 * print queue getters below return null unchanged.
	 */
	@XmlAttribute(name = "mediaAccessMethod", required = false)
	protected MediaAccessMethod mediaAccessMethod;

	@XmlAttribute(name = "outputReportUsername", required = false)
	protected String outputReportUsername;

	@XmlAttribute(name = "outputReportPassword", required = false)
	protected String outputReportPassword;

	@XmlAttribute(name = "outputReportFTPPort", required = false)
	protected Integer outputReportFTPPort;

	@XmlAttribute(name = "outputReportAccessMethod", required = false)
	protected MediaAccessMethod outputReportAccessMethod;

	@XmlAttribute(name = "printQueuePath", required = false)
	protected String printQueuePath;

	@XmlAttribute(name = "printQueueAccessMethod", required = false)
	protected MediaAccessMethod printQueueAccessMethod;

	@XmlAttribute(name = "printQueueUsername", required = false)
	protected String printQueueUsername;

	@XmlAttribute(name = "printQueuePassword", required = false)
	protected String printQueuePassword;

	@XmlAttribute(name = "printQueueFTPPort", required = false)
	protected Integer printQueueFTPPort;

	/**
	 * schedulerOnly and pushNotifications start null, and their is-getters read null as false
	 * without storing it.
	 */
	@XmlAttribute(name = "schedulerOnly", required = false)
	protected Boolean schedulerOnly;
	
	@XmlAttribute(name = "pushNotifications", required = false)
	protected Boolean pushNotifications;
	
	/**
	 * Starts false, but getUserPortal returns the Boolean as is, so a null stored through the
	 * setter reaches callers.
	 */
	@XmlAttribute(name = "userPortal", required = false)
	protected Boolean userPortal = false;

	@XmlAttribute(name = "aisUrl", required = false)
	protected String aisUrl;

	/**
	 * Has no default here, unlike the v2 default in AISProtocol, so an unset version reads as
	 * null.
	 */
	@XmlAttribute(name = "aisProtocolVersion", required = false) 
	private AISProtocolVersion aisProtocolVersion;

	@XmlElement(name = "imapClient")
	protected ImapClient imapClient;
	
	@XmlAttribute(name = "timeZoneId", required = false)
	private String timeZoneId;
	
	/**
	 * Primitive, so an absent offset is 0. No link to timeZoneId is enforced.
	 */
	@XmlAttribute(name = "timeZoneOffset", required = false)
	private long timeZoneOffset;

	/**
	 * Starts false, and isEnhancedError also writes false back if the setter stored null.
	 */
	@XmlAttribute(name = "enhancedError", required = false)
	private Boolean enhancedError = false;


	/**
	 * Child element. When it is absent, the getter creates one of type JDE on the first read.
	 */
	@XmlElement(name = "securityProvider", required = false)
	private SecurityProvider securityProvider;

	@XmlElement(name = "ldap", required = false)
	private Ldap ldap;

	@XmlElement(name = "everest", required = false)
	private Everest everest;


	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String value) {
		this.hostname = value;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int value) {
		this.port = value;
	}

	public String getEnvironment() {
		return environment;
	}

	public void setEnvironment(String value) {
		this.environment = value;
	}

	public String getCluster() {
		// Falls back to the environment name when DataUtility.isNullOrEmpty(cluster) holds. For
		// example, no cluster attribute and a name of "dev" gives "dev". The field itself is not
		// changed.
		return DataUtility.isNullOrEmpty(cluster) ? this.name : cluster;
	}

	public void setCluster(String value) {
		this.cluster = value;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int value) {
		this.timeout = value;
	}

	public String getApplication() {
		return application;
	}

	public void setApplication(String value) {
		this.application = value;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String value) {
		this.username = value;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String value) {
		this.password = value;
	}

	public String getMediaUsername() {
		return mediaUsername;
	}

	public void setMediaUsername(String value) {
		this.mediaUsername = value;
	}

	public String getMediaPassword() {
		return mediaPassword;
	}

	public void setMediaPassword(String value) {
		this.mediaPassword = value;
	}

	public Integer getMediaFTPPort() {
		// Stores 0 in place of null, so after the first read the field is no longer null and a
		// later marshal writes 0.
		if (mediaFTPPort == null) mediaFTPPort = 0;
		return mediaFTPPort;
	}

	public void setMediaFTPPort(Integer value) {
		this.mediaFTPPort = value;
	}

	public MediaAccessMethod getMediaAccessMethod() {
		// Returns NONE without storing it, so the field stays null and marshalled output omits the
		// attribute.
		if (mediaAccessMethod == null) return MediaAccessMethod.NONE;
		return mediaAccessMethod;
	}

	public void setMediaAccessMethod(MediaAccessMethod value) {
		this.mediaAccessMethod = value;
	}

	public boolean isSchedulerOnly() {
		// A null flag counts as false, and nothing is written back.
		if (this.schedulerOnly == null) return false;
		return this.schedulerOnly.booleanValue();
	}

	public void setSchedulerOnly(Boolean value) {
		this.schedulerOnly = value;
	}

	public boolean isPushNotifications() {
		if (this.pushNotifications == null) return false;
		return this.pushNotifications.booleanValue();
	}

	public void setPushNotifications(Boolean pushNotifications) {
		this.pushNotifications = pushNotifications;
	}

	public String getAisUrl() {
		return aisUrl;
	}

	public void setAisUrl(String aisUrl) {
		this.aisUrl = aisUrl;
	}

	public String getPrintQueuePath() {
		return printQueuePath;
	}

	public void setPrintQueuePath(String printQueuePath) {
		this.printQueuePath = printQueuePath;
	}

	public MediaAccessMethod getPrintQueueAccessMethod() {
		// Has no fallback: it returns null when the attribute was absent, unlike
		// getMediaAccessMethod.
		return printQueueAccessMethod;
	}

	public void setPrintQueueAccessMethod(MediaAccessMethod printQueueAccessMethod) {
		this.printQueueAccessMethod = printQueueAccessMethod;
	}

	public String getPrintQueueUsername() {
		return printQueueUsername;
	}

	public void setPrintQueueUsername(String printQueueUsername) {
		this.printQueueUsername = printQueueUsername;
	}

	public String getPrintQueuePassword() {
		return printQueuePassword;
	}

	public void setPrintQueuePassword(String printQueuePassword) {
		this.printQueuePassword = printQueuePassword;
	}

	public Integer getPrintQueueFTPPort() {
		// Applies the same lazy default as getMediaFTPPort: null becomes a stored 0.
		if (printQueueFTPPort == null) printQueueFTPPort = 0;
		return printQueueFTPPort;
	}

	public void setPrintQueueFTPPort(Integer printQueueFTPPort) {
		this.printQueueFTPPort = printQueueFTPPort;
	}

	public String getOutputReportUsername() {
		return outputReportUsername;
	}

	public void setOutputReportUsername(String outputReportUsername) {
		this.outputReportUsername = outputReportUsername;
	}

	public String getOutputReportPassword() {
		return outputReportPassword;
	}

	public void setOutputReportPassword(String outputReportPassword) {
		this.outputReportPassword = outputReportPassword;
	}

	public Integer getOutputReportFTPPort() {
		if (outputReportFTPPort == null) outputReportFTPPort = 0;
		return outputReportFTPPort;
	}

	public void setOutputReportFTPPort(Integer outputReportFTPPort) {
		this.outputReportFTPPort = outputReportFTPPort;
	}

	public MediaAccessMethod getOutputReportAccessMethod() {
		return outputReportAccessMethod;
	}

	public void setOutputReportAccessMethod(MediaAccessMethod outputReportAccessMethod) {
		this.outputReportAccessMethod = outputReportAccessMethod;
	}

	public ImapClient getImapClient() {
		return imapClient;
	}

	public void setImapClient(ImapClient imapClient) {
		this.imapClient = imapClient;
	}

	public String getTimeZoneId() {
		return timeZoneId;
	}

	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

	public long getTimeZoneOffset() {
		// Returns the stored long unchanged, which is 0 when the attribute was absent.
		return timeZoneOffset;
	}

	public void setTimeZoneOffset(long timeZoneOffset) {
		this.timeZoneOffset = timeZoneOffset;
	}

	public SecurityProvider getSecurityProvider() {
		// Builds a provider typed JDE and keeps it, so later reads return and mutate the same
		// object. Setting null makes the next read build a fresh one.
		if(securityProvider == null){
			securityProvider = new SecurityProvider();
			securityProvider.setSecurityProviderType(SecurityProviderType.JDE);
		}
		return securityProvider;
	}

	public void setSecurityProvider(SecurityProvider securityProvider) {
		this.securityProvider = securityProvider;

	}

	public int getTokenTimeout() {
		return tokenTimeout;
	}

	public void setTokenTimeout(int tokenTimeout) {
		this.tokenTimeout = tokenTimeout;
	}

	public Ldap getLdap() {
		return ldap;
	}

	public void setLdap(Ldap ldap) {
		this.ldap = ldap;
	}

	/**
	 * Like getLdap, returns the element as parsed, or null when it was absent.
	 */
	public Everest getEverest() {
		return everest;
	}

	public void setEverest(Everest everest) {
		this.everest = everest;
	}

	public AISProtocolVersion getAisProtocolVersion() {
		// Returns null when unset; no default is applied here.
		return aisProtocolVersion;
	}

	public void setAisProtocolVersion(AISProtocolVersion aisProtocolVersion) {
		this.aisProtocolVersion = aisProtocolVersion;
	}

	public Boolean getUserPortal() {
		return userPortal;
	}

	public void setUserPortal(Boolean userPortal) {
		this.userPortal = userPortal;
	}

	public Boolean isEnhancedError() {
		// Turns a stored null into false before returning, so the boxed result is never null.
		if (enhancedError == null) enhancedError = false;
		return enhancedError;
	}

	public void setEnhancedError(Boolean enhancedError) {
		this.enhancedError = enhancedError;
	}
}
