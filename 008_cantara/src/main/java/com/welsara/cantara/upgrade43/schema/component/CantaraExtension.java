package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraExtension")
public class CantaraExtension {
    @XmlElement(name = "Description")
    private String description;
    /**
     * cantara.xsd:Cantara:Extension:name
     * Needs to follow Java naming convention (no speical characters or spaces)
     * 
     */
    @XmlAttribute(name = "name", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String name;
    /**
     * cantara.xsd:Cantara:Extension:serviceName
     * Name used to created the service and provider and implementation classes.
     * 
     */
    @XmlAttribute(name = "serviceName", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String serviceName;
    /**
     * cantara.xsd:Cantara:Extension:locked
     * If locked, the extension can not be edited/deleted
     * 
     */
    @XmlAttribute(name = "locked", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private boolean locked;
    /**
     * cantara.xsd:Cantara:Extension:cantaraVersion
     * 
     * 
     */
    @XmlAttribute(name = "cantaraVersion", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String cantaraVersion;

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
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

    /**
     * Gets the value of the serviceName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServiceName() {
        return serviceName;
    }

    /**
     * Sets the value of the serviceName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServiceName(String value) {
        this.serviceName = value;
    }

    /**
     * Gets the value of the locked property.
     * 
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * Sets the value of the locked property.
     * 
     */
    public void setLocked(boolean value) {
        this.locked = value;
    }

    /**
     * Gets the value of the cantaraVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCantaraVersion() {
        return cantaraVersion;
    }

    /**
     * Sets the value of the cantaraVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCantaraVersion(String value) {
        this.cantaraVersion = value;
    }

}
