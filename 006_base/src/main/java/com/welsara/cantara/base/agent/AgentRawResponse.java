/*
 * Agent response that returns a raw string payload inside the AgentResponse header, bound to a
 * single XML element named response.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentRawResponse extends AgentResponse {
	@XmlElement(name = "response", required = true)
	private String response;

	/**
	 * No-argument constructor for JAXB; response stays null until it is set.
	 */
	public AgentRawResponse() {
		super("", new Long(0), "","", "", null, null);
	}

	/**
	 * The payload argument comes before message, which is passed on to the base constructor.
	 */
	public AgentRawResponse(String sessionId, Long tenantId, String apiKey, String agentKey, String messageKey, ZonedDateTime messageDate,
							String response,  Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
		this.response = response;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	
}
