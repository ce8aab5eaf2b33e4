package com.welsara.cantara.schema.activation;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element ref="{}ActivationMessage"/>
 *         &lt;element ref="{}ActivationContent" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ActivationResponse")
public class ActivationResponse {

	@XmlElement(name = "ActivationMessage", required = true)
	protected ActivationMessage activationMessage = new ActivationMessage();
	@XmlElement(name = "ActivationContent")
	protected String activationContent = "";

	/**
	 * Gets the value of the activationMessage property.
	 * 
	 * @return possible object is {@link ActivationMessage }
	 * 
	 */
	public ActivationMessage getActivationMessage() {
		return activationMessage;
	}

	/**
	 * Sets the value of the activationMessage property.
	 * 
	 * @param value
	 *            allowed object is {@link ActivationMessage }
	 * 
	 */
	public void setActivationMessage(ActivationMessage value) {
		this.activationMessage = value;
	}

	/**
	 * Gets the value of the activationContent property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getActivationContent() {
		return activationContent;
	}

	/**
	 * Sets the value of the activationContent property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setActivationContent(String value) {
		this.activationContent = value;
	}

}
