/*
 * Binds the CantaraForm root XML element to a form id and its ordered question groups. JAXB reads
 * and writes the fields directly, so the getters and setters serve only Java callers.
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
@XmlRootElement(name = "CantaraForm")
public class CantaraForm {

    @XmlElement(name = "QuestionGroup")
    protected List<QuestionGroup> questionGroup = new ArrayList<QuestionGroup>();
    @XmlAttribute(name = "id", required = true)
    protected String id = "";

    /**
     * Never returns null: a missing list is replaced by an empty one, and callers add groups
     * through the returned live list.
     */
    public List<QuestionGroup> getQuestionGroup() {
        if (questionGroup == null) {
            questionGroup = new ArrayList<QuestionGroup>();
        }
        return this.questionGroup;
    }

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

}
