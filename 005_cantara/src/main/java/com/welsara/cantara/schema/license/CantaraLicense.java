/*
 * Binds the CantaraLicense root element, pairing a structured LicenseKey with an activation key
 * string; both start non-null, so a fresh instance marshals complete elements.
 */
package com.welsara.cantara.schema.license;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CantaraLicense")
public class CantaraLicense {
    @XmlElement(name = "LicenseKey")
    protected LicenseKey licenseKey = new LicenseKey();
    @XmlElement(name = "ActivationKey")
    protected String activationKey = "";

    public LicenseKey getLicenseKey() {
        return licenseKey;
    }

    /**
     * Accepts null, after which getLicenseKey returns null; unlike the list getters, nothing
     * re-creates the value here.
     */
    public void setLicenseKey(LicenseKey value) {
        this.licenseKey = value;
    }

    public String getActivationKey() {
        return activationKey;
    }

    public void setActivationKey(String value) {
        this.activationKey = value;
    }

}
