/*
 * Describes one numbered step of a request group: its sequence number, the request it runs, that
 * request's RequestType, a definition name and an environment name, exchanged as XML and JSON.
 * sequenceNo is an attribute of the root element, and the other four are child elements.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "GroupRequestDefinition")
public class GroupRequestDefinition implements Serializable {


	private final static long serialVersionUID = 1L;


	@XmlAttribute(name ="sequenceNo", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private int sequenceNo;
	
	/**
	 * Bound to the XML element named request, so the Java name requestName and the wire name
	 * differ.
	 */
	@XmlElement(name ="request", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String requestName;
	
	@XmlElement(name ="requestType", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private RequestType requestType;
	
	@XmlElement(name ="definitionName", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String definitionName;
	
	@XmlElement(name ="environment", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String environment;
	
	public int getSequenceNo() {
		return sequenceNo;
	}
	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}
	public String getRequestName() {
		return requestName;
	}
	public void setRequestName(String requestName) {
		this.requestName = requestName;
	}
	public RequestType getRequestType() {
		return requestType;
	}
	public void setRequestType(RequestType requestType) {
		this.requestType = requestType;
	}
	public String getDefinitionName() {
		return definitionName;
	}
	public void setDefinitionName(String definitionName) {
		this.definitionName = definitionName;
	}
	public String getEnvironment() {
		return environment;
	}
	public void setEnvironment(String environment) {
		this.environment = environment;
	}
	
	
}
