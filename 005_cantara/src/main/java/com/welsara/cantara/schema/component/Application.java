package com.welsara.cantara.schema.component;

import com.welsara.cantara.extension.core.ApplicationAttachment;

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
 *       &lt;attribute name="id" use="required" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="packageName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="packageVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="icon" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *       &lt;attribute name="applicationType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="applicationAttachment" use="required" type="{}ApplicationAttachment" />
 *       &lt;attribute name="versionCode" type="{http://www.w3.org/2001/XMLSchema}long" />
 *       &lt;attribute name="cantaraVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="download" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="keyContent" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Application")
public class Application {

	@XmlAttribute(name = "id", required = true)
	protected long id = 0;
	@XmlAttribute(name = "name", required = true)
	protected String name = "";
	@XmlAttribute(name = "packageName", required = true)
	protected String packageName = "";
	@XmlAttribute(name = "packageVersion")
	protected String packageVersion = "";
	@XmlAttribute(name = "version")
	protected int version = 0;
	@XmlAttribute(name = "cantaraVersion")
	protected String cantaraVersion = "";
	@XmlAttribute(name = "versionCode")
	private Long versionCode;
	@XmlAttribute(name = "icon", required = true)
	protected String icon = "";
	@XmlAttribute(name = "applicationType")
	protected String applicationType = "";
	@XmlAttribute(name = "applicationAttachment", required = true)
	protected ApplicationAttachment applicationAttachment = new ApplicationAttachment();

	@XmlAttribute(name = "download")
	private boolean download;

	@XmlAttribute(name = "keyContent")
	private String keyContent;

	public Application() {
		versionCode = Long.valueOf(0);
		download = false;
	}

	/**
	 * Gets the value of the id property.
	 * 
	 */
	public long getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 */
	public void setId(final long value) {
		this.id = value;
	}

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
	 * Gets the value of the packageName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPackageName() {
		return packageName;
	}

	/**
	 * Sets the value of the packageName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPackageName(final String value) {
		this.packageName = value;
	}

	/**
	 * Gets the value of the packageVersion property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPackageVersion() {
		return packageVersion;
	}

	/**
	 * Sets the value of the packageVersion property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPackageVersion(final String value) {
		this.packageVersion = value;
	}

	/**
	 * Gets the value of the cantaraVersion property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCantaraVersion() {
		return cantaraVersion;
	}

	/**
	 * Sets the value of the cantaraVersion property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCantaraVersion(final String value) {
		this.cantaraVersion = value;
	}

	/**
	 * Gets the value of the icon property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * Sets the value of the icon property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setIcon(final String value) {
		this.icon = value;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(final int version) {
		this.version = version;
	}

	public String getApplicationType() {
		return applicationType;
	}

	public void setApplicationType(final String applicationType) {
		this.applicationType = applicationType;
	}

	public ApplicationAttachment getApplicationAttachment() {
		return applicationAttachment;
	}

	public void setApplicationAttachment(
			final ApplicationAttachment applicationAttachment) {
		this.applicationAttachment = applicationAttachment;
	}

	public Long getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(final Long versionCode) {
		this.versionCode = versionCode;
	}

	public boolean isDownload() {
		return download;
	}

	public void setDownload(final boolean download) {
		this.download = download;
	}

	public String getKeyContent() {
		return keyContent;
	}

	public void setKeyContent(String keyContent) {
		this.keyContent = keyContent;
	}

}
