/*
 * A concrete response type with no added state, bound to XML through its inherited fields.
 */
package com.welsara.cantara.core.agent;

import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class CantaraRegistrationResponse extends CantaraResponse {

	/**
	 * Gives a tenant id of 0, an empty apiKey, messageKey and casVersion, and a null messageDate
	 * and message.
	 */
	public CantaraRegistrationResponse() {
		super(new Long(0), "", "", null, "", null);
	}
	
	public CantaraRegistrationResponse(Long tenantId, String apiKey, String messageKey, ZonedDateTime messageDate, String casVersion, Message message) {
		super(tenantId, apiKey, messageKey, messageDate, casVersion, message);
	}
}
