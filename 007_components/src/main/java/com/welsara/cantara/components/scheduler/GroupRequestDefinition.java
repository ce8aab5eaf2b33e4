package com.welsara.cantara.components.scheduler;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Class GroupRequestDefinition is a request associated to a group.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "GroupRequestDefinition")
public class GroupRequestDefinition implements java.io.Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The sequence number. */
	@XmlAttribute(name = "sequenceNo", required = true)
	private int sequenceNo;

	/** The request name. */
	@XmlElement(name = "request", required = true)
	private String request;

	@XmlElement(name = "requestType", required = true)
	private RequestType requestType;

	/** The definition name. */
	@XmlElement(name = "definitionName", required = true)
	private String definitionName;

	/** The environment. */
	@XmlElement(name = "environment", required = true)
	private String environment;

	/**
	 * Gets the sequence no.
	 * 
	 * @return the sequenceNo
	 */
	public int getSequenceNo() {
		return sequenceNo;
	}

	/**
	 * Sets the sequence no.
	 * 
	 * @param sequenceNo
	 *            the sequenceNo to set
	 */
	public void setSequenceNo(int sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	/**
	 * Gets the request name.
	 * 
	 * @return the request
	 */
	public String getRequest() {
		return request;
	}

	/**
	 * Sets the request name.
	 * 
	 * @param requestName
	 *            the request to set
	 */
	public void setRequest(String requestName) {
		this.request = requestName;
	}

	/**
	 * @return the requestType
	 */
	public RequestType getRequestType() {
		return requestType;
	}

	/**
	 * @param requestType the requestType to set
	 */
	public void setRequestType(RequestType requestType) {
		this.requestType = requestType;
	}

	/**
	 * Gets the definition name.
	 * 
	 * @return the definitionName
	 */
	public String getDefinitionName() {
		return definitionName;
	}

	/**
	 * Sets the definition name.
	 * 
	 * @param definitionName
	 *            the definitionName to set
	 */
	public void setDefinitionName(String definitionName) {
		this.definitionName = definitionName;
	}

	/**
	 * Gets the environment.
	 * 
	 * @return the environment
	 */
	public String getEnvironment() {
		return environment;
	}

	/**
	 * Sets the environment.
	 * 
	 * @param environment
	 *            the environment to set
	 */
	public void setEnvironment(String environment) {
		this.environment = environment;
	}
}
