/*
 * Maps a BaseConfiguration XML root element onto fields through JAXB field access. The fields are
 * three path attributes, an optional session timeout and tenant id, a datasource element and
 * connection pool properties. The no-argument constructor runs first and fills the pool settings,
 * so they act as defaults that values set later replace.
 */
package com.welsara.cantara.components.console;

import com.welsara.cantara.schema.server.ConnectionPoolProperties;
import com.welsara.cantara.schema.server.Datasource;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="BaseConfiguration")
public class BaseConfiguration {
	
	/**
	 * These three attributes are marked required, yet each starts as an empty string. That empty
	 * string is what a getter returns if no value was ever set.
	 */
	@XmlAttribute(name="configurationPath", required=true)
	protected String configurationPath = "";
	@XmlAttribute(name="usersPath", required=true)
	private String usersPath = "";
	@XmlAttribute(name="proxyPath", required=true)
	private String proxyPath = "";
	/**
	 * Stays at 30 when the attribute is absent or never set.
	 */
	@XmlAttribute(name="sessionTimeout")
	protected int sessionTimeout = 30;
	@XmlElement(name="datasource")
	private Datasource datasource;
	@XmlElement(name="connectionPoolProperties")
	private ConnectionPoolProperties connectionPoolProperties = new ConnectionPoolProperties();
	/**
	 * Stays null until it is set, so getStandAloneTenantId can return null.
	 */
	@XmlAttribute(name="standAloneTenantId")
	private Long standAloneTenantId;
		
	/**
	 * Fills in the pool defaults: 100 connections in total, 20 per route, a connection timeout of
	 * 15000, a request timeout of 60000 and a socket timeout of 0.
	 */
	public BaseConfiguration() {
		connectionPoolProperties.setMaxTotal(100);
		connectionPoolProperties.setMaxPerRoute(20);
		connectionPoolProperties.setConnectionTimeOut(15000);
		connectionPoolProperties.setConnectionRequestTimeOut(60000);
		connectionPoolProperties.setSocketTimeOut(0);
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

	public Datasource getDatasource() {
		return datasource;
	}

	public void setDatasource(Datasource datasource) {
		this.datasource = datasource;
	}

	public ConnectionPoolProperties getConnectionPoolProperties() {
		return connectionPoolProperties;
	}
	
	/**
	 * This replaces the whole object, so none of the constructor's defaults carry over into the
	 * new properties.
	 */
	public void setConnectionPoolProperties(ConnectionPoolProperties props) {
		this.connectionPoolProperties = props;
	}

	public Long getStandAloneTenantId() {
		return standAloneTenantId;
	}

	/**
	 * The parameter is a primitive long, so this setter can never put the field back to null.
	 */
	public void setStandAloneTenantId(long standAloneTenantId) {
		this.standAloneTenantId = standAloneTenantId;
	}

	public String getUsersPath() {
		return usersPath;
	}

	public void setUsersPath(String usersPath) {
		this.usersPath = usersPath;
	}

	public String getProxyPath() {
		return proxyPath;
	}
	
	public void setProxyPath(String proxyPath) {
		this.proxyPath = proxyPath;
	}
	
}
