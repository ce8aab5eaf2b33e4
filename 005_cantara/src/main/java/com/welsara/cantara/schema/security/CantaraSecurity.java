/*
 * Binds the CantaraSecurity root element, a container for repeated ClientUser entries.
 * getClientUser returns the live list, rebuilding it as empty if setClientUser stored null, so
 * callers add or remove users on that list directly.
 */
package com.welsara.cantara.schema.security;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>Java class for CantaraSecurity complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CantaraSecurity")
public class CantaraSecurity {

    @XmlElement(name = "ClientUser")
    protected List<ClientUser> clientUser = new ArrayList<>();

    public List<ClientUser> getClientUser() {
        if (clientUser == null) {
            clientUser = new ArrayList<>();
        }
        return clientUser;
    }
    
    public void setClientUser(List<ClientUser> list) {
    	this.clientUser = list;
    }
}
