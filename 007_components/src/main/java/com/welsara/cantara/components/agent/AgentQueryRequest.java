/*
 * Asks an agent to run a query in one of two shapes, chosen by constructor: a list Action alone,
 * or a CantaraQuery paired with a plan Query. Each constructor nulls the fields of the other
 * shape, so a receiver can tell them apart by which fields are set; the setters can break that
 * split. The Action here is the list package's type, not the ube Action used by
 * AgentReportRequest.
 */
package com.welsara.cantara.components.agent;

import com.welsara.cantara.base.agent.AgentRequest;
import com.welsara.cantara.base.jde.request.list.Action;
import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.schema.component.CantaraQuery;
import com.welsara.cantara.schema.plan.Query;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentQueryRequest extends AgentRequest {
	
	@XmlElement(name = "action", required = true)
	private Action action;

	@XmlElement(name = "cantaraQuery", required = true)
	private CantaraQuery cantaraQuery;

	@XmlElement(name = "query", required = true)
	private Query query;

	/**
	 * No-arg constructor for JAXB; all three query fields start null.
	 */
	public AgentQueryRequest() {
		super("", null, null);
	}

	public AgentQueryRequest(String messageKey, ZonedDateTime messageDate, SessionData sessionData,
			Action action) {
		super(messageKey, messageDate, sessionData);
		this.action = action;
		this.cantaraQuery = null;
		this.query = null;
	}

	public AgentQueryRequest(String messageKey, ZonedDateTime messageDate, SessionData sessionData,
			 CantaraQuery cantaraQuery, Query query) {
		super(messageKey, messageDate, sessionData);
		this.action = null;
		this.cantaraQuery = cantaraQuery;
		this.query = query;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		this.action = action;
	}

	public CantaraQuery getCantaraQuery() {
		return cantaraQuery;
	}

	public void setCantaraQuery(CantaraQuery cantaraQuery) {
		this.cantaraQuery = cantaraQuery;
	}

	public Query getQuery() {
		return query;
	}

	public void setQuery(Query query) {
		this.query = query;
	}

}
