package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}PROCESSING_OPTIONS_TEMPLATE_NAME"/>
 *         &lt;element ref="{}AVAILABLE_MEMBERS"/>
 *       &lt;/sequence>
 *       &lt;attribute name="TYPE" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "PROCESSING_OPTIONS")
public class ProcessingOptions {

	@XmlElement(name="PROCESSING_OPTIONS_TEMPLATE_NAME")
	protected ProcessingOptionsTemplateName processingOptionsTemplateName;
	@XmlElement(name="AVAILABLE_MEMBERS")
	protected AvailableMembers availableMembers;
	@XmlAttribute(name="TYPE")
	protected String type;

	/**
	 * Gets the value of the processingOptionsTemplateName property.
	 * 
	 * @return possible object is {@link ProcessingOptionsTemplateName }
	 * 
	 */
	public ProcessingOptionsTemplateName getProcessingOptionsTemplateName() {
		return processingOptionsTemplateName;
	}

	/**
	 * Sets the value of the processingOptionsTemplateName property.
	 * 
	 * @param value allowed object is {@link ProcessingOptionsTemplateName }
	 * 
	 */
	public void setProcessingOptionsTemplateName(ProcessingOptionsTemplateName value) {
		this.processingOptionsTemplateName = value;
	}

	/**
	 * Gets the value of the availableMembers property.
	 * 
	 * @return possible object is {@link AvailableMembers }
	 * 
	 */
	public AvailableMembers getAvailableMembers() {
		return availableMembers;
	}

	/**
	 * Sets the value of the availableMembers property.
	 * 
	 * @param value allowed object is {@link AvailableMembers }
	 * 
	 */
	public void setAvailableMembers(AvailableMembers value) {
		this.availableMembers = value;
	}

	/**
	 * Gets the value of the type property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getType() {
		return type;
	}

	/**
	 * Sets the value of the type property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setType(String value) {
		this.type = value;
	}

}
