/*
 * Lists the three kinds of answer a question accepts and makes JSON use the bare constant name in
 * both directions.
 */
package com.welsara.cantara.schema.form;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "QuestionDataType")
@XmlEnum
public enum QuestionDataType {

    NUMERIC,

    STRING,

    LIST;

    @JsonValue
    public String value() {
        return name();
    }

    /**
     * valueOf is case-sensitive and throws IllegalArgumentException for unknown text such as
     * "numeric".
     */
    @JsonCreator
    public static QuestionDataType fromValue(String v) {
        return valueOf(v);
    }

}
