/*
 * Wraps RequestDefinition entries under the XML root element RequestList, one RequestDefinition
 * child per entry; the getter creates an empty list on first access, so callers can add entries
 * without a null check.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="RequestList")
public class RequestDefinitionList implements Serializable {


	
	private static final long serialVersionUID = 1L;
	@XmlElement(name = "RequestDefinition")
	protected List<RequestDefinition> requestDefinition;
    
    public List<RequestDefinition> getRequestDefinition() {
        // The new list is stored through the setter, so later calls return that same instance and
        // additions persist.
        if (requestDefinition == null) {
            setRequestDefinition(new ArrayList<RequestDefinition>());
        }
        return this.requestDefinition;
    }

    public void setRequestDefinition(List<RequestDefinition> requestDefinition) {
        this.requestDefinition = requestDefinition;
    }
	
}
