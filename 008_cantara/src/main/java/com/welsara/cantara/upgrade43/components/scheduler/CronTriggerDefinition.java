/*
 * Holds the seven fields of a cron schedule as strings and joins them into one space-separated
 * expression. JAXB binds it to a CronTriggerDefinition element, with each field as an attribute.
 * The setters turn null or empty input into a wildcard, so no value set through them is empty.
 * JAXB writes the annotated fields directly and does not use those setters.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import com.welsara.cantara.core.DataUtility;

import java.io.Serializable;
import java.util.Locale;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CronTriggerDefinition")
public class CronTriggerDefinition implements Serializable  {

    private final static long serialVersionUID = 1L;

    @XmlAttribute(name = "seconds", required = true)
    private String seconds = "*";

    @XmlAttribute(name = "minutes", required = true)
    private String minutes = "*";

    @XmlAttribute(name = "hours", required = true)
    private String hours = "*";

    /**
     * Day of week defaults to "?" instead of "*", and its setter falls back to the same "?".
     */
    @XmlAttribute(name = "dayOfWeek", required = true)
    private String dayOfWeek = "?";

    @XmlAttribute(name = "dayOfMonth", required = true)
    private String dayOfMonth = "*";

    @XmlAttribute(name = "month", required = true)
    private String month = "*";

    @XmlAttribute(name = "year", required = true)
    private String year = "*";
    
    /**
     * Optional attribute that is left out of the cron string; unlike the other setters,
     * setCantaraVersion stores null or empty as given.
     */
    @XmlAttribute(name = "cantaraVersion")
    private String cantaraVersion;
    
	public String getSeconds() {
		return seconds;
	}
	public void setSeconds(String seconds) {
		// Null or empty input resets the field to "*", so setSeconds("") leaves seconds as "*".
		if(DataUtility.isNullOrEmpty(seconds)) {
			this.seconds = "*";
		}else {
			this.seconds = seconds;
		}
	}
	public String getMinutes() {
		return minutes;
	}
	public void setMinutes(String minutes) {

		if(DataUtility.isNullOrEmpty(minutes)) {
			this.minutes = "*";
		}else {
			this.minutes = minutes;
		}
	}
	public String getHours() {
		return hours;
	}
	public void setHours(String hours) {
		if(DataUtility.isNullOrEmpty(hours)) {
			this.hours = "*";
		}else {
			this.hours = hours;
		}
	}
	public String getDayOfWeek() {
		return dayOfWeek;
	}
	public void setDayOfWeek(String dayOfWeek) {
		// Falls back to "?" rather than the "*" the other setters use, matching the field's
		// default.
		if(DataUtility.isNullOrEmpty(dayOfWeek)) {
			this.dayOfWeek = "?";
		}else {
			this.dayOfWeek = dayOfWeek;
		}
	}
	public String getDayOfMonth() {
		return dayOfMonth;
	}
	public void setDayOfMonth(String dayOfMonth) {
		if(DataUtility.isNullOrEmpty(dayOfMonth)) {
			this.dayOfMonth = "*";
		}else {
			this.dayOfMonth = dayOfMonth;
		}
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		if(DataUtility.isNullOrEmpty(month)) {
			this.month = "*";
		}else {
			this.month = month;
		}
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		if(DataUtility.isNullOrEmpty(year)) {
			this.year = "*";
		}else {
			this.year = year;
		}
	}

	public String getCronDefinition() {

		// Day of month comes before day of week here, even though the fields are declared the
		// other way round. With every default kept, this yields "* * * * * ? *".
		String cronDefinition = String.format(Locale.US, "%s %s %s %s %s %s %s",
				getSeconds(), getMinutes(), getHours(), getDayOfMonth(), getMonth(), getDayOfWeek(), getYear());		
		
		return cronDefinition;
		
	}
	
	public String getCantaraVersion() {
		return cantaraVersion;
	}
	public void setCantaraVersion(String cantaraVersion) {
		this.cantaraVersion = cantaraVersion;
	}

	

}
