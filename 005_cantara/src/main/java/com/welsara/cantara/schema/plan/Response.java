/*
 * Base for QueryResponse and ReportResponse, giving each a Message child element and a name
 * attribute. The message field starts as an empty Message, so a new response can be filled through
 * getMessage() without creating one first.
 */
package com.welsara.cantara.schema.plan;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * <p>Java class for Response complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Response {

    @XmlElement(name = "Message", required = true)
    protected Message message = new Message();
    @XmlAttribute(name = "name", required = true)
    protected String name = "";
    
    public Message getMessage() {
        return message;
    }
    public void setMessage(Message value) {
        this.message = value;
    }
    public String getName() {
        return name;
    }
    public void setName(String value) {
        this.name = value;
    }
}
