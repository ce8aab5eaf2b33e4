/*
 * A proxy-user request that JAXB can bind to XML, passing all of its state to the base request.
 */
package com.welsara.cantara.components.security;

import com.welsara.cantara.base.security.ProxyUserRequest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CantaraProxyUserRequest")
public class CantaraProxyUserRequest extends ProxyUserRequest {

	/**
	 * JAXB needs a no-argument constructor. This one starts with tenant -1, an empty username and
	 * password, and newToken set to true.
	 */
	public CantaraProxyUserRequest() {
		super(new Long(-1L), "", "", true);
	}
	
	public CantaraProxyUserRequest(Long tenantId, String username, String password, boolean newToken) {
		super(tenantId, username, password, newToken);
	}
	
}
