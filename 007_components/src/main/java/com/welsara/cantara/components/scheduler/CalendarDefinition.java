package com.welsara.cantara.components.scheduler;

import com.welsara.cantara.components.TagDefinition;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Class CalendarDefinition represents a calendar.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CalendarDefinition")
public class CalendarDefinition implements java.io.Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The name. */
	@XmlAttribute(name = "name", required = true)
	private String name = "";
	
	/** The description. */
	@XmlAttribute(name = "description", required = true)
	private String description = "";
	
	/** The status. */
	@XmlAttribute(name = "status", required = true)
	private CalendarStatus status = CalendarStatus.INACTIVE;
	
	/** The calendar slots. */
	@XmlElement(name = "CalendarSlot")
	protected List<CalendarSlotDefinition> calendarSlot;

	@XmlElement(name = "TagDefinition")
	protected List<TagDefinition> tagDefinition;
	
	/** The timezone name. */
	@XmlAttribute(name = "timeZoneId")
	private String timeZoneId;
	
	/** The timezone offset */
	@XmlAttribute(name = "timeZoneOffset")
	private long timeZoneOffset;

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name.
	 * 
	 * @param name
	 *            the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Gets the description.
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the description.
	 * 
	 * @param description
	 *            the new description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Gets the status.
	 * 
	 * @return the status
	 */
	public CalendarStatus getStatus() {
		return status;
	}

	/**
	 * Sets the status.
	 * 
	 * @param status
	 *            the new status
	 */
	public void setStatus(CalendarStatus status) {
		this.status = status;
	}

	/**
	 * Gets the calendar slots.
	 * 
	 * @return the calendar slots
	 */
	public List<CalendarSlotDefinition> getCalendarSlot() {
		if (calendarSlot == null) {
			calendarSlot = new ArrayList<CalendarSlotDefinition>();
		}
		return this.calendarSlot;
	}

	/**
	 * Sets the calendar slots.
	 * 
	 * @param calendarSlot
	 *            the new calendar slots
	 */
	public void setCalendarSlot(List<CalendarSlotDefinition> calendarSlot) {
		this.calendarSlot = calendarSlot;
	}

	public List<TagDefinition> getTagDefinition() {
		if (tagDefinition == null) {
			tagDefinition = new ArrayList<TagDefinition>();
		}
		return this.tagDefinition;
	}

	public void setTagDefinition(List<TagDefinition> tagDefinition) {
		this.tagDefinition = tagDefinition;
	}

	/**
	 * @return the timeZoneId
	 */
	public String getTimeZoneId() {
		return timeZoneId;
	}

	/**
	 * @param timeZoneId the timeZoneId to set
	 */
	public void setTimeZoneId(String timeZoneId) {
		this.timeZoneId = timeZoneId;
	}

	/**
	 * @return the timeZoneOffset
	 */
	public long getTimeZoneOffset() {
		return timeZoneOffset;
	}

	/**
	 * @param timeZoneOffset the timeZoneOffset to set
	 */
	public void setTimeZoneOffset(long timeZoneOffset) {
		this.timeZoneOffset = timeZoneOffset;
	}
}
