package com.welsara.cantara.components.scheduler;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * CalendarSlotDefinition represents a slot within a calendar. A calendar can have multiple slots with different range.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CalendarSlotDefinition")
public class CalendarSlotDefinition implements Comparable<CalendarSlotDefinition>,
		java.io.Serializable {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;
	
	/** The slot id. */
	@XmlAttribute(name="slotId", required=true)
	private long slotId;
	
	/** The start time. */
	@XmlAttribute(name = "dateFrom", required = true)
	private long dateFrom;
	
	/** The end time. */
	@XmlAttribute(name = "dateThru", required = true)
	private long dateThru;
	
	/** Indicates if the slot is active. */
	@XmlAttribute(name = "slotActive", required = true)
	private boolean slotActive;
	
	/**
	 * Checks if is slot active.
	 *
	 * @return true, if is slot active
	 */
	public boolean isSlotActive(){
		return this.slotActive;
	}
	
	/**
	 * Sets if the slot is active.
	 *
	 * @param isSlotActive  is slot active
	 */
	public void setSlotActive(boolean isSlotActive){
		this.slotActive = isSlotActive;
	}	

	/**
	 * Gets the slot id.
	 * 
	 * @return the slotId
	 */
	public long getSlotId() {
		return slotId;
	}

	/**
	 * Sets the slot id.
	 * 
	 * @param slotId
	 *            the slotId to set
	 */
	public void setSlotId(long slotId) {
		this.slotId = slotId;
	}
	

	/**
	 * Compares slots by their start time.
	 * 
	 * @param o
	 *            the object
	 */
	@Override
	public int compareTo(CalendarSlotDefinition o) {
		return (new Long(this.getDateFrom()).compareTo(o.getDateFrom()));
	}

	/**
	 * @return the dateFrom
	 */
	public long getDateFrom() {
		return dateFrom;
	}

	/**
	 * @param dateFrom the dateFrom to set
	 */
	public void setDateFrom(long dateFrom) {
		this.dateFrom = dateFrom;
	}

	/**
	 * @return the dateThru
	 */
	public long getDateThru() {
		return dateThru;
	}

	/**
	 * @param dateThru the dateThru to set
	 */
	public void setDateThru(long dateThru) {
		this.dateThru = dateThru;
	}
}
