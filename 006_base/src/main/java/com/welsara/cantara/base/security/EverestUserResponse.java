/*
 * Carries a JDE username, password and role between XML and Java; because access is FIELD, JAXB
 * binds the annotated private fields directly, and the getters and setters serve only Java
 * callers.
 */
package com.welsara.cantara.base.security;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Holds the JDE user information (username, password and role) returned in Everest
 * REST responses.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class EverestUserResponse {

    @XmlElement(name = "jdeUsername", required = true)
    private String jdeUsername;

    @XmlElement(name = "jdePassword", required = true)
    private String jdePassword;

    @XmlElement(name = "jdeRole", required = true)
    private String jdeRole; // e.g. "*ALL"

    /**
     * JAXB needs this no-argument constructor to create the object before it fills the fields
     * during unmarshalling.
     */
    public EverestUserResponse() {
    }

    /**
     * Stores the three values as given, with no null or format checks.
     */
    public EverestUserResponse(String jdeUsername, String jdePassword, String jdeRole) {
        this.jdeUsername = jdeUsername;
        this.jdePassword = jdePassword;
        this.jdeRole = jdeRole;
    }

    public String getJdeUsername() {
        return jdeUsername;
    }

    public void setJdeUsername(String jdeUsername) {
        this.jdeUsername = jdeUsername;
    }

    public String getJdePassword() {
        return jdePassword;
    }

    public void setJdePassword(String jdePassword) {
        this.jdePassword = jdePassword;
    }

    public String getJdeRole() {
        return jdeRole;
    }

    public void setJdeRole(String jdeRole) {
        this.jdeRole = jdeRole;
    }

}
