/*
 * Request to an agent that carries an AIS service address and protocol version, on top of the
 * message key, date and session data kept by AgentRequest.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.core.environment.AISProtocolVersion;
import com.welsara.cantara.core.session.SessionData;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentAISRequest extends AgentRequest{
	@XmlElement(name = "serviceUri", required = true)
	private String serviceUri;
	/**
	 * Bound as an XML attribute rather than an element, so the value is written on the request's
	 * own tag.
	 */
	@XmlAttribute(name = "aisProtocolVersion")
	private AISProtocolVersion aisProtocolVersion;
	
	
	/**
	 * No-argument constructor used by JAXB; it leaves serviceUri and aisProtocolVersion null and
	 * passes an empty message key.
	 */
	public AgentAISRequest() {
		super("",null,null);
	}
	
	
	public AgentAISRequest(String messageKey, ZonedDateTime messageDate, SessionData sessionData, String serviceUri, AISProtocolVersion aisProtocolVersion) {
		super(messageKey, messageDate, sessionData);
		this.serviceUri = serviceUri;
		this.aisProtocolVersion = aisProtocolVersion;
	}


	public String getServiceUri() {
		return serviceUri;
	}


	public void setServiceUri(String serviceUri) {
		this.serviceUri = serviceUri;
	}


	public AISProtocolVersion getAisProtocolVersion() {
		return aisProtocolVersion;
	}


	public void setAisProtocolVersion(AISProtocolVersion aisProtocolVersion) {
		this.aisProtocolVersion = aisProtocolVersion;
	}

	
}
