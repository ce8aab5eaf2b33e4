package com.welsara.cantara.base.agent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(value=XmlAccessType.FIELD)
public class AgentStatus {
    
    @XmlAttribute(name="tenantId",required=true)
    protected Long tenantId;
    
    @XmlAttribute(name="apiKey",required=true)
    protected String apiKey;
    
    @XmlAttribute(name="agentKey",required=true)
    protected String agentKey;
    
    @XmlAttribute(name="version",required=true)
    protected String version;
    
    public AgentStatus(){}
    
    public AgentStatus(Long tenantId, String apiKey, String agentKey, String version) {
        this.tenantId = tenantId;
        this.apiKey = apiKey;
        this.agentKey = agentKey;
        this.version = version;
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
     * @return the apiKey
     */
    public String getApiKey() {
        return apiKey;
    }
    /**
     * @param apiKey the apiKey to set
     */
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
    /**
     * @return the agentKey
     */
    public String getAgentKey() {
        return agentKey;
    }
    /**
     * @param agentKey the agentKey to set
     */
    public void setAgentKey(String agentKey) {
        this.agentKey = agentKey;
    }
    /**
     * @return the version
     */
    public String getVersion() {
        return version;
    }
    /**
     * @param version the version to set
     */
    public void setVersion(String version) {
        this.version = version;
    }
    
}
