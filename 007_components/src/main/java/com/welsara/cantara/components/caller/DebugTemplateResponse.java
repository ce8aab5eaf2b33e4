/*
 * Holds the data of a template debug call: the request, plus a second request object, a function
 * or a Message, depending on the constructor. Only the first request argument has its password
 * replaced with "***". The second one, kept in jdeResponse, is stored unchanged.
 */
package com.welsara.cantara.components.caller;

import com.welsara.cantara.base.jde.request.JdeRequest;
import com.welsara.cantara.schema.component.CantaraFunction;
import com.welsara.cantara.schema.plan.Message;

/**
 * Used to display the request and response object depending on the type of debug call
 */
public class DebugTemplateResponse {
	private JdeRequest jdeRequest;
	private JdeRequest jdeResponse;
	private CantaraFunction function;
	private Message message;

	public DebugTemplateResponse() {
	}

	/**
	 * Function and message stay null here; only the three-argument constructor sets function, and
	 * only the Message constructor sets message.
	 */
	public DebugTemplateResponse(JdeRequest request, JdeRequest jdeResponse) {
		request.setPwd("***");
		this.jdeRequest = request;
		this.jdeResponse = jdeResponse;
	}

	public DebugTemplateResponse(JdeRequest request, Message message) {
		request.setPwd("***");
		this.jdeRequest = request;
		this.jdeResponse = null;
		this.message = message;
	}

	public DebugTemplateResponse(JdeRequest request, JdeRequest jdeResponse, CantaraFunction function) {
		request.setPwd("***");
		this.jdeRequest = request;
		this.jdeResponse = jdeResponse;
		this.function = function;
	}

	public JdeRequest getJdeRequest() {
		return jdeRequest;
	}

	public void setJdeRequest(JdeRequest jdeRequest) {
		this.jdeRequest = jdeRequest;
	}

	public JdeRequest getJdeResponse() {
		return jdeResponse;
	}

	public void setJdeResponse(JdeRequest jdeResponse) {
		this.jdeResponse = jdeResponse;
	}

	public CantaraFunction getFunction() {
		return function;
	}

	public void setFunction(CantaraFunction function) {
		this.function = function;
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

}
