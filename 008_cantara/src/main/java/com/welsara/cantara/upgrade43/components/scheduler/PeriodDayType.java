package com.welsara.cantara.upgrade43.components.scheduler;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PeriodDayType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="PeriodDayType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="DAY"/>
 *     &lt;enumeration value="WEEKDAY"/>
 *     &lt;enumeration value="WEEKEND"/>
 *     &lt;enumeration value="MONDAY"/>
 *     &lt;enumeration value="TUESDAY"/>
 *     &lt;enumeration value="WEDNESDAY"/>
 *     &lt;enumeration value="THURSDAY"/>
 *     &lt;enumeration value="FRIDAY"/>
 *     &lt;enumeration value="SATURDAY"/>
 *     &lt;enumeration value="SUNDAY"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "PeriodDayType")
@XmlEnum
public enum PeriodDayType {


    /**
     * Run on the nth calendar day of every month
     * 
     */
    DAY,

    /**
     * Run on the nth weekday of every month
     * 
     */
    WEEKDAY,

    /**
     * Run on the nth weekend of every month
     * 
     */
    WEEKEND,

    /**
     * Run on the nth monday of every month
     * 
     */
    MONDAY,

    /**
     * Run on the nth tuesday of every month
     * 
     */
    TUESDAY,

    /**
     * Run on the nth wednesday of every month
     * 
     */
    WEDNESDAY,

    /**
     * Run on the nth thursday of every month
     * 
     */
    THURSDAY,

    /**
     * Run on the nth friday of every month
     * 
     */
    FRIDAY,

    /**
     * Run on the nth saturday of every month
     * 
     */
    SATURDAY,

    /**
     * Run on the nth sunday of every month
     * 
     */
    SUNDAY;

    public String value() {
        return name();
    }

    public static PeriodDayType fromValue(String v) {
        return valueOf(v);
    }

}
