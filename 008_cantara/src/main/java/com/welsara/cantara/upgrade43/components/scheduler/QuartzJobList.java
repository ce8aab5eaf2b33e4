/*
 * Wraps a list of QuartzJobDefinition entries, each written as a repeated QuartzJobDefinition
 * child element.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "QuartzJobList")
public class QuartzJobList implements Serializable {


	private final static long serialVersionUID = 1L;

	@XmlElement(name = "QuartzJobDefinition")
	protected List<QuartzJobDefinition> quartzJobDefinition;
	
	/**
	 * When the field is null, this creates and stores an empty ArrayList, so callers always get a
	 * list and can add to it in place. A null passed to the setter is replaced on the next call.
	 */
	public List<QuartzJobDefinition> getQuartzJobDefinition() {
        if (quartzJobDefinition == null) {
            setQuartzJobDefinition(new ArrayList<QuartzJobDefinition>());
        }
        return this.quartzJobDefinition;
    }
	
	public void setQuartzJobDefinition(List<QuartzJobDefinition> quartzJobDefinition) {
		this.quartzJobDefinition = quartzJobDefinition;
	}
	
}
