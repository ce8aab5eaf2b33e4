package com.welsara.cantara.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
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
 *       &lt;sequence>
 *         &lt;element ref="{}FunctionParameter" maxOccurs="unbounded"/>
 *         &lt;element ref="{}Description" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="jdeName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="locked" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="cantaraVersion" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CantaraFunction")
public class CantaraFunction {

	@XmlElement(name = "FunctionParameter", required = true)
	protected List<FunctionParameter> functionParameter = new ArrayList<>();
	@XmlElement(name = "Description")
	protected String description;
	@XmlAttribute(name = "name", required = true)
	protected String name = "";
	@XmlAttribute(name = "jdeName", required = true)
	protected String jdeName = "";
	@XmlAttribute(name = "locked", required = true)
	protected boolean locked = false;
	@XmlAttribute(name = "cantaraVersion")
	protected String cantaraVersion;

	/**
	 * Gets the value of the functionParameter property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFunctionParameter().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link FunctionParameter }
	 * 
	 * 
	 */
	public List<FunctionParameter> getFunctionParameter() {
		if (functionParameter == null) {
			functionParameter = new ArrayList<FunctionParameter>();
		}
		return this.functionParameter;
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
	 * Gets the value of the jdeName property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getJdeName() {
		return jdeName;
	}

	/**
	 * Sets the value of the jdeName property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setJdeName(final String value) {
		this.jdeName = value;
	}

	/**
	 * Gets the value of the locked property.
	 * 
	 */
	public boolean isLocked() {
		return locked;
	}

	/**
	 * Sets the value of the locked property.
	 * 
	 */
	public void setLocked(final boolean value) {
		this.locked = value;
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

	public void setFunctionParameter(List<FunctionParameter> functionParameter) {
		this.functionParameter = functionParameter;
	}

}
