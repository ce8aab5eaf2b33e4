/*
 * Returns an agent's answer to a function request as an XML-bound message, pairing the JdeResponse
 * with an optional FunctionResponse on top of the session, tenant, key and message fields held by
 * AgentResponse. Field access means JAXB binds jdeResponse and functionResponse directly rather
 * than through the accessors.
 */
package com.welsara.cantara.components.agent;

import com.welsara.cantara.base.agent.AgentResponse;
import com.welsara.cantara.base.jde.response.JdeResponse;
import com.welsara.cantara.schema.plan.FunctionResponse;
import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentFunctionResponse extends AgentResponse {

	@XmlElement(name = "jdeResponse", required = true)
	protected JdeResponse jdeResponse;

	@XmlElement(name = "functionResponse", required = true)
	private FunctionResponse functionResponse;

	/**
	 * No-arg constructor for JAXB; it seeds tenant id 0, empty strings and a null date and
	 * message.
	 */
	public AgentFunctionResponse() {
		super("", new Long(0), "", "", "", null, null);
	}

	/**
	 * Leaves functionResponse unset, so it stays null; only the nine-argument constructor below
	 * assigns it.
	 */
	public AgentFunctionResponse(String sessionId, Long tenantId, String apiKey, String agentKey,
			String messageKey, ZonedDateTime messageDate, JdeResponse jdeResponse, Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
		this.jdeResponse = jdeResponse;
	}

	public AgentFunctionResponse(String sessionId, Long tenantId, String apiKey, String agentKey,
			String messageKey, ZonedDateTime messageDate, JdeResponse jdeResponse,
			FunctionResponse functionResponse, Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
		this.jdeResponse = jdeResponse;
		this.functionResponse = functionResponse;
	}

	public JdeResponse getJdeResponse() {
		return jdeResponse;
	}

	public void setJdeResponse(JdeResponse jdeResponse) {
		this.jdeResponse = jdeResponse;
	}

	public FunctionResponse getFunctionResponse() {
		return functionResponse;
	}

	public void setFunctionResponse(FunctionResponse functionResponse) {
		this.functionResponse = functionResponse;
	}

}
