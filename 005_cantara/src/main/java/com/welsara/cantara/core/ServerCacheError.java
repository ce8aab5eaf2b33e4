/*
 * Holds one server's name and its cache errors for JAXB XML binding under the root element
 * ErrorCacheList, with fields bound directly; the name becomes an attribute and each list entry an
 * errors element.
 */
package com.welsara.cantara.core;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Class containing the cache errors of a server.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "serverName", "errors" })
@XmlRootElement(name = "ErrorCacheList")
public class ServerCacheError {

    @XmlAttribute(name = "serverName", required = true)
    private String serverName;

    @XmlElement(name = "errors")
    private List<CacheError> errors;

    public List<CacheError> getErrors() {
        // A missing list is replaced with an empty one stored on the object, so callers can add
        // errors through the returned list and never get null.
        if (this.errors == null) {
            setErrors(new ArrayList<>());
        }
        return this.errors;
    }
    
    public String getServerName() {
        return this.serverName;
    }
    
    public void setServerName(String serverName) {
        this.serverName = serverName;
    }
    
    public void setErrors(List<CacheError> errors) {
        this.errors = errors;
    }
}
