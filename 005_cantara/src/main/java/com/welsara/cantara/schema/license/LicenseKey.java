/*
 * Binds a LicenseKey element whose text content is the key value and whose attributes identify the
 * customer and the license.
 */
package com.welsara.cantara.schema.license;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "LicenseKey")
public class LicenseKey {
    @XmlValue
    @JsonProperty("value")
    protected String value = "";
    /**
     * Primitive long, so it can never be null and is 0 when unset.
     */
    @XmlAttribute(name = "customerId", required = true)
    protected long customerId = 0L;
    @XmlAttribute(name = "licenseId", required = true)
    protected String licenseId = "";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getCustomerId() {
        return customerId;
    }

    public void setCustomerId(long value) {
        this.customerId = value;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public void setLicenseId(String value) {
        this.licenseId = value;
    }

}
