/*
 * One entry in a group's dependency list. It pairs a referenced group name, written as a nested
 * group element rather than an attribute, with a DependencyType attribute.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "DependencyDefinition")
public class DependencyDefinition implements Serializable {
	
	private final static long serialVersionUID = 1L;

	@XmlElement(name = "group", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String groupName;
	
	/**
	 * The type chooses among ON_SUCCESS, ON_FINISH and ON_START and stays null until set.
	 */
	@XmlAttribute(name = "dependencyType", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private DependencyType dependencyType;

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public DependencyType getDependencyType() {
		return dependencyType;
	}

	public void setDependencyType(DependencyType dependencyType) {
		this.dependencyType = dependencyType;
	}


}
