/*
 * Binds a Message XML element whose text content is value and whose origin, type, sessionId and
 * cantaraSid are attributes. JAXB reads and writes the fields directly, so the getters and setters
 * serve only Java callers. Every field starts with a default, an empty string or 0, and that
 * default stays in place when an unmarshalled element leaves out that attribute or the text.
 */
package com.welsara.cantara.schema.plan;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for Message complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Message")
public class Message {

    @XmlValue
    protected String value = "";
    @XmlAttribute(name = "origin")
    protected String origin = "";
    @XmlAttribute(name = "type", required = true)
    protected int type = 0;
    @XmlAttribute(name = "sessionId")
    protected String sessionId = "";
    @XmlAttribute(name = "cantaraSid")
    protected String cantaraSid = "";
    
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getOrigin() {
        return origin;
    }
    public void setOrigin(String value) {
        this.origin = value;
    }
    public int getType() {
        return type;
    }
    public void setType(int value) {
        this.type = value;
    }
    public String getSessionId() {
        return sessionId;
    }
    public void setSessionId(String value) {
        this.sessionId = value;
    }
    public String getCantaraSid() {
        return cantaraSid;
    }
    public void setCantaraSid(String value) {
        this.cantaraSid = value;
    }
}
