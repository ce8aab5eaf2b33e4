/*
 * Groups the outcome of one function test for XML output: the function response, the JDE method
 * request, the JDE response and a message. Each is an element left null until its setter is
 * called.
 */
package com.welsara.cantara.components;

import com.welsara.cantara.base.jde.request.JdeMethodRequest;
import com.welsara.cantara.base.jde.response.JdeResponse;
import com.welsara.cantara.schema.plan.FunctionResponse;
import com.welsara.cantara.schema.plan.Message;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Fields are bound directly and none is marked required, so JAXB leaves any null field out of the
 * marshalled XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "FunctionTestResult")
public class FunctionTestResult {
	
	@XmlElement(name = "functionResponse")
	private FunctionResponse functionResponse;
	
	@XmlElement(name = "jdeRequest")
	private JdeMethodRequest jdeRequest;
	
	@XmlElement(name = "jdeResponse")
	private JdeResponse jdeResponse;
	
	@XmlElement(name = "message")
	private Message message;

	
	public FunctionResponse getFunctionResponse() {
		return functionResponse;
	}

	public void setFunctionResponse(FunctionResponse functionResponse) {
		this.functionResponse = functionResponse;
	}

	public JdeMethodRequest getJdeRequest() {
		return jdeRequest;
	}

	public void setJdeRequest(JdeMethodRequest jdeRequest) {
		this.jdeRequest = jdeRequest;
	}

	public JdeResponse getJdeResponse() {
		return jdeResponse;
	}

	public void setJdeResponse(JdeResponse jdeResponse) {
		this.jdeResponse = jdeResponse;
	}

	public Message getMessage() {
		return message;
	}

	public void setMessage(Message message) {
		this.message = message;
	}
}
