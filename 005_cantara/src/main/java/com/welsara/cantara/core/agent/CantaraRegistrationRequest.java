/*
 * A request type bound to XML by field; it adds no state of its own and only fixes the first two
 * arguments it passes to the parent constructor.
 */
package com.welsara.cantara.core.agent;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class CantaraRegistrationRequest extends CantaraRequest {

	public CantaraRegistrationRequest() {
		super(new Long(0), null, null, null, null, null);
	}
	
	/**
	 * Forwards the four given values after a zero and a null.
	 */
	public CantaraRegistrationRequest(String appKey, String version, String messageKey, ZonedDateTime messageDate) {
		super(new Long(0), null, appKey, version, messageKey, messageDate);
	}
}
