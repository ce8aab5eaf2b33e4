/*
 * Lists the day selectors a period trigger can use: every day, weekdays, weekends, or one named
 * weekday. Each selector is carried in XML and JSON as its constant name.
 */
package com.welsara.cantara.components.scheduler;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PeriodDayType")
@XmlEnum
public enum PeriodDayType {

    DAY,
    WEEKDAY,
    WEEKEND,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static PeriodDayType fromValue(String v) {
        // The lookup is by exact name, so "MONDAY" resolves but "Monday" throws
        // IllegalArgumentException.
        return valueOf(v);
    }
}
