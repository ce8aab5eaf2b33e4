/*
 * Carries a UBE call's request, its response, and either a report or an error message. Each
 * constructor that takes arguments overwrites the request's password with "***" before storing it.
 * The no-argument constructor and setJdeRequest store whatever they are given, without masking it.
 */
package com.welsara.cantara.components.caller;

import com.welsara.cantara.base.jde.request.JdeUbeRequest;
import com.welsara.cantara.schema.component.CantaraReport;
import com.welsara.cantara.schema.plan.Message;

public class UbeDebugResponse {
	
	private JdeUbeRequest jdeRequest;
	private JdeUbeRequest jdeResponse;
	private CantaraReport report; 
	private Message message;
	
	public UbeDebugResponse() {
		
	}
	
	public UbeDebugResponse(JdeUbeRequest jdeRequest,
			JdeUbeRequest jdeResponse) {
		super();
		// This masks the password on the passed object itself, so the caller's request loses its
		// password too. A null request throws NullPointerException here.
		jdeRequest.setPwd("***");
		this.jdeRequest = jdeRequest;
		this.jdeResponse = jdeResponse;
		this.report = null;
	}
	
	/**
	 * This is the error case: only the request and the message are kept, and the response and
	 * report stay null.
	 */
	public UbeDebugResponse(JdeUbeRequest jdeRequest,
			Message error) {
		super();
		jdeRequest.setPwd("***");
		this.jdeRequest = jdeRequest;
		this.message = error;
		this.jdeResponse = null;
		this.report = null;
	}
	
	public UbeDebugResponse(JdeUbeRequest jdeRequest,
			JdeUbeRequest jdeResponse, CantaraReport report) {
		super();
		jdeRequest.setPwd("***");
		this.jdeRequest = jdeRequest;
		this.jdeResponse = jdeResponse;
		this.report = report;
	}

	public JdeUbeRequest getJdeRequest() {
		return jdeRequest;
	}

	public void setJdeRequest(JdeUbeRequest jdeRequest) {
		this.jdeRequest = jdeRequest;
	}

	public JdeUbeRequest getJdeResponse() {
		return jdeResponse;
	}

	public void setJdeResponse(JdeUbeRequest jdeResponse) {
		this.jdeResponse = jdeResponse;
	}

	public CantaraReport getReport() {
		return report;
	}

	public void setReport(CantaraReport report) {
		this.report = report;
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}
	
	
}
