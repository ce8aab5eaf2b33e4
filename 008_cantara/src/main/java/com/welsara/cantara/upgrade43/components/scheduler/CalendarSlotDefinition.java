/*
 * Describes one calendar slot: a numeric id, from and thru instants with their UTC offsets written
 * as xs:dateTime attributes, and an active flag. Accessors store and return values unchanged.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;
import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

@XmlRootElement(name = "CalendarSlotDefinition")
public class CalendarSlotDefinition implements Serializable  {

	private final static long serialVersionUID = 1L;

	/**
	 * As a primitive, slotId reads 0 until set, so an unset slot cannot be told apart from slot 0
	 * by its value alone.
	 */
	@XmlAttribute(name = "slotId", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private long slotId;
	
	/**
	 * OffsetDateTime keeps the offset given, and both bounds stay null until set or read in.
	 */
	@XmlAttribute(name = "dateFrom", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	@XmlSchemaType(name = "dateTime")
	private OffsetDateTime dateFrom;
	
	@XmlAttribute(name = "dateThru", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	@XmlSchemaType(name = "dateTime")
	private OffsetDateTime dateThru;
	
	/**
	 * Primitive flag, so a slot defaults to inactive (false) until set.
	 */
	@XmlAttribute(name = "slotActive", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private boolean slotActive;


	public boolean isSlotActive() {
		return slotActive;
	}

	public void setSlotActive(boolean slotActive) {
		this.slotActive = slotActive;
	}
	
	public long getSlotId() {
		return slotId;
	}

	public void setSlotId(long slotId) {
		this.slotId = slotId;
	}

	public OffsetDateTime getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(OffsetDateTime dateFrom) {
		this.dateFrom = dateFrom;
	}

	public OffsetDateTime getDateThru() {
		return dateThru;
	}

	public void setDateThru(OffsetDateTime dateThru) {
		this.dateThru = dateThru;
	}
	
}
