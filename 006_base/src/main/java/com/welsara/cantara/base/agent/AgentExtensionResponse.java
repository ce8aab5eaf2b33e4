/*
 * Agent reply to an extension request. On top of the AgentResponse header it holds the response
 * text, a validity flag, an optional collection of ExtensionMethod entries or a single one, and an
 * aisToken. All values are bound to XML through the fields, and aisToken is written as an
 * attribute.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.schema.plan.ExtensionMethod;
import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;
import java.util.Collection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentExtensionResponse extends AgentResponse {
	@XmlElement(name = "extensionResponse", required = true)
	private String extensionResponse;
	/**
	 * Primitive boolean, so an absent element leaves it false and it is never null.
	 */
	@XmlElement(name = "validRequest", required = true)
	private boolean validRequest;
	/**
	 * With no wrapper annotation, JAXB writes one extensionMethods element per entry; a null or
	 * empty collection writes none.
	 */
	@XmlElement(name = "extensionMethods")
	private Collection<ExtensionMethod> extensionMethods;
	@XmlElement(name = "extensionMethod")
	private ExtensionMethod extensionMethod;
	@XmlAttribute(name = "aisToken")
	private String aisToken;
	
	/**
	 * JAXB no-argument constructor; validRequest starts false and the other extension fields start
	 * null.
	 */
	public AgentExtensionResponse() {
		super("", new Long(0), "","", "", null, null);
	}

	/**
	 * validRequest comes before extensionResponse here, although the fields are declared the other
	 * way round.
	 */
	public AgentExtensionResponse(String sessionId, Long tenantId, String apiKey, String agentKey, String messageKey, ZonedDateTime messageDate,
				boolean validRequest, String extensionResponse, Collection<ExtensionMethod> extensionMethods,
				ExtensionMethod extensionMethod, String aisToken, Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
		this.extensionResponse = extensionResponse;
		this.validRequest = validRequest;
		this.extensionMethods = extensionMethods;
		this.extensionMethod = extensionMethod;
		this.aisToken = aisToken;
	}


	public String getExtensionResponse() {
		return extensionResponse;
	}

	public void setExtensionResponse(String extensionResponse) {
		this.extensionResponse = extensionResponse;
	}

	public boolean isValidRequest() {
		return validRequest;
	}

	public void setValidRequest(boolean validRequest) {
		this.validRequest = validRequest;
	}

	public Collection<ExtensionMethod> getExtensionMethods() {
		return extensionMethods;
	}

	public void setExtensionMethods(Collection<ExtensionMethod> extensionMethods) {
		this.extensionMethods = extensionMethods;
	}

	public ExtensionMethod getExtensionMethod() {
		return extensionMethod;
	}

	public void setExtensionMethod(ExtensionMethod extensionMethod) {
		this.extensionMethod = extensionMethod;
	}

	public String getAisToken() {
		return aisToken;
	}

	public void setAisToken(String aisToken) {
		this.aisToken = aisToken;
	}

}
