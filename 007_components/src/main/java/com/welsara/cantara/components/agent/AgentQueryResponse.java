/*
 * Returns a query result from an agent as XML: the JdeResponse and, optionally, the plan Query it
 * answers, over AgentResponse's session, tenant, key and message fields. JAXB binds both fields
 * directly through field access.
 */
package com.welsara.cantara.components.agent;

import com.welsara.cantara.base.agent.AgentResponse;
import com.welsara.cantara.base.jde.response.JdeResponse;
import com.welsara.cantara.schema.plan.Message;
import com.welsara.cantara.schema.plan.Query;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentQueryResponse extends AgentResponse {
	@XmlElement(name = "jdeResponse", required = true)
	protected JdeResponse jdeResponse;

	/**
	 * Same element name and plan Query type as the query field in AgentQueryRequest.
	 */
	@XmlElement(name = "query", required = true)
	private Query query;

	/**
	 * JAXB needs this no-arg form; it fixes tenant id at 0 and empties the string fields.
	 */
	public AgentQueryResponse() {
		super("", new Long(0), "", "", "", null, null);
	}

	/**
	 * Query stays null here; use the nine-argument constructor when the Query should travel back
	 * with the result.
	 */
	public AgentQueryResponse(String sessionId, Long tenantId, String apiKey, String agentKey,
			String messageKey, ZonedDateTime messageDate, JdeResponse jdeResponse, Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
		this.jdeResponse = jdeResponse;
		this.query = null;
	}

	public AgentQueryResponse(String sessionId, Long tenantId, String apiKey, String agentKey,
			String messageKey, ZonedDateTime messageDate, JdeResponse jdeResponse, Query query, Message message) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
		this.jdeResponse = jdeResponse;
		this.query = query;
	}

	public JdeResponse getJdeResponse() {
		return jdeResponse;
	}

	public void setJdeResponse(JdeResponse jdeResponse) {
		this.jdeResponse = jdeResponse;
	}

	public Query getQuery() {
		return query;
	}

	public void setQuery(Query query) {
		this.query = query;
	}

}
