/*
 * Request for a CALLMETHOD call that can carry a callMethod element, a callMethodTemplate element,
 * or both. The constructor fixes the type attribute, and JdeRequestFactory.generateMethodRequest
 * is the only builder shown that also passes a session id.
 */
package com.welsara.cantara.base.jde.request;

import com.welsara.cantara.base.jde.request.method.CallMethod;
import com.welsara.cantara.base.jde.request.method.CallMethodTemplate;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "jdeRequest")
public class JdeMethodRequest extends JdeRequest {

	@XmlElement(name="callMethod")
	protected CallMethod callMethod;
	
	@XmlElement(name="callMethodTemplate")
	protected CallMethodTemplate callMethodTemplate;
	
	/**
	 * Sets the type through the final setter inherited from JdeRequest.
	 */
	public JdeMethodRequest() {
		super.setType(RequestType.CALLMETHOD);		
	}

	public CallMethod getCallMethod() {
		return callMethod;
	}

	public void setCallMethod(CallMethod callMethod) {
		this.callMethod = callMethod;
	}

	public CallMethodTemplate getCallMethodTemplate() {
		return callMethodTemplate;
	}

	public void setCallMethodTemplate(CallMethodTemplate callMethodTemplate) {
		this.callMethodTemplate = callMethodTemplate;
	}		

}
