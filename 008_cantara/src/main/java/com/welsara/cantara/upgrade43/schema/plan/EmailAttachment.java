/*
 * Binds one attachment as a name attribute plus its content, carried as a string element; neither
 * value is checked or transformed here.
 */
package com.welsara.cantara.upgrade43.schema.plan;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "EmailAttachment")
public class EmailAttachment {

	/**
	 * A JSON null for either field becomes an empty string, so the getters return "" rather than
	 * null for such input. Fields never bound stay null.
	 */
	@XmlElement(name = "AttachmentContent", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String attachmentContent;
	@XmlAttribute(name = "name", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String name;

	public String getAttachmentContent() {
		return attachmentContent;
	}

	public void setAttachmentContent(String value) {
		this.attachmentContent = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}
}
