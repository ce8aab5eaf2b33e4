/*
 * Route monitor request that adds no fields or behaviour to AgentRequest and exists as its own
 * JAXB-bound type.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.core.session.SessionData;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(value = XmlAccessType.FIELD)
public class AgentRouteMonitorRequest extends AgentRequest {

    /**
     * JAXB needs a no-argument constructor; this one passes an empty message key and a null date
     * and session data.
     */
    public AgentRouteMonitorRequest() {
        super("", null, null);
    }
    
    public AgentRouteMonitorRequest(String messageKey, ZonedDateTime messageDate, SessionData sessionData) {
        super(messageKey, messageDate, sessionData);
    }
}
