package com.welsara.cantara.base.datastore;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name="JdeTransaction")
public class JdeTransaction implements Serializable {
	@XmlAttribute(name="id")
	private String id;
	@XmlAttribute(name="parent")
	private String parent;
	@XmlAttribute(name="jdeSessionId")
	private String jdeSessionId;
	@XmlAttribute(name="environment")
	private String environment;
	@XmlAttribute(name="type")
	private String type;
	@XmlElement(name="request")
	private String request;
	@XmlElement(name="response")
	private String response;
	@XmlAttribute(name="start")
	private Long start;
	@XmlAttribute(name="end")
	private Long end;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getJdeSessionId() {
		return jdeSessionId;
	}

	public void setJdeSessionId(String jdeSessionId) {
		this.jdeSessionId = jdeSessionId;
	}

	public String getEnvironment() {
		return environment;
	}

	public void setEnvironment(String environment) {
		this.environment = environment;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRequest() {
		return request;
	}

	public void setRequest(String request) {
		this.request = request;
	}

	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public Long getStart() {
		return start;
	}

	public void setStart(Long start) {
		this.start = start;
	}

	public Long getEnd() {
		return end;
	}

	public void setEnd(Long end) {
		this.end = end;
	}
}
