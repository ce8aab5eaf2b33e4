/*
 * Bundles one debug call for display: the request that was sent, plus whichever of the raw
 * response, the Response, the query or the Message the chosen constructor takes. Each constructor
 * with arguments masks the request's password first and leaves the fields it does not take null.
 * Setters allow building the object field by field.
 */
package com.welsara.cantara.components.caller;

import com.welsara.cantara.base.jde.request.JdeRequest;
import com.welsara.cantara.base.jde.response.JdeResponse;
import com.welsara.cantara.schema.component.CantaraQuery;
import com.welsara.cantara.schema.plan.Message;
import com.welsara.cantara.schema.plan.Response;

public class DebugResponse {
	private JdeRequest jdeRequest;
	private JdeResponse jdeResponse;
	private Response response;
	private CantaraQuery query;
	private Message message;

	public DebugResponse() {
	}

	/**
	 * The password is overwritten on the caller's own request object, not on a copy, so anything
	 * still holding that request sees "***" afterwards; a null request throws NullPointerException
	 * here.
	 */
	public DebugResponse(JdeRequest request, JdeResponse jdeResponse) {
		request.setPwd("***");
		this.jdeRequest = request;
		this.jdeResponse = jdeResponse;
		this.response = null;
		this.query = null;
	}

	/**
	 * Used when only a Message is available: both response fields and the query stay null.
	 */
	public DebugResponse(JdeRequest request, Message message) {
		request.setPwd("***");
		this.jdeRequest = request;
		this.jdeResponse = null;
		this.response = null;
		this.query = null;
		this.message = message;
	}

	public DebugResponse(JdeRequest request, JdeResponse jdeResponse, Response response) {
		request.setPwd("***");
		this.jdeRequest = request;
		this.jdeResponse = jdeResponse;
		this.response = response;
		this.query = null;
	}
	
	public DebugResponse(JdeRequest request, JdeResponse jdeResponse, CantaraQuery query) {
		request.setPwd("***");
		this.jdeRequest = request;
		this.jdeResponse = jdeResponse;
		this.response = null;
		this.query = query;
	}

	public JdeRequest getJdeRequest() {
		return jdeRequest;
	}

	/**
	 * Stores the request as given, without the setPwd masking that the constructors apply.
	 */
	public void setJdeRequest(JdeRequest jdeRequest) {
		this.jdeRequest = jdeRequest;
	}

	public JdeResponse getJdeResponse() {
		return jdeResponse;
	}

	public void setJdeResponse(JdeResponse jdeResponse) {
		this.jdeResponse = jdeResponse;
	}

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

	public CantaraQuery getQuery() {
		return query;
	}

	public void setQuery(CantaraQuery query) {
		this.query = query;
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

}
