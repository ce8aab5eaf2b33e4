/*
 * Request asking an agent to run a named service of a named extension, optionally with an
 * attachment and a request body as a string. These are added to the message key, date and session
 * data held by AgentRequest, and the class is bound to XML through its fields.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.extension.core.ExtensionAttachment;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentExtensionRequest extends AgentRequest {
	@XmlElement(name = "extensionName", required = true)
	private String extensionName;
	@XmlElement(name = "serviceName", required = true)
	private String serviceName;
	/**
	 * attachment and extensionRequest are not marked required, so either may be absent from the
	 * XML and stay null after unmarshalling.
	 */
	@XmlElement(name = "attachment")
	private ExtensionAttachment attachment;
	@XmlElement(name = "extensionRequest")
	private String extensionRequest;

	/**
	 * Used by JAXB; every extension field starts null.
	 */
	public AgentExtensionRequest() {
		super("", null, null);
	}

	/**
	 * Arguments after the three base values are extensionName, serviceName, attachment and
	 * extensionRequest, each copied one to one onto its field.
	 */
	public AgentExtensionRequest(String messageKey, ZonedDateTime messageDate, SessionData sessionData, String extensionName,
			String serviceName, ExtensionAttachment attachment, String extensionRequest) {
		super(messageKey, messageDate, sessionData);
		this.extensionName = extensionName;
		this.serviceName = serviceName;
		this.attachment = attachment;
		this.extensionRequest = extensionRequest;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public ExtensionAttachment getAttachment() {
		return attachment;
	}

	public void setAttachment(ExtensionAttachment attachment) {
		this.attachment = attachment;
	}

	public String getExtensionRequest() {
		return extensionRequest;
	}

	public void setExtensionRequest(String extensionRequest) {
		this.extensionRequest = extensionRequest;
	}

	public String getExtensionName() {
		return extensionName;
	}

	public void setExtensionName(String extensionName) {
		this.extensionName = extensionName;
	}

}
