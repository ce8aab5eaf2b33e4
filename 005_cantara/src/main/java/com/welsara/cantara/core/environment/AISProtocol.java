/*
 * A serializable JAXB root element with one attribute, the AIS protocol version, which starts as
 * v2 on each new instance.
 */
package com.welsara.cantara.core.environment;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name="AISProtocol")
public class AISProtocol implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Unmarshalling a document without this attribute leaves the v2 initializer in place, but an
	 * explicit setter call can still store null.
	 */
	@XmlAttribute(name="aISProtocolVersion", required=true) 
	private AISProtocolVersion aISProtocolVersion = AISProtocolVersion.v2;

	public AISProtocolVersion getaISProtocolVersion() {
		return aISProtocolVersion;
	}

	public void setaISProtocolVersion(AISProtocolVersion aISProtocolVersion) {
		this.aISProtocolVersion = aISProtocolVersion;
	}
}
