/*
 * JAXB root element named FunctionTestRequest that carries one function definition together with
 * one request, so both can travel as a single XML document.
 */
package com.welsara.cantara.components;

import com.welsara.cantara.schema.component.CantaraFunction;
import com.welsara.cantara.schema.plan.FunctionRequest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * FIELD access makes JAXB bind the private fields directly, so the accessors below play no part in
 * marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "FunctionTestRequest")
public class FunctionTestRequest {
	
	/**
	 * An absent child element leaves this null after unmarshalling.
	 */
	@XmlElement(name = "cantaraFunction")
	private CantaraFunction cantaraFunction;
	
	@XmlElement(name = "functionRequest")
	private FunctionRequest functionRequest;

	public CantaraFunction getCantaraFunction() {
		return cantaraFunction;
	}

	public void setCantaraFunction(CantaraFunction cantaraFunction) {
		this.cantaraFunction = cantaraFunction;
	}

	public FunctionRequest getFunctionRequest() {
		return functionRequest;
	}

	public void setFunctionRequest(FunctionRequest functionRequest) {
		this.functionRequest = functionRequest;
	}
}
