/*
 * Lists three sequencing modes, SEQSCS, SEQALL and PARALLEL. Each is read and written through JAXB
 * and Jackson as its constant name.
 */
package com.welsara.cantara.components.scheduler;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SequenceType")
@XmlEnum
public enum SequenceType {

    SEQSCS,
    SEQALL,
    PARALLEL;

    @JsonValue
    public String value() {
        return name();
    }

    @JsonCreator
    public static SequenceType fromValue(String v) {
        // Case-sensitive valueOf; unknown text throws IllegalArgumentException and null throws
        // NullPointerException.
        return valueOf(v);
    }

}
