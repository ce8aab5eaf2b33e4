/*
 * Returns a JdeUbeRequest from an agent as an XML-bound response, optionally with the
 * CantaraReport it relates to, over AgentResponse's session, tenant, key and message fields. It
 * follows the same layout as AgentFunctionTemplateResponse: one constructor leaves report null,
 * the other sets it.
 */
package com.welsara.cantara.components.agent;

import com.welsara.cantara.base.agent.AgentResponse;
import com.welsara.cantara.base.jde.request.JdeUbeRequest;
import com.welsara.cantara.schema.component.CantaraReport;
import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentReportResponse extends AgentResponse {

	@XmlElement(name = "jdeUbeRequest", required = true)
	private JdeUbeRequest jdeUbeRequest;

	@XmlElement(name = "report", required = true)
	private CantaraReport report;
	
	/**
	 * JAXB's no-arg constructor, with tenant id 0, empty strings and a null date, message and
	 * fields.
	 */
	public AgentReportResponse() {
		super("", new Long(0), "", "", "", null, null);
	}
	/**
	 * Explicitly nulls report, so getReport returns null for responses built this way.
	 */
	public AgentReportResponse(String sessionId, Long tenantId, String apiKey, 
										 String agentKey, String messageKey, 
										 ZonedDateTime messageDate, 
										 JdeUbeRequest jdeUbeRequest, Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
		this.jdeUbeRequest = jdeUbeRequest;
		this.report = null;
	}
	/**
	 * Used when the report definition should travel with the request.
	 */
	public AgentReportResponse(String sessionId, Long tenantId, String apiKey, 
										 String agentKey, String messageKey, 
										 ZonedDateTime messageDate, 
										 JdeUbeRequest jdeUbeRequest, CantaraReport report, Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
		this.jdeUbeRequest = jdeUbeRequest;
		this.report = report;
	}
	public JdeUbeRequest getJdeUbeRequest() {
		return jdeUbeRequest;
	}
	public void setJdeUbeRequest(JdeUbeRequest jdeUbeRequest) {
		this.jdeUbeRequest = jdeUbeRequest;
	}
	public CantaraReport getReport() {
		return report;
	}
	public void setReport(CantaraReport report) {
		this.report = report;
	}

}
