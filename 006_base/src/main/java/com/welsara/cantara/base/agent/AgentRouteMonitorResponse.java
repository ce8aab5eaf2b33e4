/*
 * Concrete route monitor reply with no fields of its own beyond those of AgentResponse.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(value = XmlAccessType.FIELD)
public class AgentRouteMonitorResponse extends AgentResponse {

    public AgentRouteMonitorResponse() {
        // No-argument form for JAXB that fills the parent with placeholders: empty strings, tenant
        // 0, and a null date and message.
        super("", new Long(0), "", "", "", null, null);
    }
    
    public AgentRouteMonitorResponse(String sessionId, Long tenantId, String apiKey, String agentKey, String messageKey, ZonedDateTime messageDate, Message message) {   
        super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
    }
}
