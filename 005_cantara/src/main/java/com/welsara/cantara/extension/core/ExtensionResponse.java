package com.welsara.cantara.extension.core;

import com.welsara.cantara.core.CantaraRelease;
import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.schema.plan.Message;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtensionResponse", propOrder = {
    "message"
})
/**
 * All Services Must Have A Return Type That Extends This Class, Which Carries A
 * {@link com.welsara.cantara.schema.plan.Message} Object And A "name" String
 */
public abstract class ExtensionResponse {

    @XmlElement(name = "Message", required = true)
    protected Message message;
    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "cantaraVersion")
    protected String cantaraVersion;

    public ExtensionResponse() {
        super();
    }

    public ExtensionResponse(String name, Message message) {
        this.name = name;
        this.message = message;
        this.cantaraVersion = CantaraRelease.CURRENT.value();
    }

    /**
     * Gets the value of the message property.
     * 
     * @return
     *     possible object is
     *     {@link Message }
     *     
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     * 
     * @param value
     *     allowed object is
     *     {@link Message }
     *     
     */
    public void setMessage(Message value) {
        this.message = value;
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

    public String getCantaraVersion() {

        if (DataUtility.isNullOrEmpty(this.cantaraVersion)) {
            this.cantaraVersion = CantaraRelease.FOUR_DOT_TWO.value();
        }
        return this.cantaraVersion;
    }

    public void setCantaraVersion(String cantaraVersion) {
        this.cantaraVersion = cantaraVersion;
    }

}
