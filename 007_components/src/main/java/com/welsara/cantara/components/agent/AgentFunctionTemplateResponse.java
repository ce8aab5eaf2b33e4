/*
 * Returns a JdeMethodRequest from an agent as an XML-bound response, optionally with the
 * CantaraFunction it relates to, on top of the session, tenant, key and message fields of
 * AgentResponse. The two constructors differ only in whether function is set; with field access
 * JAXB binds both fields directly.
 */
package com.welsara.cantara.components.agent;

import com.welsara.cantara.base.agent.AgentResponse;
import com.welsara.cantara.base.jde.request.JdeMethodRequest;
import com.welsara.cantara.schema.component.CantaraFunction;
import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentFunctionTemplateResponse extends AgentResponse {

	@XmlElement(name = "jdeMethodRequest", required = true)
	private JdeMethodRequest jdeMethodRequest;

	@XmlElement(name = "function", required = true)
	private CantaraFunction function;
	
	/**
	 * JAXB's no-arg constructor: tenant id 0, empty strings, null date and message, and both
	 * fields null.
	 */
	public AgentFunctionTemplateResponse() {
		super("", new Long(0), "", "", "", null, null);
	}
	/**
	 * Sets function to null explicitly, so consumers reading getFunction must expect null from
	 * this path.
	 */
	public AgentFunctionTemplateResponse(String sessionId, Long tenantId, String apiKey, 
										 String agentKey, String messageKey, 
										 ZonedDateTime messageDate, 
										 JdeMethodRequest jdeMethodRequest, Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
		this.jdeMethodRequest = jdeMethodRequest;
		this.function = null;
	}
	/**
	 * Full form, used when the function definition is available alongside the method request.
	 */
	public AgentFunctionTemplateResponse(String sessionId, Long tenantId, String apiKey, 
										 String agentKey, String messageKey, 
										 ZonedDateTime messageDate, 
										 JdeMethodRequest jdeMethodRequest, CantaraFunction function, Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
		this.jdeMethodRequest = jdeMethodRequest;
		this.function = function;
	}
	public JdeMethodRequest getJdeMethodRequest() {
		return jdeMethodRequest;
	}
	public void setJdeMethodRequest(JdeMethodRequest jdeMethodRequest) {
		this.jdeMethodRequest = jdeMethodRequest;
	}
	public CantaraFunction getFunction() {
		return function;
	}
	public void setFunction(CantaraFunction function) {
		this.function = function;
	}

}
