package com.welsara.cantara.core.environment;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The LDAP or Active Directory server an environment authenticates its users against.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Ldap")
public class Ldap implements Serializable {

	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "uri", required = true)
	protected String uri;

	@XmlAttribute(name = "domain")
	protected String domain;

	@XmlAttribute(name = "filter")
	protected String filter;

	@XmlAttribute(name = "username")
	protected String username;

	@XmlAttribute(name = "address")
	protected String address;

	@XmlAttribute(name = "group")
	protected String group;

	@XmlAttribute(name = "searchPath")
	protected String searchPath;

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getFilter() {
		return filter;
	}

	public void setFilter(String filter) {
		this.filter = filter;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getSearchPath() {
		return searchPath;
	}

	public void setSearchPath(String searchPath) {
		this.searchPath = searchPath;
	}
}
