/*
 * Binds a message whose text is the element's own content, with a numeric type and two optional id
 * attributes.
 */
package com.welsara.cantara.upgrade43.schema.plan;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

@XmlRootElement(name = "Message")
public class Message {

	@XmlValue
	private String value;
	/**
	 * type is an int, so an absent attribute leaves 0 rather than null, and a JSON null also
	 * yields 0.
	 */
	@XmlAttribute(name = "type", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private int type;
	@XmlAttribute(name = "sessionId")
	private String sessionId;
	@XmlAttribute(name = "cantaraSid")
	private String cantaraSid;

	public String getValue() {
		// Never returns null: an element with no text, or an unset value, reads as "" while the
		// field itself still holds null.
		return value != null ? value : "";
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public void setType(int value) {
		this.type = value;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String value) {
		this.sessionId = value;
	}

	public String getCantaraSid() {
		return cantaraSid;
	}

	public void setCantaraSid(String value) {
		this.cantaraSid = value;
	}
}
