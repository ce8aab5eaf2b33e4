/*
 * Holds a named calendar with a description and an ACTIVE or INACTIVE status as XML attributes.
 * Its slots and tags are repeated CalendarSlot and TagDefinition child elements, and the same
 * fields are bound for Jackson JSON. Both lists are created on first read by their getters, which
 * return the live list, so callers add slots and tags to what the getter hands back. A setter
 * swaps in a new list, and setting null makes the next getter start an empty one.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.welsara.cantara.upgrade43.components.TagDefinition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CalendarDefinition")
public class CalendarDefinition implements Serializable  {

	/**
	 * Pins the Java serialization version so the runtime does not compute one from the class
	 * shape.
	 */
	private final static long serialVersionUID = 1L;

	/**
	 * The empty-string initializer keeps name non-null for objects built directly, and
	 * Nulls.AS_EMPTY does the same when JSON carries an explicit null.
	 */
	@XmlAttribute(name = "name", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String name = "";
	
	@XmlAttribute(name = "description", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String description = "";
	
	/**
	 * An object built by the no-arg constructor starts INACTIVE until the status attribute or
	 * setStatus changes it.
	 */
	@XmlAttribute(name = "status", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private CalendarStatus status = CalendarStatus.INACTIVE;
	
    @XmlElement(name = "CalendarSlot")
    protected List<CalendarSlotDefinition> calendarSlot;
    
    @XmlElement(name = "TagDefinition")
    protected List<TagDefinition> tagDefinition;


    public List<CalendarSlotDefinition> getCalendarSlot() {
        if (calendarSlot == null) {
            setCalendarSlot(new ArrayList<CalendarSlotDefinition>());
        }
        return this.calendarSlot;
    }
    
    public List<TagDefinition> getTagDefinition() {
        if (tagDefinition == null) {
            setTagDefinition(new ArrayList<TagDefinition>());
        }
        return this.tagDefinition;
    } 

	
	
	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}

	public CalendarStatus getStatus() {
		return status;
	}

	public void setStatus(CalendarStatus status) {
		this.status = status;
	}

	public void setCalendarSlot(List<CalendarSlotDefinition> calendarSlot) {
		this.calendarSlot = calendarSlot;
	}
	

	public void setTagDefinition(List<TagDefinition> tagDefinition) {
		this.tagDefinition = tagDefinition;
	}
	
}
