/*
 * Request to an agent that names a printer as a string, on top of the message key, date and
 * session data kept by AgentRequest, bound to XML through its fields.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.core.session.SessionData;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentPrinterRequest extends AgentRequest {
	@XmlElement(name = "printerName", required = true)
	private String printerName;
	
	/**
	 * JAXB no-argument constructor; printerName starts null and the message key is empty.
	 */
	public AgentPrinterRequest() {
		super("", null, null);
	}

	public AgentPrinterRequest(String messageKey, ZonedDateTime messageDate, SessionData sessionData, String printerName) {
		super(messageKey, messageDate, sessionData);
		this.printerName = printerName;
	}


	public String getPrinterName() {
		return printerName;
	}

	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}

	
}
