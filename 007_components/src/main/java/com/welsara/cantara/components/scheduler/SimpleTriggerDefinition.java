/*
 * Holds a scheduler trigger's start and end values, its repeat interval in seconds and a version
 * string, mapped field by field to XML attributes by JAXB. getIntervalUnit and
 * getConvertedInterval run the same cascade from weeks down to seconds, so together they express
 * the interval as a count of the largest unit that divides it evenly. The two methods must keep
 * the same order and guard, or the unit and the count stop matching.
 */
package com.welsara.cantara.components.scheduler;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SimpleTriggerDefinition")
public class SimpleTriggerDefinition implements Serializable {
	
	private static final long serialVersionUID = 1L;	
	
	@XmlAttribute(name = "dateStart", required = true)
	private long dateStart;

	@XmlAttribute(name = "dateEnd", required = true)
	private long dateEnd;
	
	@XmlAttribute(name = "interval", required = true)
	private int interval;
	
	@XmlAttribute(name = "cantaraVersion")
	private String cantaraVersion;
	
	/**
	 * Seconds in one week, day, hour and minute, used as divisors in the cascade below.
	 */
	private final static int WEEKS_SECONDS = 604800;
	private final static int DAYS_SECONDS = 86400;
	private final static int HOURS_SECONDS = 3600;
	private final static int MINUTES_SECONDS = 60;
	
	public int getInterval() {
		return interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	/**
	 * The order matters, since any multiple of a week is also a multiple of a day, hour and
	 * minute. For example, 7200 is not a multiple of 604800 or 86400 but is a multiple of 3600, so
	 * the result is HOURS.
	 */
	public String getIntervalUnit() {
		// Without this guard, zero and negative multiples of a week such as -604800 would leave
		// remainder 0 and report WEEKS.
		if (interval < 1) {
			return "SECONDS";
		}
		if ((interval % WEEKS_SECONDS) == 0) {
			return "WEEKS";
		}
		else if ((interval % DAYS_SECONDS) == 0) {
			return "DAYS";
		}
		else if ((interval % HOURS_SECONDS) == 0) {
			return "HOURS";
		}
		else if ((interval % MINUTES_SECONDS) == 0) {
			return "MINUTES";
		}
		else {
			return "SECONDS";
		}
	}

	/**
	 * Traced with 7200, this returns 7200 / 3600 = 2, paired with HOURS. With 90, no divisor fits,
	 * so 90 is returned as SECONDS.
	 */
	public int getConvertedInterval() {
		if (interval < 1) {
			return 0;
		}
		if ((interval % WEEKS_SECONDS) == 0) {
			return interval / WEEKS_SECONDS;
		}
		else if ((interval % DAYS_SECONDS) == 0) {
			return interval / DAYS_SECONDS;
		}
		else if ((interval % HOURS_SECONDS) == 0) {
			return interval / HOURS_SECONDS;
		}
		else if ((interval % MINUTES_SECONDS) == 0) {
			return interval / MINUTES_SECONDS;
		}
		else {
			return interval;
		}
	}
	
	
	
	public String getCantaraVersion() {
		return cantaraVersion;
	}

	public void setCantaraVersion(String cantaraVersion) {
		this.cantaraVersion = cantaraVersion;
	}
	
	public long getDateStart() {
		return dateStart;
	}

	public void setDateStart(long dateStart) {
		this.dateStart = dateStart;
	}

	public long getDateEnd() {
		return dateEnd;
	}

	public void setDateEnd(long dateEnd) {
		this.dateEnd = dateEnd;
	}

}
