package com.welsara.cantara.base.security;

import com.welsara.cantara.schema.plan.Message;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Answer to a {@link ProxyUserRequest}: the message of a failure, if any.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ProxyUserResponse {

    @XmlElement(name = "message")
    private Message message;

    public ProxyUserResponse() {
    }

    public ProxyUserResponse(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

}
