/*
 * Wraps the security provider type in its own element; the type is required in XML.
 * EnvironmentDefinition.getSecurityProvider creates one set to JDE when none was configured.
 */
package com.welsara.cantara.upgrade43.core.environment;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "SecurityProvider")
public class SecurityProvider implements Serializable {

	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "securityProviderType", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
	private SecurityProviderType securityProviderType;

	public SecurityProviderType getSecurityProviderType() {
		return securityProviderType;
	}

	public void setSecurityProviderType(SecurityProviderType securityProviderType) {
		this.securityProviderType = securityProviderType;
	}

	
}
