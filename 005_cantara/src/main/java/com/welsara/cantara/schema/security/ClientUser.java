/*
 * Binds one ClientUser element: an FCMRegistrationID child element plus attributes for username,
 * password, environment, token, dateCreated and application. Fields are bound directly, every
 * string defaults to empty, and CantaraSecurity holds a list of these. The getters return the
 * stored values unchanged, and the setters accept any value, including null.
 */
package com.welsara.cantara.schema.security;

import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

/**
 * <p>Java class for ClientUser complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ClientUser")
public class ClientUser {

    /**
     * The only field written as a child element rather than an attribute. Its accessors use the
     * upper-case FCM spelling, while the field name is lower case.
     */
    @XmlElement(name = "FCMRegistrationID")
    protected String fcmRegistrationID = "";
    @XmlAttribute(name = "username", required = true)
    protected String username = "";
    @XmlAttribute(name = "password", required = true)
    protected String password = "";
    @XmlAttribute(name = "environment", required = true)
    protected String environment = "";
    @XmlAttribute(name = "token", required = true)
    protected String token = "";
    /**
     * Declared with the XML schema date type. It defaults to the moment the object is constructed,
     * so an instance that JAXB builds from an element without a dateCreated attribute keeps the
     * time at which it was read.
     */
    @XmlAttribute(name = "dateCreated", required = true)
    @XmlSchemaType(name = "date")
    protected OffsetDateTime dateCreated = OffsetDateTime.now();
    @XmlAttribute(name = "application", required = true)
    protected String application = "";
    
    public String getFCMRegistrationID() {
        return fcmRegistrationID;
    }
    public void setFCMRegistrationID(String value) {
        this.fcmRegistrationID = value;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(String value) {
        this.username = value;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(String value) {
        this.password = value;
    }
    public String getEnvironment() {
        return environment;
    }
    public void setEnvironment(String value) {
        this.environment = value;
    }
    public String getToken() {
        return token;
    }
    public void setToken(String value) {
        this.token = value;
    }
    public OffsetDateTime getDateCreated() {
        return dateCreated;
    }
    public void setDateCreated(OffsetDateTime value) {
        this.dateCreated = value;
    }
    public String getApplication() {
        return application;
    }
    public void setApplication(String value) {
        this.application = value;
    }
}
