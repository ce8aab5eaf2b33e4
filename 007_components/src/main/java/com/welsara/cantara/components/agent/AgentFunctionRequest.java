/*
 * Carries a function call to an agent as an XML-bound message: a CallMethod plus, optionally, the
 * CantaraFunction it belongs to, on top of the key, date and session held by AgentRequest. With
 * field access, JAXB reads and writes the two fields directly, so the getters and setters serve
 * Java callers only.
 */
package com.welsara.cantara.components.agent;

import com.welsara.cantara.base.agent.AgentRequest;
import com.welsara.cantara.base.jde.request.method.CallMethod;
import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.schema.component.CantaraFunction;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentFunctionRequest extends AgentRequest {
	@XmlElement(name = "callMethod", required = true)
	protected CallMethod callMethod;

	@XmlElement(name = "function", required = true)
	private CantaraFunction function;

	/**
	 * JAXB needs a no-arg constructor to create the object before filling it; here the message key
	 * is empty and date and session are null.
	 */
	public AgentFunctionRequest() {
		super("", null, null);
	}

	/**
	 * Leaves function null, so readers of getFunction must handle its absence.
	 */
	public AgentFunctionRequest(String messageKey, ZonedDateTime messageDate, SessionData sessionData,
			CallMethod callMethod) {
		super(messageKey, messageDate, sessionData);
		this.function = null;
		this.callMethod = callMethod;
	}

	public AgentFunctionRequest(String messageKey, ZonedDateTime messageDate, SessionData sessionData,
			CantaraFunction function, CallMethod callMethod) {
		super(messageKey, messageDate, sessionData);
		this.callMethod = callMethod;
		this.function = function;
	}

	public CallMethod getCallMethod() {
		return callMethod;
	}

	public void setCallMethod(CallMethod callMethod) {
		this.callMethod = callMethod;
	}

	public CantaraFunction getFunction() {
		return function;
	}

	public void setFunction(CantaraFunction function) {
		this.function = function;
	}

}
