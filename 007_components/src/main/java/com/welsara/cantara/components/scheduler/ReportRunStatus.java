/*
 * Single-letter run status codes, each paired with a readable label. JSON and XML carry the
 * letter, toString gives the label, and a static map resolves a letter back to its constant.
 */
package com.welsara.cantara.components.scheduler;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DependencyType")
@XmlEnum
public enum ReportRunStatus {
    D("Done"),
    E("Error"),
    H("Hold"),
    S("In Queue"),
    P("Processing"),
    W("Waiting"),
    X("Cantara Error");
    
    /**
     * Set once per constant by the private constructor and used only by toString.
     */
    private final String label;
    
    private ReportRunStatus (String label) {
        this.label = label;
    }

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static ReportRunStatus fromValue(String v) {
        return valueOf(v);
    }

    @Override
    public String toString() {
        return label;
    }

    /**
     * The map is filled in the static block after all constants exist. It is keyed by value(),
     * which is the name, so "S" maps to S.
     */
    private static final Map<String, ReportRunStatus> lookup = new HashMap<String, ReportRunStatus>();

    static {
        for (ReportRunStatus m : EnumSet.allOf(ReportRunStatus.class)) {
            lookup.put(m.value(), m);
        }
    }

    /**
     * Unlike fromValue, this returns null instead of throwing. It returns null for an unknown
     * letter, for a label such as "Done", and for null, since HashMap.get accepts a null key.
     */
    public static ReportRunStatus get(String value) {
        return lookup.get(value);
    }
}
