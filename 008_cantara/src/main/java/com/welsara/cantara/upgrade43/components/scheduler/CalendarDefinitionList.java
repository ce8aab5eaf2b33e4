/*
 * Wraps a sequence of calendar definitions under a CalendarList root, each written as a repeated
 * CalendarDefinition element with no extra wrapper.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CalendarList")
public class CalendarDefinitionList implements Serializable  {

	private final static long serialVersionUID = 1L;

    @XmlElement(name = "CalendarDefinition")
    protected List<CalendarDefinition> calendarDefinition;

	/**
	 * Creates the list on first call and returns the live instance, so this getter never returns
	 * null, even after setCalendarDefinition(null).
	 */
	public List<CalendarDefinition> getCalendarDefinition() {
		 if (calendarDefinition == null) {
			 setCalendarDefinition(new ArrayList<CalendarDefinition>());
        }
        return this.calendarDefinition;
	}
	
	public void setCalendarDefinition(List<CalendarDefinition> calendarDefinition) {
		this.calendarDefinition = calendarDefinition;
	}
	
}
