/*
 * Maps each two-character code used in serialized data to a region ID that java.util.TimeZone can
 * resolve. JAXB reads and writes the code through the XmlEnumValue annotations, and Jackson
 * through value() and fromValue(). toString() also yields the code, so all three forms agree. The
 * constants only hold strings; turning an ID into an actual zone is left to callers of id().
 */
package com.welsara.cantara.core.session;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "TimeZone")
@XmlEnum
/**
 * This class represents a TimeZone. Only a limited number of TimeZones are currently supported.
 * The SYSTEM time zone is a "magic" value that refers to whatever time zone the module is currently operating in (e.g.
 * if the module is running in GMT, then the SYSTEM time zone will be GMT)
 */
public enum TimeZone {

    /**
     * Each constant pairs its code with a region ID. The code in XmlEnumValue and the first
     * constructor argument must match, or XML and JSON would read the same text as different
     * constants.
     */
    @XmlEnumValue("01") TZ_01("01", "Asia/Muscat"), @XmlEnumValue("02") TZ_02("02", "Australia/Adelaide"), 
    @XmlEnumValue("03") TZ_03("03", "US/Alaska"), @XmlEnumValue("04") TZ_04("04", "Asia/Almaty"), 
    @XmlEnumValue("05") TZ_05("05", "US/Arizona"), @XmlEnumValue("06") TZ_06("06", "Europe/Athens"), 
    @XmlEnumValue("07") TZ_07("07", "Canada/Atlantic"), @XmlEnumValue("08") TZ_08("08", "Atlantic/Azores"), 
    @XmlEnumValue("09") TZ_09("09", "Asia/Baghdad"), @XmlEnumValue("10") TZ_10("10", "Asia/Bangkok"), 
    @XmlEnumValue("11") TZ_11("11", "Asia/Chongqing"), @XmlEnumValue("12") TZ_12("12", "Europe/Berlin"), 
    @XmlEnumValue("13") TZ_13("13", "America/Bogota"), @XmlEnumValue("14") TZ_14("14", "Asia/Calcutta"), 
    @XmlEnumValue("15") TZ_15("15", "Brazil/East"), @XmlEnumValue("16") TZ_16("16", "Australia/Sydney"), 
    @XmlEnumValue("17") TZ_17("17", "America/Buenos_Aires"), @XmlEnumValue("18") TZ_18("18", "Africa/Cairo"), 
    @XmlEnumValue("19") TZ_19("19", "America/Caracas"), @XmlEnumValue("20") TZ_20("20", "US/Central"), 
    @XmlEnumValue("21") TZ_21("21", "Australia/Darwin"), @XmlEnumValue("22") TZ_22("22", "EET"), 
    @XmlEnumValue("23") TZ_23("23", "US/Eastern"), @XmlEnumValue("24") TZ_24("24", "Pacific/Kwajalein"), 
    @XmlEnumValue("25") TZ_25("25", "Pacific/Fiji"), @XmlEnumValue("26") TZ_26("26", "Etc/GMT"), 
    @XmlEnumValue("27") TZ_27("27", "Pacific/Port_Moresby"), @XmlEnumValue("28") TZ_28("28", "Africa/Harare"), 
    @XmlEnumValue("29") TZ_29("29", "US/Hawaii"), @XmlEnumValue("30") TZ_30("30", "Australia/Hobart"), 
    @XmlEnumValue("31") TZ_31("31", "Asia/Hong_Kong"), @XmlEnumValue("32") TZ_32("32", "US/East-Indiana"), 
    @XmlEnumValue("33") TZ_33("33", "Asia/Karachi"), @XmlEnumValue("34") TZ_34("34", "Asia/Tel_Aviv"), 
    @XmlEnumValue("35") TZ_35("35", "Asia/Kabul"), @XmlEnumValue("36") TZ_36("36", "Asia/Magadan"), 
    @XmlEnumValue("37") TZ_37("37", "America/Mexico_City"), @XmlEnumValue("38") TZ_38("38", "Atlantic/South_Georgia"), 
    @XmlEnumValue("39") TZ_39("39", "Pacific/Midway"), @XmlEnumValue("40") TZ_40("40", "Africa/Monrovia"), 
    @XmlEnumValue("41") TZ_41("41", "Europe/Moscow"), @XmlEnumValue("42") TZ_42("42", "US/Mountain"), 
    @XmlEnumValue("43") TZ_43("43", "Canada/Newfoundland"), @XmlEnumValue("44") TZ_44("44", "US/Pacific"), 
    @XmlEnumValue("45") TZ_45("45", "Europe/Paris"), @XmlEnumValue("46") TZ_46("46", "Europe/Prague"), 
    @XmlEnumValue("47") TZ_47("47", "Canada/Saskatchewan"), @XmlEnumValue("48") TZ_48("48", "Asia/Tehran"), 
    @XmlEnumValue("49") TZ_49("49", "Asia/Tokyo"), @XmlEnumValue("50") TZ_50("50", "Pacific/Auckland"), 
    @XmlEnumValue("51") TZ_51("51", "Australia/Brisbane"), @XmlEnumValue("52") TZ_52("52", "Pacific/Samoa"), 
    /**
     * SYSTEM uses a code of two spaces. Its ID is read from the JVM default time zone once, when
     * this enum is initialized, so changing the default later does not change SYSTEM's ID.
     */
    @XmlEnumValue("  ") SYSTEM("  ", java.util.TimeZone.getDefault().getID());
    

    /**
     * The wire code, such as "07"; fromValue compares against it, and value() and toString()
     * return it.
     */
    private final String value;
    /**
     * Region ID handed out by id(), for example "Canada/Atlantic" for TZ_07.
     */
    private final String id;

    TimeZone(String v, String id) {
        value = v;
        this.id = id;
    }

    @JsonValue
    public String value() {
        return value;
    }

    public String id() {
        return this.id;
    }

    /**
     * Linear scan over all constants with an exact, case- and whitespace-sensitive match. "07"
     * gives TZ_07, while "7" or null matches nothing and throws IllegalArgumentException with the
     * input as its message.
     */
    @JsonCreator
    public static TimeZone fromValue(String v) {
        for (TimeZone c : TimeZone.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

    /**
     * Returns the code rather than the constant name, so string concatenation shows "07", not
     * "TZ_07".
     */
    @Override
    public String toString() {
        return this.value;
    }

}
