/*
 * Holds a resource URI with an optional domain and encryption key, bound to attributes of an
 * Everest XML element through JAXB and to JSON through Jackson.
 */
package com.welsara.cantara.upgrade43.core.environment;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Everest")
public class Everest implements Serializable {

	private static final long serialVersionUID = 1L;

    /**
     * Required in XML; a JSON null is turned into an empty value instead of null.
     */
    @XmlAttribute(name = "uri", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    protected String uri;
    
    /**
     * Optional attribute, so it stays null when absent.
     */
    @XmlAttribute(name = "domain") 
    protected String domain;
    
    @XmlAttribute(name = "encryptionKey")
    protected String encryptionKey;

    public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getEncryptionKey() {
		return encryptionKey;
	}

	public void setEncryptionKey(String encryptionKey) {
		this.encryptionKey = encryptionKey;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String value) {
		this.uri = value;
	}
	
}
