/*
 * Agent response that adds a description, an address number and a group name to the AgentResponse
 * header for XML binding.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentLdapUserResponse extends AgentResponse {
	@XmlElement(name = "description", required = true)
	private String description;
	/**
	 * Boxed Integer, so a missing addressNo element leaves null rather than 0, and callers that
	 * unbox it need a null check.
	 */
	@XmlElement(name = "addressNo", required = true)
	private Integer addressNo;
	@XmlElement(name = "groupName", required = true)
	private String groupName;
	
	/**
	 * JAXB no-argument constructor with an empty header; the three fields start null.
	 */
	public AgentLdapUserResponse() {
		super("", new Long(0), "","", "", null, null);
	}
	
	/**
	 * The three fields sit between messageDate and message in the argument list.
	 */
	public AgentLdapUserResponse(	String sessionId, Long tenantId, String apiKey, String agentKey, String messageKey, ZonedDateTime messageDate, 
									String description, Integer addressNo, String groupName, Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
		this.description = description;
		this.addressNo = addressNo;
		this.groupName = groupName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getAddressNo() {
		return addressNo;
	}

	public void setAddressNo(Integer addressNo) {
		this.addressNo = addressNo;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	
	
}
