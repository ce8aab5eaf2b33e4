/*
 * Binds one Question element: prompt, description and comment as child elements, and id, min, max
 * and dataType as attributes. It also holds a list of ListValue choices and a result. With field
 * access JAXB maps every field, so the unannotated result also becomes an optional child element
 * named result.
 */
package com.welsara.cantara.schema.form;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Question")
public class Question {
    @XmlElement(required = true)
    protected String prompt = "";
    @XmlElement(required = true)
    protected String description = "";
    @XmlElement(name = "ListValue")
    protected List<ListValue> listValue = new ArrayList<>();
    protected String result;
    @XmlElement(required = true)
    protected String comment = "";
    @XmlAttribute(name = "id", required = true)
    protected String id = "";
    /**
     * min and max are boxed, so a missing attribute leaves null rather than 0.
     */
    @XmlAttribute(name = "min")
    protected Double min;
    @XmlAttribute(name = "max")
    protected Double max;
    /**
     * An unset dataType stays null; in XML it is written as the enum constant name, such as
     * NUMERIC.
     */
    @XmlAttribute(name = "dataType")
    protected QuestionDataType dataType;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String value) {
        this.prompt = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Puts back an empty list if setListValue(null) left the field null, so callers can always add
     * to the result.
     */
    public List<ListValue> getListValue() {
        if (listValue == null) {
            listValue = new ArrayList<>();
        }
        return this.listValue;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String value) {
        this.result = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public Double getMin() {
        return min;
    }

    public void setMin(Double value) {
        this.min = value;
    }

    public Double getMax() {
        return max;
    }

    public void setMax(Double value) {
        this.max = value;
    }

    public QuestionDataType getDataType() {
        return dataType;
    }

    public void setDataType(QuestionDataType value) {
        this.dataType = value;
    }

    /**
     * Stores the list by reference; a later null is tolerated because getListValue re-creates it.
     */
    public void setListValue(List<ListValue> listValue) {
        this.listValue = listValue;
    }
}
