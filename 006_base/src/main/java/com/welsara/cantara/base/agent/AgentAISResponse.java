/*
 * Agent response that adds an AISCapabilities value to the common AgentResponse header and is
 * bound to XML through its fields.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentAISResponse extends AgentResponse{
	@XmlElement(name = "aISCapabilities", required = true)
	private AISCapabilities aISCapabilities;
	
	/**
	 * JAXB no-argument constructor with an empty header and null capabilities.
	 */
	public AgentAISResponse() {
		super("", new Long(0), "","", "", null, null);
	}

	public AgentAISResponse(String sessionId, Long tenantId, String apiKey, String agentKey, String messageKey, ZonedDateTime messageDate,
							AISCapabilities aISCapabilities, Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);		
		this.aISCapabilities = aISCapabilities;
	}

	/**
	 * The accessor names getaISCapabilities and setaISCapabilities follow the field name as
	 * written; with FIELD access the element name comes from the annotation.
	 */
	public AISCapabilities getaISCapabilities() {
		return aISCapabilities;
	}

	public void setaISCapabilities(AISCapabilities aISCapabilities) {
		this.aISCapabilities = aISCapabilities;
	}
	
}
