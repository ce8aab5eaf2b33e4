package com.welsara.cantara.upgrade43.components.scheduler;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for  GroupStatus.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="GroupStatus">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ACTIVE"/>
 *     &lt;enumeration value="INACTIVE"/>
 *     &lt;enumeration value="SUSPENDED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "GroupStatus")
@XmlEnum
public enum GroupStatus {


    /**
     * The group is active and may run.
     * 
     */
    ACTIVE,

    /**
     * The group is inactive and may not run.
     * 
     */
    INACTIVE,

    /**
     * The group is suspended and may not run.
     * 
     */
    SUSPENDED;

    public String value() {
        return name();
    }

    public static GroupStatus fromValue(String v) {
        return valueOf(v);
    }

}
