/*
 * JAXB root for a TagList XML element whose repeated TagDefinition children unmarshal into the
 * list. The getter creates and stores an empty list when none was read, so callers always get a
 * modifiable list owned by this object.
 */
package com.welsara.cantara.upgrade43.components;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "TagList")
public class TagDefinitionList implements Serializable {

	private static final long serialVersionUID = 1L;
    @XmlElement(name="TagDefinition")
	protected List<TagDefinition> tagDefinition;
	
    public TagDefinitionList() { }
    
    public List<TagDefinition> getTagDefinition() {
        if (tagDefinition == null) {
        	tagDefinition = new ArrayList<>();
        }
        return this.tagDefinition;
    }

	public void setTagDefinition(List<TagDefinition> tagDefinition) {
		this.tagDefinition = tagDefinition;
	}

}
