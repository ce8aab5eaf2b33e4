/*
 * Abstract base for extension request payloads, bound to XML through its fields. name, tenantId
 * and apiKey are required attributes, and cantaraVersion is optional. Subclasses pass a name to
 * the second constructor, which also stamps the current release. The version getter fills the
 * version in later if it is still null or empty.
 */
package com.welsara.cantara.extension.core;

import com.welsara.cantara.core.CantaraRelease;
import com.welsara.cantara.core.DataUtility;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ExtensionRequest")
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class ExtensionRequest {

    @XmlAttribute(name = "name", required = true)
    protected String name;
    @XmlAttribute(name = "cantaraVersion")
    protected String cantaraVersion;

    @XmlAttribute(name = "tenantId", required = true)
    protected Long tenantId;

    @XmlAttribute(name = "apiKey", required = true)
    protected String apiKey;


    /**
     * Needed by JAXB; leaves every field null, including cantaraVersion.
     */
    public ExtensionRequest() {
        super();
    }

    public ExtensionRequest(String name) {
        super();
        this.name = name;
        this.cantaraVersion = CantaraRelease.CURRENT.value();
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
        // Fills a null or empty version in place, so after one call the field itself holds the
        // current release and any later marshalling writes it.
        if (DataUtility.isNullOrEmpty(cantaraVersion)) {
            cantaraVersion = CantaraRelease.CURRENT.value();
        }
        return this.cantaraVersion;
    }

    public void setCantaraVersion(String cantaraVersion) {
        this.cantaraVersion = cantaraVersion;
    }

    public Long getTenantId() {
        return this.tenantId;
    }
    
    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }
    
    public String getApiKey() {
        return this.apiKey;
    }
    
    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }    

}
