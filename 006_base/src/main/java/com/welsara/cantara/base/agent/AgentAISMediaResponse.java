/*
 * Wraps a list of AgentAISMediaObjectResponse entries in an AgentResponse envelope for XML
 * binding. The list is created on first read, so callers can add entries through the getter
 * without setting a list first.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentAISMediaResponse extends AgentResponse {
	@XmlElement(name = "MediaObjects", required = true)
	private List<AgentAISMediaObjectResponse> mediaObjects;
	
	/**
	 * No-argument constructor for JAXB, filling the inherited header with empty strings, a tenant
	 * id of 0 and a null date and message.
	 */
	public AgentAISMediaResponse() {
		super("", new Long(0), "","", "", null, null);
	}
	
	public AgentAISMediaResponse(String sessionId, Long tenantId, String apiKey, String agentKey, String messageKey, ZonedDateTime messageDate, Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
	}

	public List<AgentAISMediaObjectResponse> getMediaObjects() {
		if (mediaObjects == null) {
			mediaObjects = new ArrayList<AgentAISMediaObjectResponse>();
		}
		return mediaObjects;
	}

	public void setMediaObjects(List<AgentAISMediaObjectResponse> mediaObjects) {
		this.mediaObjects = mediaObjects;
	}
	
}
