/*
 * Lists the run states of a report job as one-letter constants, each carrying a readable label
 * that toString returns.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DependencyType")
@XmlEnum
public enum ReportRunStatus {

	D("Done"), E("Error"), H("Hold"), S("In Queue"), P("Processing"), W("Waiting"), X("Cantara Error");
	
	private final String label;
	/**
	 * Filled once in the static block with each constant keyed by value(), which is its name. So
	 * get("D") finds D, but get("Done") returns null.
	 */
	private final static Map<String,ReportRunStatus> lookup = new HashMap<String,ReportRunStatus>();
	static {
		EnumSet.allOf(ReportRunStatus.class).stream().forEach(m -> lookup.put(m.value(), m));
	}
	
	private ReportRunStatus(String label) {
		this.label = label;
	}
    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown name, whereas get returns null.
     */
    public static ReportRunStatus fromValue(String v) {
        return valueOf(v);
    }
    
    @Override
    public String toString() {
    	return this.label;
    }
    
    public static ReportRunStatus get(String value) {
    	return lookup.get(value);
    }
}
