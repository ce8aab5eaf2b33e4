package com.welsara.cantara.upgrade43.components.scheduler;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PeriodDeterminer.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="PeriodDeterminer">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="FIRST"/>
 *     &lt;enumeration value="SECOND"/>
 *     &lt;enumeration value="THIRD"/>
 *     &lt;enumeration value="FOURTH"/>
 *     &lt;enumeration value="LAST"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "PeriodDeterminer")
@XmlEnum
public enum PeriodDeterminer {


    /**
     * Run on the first instance of a selected day or weekday type.
     * 
     */
    FIRST,

    /**
     * Run on the second instance of a selected day or weekday type.
     * 
     */
    SECOND,

    /**
     * Run on the third instance of a selected day or weekday type.
     * 
     */
    THIRD,

    /**
     * Run on the fourth instance of a selected day or weekday type.
     * 
     */
    FOURTH,

    /**
     * Run on the last instance of a selected day or weekday type.
     * 
     */
    LAST;

    public String value() {
        return name();
    }

    public static PeriodDeterminer fromValue(String v) {
        return valueOf(v);
    }

}
