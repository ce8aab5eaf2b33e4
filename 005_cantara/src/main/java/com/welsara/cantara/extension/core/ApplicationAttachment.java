package com.welsara.cantara.extension.core;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

public class ApplicationAttachment {

    @XmlElement(name = "AttachmentContent", required = true)
    protected byte[] attachmentContent;
    @XmlAttribute(name = "name", required = true)
    protected String name = "";

    /**
     * Gets the value of the attachmentContent property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getAttachmentContent() {
        return attachmentContent;
    }

    /**
     * Sets the value of the attachmentContent property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setAttachmentContent(byte[] value) {
        this.attachmentContent = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
