/*
 * A queue entry with name, path and type strings and an active flag, bound to XML by field.
 * Accessors read and write the fields with no defaults beyond the initializers.
 */
package com.welsara.cantara.core.environment;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD) 
@XmlRootElement(name="MediaObjectQueue")
public class MediaObjectQueue implements Serializable {

	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "name", required = true)
	protected String name = "";

	@XmlAttribute(name = "path", required = true)
	protected String path = "";

	@XmlAttribute(name = "queueType", required = true)
	protected String queueType = "";

	/**
	 * Starts true, so a queue element without an active attribute unmarshals as active. The
	 * strings above start empty rather than null.
	 */
	@XmlAttribute(name = "active", required = true)
	protected boolean active = true; 

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String value) {
		this.path = value;
	}
 
	public String getQueueType() {
		return queueType;
	}

	public void setQueueType(String value) {
		this.queueType = value;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean value) {
		this.active = value;
	}
}
