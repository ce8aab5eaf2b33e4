/*
 * Common header for each XML request sent to the JDE side: environment, credentials, role,
 * optional session and idle timeout, and request type, all written as attributes. Subclasses add
 * the body and set the type in their constructors. toXmlString then turns a filled request into
 * XML.
 */
package com.welsara.cantara.base.jde.request;

import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.core.MessageType;
import com.welsara.cantara.core.exceptions.TransactionException;

import java.io.IOException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public abstract class JdeRequest {

	@XmlAttribute(name = "environment", required = true)
	private String environment;

	@XmlAttribute(name = "pwd", required = true)
	private String pwd;

	@XmlAttribute(name = "role", required = true)
	private String role;

	/**
	 * Optional, unlike the attributes above; the list and UBE requests built by JdeRequestFactory
	 * leave it null.
	 */
	@XmlAttribute(name = "session")
	private String session;

	@XmlAttribute(name = "sessionidle")
	private Integer sessionIdle;

	@XmlAttribute(name = "type", required = true)
	private RequestType type;

	@XmlAttribute(name = "user", required = true)
	private String user;


	/**
	 * Serializes the whole object, subclass fields included, through the XML mapper. An
	 * IOException is wrapped in a TransactionException typed JDE_XML_CALL_ERROR with an empty
	 * first argument.
	 */
	public String toXmlString() throws TransactionException {
		try {
			return DataUtility.getXmlObjectMapper(false).writeValueAsString(this);
		} catch (IOException ioe) {
			throw new TransactionException("", MessageType.JDE_XML_CALL_ERROR,
					ioe.getLocalizedMessage(), "Unable to marshal XML request", ioe);
		}
	}
	
	public String getEnvironment() {
		return environment;
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getSession() {
		return session;
	}

	/**
	 * Final because subclass constructors call these setters; an override would run before the
	 * subclass's own fields are initialized.
	 */
	public final void setSession(String session) {
		this.session = session;
	}

	public Integer getSessionIdle() {
		return sessionIdle;
	}

	public final void setSessionidle(Integer sessionIdle) {
		this.sessionIdle = sessionIdle;
	}

	public RequestType getType() {
		return type;
	}

	public final void setType(RequestType type) {
		this.type = type;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

}
