package com.welsara.cantara.base.security;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * Asks for a proxy user's JDE credentials on behalf of a tenant's user.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ProxyUserRequest {

    @XmlAttribute(name = "tenantId", required = true)
    private Long tenantId;

    @XmlAttribute(name = "username", required = true)
    private String username;

    @XmlAttribute(name = "password", required = true)
    private String password;

    @XmlAttribute(name = "newToken", required = true)
    private boolean newToken;

    protected ProxyUserRequest(Long tenantId, String username, String password, boolean newToken) {
        this.tenantId = tenantId;
        this.username = username;
        this.password = password;
        this.newToken = newToken;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public boolean isNewToken() {
        return newToken;
    }

}
