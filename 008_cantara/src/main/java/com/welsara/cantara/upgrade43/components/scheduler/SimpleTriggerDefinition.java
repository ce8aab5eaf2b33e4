/*
 * Describes a repeating trigger as start and end times plus an interval counted in seconds, bound
 * to XML and JSON like the other beans here. getIntervalUnit and getConvertedInterval test the
 * same divisors in the same order, so the unit name and the count they return always belong
 * together.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;
import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

import lombok.Getter;
import lombok.Setter;

@XmlRootElement(name = "SimpleTriggerDefinition")
public class SimpleTriggerDefinition implements Serializable {

  private static final long serialVersionUID = 1L;

  @Getter @Setter
  @XmlAttribute(name = "dateStart", required = true)
  @XmlSchemaType(name = "dateTime")
  @JsonSetter(nulls = Nulls.AS_EMPTY)
  private OffsetDateTime dateStart;

  @Getter @Setter
  @XmlAttribute(name = "dateEnd", required = true)
  @XmlSchemaType(name = "dateTime")
  @JsonSetter(nulls = Nulls.AS_EMPTY)
  private OffsetDateTime dateEnd;

  /**
   * Interval in seconds. Zero or negative values make the derived methods report SECONDS with a
   * count of 0.
   */
  @Getter @Setter
  @XmlAttribute(name = "interval", required = true)
  @JsonSetter(nulls = Nulls.AS_EMPTY)
  private int interval;

  @Getter @Setter
  @XmlAttribute(name = "cantaraVersion")
  private String cantaraVersion;

  /**
   * Each constant is a multiple of the next smaller one, so the checks below must run from the
   * largest unit down, or a smaller unit would win.
   */
  private static final int WEEKS_SECONDS = 604800;
  private static final int DAYS_SECONDS = 86400;
  private static final int HOURS_SECONDS = 3600;
  private static final int MINUTES_SECONDS = 60;

  public OffsetDateTime getStartDate() {
    if (dateStart != null) {
      return dateStart;
    }
    return null;
  }

  public OffsetDateTime getEndDate() {
    if (dateEnd != null) {
      return dateEnd;
    }
    return null;
  }

  // Largest unit that divides the interval (in seconds) evenly.
  public String getIntervalUnit() {
    // Non-positive values stop here. For example, 1209600 divides by a week, giving WEEKS. 90000
    // leaves 3600 over a day but divides by an hour, giving HOURS. 90 leaves 30 over a minute,
    // giving SECONDS.
    if (interval < 1) {
      return "SECONDS";
    } else if (interval % WEEKS_SECONDS == 0) {
      return "WEEKS";
    } else if (interval % DAYS_SECONDS == 0) {
      return "DAYS";
    } else if (interval % HOURS_SECONDS == 0) {
      return "HOURS";
    } else if (interval % MINUTES_SECONDS == 0) {
      return "MINUTES";
    } else {
      return "SECONDS";
    }
  }

  // Interval expressed in the unit returned by getIntervalUnit().
  public int getConvertedInterval() {
    // Follows getIntervalUnit branch for branch: 1209600 gives 2, 90000 gives 25, and 90 stays 90.
    if (interval < 1) {
      return 0;
    } else if (interval % WEEKS_SECONDS == 0) {
      return interval / WEEKS_SECONDS;
    } else if (interval % DAYS_SECONDS == 0) {
      return interval / DAYS_SECONDS;
    } else if (interval % HOURS_SECONDS == 0) {
      return interval / HOURS_SECONDS;
    } else if (interval % MINUTES_SECONDS == 0) {
      return interval / MINUTES_SECONDS;
    } else {
      return interval;
    }
  }
}
