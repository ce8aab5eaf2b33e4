package com.welsara.cantara.components.scheduler;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * The Dependency Type enum
 * 
 */
@XmlType(name="DependencyType")
@XmlEnum
public enum DependencyType {
	
	/** The ON_SUCCESS. */
	ON_SUCCESS,
	
	/** The ON_FINISH. */
	ON_FINISH,

	/** The ON_START. */
	ON_START;
	
	/**
	 * Return string value.
	 *
	 * @return the string
	 */
	@JsonValue
    public String value() {
        return name();
    }
	
	/**
	 * Json creator initialize value for enum.
	 *
	 * @param v the value
	 * @return the dependency type
	 */
    @JsonCreator
    public static DependencyType fromValue(String v) {
        return valueOf(v);
    }
}
