package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraProxyUser")
public class CantaraProxyUser {
    /**
     * cantara.xsd:CantaraProxyUser:name
     * Proxy user name
     * 
     */
    @XmlAttribute(name = "name", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String name;
    /**
     * cantara.xsd:CantaraProxyUser:description
     * Proxy user description
     * 
     */
    @XmlAttribute(name = "description", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String description;
    /**
     * cantara.xsd:CantaraProxyUser:password
     * Proxy user password
     * 
     */
    @XmlAttribute(name = "password")
    private String password;
    /**
     * cantara.xsd:CantaraProxyUser:jdeUsername
     * JDE username
     * 
     */
    @XmlAttribute(name = "jdeUsername")
    private String jdeUsername;
    /**
     * cantara.xsd:CantaraProxyUser:jdePassword
     * JDE password
     * 
     */
    @XmlAttribute(name = "jdePassword")
    private String jdePassword;
    /**
     * cantara.xsd:CantaraProxyUser:jdeRole
     * JDE Role
     * 
     */
    @XmlAttribute(name = "jdeRole")
    private String jdeRole;
    /**
     * cantara.xsd:CantaraProxyUser:addressNo
     * JDE address number
     * 
     */
    @XmlAttribute(name = "addressNo")
    private Integer addressNo;
    /**
     * cantara.xsd:CantaraProxyUser:branch
     * JDE branch
     * 
     */
    @XmlAttribute(name = "branch")
    private String branch;
    /**
     * cantara.xsd:CantaraProxyUser:approvalRouteCode
     * JDE approval routing
     * 
     */
    @XmlAttribute(name = "approvalRouteCode")
    private String approvalRouteCode;
    /**
     * cantara.xsd:CantaraProxyUser:active
     * Active
     * 
     */
    @XmlAttribute(name = "active", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private boolean active;
    /**
     * cantara.xsd:CantaraProxyUser:group
     * Proxy group
     * 
     */
    @XmlAttribute(name = "group", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private boolean group;
    /**
     * cantara.xsd:CantaraProxyUser:groupName
     * Proxy group name
     * 
     */
    @XmlAttribute(name = "groupName")
    private String groupName;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the password property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPassword() {
        return password;
    }

    /**
     * Sets the value of the password property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPassword(String value) {
        this.password = value;
    }

    /**
     * Gets the value of the jdeUsername property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJdeUsername() {
        return jdeUsername;
    }

    /**
     * Sets the value of the jdeUsername property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJdeUsername(String value) {
        this.jdeUsername = value;
    }

    /**
     * Gets the value of the jdePassword property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJdePassword() {
        return jdePassword;
    }

    /**
     * Sets the value of the jdePassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJdePassword(String value) {
        this.jdePassword = value;
    }

    /**
     * Gets the value of the jdeRole property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJdeRole() {
        return jdeRole;
    }

    /**
     * Sets the value of the jdeRole property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJdeRole(String value) {
        this.jdeRole = value;
    }

    /**
     * Gets the value of the addressNo property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAddressNo() {
        return addressNo;
    }

    /**
     * Sets the value of the addressNo property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAddressNo(Integer value) {
        this.addressNo = value;
    }

    /**
     * Gets the value of the branch property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBranch() {
        return branch;
    }

    /**
     * Sets the value of the branch property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBranch(String value) {
        this.branch = value;
    }

    /**
     * Gets the value of the approvalRouteCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getApprovalRouteCode() {
        return approvalRouteCode;
    }

    /**
     * Sets the value of the approvalRouteCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setApprovalRouteCode(String value) {
        this.approvalRouteCode = value;
    }

    /**
     * Gets the value of the active property.
     * 
     */
    public boolean isActive() {
        return active;
    }

    /**
     * Sets the value of the active property.
     * 
     */
    public void setActive(boolean value) {
        this.active = value;
    }

    /**
     * Gets the value of the group property.
     * 
     */
    public boolean isGroup() {
        return group;
    }

    /**
     * Sets the value of the group property.
     * 
     */
    public void setGroup(boolean value) {
        this.group = value;
    }

    /**
     * Gets the value of the groupName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGroupName() {
        return groupName;
    }

    /**
     * Sets the value of the groupName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGroupName(String value) {
        this.groupName = value;
    }

}
