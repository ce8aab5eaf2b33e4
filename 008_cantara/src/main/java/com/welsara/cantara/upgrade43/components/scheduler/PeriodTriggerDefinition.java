/*
 * Describes a period-based trigger for a company: a start date-time, a period day, a period
 * interval, a PeriodDeterminer and a PeriodDayType, plus an optional cantaraVersion. All of these
 * are XML attributes of the PeriodTriggerDefinition root element. Getters and setters pass values
 * straight through, except getCompany, which never returns null.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;
import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

@XmlRootElement(name = "PeriodTriggerDefinition")
public class PeriodTriggerDefinition implements Serializable {

	
	
	private final static long serialVersionUID = 1L;
	
	@XmlAttribute(name = "company", required = true)
	private String company;
	
	@XmlAttribute(name = "dateStart",required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	@XmlSchemaType(name = "dateTime")
	private OffsetDateTime dateStart;
	/**
	 * periodDay and periodInterval are plain ints that read 0 when unset, and no range is checked
	 * for either.
	 */
	@XmlAttribute(name ="periodDay", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private int periodDay;
	@XmlAttribute(name="periodInterval", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private int periodInterval;
	

	@XmlAttribute(name="periodDeterminer", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
    private PeriodDeterminer periodDeterminer;
    
	@XmlAttribute(name="periodDayType", required=true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
    private PeriodDayType periodDayType;
    
	/**
	 * The only attribute in this class not marked required.
	 */
	@XmlAttribute(name = "cantaraVersion" )
	private String cantaraVersion;
	
	
	public String getCompany() {
		if(company == null) {
			return "";
		}
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	
	public OffsetDateTime getDateStart() {
		return dateStart;
	}
	public void setDateStart(OffsetDateTime dateStart) {
		this.dateStart = dateStart;
	}

	public int getPeriodDay() {
		return periodDay;
	}
	public void setPeriodDay(int periodDay) {
		this.periodDay = periodDay;
	}
	public int getPeriodInterval() {
		return periodInterval;
	}
	public void setPeriodInterval(int periodInterval) {
		this.periodInterval = periodInterval;
	}
	
	
	public PeriodDeterminer getPeriodDeterminer() {
		return periodDeterminer;
	}
	public void setPeriodDeterminer(PeriodDeterminer periodDeterminer) {
		this.periodDeterminer = periodDeterminer;
	}
	public PeriodDayType getPeriodDayType() {
		return periodDayType;
	}
	public void setPeriodDayType(PeriodDayType periodDayType) {
		this.periodDayType = periodDayType;
	}
	
	/**
	 * Returns the same value as getDateStart, null included, under a second name.
	 */
	public OffsetDateTime getStartDate() {
		if (dateStart == null) {
			return null;
		}
		
		return this.dateStart;
	}
	
	
	public String getCantaraVersion() {
		return cantaraVersion;
	}
	public void setCantaraVersion(String cantaraVersion) {
		this.cantaraVersion = cantaraVersion;
	}

	
	
}
