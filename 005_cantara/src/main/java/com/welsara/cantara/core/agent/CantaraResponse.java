/*
 * Holds the fields shared by response messages: tenant id, plan key, message key and time, content
 * version and a message body. With field access, JAXB reads and writes these fields directly, so
 * the accessors below serve application code and are not consulted during marshalling. Every value
 * starts from the six-argument constructor. All but apiKey can be changed later through setters,
 * and apiKey has no accessor declared here.
 */
package com.welsara.cantara.core.agent;

import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public abstract class CantaraResponse {
	
	/**
	 * Individual tenant key
	 */
	@XmlAttribute(name="tenantId", required=true)
	protected Long tenantId;
	
	/**
	 * Application Plan key
	 */
	@XmlAttribute(name="apiKey", required=true)
	protected String apiKey;
	
	/**
	 * App Instance's messageKey
	 */
	@XmlAttribute(name="messageKey", required=true)
	protected String messageKey;
	/**
	 * App Instance's message time
	 */
	@XmlAttribute(name="messageDate", required=true)
	protected ZonedDateTime messageDate;
	
	/**
	 * App Instance's current content version
	 */
	@XmlAttribute(name="casVersion", required=true)
	private String casVersion;
	
	/**
	 * The message
	 */
	@XmlAttribute(name="message", required=true)
	private Message message;
	
 

	/**
	 * Assigns the six arguments in order with no checks, so a null passes straight through even
	 * for attributes marked required.
	 */
	public CantaraResponse(Long tenantId, String apiKey, String messageKey, ZonedDateTime messageDate, String casVersion, Message message) {
		this.tenantId = tenantId;
		this.apiKey = apiKey;
		this.messageKey = messageKey;
		this.messageDate = messageDate;
		this.casVersion = casVersion;
		this.message = message;
	}
	
	public Long getTenantId() {
		return tenantId;
	}

	public void setTenantId(Long tenantId) {
		this.tenantId = tenantId;
	} 

	public String getMessageKey() {
		return messageKey;
	}

	public void setMessageKey(String messageKey) {
		this.messageKey = messageKey;
	}

	public ZonedDateTime getMessageDate() {
		return messageDate;
	}

	public void setMessageDate(ZonedDateTime messageDate) {
		this.messageDate = messageDate;
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	/**
	 * casVersion and message are private, so subclasses reach them only through these accessors.
	 */
	public String getCasVersion() {
		return casVersion;
	}

	public void setCasVersion(String casVersion) {
		this.casVersion = casVersion;
	}
}
