/*
 * Root wrapper GroupList that holds repeated GroupDefinition elements directly, without an inner
 * wrapper element.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "GroupList")
public class GroupDefinitionList implements Serializable  {

	private final static long serialVersionUID = 1L;

    @XmlElement(name = "GroupDefinition")
    protected List<GroupDefinition> groupDefinition;

	/**
	 * Never returns null: a missing list is created empty on first call, and the same live list is
	 * returned afterwards.
	 */
	public List<GroupDefinition> getGroupDefinition() {
		if (groupDefinition == null) {
			setGroupDefinition(new ArrayList<GroupDefinition>());
        }
        return this.groupDefinition;
	}
	
	public void setGroupDefinition(List<GroupDefinition> groupDefinition) {
		this.groupDefinition = groupDefinition;
	}

}
