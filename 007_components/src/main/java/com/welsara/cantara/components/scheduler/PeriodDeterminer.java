/*
 * Ordinal choices FIRST through FOURTH, plus LAST, used by PeriodTriggerDefinition next to a
 * PeriodDayType. Each is carried in XML and JSON as its constant name.
 */
package com.welsara.cantara.components.scheduler;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "PeriodDeterminer")
@XmlEnum
public enum PeriodDeterminer {

    FIRST,
    SECOND,
    THIRD,
    FOURTH,
    LAST;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static PeriodDeterminer fromValue(String v) {
        // Case-sensitive; any other text, for example "first", throws IllegalArgumentException.
        return valueOf(v);
    }

}
