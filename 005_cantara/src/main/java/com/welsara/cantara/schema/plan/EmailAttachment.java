/*
 * Binds an EmailAttachment element, with the name as an attribute and the content as the text of
 * an AttachmentContent child.
 */
package com.welsara.cantara.schema.plan;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "EmailAttachment")
public class EmailAttachment {

    /**
     * A plain String, because the element carries text only; an unset attachment writes an empty
     * AttachmentContent element.
     */
    @XmlElement(name = "AttachmentContent", required = true)
    protected String attachmentContent = "";

    @XmlAttribute(name = "name", required = true)
    protected String name = "";

    public String getAttachmentContent() {
        return attachmentContent;
    }

    public void setAttachmentContent(String value) {
        this.attachmentContent = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
