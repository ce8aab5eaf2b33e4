package com.welsara.cantara.upgrade43.components.scheduler;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GroupLedgerStatus.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="GroupLedgerStatus">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="RUNNING"/>
 *     &lt;enumeration value="SUCCESSFUL"/>
 *     &lt;enumeration value="SUSPENDED"/>
 *     &lt;enumeration value="WAITING"/>
 *     &lt;enumeration value="ERROR"/>
 *     &lt;enumeration value="NONE"/>
 *     &lt;enumeration value="RESUBMITTED"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "GroupLedgerStatus")
@XmlEnum
public enum GroupLedgerStatus {

    RUNNING,
    SUCCESSFUL,
    SUSPENDED,
    WAITING,
    ERROR,
    NONE,
    RESUBMITTED;

    public String value() {
        return name();
    }

    public static GroupLedgerStatus fromValue(String v) {
        return valueOf(v);
    }

}
