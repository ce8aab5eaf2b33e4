/*
 * Carries a user's description, address number and group name for XML binding; with FIELD access,
 * JAXB reads and writes the annotated fields directly rather than going through the accessors.
 */
package com.welsara.cantara.base.security;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * Holds the LDAP attributes returned for a user.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class LdapUserResponse {

    @XmlElement(name = "description", required = true)
    private String description;

    /**
     * Boxed Integer rather than int, so an absent addressNo element leaves it null instead of
     * zero.
     */
    @XmlElement(name = "addressNo", required = true)
    private Integer addressNo;

    @XmlElement(name = "groupName", required = true)
    private String groupName;

    /**
     * JAXB requires this no-argument constructor to instantiate the bean during unmarshalling.
     */
    public LdapUserResponse() {
    }

    public LdapUserResponse(String description, Integer addressNo, String groupName) {
        this.description = description;
        this.addressNo = addressNo;
        this.groupName = groupName;
    }
    
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getAddressNo() {
        return addressNo;
    }

    public void setAddressNo(Integer addressNo) {
        this.addressNo = addressNo;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    
}
