/*
 * Selects one of three dependency events. value and fromValue convert by exact constant name, e.g.
 * "ON_START" to ON_START; any other text throws IllegalArgumentException.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "DependencyType")
@XmlEnum
public enum DependencyType {
	ON_SUCCESS,
	ON_FINISH,
	ON_START;
	
    public String value() {
        return name();
    }

    public static DependencyType fromValue(String v) {
        return valueOf(v);
    }
    
}
