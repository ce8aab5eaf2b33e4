/*
 * Abstract base of the agent requests, holding the message key, message date and session data that
 * each subclass passes to its constructor. Subclasses add their own fields and are likewise bound
 * to XML through their fields.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.core.session.SessionData;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public abstract class AgentRequest {
	@XmlAttribute(name = "messageKey", required = true)
	protected String messageKey;
	@XmlAttribute(name = "messageDate", required = true)
	protected ZonedDateTime messageDate;
	@XmlElement(name = "sessionData", required = true)
	private SessionData sessionData;
	
	/**
	 * The arguments are stored as given with no checks; the subclass no-argument constructors pass
	 * an empty key and a null date and session data.
	 */
	public AgentRequest(String messageKey, ZonedDateTime messageDate, SessionData sessionData) {
		this.messageKey = messageKey;
		this.messageDate = messageDate;
		this.sessionData = sessionData;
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

	public SessionData getSessionData() {
		return sessionData;
	}

	public void setSessionData(SessionData sessionData) {
		this.sessionData = sessionData;
	}

	
}
