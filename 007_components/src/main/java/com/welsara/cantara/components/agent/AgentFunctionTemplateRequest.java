/*
 * Wraps a JdeMethodRequest in AgentRequest's key, date and session envelope so it can travel as
 * XML to an agent.
 */
package com.welsara.cantara.components.agent;

import com.welsara.cantara.base.agent.AgentRequest;
import com.welsara.cantara.base.jde.request.JdeMethodRequest;
import com.welsara.cantara.core.session.SessionData;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentFunctionTemplateRequest extends AgentRequest {

	@XmlElement(name = "jdeMethodRequest", required = true)
	private JdeMethodRequest jdeMethodRequest;

	/**
	 * Needed by JAXB to instantiate the class before filling fields; it leaves jdeMethodRequest
	 * null until set or unmarshalled.
	 */
	public AgentFunctionTemplateRequest() {
		super("", null, null);
	}
	/**
	 * Normal construction path: the caller supplies the method request together with the message
	 * metadata.
	 */
	public AgentFunctionTemplateRequest(String messageKey, 
										ZonedDateTime messageDate, 
										SessionData sessionData, 
										JdeMethodRequest jdeMethodRequest) {
		super(messageKey, messageDate, sessionData);
		this.jdeMethodRequest = jdeMethodRequest;
	}

	public JdeMethodRequest getJdeMethodRequest() {
		return jdeMethodRequest;
	}

	public void setJdeMethodRequest(JdeMethodRequest jdeMethodRequest) {
		this.jdeMethodRequest = jdeMethodRequest;
	}

}
