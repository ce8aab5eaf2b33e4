/*
 * Wraps an Action in AgentRequest's key, date and session envelope so it can be sent to an agent
 * as XML; JAXB binds the action field directly.
 */
package com.welsara.cantara.components.agent;

import com.welsara.cantara.base.agent.AgentRequest;
import com.welsara.cantara.base.jde.request.ube.Action;
import com.welsara.cantara.core.session.SessionData;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentReportRequest extends AgentRequest {

	/**
	 * This Action is the ube package's type, distinct from the list Action in AgentQueryRequest.
	 */
	@XmlElement(name = "action", required = true)
	private Action action;

	/**
	 * No-arg constructor for JAXB, leaving action null until unmarshalled or set.
	 */
	public AgentReportRequest() {
		super("", null, null);
	}
	public AgentReportRequest(String messageKey, 
										ZonedDateTime messageDate, 
										SessionData sessionData, 
										Action action) {
		super(messageKey, messageDate, sessionData);
		this.action = action;
	}
	public Action getAction() {
		return action;
	}
	public void setAction(Action action) {
		this.action = action;
	}

}
