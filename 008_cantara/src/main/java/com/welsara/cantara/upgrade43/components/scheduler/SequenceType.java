/*
 * Sequence modes; value() gives the exact constant name, and fromValue() accepts only those names,
 * throwing on anything else.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "SequenceType")
@XmlEnum
public enum SequenceType {
        SEQSCS, SEQALL, PARALLEL;

        public String value() {
            return name();
        }

        public static SequenceType fromValue(String v) {
            return valueOf(v);
        }

}
