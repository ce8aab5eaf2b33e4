package com.welsara.cantara.core.session;

import com.oracle.e1.aisclient.LoginEnvironment;
import com.welsara.cantara.core.SecurityUtility;
import com.welsara.cantara.core.environment.EnvironmentDefinition;

import java.io.Serializable;
import java.time.Instant;
import java.util.HashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SessionData")
public class SessionData implements Serializable {
	
	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "functionSessionId")
	private String functionSessionId;
	
	@XmlAttribute(name = "restSessionId")
	private String restSessionId;
	
	@XmlAttribute(name = "origin")
	private String origin;
	
	@XmlAttribute(name = "username", required = true)
	private String username;
	
	@XmlAttribute(name = "proxyUsername", required = true)
	private String proxyUsername;
	
	@XmlAttribute(name = "password", required = true)
	private String password;
	
	@XmlAttribute(name = "apiKey", required = true)
	private String apiKey;
	
	@XmlAttribute(name = "tenantId", required = true)
	private Long tenantId;
	
	@XmlAttribute(name = "environmentName")
	private String environmentName;
	
	@XmlElement(name = "environmentDefinition", required = true)
	private EnvironmentDefinition environmentDefinition;
	
	@XmlAttribute(name = "application")
	private String application;
	
	@XmlElement(name = "userRoles")
	private Set<String> userRoles;
	
	@XmlAttribute(name = "fcmRegistrationId")
	private String fcmRegistrationId;
	
	@XmlAttribute(name = "addressNo")
	private long addressNo;
	
	@XmlAttribute(name = "branch")
	private String branch;
	
	@XmlAttribute(name = "approvalRoute")
	private String approvalRoute;
	
	@XmlAttribute(name = "dateFormat")
	private DateFormat dateFormat;
	
	@XmlAttribute(name = "dateSeparator")
	private DateSeparator dateSeparator;
	
	@XmlAttribute(name = "decimalCharacter")
	private DecimalCharacter decimalCharacter;
	
	@XmlAttribute(name = "timeZone")
	private TimeZone timeZone;
	
	@XmlAttribute(name = "timeFormat")
	private TimeFormat timeFormat;
	
	@XmlAttribute(name = "daylightRule")
	private String daylightRule;
	
	@XmlAttribute(name = "aisJSToken")
	private String aisToken;
	
	@XmlTransient
	private LoginEnvironment aisLoginEnvironment;
	
	@XmlAttribute(name = "lastAccessTime")
	private long lastAccessTime;
	
	public static final String SESSION_DATA_KEY = "com.welsara.cantara.server.core.sessiondata";
	
	public SessionData() {
		
		this("", "", "", "", "", "", null, "", null, 0, "", "", DateFormat.SYSTEM, DateSeparator.SYSTEM, DecimalCharacter.SYSTEM, TimeZone.SYSTEM, TimeFormat.SYSTEM, "");
		
	}
	
	public SessionData(String functionSessionId, String username, String password, String tenantName, String tenantPassword, String environmentName, EnvironmentDefinition environmentDefinition, String application, String fcmRegistrationId, long addressNo, String branch, String approvalRoute, DateFormat dateFormat, DateSeparator dateSeparator, DecimalCharacter decimalCharacter, TimeZone timeZone, TimeFormat timeFormat, String daylightRule) {
		
		this.functionSessionId = functionSessionId;
		
		this.username = username;
		setPassword(password);
		
		this.environmentName = environmentName;
		this.environmentDefinition = environmentDefinition;
		
		this.application = application;
		
		this.fcmRegistrationId = fcmRegistrationId;
		
		this.addressNo = addressNo;
		this.branch = branch;
		this.approvalRoute = approvalRoute;
		this.dateFormat = dateFormat;
		this.dateSeparator = dateSeparator;
		this.decimalCharacter = decimalCharacter;
		this.timeZone = timeZone;
		this.timeFormat = timeFormat;
		this.daylightRule = daylightRule;
		
		this.userRoles = new HashSet<String>();
		
		this.lastAccessTime = Instant.now().toEpochMilli();
		
	}

	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @param username the username to set
	 */
	public void setUsername(String username) {
		this.username = username;
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return SecurityUtility.decrypt(username, password);
	}

	/**
	 * @param password the password to set
	 */
	public void setPassword(String password) {
		this.password = SecurityUtility.encrypt(username, password);
	}

	/**
	 * @return the application
	 */
	public String getApplication() {
		return application;
	}

	/**
	 * @param application the application to set
	 */
	public void setApplication(String application) {
		this.application = application;
	}
	
	/**
	 * @return the environmentName
	 */
	public String getEnvironmentName() {
		return environmentName;
	}

	/**
	 * @param environmentName the environmentName to set
	 */
	public void setEnvironmentName(String environmentName) {
		this.environmentName = environmentName;
	}

	/**
	 * @return the environmentDefinition
	 */
	public EnvironmentDefinition getEnvironmentDefinition() {
		return environmentDefinition;
	}

	/**
	 * @param environmentDefinition the environmentDefinition to set
	 */
	public void setEnvironmentDefinition(EnvironmentDefinition environmentDefinition) {
		this.environmentDefinition = environmentDefinition;
	}

	/**
	 * @return the userRoles
	 */
	public Set<String> getUserRoles() {
		return userRoles;
	}

	/**
	 * @param userRoles the userRoles to set
	 */
	public void setUserRoles(Set<String> userRoles) {
		this.userRoles = userRoles;
	}
	
	public boolean hasRole(String role) {
		
		return userRoles.contains(role);
		
	}

	/**
	 * @return the functionSessionId
	 */
	public String getFunctionSessionId() {
		return functionSessionId;
	}

	/**
	 * @param functionSessionId the functionSessionId to set
	 */
	public void setFunctionSessionId(String functionSessionId) {
		this.functionSessionId = functionSessionId;
	}


	/**
	 * @return the addressNo
	 */
	public long getAddressNo() {
		return addressNo;
	}

	/**
	 * @param addressNo the addressNo to set
	 */
	public void setAddressNo(long addressNo) {
		this.addressNo = addressNo;
	}

	/**
	 * @return the branch
	 */
	public String getBranch() {
		return branch;
	}

	/**
	 * @param branch the branch to set
	 */
	public void setBranch(String branch) {
		this.branch = branch;
	}

	/**
	 * @return the approvalRoute
	 */
	public String getApprovalRoute() {
		return approvalRoute;
	}

	/**
	 * @param approvalRoute the approvalRoute to set
	 */
	public void setApprovalRoute(String approvalRoute) {
		this.approvalRoute = approvalRoute;
	}

	/**
	 * @return the dateFormat
	 */
	public DateFormat getDateFormat() {
		return dateFormat;
	}

	/**
	 * @param dateFormat the dateFormat to set
	 */
	public void setDateFormat(DateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	/**
	 * @return the dateSeparator
	 */
	public DateSeparator getDateSeparator() {
		return dateSeparator;
	}

	/**
	 * @param dateSeparator the dateSeparator to set
	 */
	public void setDateSeparator(DateSeparator dateSeparator) {
		this.dateSeparator = dateSeparator;
	}

	/**
	 * @return the decimalCharacter
	 */
	public DecimalCharacter getDecimalCharacter() {
		return decimalCharacter;
	}

	/**
	 * @param decimalCharacter the decimalCharacter to set
	 */
	public void setDecimalCharacter(DecimalCharacter decimalCharacter) {
		this.decimalCharacter = decimalCharacter;
	}

	/**
	 * @return the timeZone
	 */
	public TimeZone getTimeZone() {
		return timeZone;
	}

	/**
	 * @param timeZone the timeZone to set
	 */
	public void setTimeZone(TimeZone timeZone) {
		this.timeZone = timeZone;
	}

	/**
	 * @return the timeFormat
	 */
	public TimeFormat getTimeFormat() {
		return timeFormat;
	}

	/**
	 * @param timeFormat the timeFormat to set
	 */
	public void setTimeFormat(TimeFormat timeFormat) {
		this.timeFormat = timeFormat;
	}

	/**
	 * @return the daylightRule
	 */
	public String getDaylightRule() {
		return daylightRule;
	}

	/**
	 * @param daylightRule the daylightRule to set
	 */
	public void setDaylightRule(String daylightRule) {
		this.daylightRule = daylightRule;
	}

	/**
	 * @return the fcmRegistrationId
	 */
	public String getFcmRegistrationId() {
		return fcmRegistrationId;
	}

	/**
	 * @param fcmRegistrationId the fcmRegistrationId to set
	 */
	public void setFcmRegistrationId(String fcmRegistrationId) {
		this.fcmRegistrationId = fcmRegistrationId;
	}

	/**
	 * @return the tenantId
	 */
	public Long getTenantId() {
		return tenantId;
	}

	/**
	 * @param tenantId the tenantId to set
	 */
	public void setTenantId(Long tenantId) {
		this.tenantId = tenantId;
	}

	/**
	 * @return the apiKey
	 */
	public String getApiKey() {
		return apiKey;
	}

	/**
	 * @param apiKey the apiKey to set
	 */
	public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	/**
	 * @return the restSessionId
	 */
	public String getRestSessionId() {
		return restSessionId;
	}

	/**
	 * @param restSessionId the restSessionId to set
	 */
	public void setRestSessionId(String restSessionId) {
		this.restSessionId = restSessionId;
	}

	/**
	 * @return the origin
	 */
	public String getOrigin() {
		return origin;
	}

	/**
	 * @param origin the origin to set
	 */
	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * @return the aisToken
	 */
	public String getAisToken() {
		return aisToken;
	}

	/**
	 * @param aisToken the aisToken to set
	 */
	public void setAisToken(String aisToken) {
		this.aisToken = aisToken;
	}

	public LoginEnvironment getAisLoginEnvironment() {
		return aisLoginEnvironment;
	}

	public void setAisLoginEnvironment(LoginEnvironment aisLoginEnvironment) {
		this.aisLoginEnvironment = aisLoginEnvironment;
	}

	public long getLastAccessTime() {
		return lastAccessTime;
	}

	public void setLastAccessTime(long lastAccessTime) {
		this.lastAccessTime = lastAccessTime;
	}

	public String getProxyUsername() {
		return proxyUsername;
	}

	public void setProxyUsername(String proxyUsername) {
		this.proxyUsername = proxyUsername;
	}
	
	
}
