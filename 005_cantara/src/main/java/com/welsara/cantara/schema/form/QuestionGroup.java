/*
 * Binds a QuestionGroup element: an ordered list of questions, a required description element and
 * an optional label attribute.
 */
package com.welsara.cantara.schema.form;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "QuestionGroup")
public class QuestionGroup {
    @XmlElement(name = "Question")
    protected List<Question> question = new ArrayList<Question>();
    @XmlElement(required = true)
    protected String description = "";
    /**
     * anySimpleType only affects the schema type given to the label; in Java it stays a plain
     * String that may be null.
     */
    @XmlAttribute(name = "label")
    @XmlSchemaType(name = "anySimpleType")
    protected String label;

    /**
     * Never returns null; changes to the returned live list change the group directly.
     */
    public List<Question> getQuestion() {
        if (question == null) {
            question = new ArrayList<Question>();
        }
        return this.question;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getQuestion.
     */
    public void setQuestion(List<Question> question) {
        this.question = question;
    }
}
