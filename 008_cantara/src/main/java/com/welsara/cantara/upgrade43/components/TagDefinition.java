package com.welsara.cantara.upgrade43.components;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A 4.3 tag: a label of a given type (COMPONENT or SCHEDULER) attached to components and scheduler definitions.
 */
@XmlRootElement(name = "TagDefinition")
public class TagDefinition implements Serializable {

	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "tagType", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String tagType = "";

	@XmlElement(name = "tagLabel")
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String tagLabel = "";

	public String getTagType() {
		return tagType;
	}

	public String getTagLabel() {
		return tagLabel;
	}

}
