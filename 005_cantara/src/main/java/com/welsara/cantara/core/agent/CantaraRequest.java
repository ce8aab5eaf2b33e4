package com.welsara.cantara.core.agent;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public abstract class CantaraRequest {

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
	 * App Instance's key
	 */
	@XmlAttribute(name="appKey", required=true)
	protected String appKey;

	/**
	 * App Instance's version
	 */
	@XmlAttribute(name="version", required=true)
	protected String version;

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

	public CantaraRequest(Long tenantId, String apiKey, String appKey, String version, String messageKey, ZonedDateTime messageDate) {
		this.tenantId = tenantId;
		this.apiKey = apiKey;
		this.appKey = appKey;
		this.version = version;
		this.messageKey = messageKey;
		this.messageDate = messageDate;
	}
}
