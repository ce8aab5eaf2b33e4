/*
 * Settings for an IMAP mailbox: host, port, SSL and agent flags, credentials, folder and a polling
 * interval. JAXB binds the fields directly, while two getters substitute defaults and store them,
 * so reading those values changes what a later marshal writes.
 */
package com.welsara.cantara.core.environment;

import com.welsara.cantara.core.DataUtility;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="ImapClient")
@XmlAccessorType(XmlAccessType.FIELD) 
public class ImapClient implements Serializable  {

	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "agent", required = true)
	private boolean agent = false;

	@XmlAttribute(name = "ssl", required = true)
	private boolean ssl = false;

	@XmlAttribute(name = "hostname", required = true)
	private String hostname = "";

	/**
	 * Primitive, so a missing port reads as 0 with no substitute.
	 */
	@XmlAttribute(name = "port", required = true)
	private int port;

	@XmlAttribute(name = "username", required = true)
	private String username = "";

	@XmlAttribute(name = "password", required = true)
	private String password = "";

	@XmlAttribute(name = "folder", required = false)
	private String folder;

	/**
	 * Bound to the XML attribute named interval, not monitorInterval.
	 */
	@XmlAttribute(name = "interval", required = false)
	private int monitorInterval;


	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getFolder() {
		// A folder that DataUtility.isNullOrEmpty reports as null or empty is replaced by "inbox",
		// and that value is stored.
		if (DataUtility.isNullOrEmpty(folder)) folder = "inbox";
		return folder;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public int getMonitorInterval() {
		// Any value of zero or below is replaced with 300 and stored. For example, -5 or an absent
		// attribute both read as 300, while 60 stays 60.
		if (monitorInterval <= 0) monitorInterval = 300;
		return monitorInterval;
	}

	public void setMonitorInterval(int monitorInterval) {
		this.monitorInterval = monitorInterval;
	}

	public boolean isSsl() {
		return ssl;
	}

	public void setSsl(boolean ssl) {
		this.ssl = ssl;
	}

	public boolean isAgent() {
		return agent;
	}

	public void setAgent(boolean agent) {
		this.agent = agent;
	}
}
