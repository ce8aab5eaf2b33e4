/*
 * Carries back from an agent a JdeListRequest, the JdeResponse and a CantaraQuery together, over
 * AgentResponse's session, tenant, key and message fields. Besides the JAXB no-arg constructor
 * there is one full constructor, so code that builds it sets all three fields at once.
 */
package com.welsara.cantara.components.agent;

import com.welsara.cantara.base.agent.AgentResponse;
import com.welsara.cantara.base.jde.request.JdeListRequest;
import com.welsara.cantara.base.jde.response.JdeResponse;
import com.welsara.cantara.schema.component.CantaraQuery;
import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentQueryTemplateResponse extends AgentResponse {
	@XmlElement(name = "jdeResponse", required = true)
	protected JdeResponse jdeResponse;
	
	@XmlElement(name = "request", required = true)
	private JdeListRequest request;
	
	/**
	 * Named query like AgentQueryResponse's field, but typed CantaraQuery rather than the plan
	 * Query, so the query element of the two classes does not hold the same type.
	 */
	@XmlElement(name = "query", required = true)
	private CantaraQuery query;

	public AgentQueryTemplateResponse() {
		super("", new Long(0), "", "", "", null, null);
	}

	/**
	 * Argument order differs from field order: request comes before jdeResponse, then query.
	 */
	public AgentQueryTemplateResponse(String sessionId, Long tenantId, String apiKey, String agentKey,
			String messageKey, ZonedDateTime messageDate, JdeListRequest request,
			JdeResponse jdeResponse, CantaraQuery query, Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
		this.request = request;
		this.jdeResponse = jdeResponse;
		this.query = query;
	}

	public JdeResponse getJdeResponse() {
		return jdeResponse;
	}

	public void setJdeResponse(JdeResponse jdeResponse) {
		this.jdeResponse = jdeResponse;
	}

	public JdeListRequest getRequest() {
		return request;
	}

	public void setRequest(JdeListRequest request) {
		this.request = request;
	}

	public CantaraQuery getQuery() {
		return query;
	}

	public void setQuery(CantaraQuery query) {
		this.query = query;
	}

}
