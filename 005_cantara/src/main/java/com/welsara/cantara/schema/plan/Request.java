/*
 * Base for QueryRequest and ReportRequest, carrying name, cantaraVersion, tenantId and apiKey
 * attributes. It has no root element annotation of its own. Its fields appear as attributes on the
 * elements of subclasses such as those two, alongside the subclasses' own attributes.
 */
package com.welsara.cantara.schema.plan;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * <p>Java class for Request complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Request {

    @XmlAttribute(name = "name", required = true)
    protected String name = "";
    @XmlAttribute(name = "cantaraVersion", required = true)
    protected String cantaraVersion = "";
    @XmlAttribute(name = "tenantId")
    protected Long tenantId = 0L;
    @XmlAttribute(name = "apiKey")
    protected String apiKey = "";
    
    public String getName() {
        return name;
    }
    public void setName(String value) {
        this.name = value;
    }
    public String getCantaraVersion() {
        return cantaraVersion;
    }
    public void setCantaraVersion(String value) {
        this.cantaraVersion = value;
    }
    /**
     * tenantId is boxed with a default of 0L, so an absent attribute reads as 0, while a null set
     * through setTenantId is returned unchanged.
     */
    public Long getTenantId() {
        return tenantId;
    }
    public void setTenantId(Long value) {
        this.tenantId = value;
    }
    public String getApiKey() {
        return apiKey;
    }
    public void setApiKey(String value) {
        this.apiKey = value;
    }
}
