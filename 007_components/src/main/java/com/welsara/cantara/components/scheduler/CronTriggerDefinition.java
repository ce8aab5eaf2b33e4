package com.welsara.cantara.components.scheduler;

import com.welsara.cantara.core.DataUtility;

import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Class CronTriggerDefinition represents a trigger for either a stream/stream group. This trigger will be fired acording to it definition. 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CronTriggerDefinition")
public class CronTriggerDefinition implements java.io.Serializable {
	
	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The seconds cron field. */
	@XmlAttribute(name = "seconds", required = true)
	private String seconds = "*";

	/** The minutes cron field. */
	@XmlAttribute(name = "minutes", required = true)
	private String minutes = "*";

	/** The hours cron field. */
	@XmlAttribute(name = "hours", required = true)
	private String hours = "*";

	/** The day of the week cron field. */
	@XmlAttribute(name = "dayOfWeek", required = true)
	private String dayOfWeek = "?";

	/** The day of the month cron field. */
	@XmlAttribute(name = "dayOfMonth", required = true)
	private String dayOfMonth = "*";

	/** The month cron field. */
	@XmlAttribute(name = "month", required = true)
	private String month = "*";
	
	/** The year cron field. */
	@XmlAttribute(name = "year", required = true)
	private String year = "*";

	/** The cantara version that was used to produce this cron **/
	@XmlAttribute(name = "cantaraVersion")
	private String cantaraVersion;

	/**
	 * Gets the seconds cron field.
	 * 
	 * @return the seconds
	 */
	public String getSeconds() {
		return seconds;
	}

	/**
	 * Sets the seconds cron field.
	 *
	 * @param seconds the new seconds
	 */
	public void setSeconds(String seconds) {
		// Null or empty falls back to "*" so the joined expression never holds "null" or a blank
		// slot that would shift the later fields. JAXB with field access fills the fields without
		// calling these setters, so this fallback applies only to direct calls.
		if(DataUtility.isNullOrEmpty(seconds)) {
			this.seconds = "*";
		} else {
			this.seconds = seconds;
		}		
	}

	/**
	 * Gets the minutes cron field.
	 * 
	 * @return the minutes
	 */
	public String getMinutes() {
		return minutes;
	}

	/**
	 * Sets the minutes cron field.
	 * 
	 * @param minutes
	 *            the minutes
	 */
	public void setMinutes(String minutes) {
		if(DataUtility.isNullOrEmpty(minutes)) {
			this.minutes = "*";
		} else {
			this.minutes = minutes;
		}		
	}

	/**
	 * Gets the hours cron field.
	 * 
	 * @return the hours
	 */
	public String getHours() {
		return hours;
	}

	/**
	 * Sets the hours cron field.
	 * 
	 * @param hours
	 *            the hours
	 */
	public void setHours(String hours) {
		if(DataUtility.isNullOrEmpty(hours)) {
			this.hours = "*";
		} else {
			this.hours = hours;
		}		
	}

	/**
	 * Gets the day of the week cron field.
	 * 
	 * @return the dayOfWeek
	 */
	public String getDayOfWeek() {
		return dayOfWeek;
	}

	/**
	 * Sets the day of the week cron field.
	 * 
	 * @param dayOfWeek
	 *            the dayOfWeek to set
	 */
	public void setDayOfWeek(String dayOfWeek) {
		if(DataUtility.isNullOrEmpty(dayOfWeek)) {
			// Day of week falls back to "?", not "*", matching its initial value, while day of
			// month keeps "*". Changing one default without the other changes what the combined
			// expression means.
			this.dayOfWeek = "?";
		} else {
			this.dayOfWeek = dayOfWeek;
		}
	}

	/**
	 * Gets the day of the month cron field.
	 * 
	 * @return the dayOfMonth
	 */
	public String getDayOfMonth() {
		return dayOfMonth;
	}

	/**
	 * Sets the day of the month cron field.
	 * 
	 * @param dayOfMonth
	 *            the dayOfMonth to set
	 */
	public void setDayOfMonth(String dayOfMonth) {
		// Defaults to "*" while day of week defaults to "?"; see setDayOfWeek.
		if(DataUtility.isNullOrEmpty(dayOfMonth)) {
			this.dayOfMonth = "*";
		} else {
			this.dayOfMonth = dayOfMonth;
		}		
	}

	/**
	 * Gets the month cron field.
	 * 
	 * @return the month
	 */
	public String getMonth() {
		return month;
	}

	/**
	 * Sets the month cron field.
	 * 
	 * @param month
	 *            the month to set
	 */
	public void setMonth(String month) {
		if(DataUtility.isNullOrEmpty(month)) {
			this.month = "*";
		} else {
			this.month = month;
		}
	}

	/**
	 * Gets the year cron field.
	 * 
	 * @return the year
	 */
	public String getYear() {
		return year;
	}

	/**
	 * Sets the year cron field.
	 * 
	 * @param year
	 *            the year to set
	 */
	public void setYear(String year) {
		if(DataUtility.isNullOrEmpty(year)) {
			this.year = "*";
		} else {
			this.year = year;
		}		
	}
	
	/**
	 * Gets the cron definition.
	 * 
	 * @return the cron definition
	 */
	public String getCronDefinition() {
		// Field order here differs from declaration order: day of month comes before month and day
		// of week, and year is last, giving seven space-separated fields, e.g. "0 30 2 * * ? *".
		// The version is not part of the expression.
		return String.format(Locale.US, "%s %s %s %s %s %s %s", getSeconds(), getMinutes(), getHours(), getDayOfMonth(), getMonth(), getDayOfWeek(), getYear());
	}

	/**
	 * Gets the value with which cantara version the cron was set
	 * @return the cantara version
	 */
	public String getCantaraVersion() { return this.cantaraVersion; }

	/**
	 * Set the cron trigger definition version
	 * @param cantaraVersion the cantara version to set
	 */
	public void setCantaraVersion(String cantaraVersion) { this.cantaraVersion = cantaraVersion; }
}
