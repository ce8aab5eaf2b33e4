/*
 * Request to an agent that names an action as a string, on top of the message key, date and
 * session data kept by AgentRequest.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.core.session.SessionData;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentMonitorRequest extends AgentRequest {
	@XmlElement(name = "action", required = true)
	private String action;
	
	/**
	 * No-argument constructor needed by JAXB; action starts null.
	 */
	public AgentMonitorRequest() {
		super("", null, null);
	}
	
	public AgentMonitorRequest(String messageKey, ZonedDateTime messageDate, SessionData sessionData, String action) {
		super(messageKey, messageDate, sessionData);
		this.action = action;
	}


	public String getAction() {
		return action;
	}


	public void setAction(String action) {
		this.action = action;
	}

	
}
