/*
 * Agent response that returns a jde user name, password and role alongside the common
 * AgentResponse header. Each is a plain string bound to an XML element of the same name.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentEverestUserResponse extends AgentResponse {
	@XmlElement(name = "jdeUsername", required = true)
	private String jdeUsername;
	/**
	 * Stored and marshalled as given; this class does not transform the value.
	 */
	@XmlElement(name = "jdePassword", required = true)
	private String jdePassword;
	@XmlElement(name = "jdeRole", required = true)
	private String jdeRole;
	
	/**
	 * No-argument constructor for JAXB; all three user fields start null.
	 */
	public AgentEverestUserResponse() {
		super("", new Long(0), "","", "", null, null);
	}
	
	/**
	 * The three user fields come after messageDate and before message, so positional arguments
	 * must be matched with care.
	 */
	public AgentEverestUserResponse(String sessionId, Long tenantId, String apiKey, String agentKey, String messageKey, ZonedDateTime messageDate,	
									String jdeUsername, String jdePassword, String jdeRole, Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
		this.jdeUsername = jdeUsername;
		this.jdePassword = jdePassword;
		this.jdeRole = jdeRole;
	}

	public String getJdeUsername() {
		return jdeUsername;
	}

	public void setJdeUsername(String jdeUsername) {
		this.jdeUsername = jdeUsername;
	}

	public String getJdePassword() {
		return jdePassword;
	}

	public void setJdePassword(String jdePassword) {
		this.jdePassword = jdePassword;
	}

	public String getJdeRole() {
		return jdeRole;
	}

	public void setJdeRole(String jdeRole) {
		this.jdeRole = jdeRole;
	}

	
}
