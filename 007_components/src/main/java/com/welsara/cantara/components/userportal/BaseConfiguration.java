/*
 * Holds the base settings for the user portal, bound to XML by JAXB. These are a configuration
 * path, farm name, URL, tenant ID, server token, session timeout and connection pool properties.
 * The constructor fills every field with a default, so an object made in code or unmarshalled from
 * partial XML starts with empty strings, an empty token and the pool limits below rather than
 * nulls. Getters return the held ServerToken and ConnectionPoolProperties objects themselves, so
 * changing them through a getter changes this configuration.
 */
package com.welsara.cantara.components.userportal;

import com.welsara.cantara.schema.server.ConnectionPoolProperties;
import com.welsara.cantara.schema.server.ServerToken;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "BaseConfiguration")
public class BaseConfiguration {
	
	/**
	 * This field and sessionTimeout are protected, so subclasses can read and write them directly.
	 */
	@XmlAttribute(name = "configurationPath", required = true)
	protected String configurationPath;
	
	@XmlAttribute(name = "farmName", required = true)
	private String farmName;
	
	@XmlAttribute(name = "assurURL", required = true)
	private String assurURL;
	
	@XmlAttribute(name = "tenantID", required = true)
	private long tenantID;
	
	@XmlAttribute(name = "serverToken", required = true)
	private ServerToken serverToken;
	
	@XmlAttribute(name = "sessionTimeout")
	protected int sessionTimeout;

	@XmlElement(name = "connectionPoolProperties")
	private ConnectionPoolProperties connectionPoolProperties;
	
	/**
	 * The token object is created here and its name and token are set to empty strings, so
	 * getServerToken does not return null unless a setter replaces it.
	 */
	public BaseConfiguration() {
		this.configurationPath = "";
		this.farmName = "";
		this.assurURL = "";
		this.tenantID = 0;
		
		this.serverToken = new ServerToken();
		this.serverToken.setName("");
		this.serverToken.setToken("");
		
		// The default value is 30. Its unit is decided by whatever code reads it.
		this.sessionTimeout = 30;
		
		// Pool defaults: at most 100 connections in total and 20 per route, with timeout values of
		// 15000, 60000 and 0 passed on as given.
		this.connectionPoolProperties = new ConnectionPoolProperties();
		this.connectionPoolProperties.setMaxTotal(100);
		this.connectionPoolProperties.setMaxPerRoute(20);
		this.connectionPoolProperties.setConnectionTimeOut(15000);
		this.connectionPoolProperties.setConnectionRequestTimeOut(60000);
		this.connectionPoolProperties.setSocketTimeOut(0);
	}

	public String getConfigurationPath() {
		return configurationPath;
	}

	public void setConfigurationPath(String configurationPath) {
		this.configurationPath = configurationPath;
	}

	public int getSessionTimeout() {
		return sessionTimeout;
	}

	public void setSessionTimeout(int sessionTimeout) {
		this.sessionTimeout = sessionTimeout;
	}

	public ConnectionPoolProperties getConnectionPoolProperties() {
		return connectionPoolProperties;
	}

	public void setConnectionPoolProperties(ConnectionPoolProperties connectionPoolProperties) {
		this.connectionPoolProperties = connectionPoolProperties;
	}

	public String getFarmName() {
		return farmName;
	}

	public void setFarmName(String farmName) {
		this.farmName = farmName;
	}

	public String getAssurURL() {
		return assurURL;
	}

	public void setAssurURL(String assurURL) {
		this.assurURL = assurURL;
	}

	public long getTenantID() {
		return tenantID;
	}

	public void setTenantID(long tenantID) {
		this.tenantID = tenantID;
	}

	public ServerToken getServerToken() {
		return serverToken;
	}

	public void setServerToken(ServerToken serverToken) {
		this.serverToken = serverToken;
	}
		
}
