package com.welsara.cantara.schema.activation;

import com.welsara.cantara.core.DataUtility;

import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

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
 *       &lt;attribute name="customerId" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="licenseId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="expiryDate" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="activationDate" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="license" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="users" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="displayName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="status" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="apiKey" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ActivationKey")
public class ActivationKey {

	@XmlAttribute(name = "customerId", required = true)
	protected long customerId = 0;
	@XmlAttribute(name = "licenseId", required = true)
	protected String licenseId = "";
	@XmlAttribute(name = "expiryDate", required = true)
	@XmlSchemaType(name = "dateTime")
	protected OffsetDateTime expiryDate = DataUtility.getMinimumDate();
	@XmlAttribute(name = "activationDate", required = true)
	@XmlSchemaType(name = "dateTime")
	protected OffsetDateTime activationDate = DataUtility.getMinimumDate();
	@XmlAttribute(name = "license", required = true)
	protected String license = "";
	@XmlAttribute(name = "users", required = true)
	protected int users = 0;
	@XmlAttribute(name = "displayName", required = true)
	protected String displayName = "";
	@XmlAttribute(name = "status", required = true)
	protected String status = "";
	@XmlAttribute(name = "apiKey", required = true)
	protected String apiKey = "";

	/**
	 * Gets the value of the customerId property.
	 * 
	 */
	public long getCustomerId() {
		return customerId;
	}

	/**
	 * Sets the value of the customerId property.
	 * 
	 */
	public void setCustomerId(long value) {
		this.customerId = value;
	}

	/**
	 * Gets the value of the licenseId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLicenseId() {
		return licenseId;
	}

	/**
	 * Sets the value of the licenseId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLicenseId(String value) {
		this.licenseId = value;
	}

	/**
	 * Gets the value of the expiryDate property.
	 * 
	 * @return possible object is {@link OffsetDateTime }
	 * 
	 */
	public OffsetDateTime getExpiryDate() {
		return expiryDate;
	}

	/**
	 * Sets the value of the expiryDate property.
	 * 
	 * @param value
	 *            allowed object is {@link OffsetDateTime }
	 * 
	 */
	public void setExpiryDate(OffsetDateTime value) {
		this.expiryDate = value;
	}

	/**
	 * Gets the value of the activationDate property.
	 * 
	 * @return possible object is {@link OffsetDateTime }
	 * 
	 */
	public OffsetDateTime getActivationDate() {
		return activationDate;
	}

	/**
	 * Sets the value of the activationDate property.
	 * 
	 * @param value
	 *            allowed object is {@link OffsetDateTime }
	 * 
	 */
	public void setActivationDate(OffsetDateTime value) {
		this.activationDate = value;
	}

	/**
	 * Gets the value of the license property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLicense() {
		return license;
	}

	/**
	 * Sets the value of the license property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLicense(String value) {
		this.license = value;
	}

	/**
	 * Gets the value of the users property.
	 * 
	 */
	public int getUsers() {
		return users;
	}

	/**
	 * Sets the value of the users property.
	 * 
	 */
	public void setUsers(int value) {
		this.users = value;
	}

	/**
	 * Gets the value of the displayName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Sets the value of the displayName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDisplayName(String value) {
		this.displayName = value;
	}

	/**
	 * Gets the value of the status property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Sets the value of the status property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStatus(String value) {
		this.status = value;
	}

	/**
	 * Gets the value of the apiKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getApiKey() {
		return apiKey;
	}

	/**
	 * Sets the value of the apiKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setApiKey(String value) {
		this.apiKey = value;
	}

}
