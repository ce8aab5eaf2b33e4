/*
 * Wraps a single SecurityProviderType attribute in a serializable type bound to XML by field.
 */
package com.welsara.cantara.core.environment;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SecurityProvider") 
public class SecurityProvider implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to JDE on every new instance, which matches the explicit JDE set in
	 * EnvironmentDefinition.getSecurityProvider. A null passed to the setter is stored as is.
	 */
	@XmlAttribute(name="securityProviderType", required=true) 
	private SecurityProviderType securityProviderType = SecurityProviderType.JDE;

	public SecurityProviderType getSecurityProviderType() {
		return securityProviderType;
	}

	public void setSecurityProviderType(SecurityProviderType securityProviderType) {
		this.securityProviderType = securityProviderType;
	}
}
