/*
 * Carries one media object entry as a JAXB-bound value: the fields map straight to XML elements of
 * the same names, and the getters and setters only read and write those fields, with no checks.
 * Instances are collected in the list held by AgentAISMediaResponse.
 */
package com.welsara.cantara.base.agent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * FIELD access makes JAXB read and write the private fields, so the XML element names come from
 * the annotations and not from accessor names such as isIsText.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AgentAISMediaObjectResponse {
	@XmlElement(name = "nameObject", required = true)
	private String nameObject;
	@XmlElement(name = "key", required = true)
	private String key;
	/**
	 * Boxed Integer, so sequenceNo and objectType stay null when the element is absent from the
	 * input, unlike the boolean fields below, which fall back to false.
	 */
	@XmlElement(name = "sequenceNo", required = true)
	private Integer sequenceNo;
	@XmlElement(name = "objectType", required = true)
	private Integer objectType;
	@XmlElement(name = "itemName", required = true)
	private String itemName;
	@XmlElement(name = "queueName", required = true)
	private String queueName;
	@XmlElement(name = "fileName", required = true)
	private String fileName;
	@XmlElement(name = "isDafaultImage", required = true)
	private boolean isDafaultImage;	
	@XmlElement(name = "isText", required = true)
	private boolean isText;
	/**
	 * Plain String payload; this class sets no limit on its length or content.
	 */
	@XmlElement(name = "data", required = true)
	private String data;
	
	public String getNameObject() {
		return nameObject;
	}

	public void setNameObject(String nameObject) {
		this.nameObject = nameObject;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public Integer getSequenceNo() {
		return sequenceNo;
	}

	public void setSequenceNo(Integer sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public Integer getObjectType() {
		return objectType;
	}

	public void setObjectType(Integer objectType) {
		this.objectType = objectType;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getQueueName() {
		return queueName;
	}

	public void setQueueName(String queueName) {
		this.queueName = queueName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	public boolean isIsText() {
		return isText;
	}

	public void setIsText(boolean isText) {
		this.isText = isText;
	}

	public boolean isIsDafaultImage() {
		return isDafaultImage;
	}

	public void setIsDafaultImage(boolean isDafaultImage) {
		this.isDafaultImage = isDafaultImage;
	}


}
