/*
 * Agent response that carries a JdeMethodRequest back inside the AgentResponse header, bound to
 * XML as a single required element.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.base.jde.request.JdeMethodRequest;
import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentFunctionMethodRequestResponse extends AgentResponse {
	@XmlElement(name = "jdeMethodRequest", required = true)
	private JdeMethodRequest jdeMethodRequest;

	/**
	 * No-argument constructor for JAXB unmarshalling; jdeMethodRequest stays null until the
	 * element is read or the setter is called.
	 */
	public AgentFunctionMethodRequestResponse() {
		super("", new Long(0), "","", "", null, null);
	}

	/**
	 * After messageDate come the method request and then the message, which is passed to the base
	 * constructor.
	 */
	public AgentFunctionMethodRequestResponse(String sessionId, Long tenantId, String apiKey, String agentKey, String messageKey, ZonedDateTime messageDate,
				JdeMethodRequest jdeMethodRequest, Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
		this.jdeMethodRequest = jdeMethodRequest;
	}

	public JdeMethodRequest getJdeMethodRequest() {
		return jdeMethodRequest;
	}

	public void setJdeMethodRequest(JdeMethodRequest jdeMethodRequest) {
		this.jdeMethodRequest = jdeMethodRequest;
	}

}
