/*
 * Abstract JAXB-mapped reply from an agent, carrying session, tenant, API key, agent key, message
 * key, timestamp and a Message as attributes. Subclasses pass all seven values up through the
 * single constructor, which stores them as given with no checks, so nulls and empty strings are
 * kept. Only sessionId and message are private; the other five fields are protected so subclasses
 * reach them directly, and apiKey and agentKey have no getters or setters here.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * FIELD access makes JAXB read and write the fields themselves, so the getters and setters below
 * play no part in marshalling and apiKey and agentKey still reach the XML without accessors.
 */
@XmlAccessorType(value=XmlAccessType.FIELD)
public abstract class AgentResponse {
    
    @XmlAttribute(name="sessionId",required=true)
    private String sessionId;
    
    @XmlAttribute(name="tenantId",required=true)
    protected Long tenantId;
       
    @XmlAttribute(name="apiKey",required=true)
    protected String apiKey;
    
    @XmlAttribute(name="agentKey",required=true)
    protected String agentKey;
    
    @XmlAttribute(name="messageKey",required=true)
    protected String messageKey;
    
    @XmlAttribute(name="messageDate",required=true)
    protected ZonedDateTime messageDate;
    
    @XmlAttribute(name="message",required=true)
    private Message message;
        
    /**
     * There is no no-argument constructor here, so each concrete subclass supplies its own that
     * calls this one with placeholder values for JAXB to instantiate it.
     */
    public AgentResponse(String sessionId, Long tenantId, String apiKey, String agentKey, String messageKey, ZonedDateTime messageDate, Message message) {  
        this.sessionId = sessionId;    
        this.tenantId = tenantId;
        this.apiKey = apiKey;
        this.agentKey = agentKey;
        this.messageKey = messageKey;
        this.messageDate = messageDate;
        this.message = message;
    }
    /**
     * @return the tenantId
     */
    public Long getTenantId() {
        return tenantId;
    }

    /**
     * @param tenantId the tenantId to set
     */
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * @return the messageKey
     */
    public String getMessageKey() {
        return messageKey;
    }

    /**
     * @param messageKey the messageKey to set
     */
    public void setMessageKey(String messageKey) {
        this.messageKey = messageKey;
    }

    /**
     * @return the messageDate
     */
    public ZonedDateTime getMessageDate() {
        return messageDate;
    }

    /**
     * @param messageDate the messageDate to set
     */
    public void setMessageDate(ZonedDateTime messageDate) {
        this.messageDate = messageDate;
    }

    /**
     * @return the message
     */
    public Message getMessage() {
        return message;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(Message message) {
        this.message = message;
    }
    
    /**
     * @return the sessionId
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * @param sessionId the sessionId to set
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
