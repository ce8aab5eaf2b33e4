package com.welsara.cantara.schema.component;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="description" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="password" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="jdeUsername" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="jdePassword" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="emailAddress" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="jdeRole" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="addressNo" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="branch" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="approvalRouteCode" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="active" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="group" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="groupName" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="activationCode" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="pwdExpiryCountDown" type="{http://www.w3.org/2001/XMLSchema}long" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CantaraProxyUser")
public class CantaraProxyUser {

	@XmlAttribute(name = "name", required = true)
	protected String name = "";
	@XmlAttribute(name = "description", required = true)
	protected String description = "";
	@XmlAttribute(name = "password")
	protected String password;
	@XmlAttribute(name = "jdeUsername")
	protected String jdeUsername;
	@XmlAttribute(name = "jdePassword")
	protected String jdePassword;
	@XmlAttribute(name = "emailAddress")
	protected String emailAddress;
	@XmlAttribute(name = "jdeRole")
	protected String jdeRole;
	@XmlAttribute(name = "addressNo")
	protected Integer addressNo;
	@XmlAttribute(name = "branch")
	protected String branch;
	@XmlAttribute(name = "approvalRouteCode")
	protected String approvalRouteCode;
	@XmlAttribute(name = "active", required = true)
	protected boolean active = true;
	@XmlAttribute(name = "group", required = true)
	protected boolean group = false;
	@XmlAttribute(name = "groupName")
	protected String groupName;
	@XmlAttribute(name = "activationCode")
	protected String activationCode;
	@XmlAttribute(name = "pwdExpiryCountDown")
	private long pwdExpiryCountDown = -1;

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(final String value) {
		this.name = value;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDescription(final String value) {
		this.description = value;
	}

	/**
	 * Gets the value of the password property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Sets the value of the password property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPassword(final String value) {
		this.password = value;
	}

	/**
	 * Gets the value of the jdeUsername property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getJdeUsername() {
		return jdeUsername;
	}

	/**
	 * Sets the value of the jdeUsername property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setJdeUsername(final String value) {
		this.jdeUsername = value;
	}

	/**
	 * Gets the value of the jdePassword property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getJdePassword() {
		return jdePassword;
	}

	/**
	 * Sets the value of the jdePassword property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setJdePassword(final String value) {
		this.jdePassword = value;
	}

	/**
	 * Gets the value of the emailAddress property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEmailAddress() {
		return emailAddress;
	}

	/**
	 * Sets the value of the emailAddress property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEmailAddress(final String value) {
		this.emailAddress = value;
	}

	/**
	 * Gets the value of the jdeRole property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getJdeRole() {
		return jdeRole;
	}

	/**
	 * Sets the value of the jdeRole property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setJdeRole(final String value) {
		this.jdeRole = value;
	}

	/**
	 * Gets the value of the addressNo property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getAddressNo() {
		return addressNo;
	}

	/**
	 * Sets the value of the addressNo property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setAddressNo(final Integer value) {
		this.addressNo = value;
	}

	/**
	 * Gets the value of the branch property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getBranch() {
		return branch;
	}

	/**
	 * Sets the value of the branch property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setBranch(final String value) {
		this.branch = value;
	}

	/**
	 * Gets the value of the approvalRouteCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getApprovalRouteCode() {
		return approvalRouteCode;
	}

	/**
	 * Sets the value of the approvalRouteCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setApprovalRouteCode(final String value) {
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
	public void setActive(final boolean value) {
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
	public void setGroup(final boolean value) {
		this.group = value;
	}

	/**
	 * Gets the value of the groupName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * Sets the value of the groupName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setGroupName(final String value) {
		this.groupName = value;
	}

	/**
	 * Gets the value of the activationCode property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getActivationCode() {
		return activationCode;
	}

	/**
	 * Sets the value of the activationCode property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setActivationCode(final String value) {
		this.activationCode = value;
	}

	/**
	 * Gets the password expiry count down.
	 */
	public long getPwdExpiryCountDown() {
		return pwdExpiryCountDown;
	}

	public void setPwdExpiryCountDown(long pwdExpiryCountDown) {
		this.pwdExpiryCountDown = pwdExpiryCountDown;
	}
}
