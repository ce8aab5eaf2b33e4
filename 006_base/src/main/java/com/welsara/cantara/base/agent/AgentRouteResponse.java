/*
 * Route reply that adds an ExtensionResponse to the AgentResponse attributes and, like its parent,
 * is marshalled by field.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.extension.core.ExtensionResponse;
import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(value=XmlAccessType.FIELD)
public class AgentRouteResponse extends AgentResponse {
    
    /**
     * Mapped as a child element rather than an attribute, and required=true marks it as mandatory
     * in the schema.
     */
    @XmlElement(name="extensionResponse",required=true)
    private ExtensionResponse extensionResponse;
    
    /**
     * Placeholder constructor for JAXB; extensionResponse stays null until unmarshalling or the
     * setter fills it.
     */
    public AgentRouteResponse() {
        super("", new Long(0), "", "", "", null, null);
    }
    
    /**
     * Mind the argument order: extensionResponse comes before message here, while the parent
     * constructor ends with message.
     */
    public AgentRouteResponse(String sessionId, Long tenantId, String apiKey, String agentKey, String messageKey, ZonedDateTime messageDate, ExtensionResponse extensionResponse, Message message) {   
        super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
        this.extensionResponse = extensionResponse;
    }

    /**
     * 
     * @return the ExtensionResponse
     */
    public ExtensionResponse getExtensionResponse() {
        return extensionResponse;
    }

    /**
     * 
     * @param extensionResponse the ExtensionResponse to set
     */
    public void setExtensionResponse(ExtensionResponse extensionResponse) {
        this.extensionResponse = extensionResponse;
    }
}
