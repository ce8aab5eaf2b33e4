/*
 * A proxy-user response for JAXB that adds a CantaraProxyUser element to the base response's
 * message.
 */
package com.welsara.cantara.components.security;

import com.welsara.cantara.base.security.ProxyUserResponse;
import com.welsara.cantara.schema.component.CantaraProxyUser;
import com.welsara.cantara.schema.plan.Message;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CantaraProxyUserResponse")
public class CantaraProxyUserResponse extends ProxyUserResponse {

	/**
	 * The element is marked required, but the no-argument constructor leaves it null until it is
	 * set or unmarshalled.
	 */
	@XmlElement(name = "cantaraProxyUser", required = true)
	private CantaraProxyUser cantaraProxyUser;
	
	public CantaraProxyUserResponse() {
		// The cast makes the null argument select the Message-typed superclass constructor.
		super((Message) null);
		this.cantaraProxyUser = null;
	}
	
	/**
	 * Both arguments are stored as given, and neither is checked for null.
	 */
	public CantaraProxyUserResponse(Message message, CantaraProxyUser cantaraProxyUser) {
		super(message);
		this.cantaraProxyUser = cantaraProxyUser;
	}

	public CantaraProxyUser getCantaraProxyUser() {
		return cantaraProxyUser;
	}

	public void setCantaraProxyUser(CantaraProxyUser cantaraProxyUser) {
		this.cantaraProxyUser = cantaraProxyUser;
	}			
	
}
