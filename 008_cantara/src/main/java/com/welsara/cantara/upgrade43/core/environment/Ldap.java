package com.welsara.cantara.upgrade43.core.environment;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The LDAP or Active Directory server a 4.3 environment authenticates its users against.
 */
@XmlRootElement(name = "Ldap")
public class Ldap implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "uri", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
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

	public String getDomain() {
		return domain;
	}

	public String getFilter() {
		return filter;
	}

	public String getUsername() {
		return username;
	}

	public String getAddress() {
		return address;
	}

	public String getGroup() {
		return group;
	}

	public String getSearchPath() {
		return searchPath;
	}

}
