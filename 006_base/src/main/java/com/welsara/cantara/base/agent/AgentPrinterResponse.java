/*
 * Agent response that lists PrinterService entries on top of the AgentResponse header and is bound
 * to XML through its fields.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.schema.plan.Message;
import com.welsara.cantara.schema.plan.PrinterService;

import java.time.ZonedDateTime;
import java.util.Collection;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentPrinterResponse extends AgentResponse {
	/**
	 * Not marked required; each entry becomes its own printServices element, and a null collection
	 * writes none.
	 */
	@XmlElement(name = "printServices")
	private Collection<PrinterService> printServices;
	
	/**
	 * No-argument constructor for JAXB; printServices starts null, and getPrintServices returns
	 * that null as it is.
	 */
	public AgentPrinterResponse() {
		super("", new Long(0), "","", "", null, null);
	}

	public AgentPrinterResponse(String sessionId, Long tenantId, String apiKey, String agentKey, String messageKey, ZonedDateTime messageDate,
				boolean validRequest, Collection<PrinterService> printServices, Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
		this.printServices = printServices;
	}

	public Collection<PrinterService> getPrintServices() {
		return printServices;
	}

	public void setPrintServices(Collection<PrinterService> printServices) {
		this.printServices = printServices;
	}

	
}
