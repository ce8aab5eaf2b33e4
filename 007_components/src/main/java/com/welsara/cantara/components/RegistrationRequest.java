/*
 * Wraps a single server definition as the XML root element RegistrationRequest for serializable
 * transfer, with JAXB reading the field directly.
 */
package com.welsara.cantara.components;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Entity object for the new server registration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RegistrationRequest")
public class RegistrationRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as a fresh ServerDefinition so a new request never returns null here, unless the
     * setter later stores a null reference.
     */
    @XmlElement(name = "serverDefinition", required = true)
    private ServerDefinition serverDefinition = new ServerDefinition();

    /**
     * Constructor.
     */
    public RegistrationRequest() {
        super();
    }

    public ServerDefinition getServerDefinition() {
        return serverDefinition;
    }

    public void setServerDefinition(ServerDefinition serverDefinition) {
        this.serverDefinition = serverDefinition;
    }

}
