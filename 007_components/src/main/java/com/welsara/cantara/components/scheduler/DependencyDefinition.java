package com.welsara.cantara.components.scheduler;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Class DependencyDefinition represents a dependency from one group to another. The definition describes under what condition the
 * target group will be fired by the source group. 
 * Includes the name of the other group, it's dependencyType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "DependencyDefinition")
public class DependencyDefinition implements java.io.Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The group name. */
	@XmlElement(name = "group", required = true)
	@JsonProperty("group")
	private String groupName = "";

	/** The group dependency. */
	@XmlAttribute(name = "dependencyType", required = true)
	private DependencyType dependencyType = DependencyType.ON_SUCCESS;

	/**
	 * Gets the group name.
	 * 
	 * @return the group name
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * Sets the group name.
	 * 
	 * @param groupName
	 *            the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * @return the dependencyType
	 */
	public DependencyType getDependencyType() {
		return dependencyType;
	}

	/**
	 * @param dependencyType the dependencyType to set
	 */
	public void setDependencyType(DependencyType dependencyType) {
		this.dependencyType = dependencyType;
	}

}
