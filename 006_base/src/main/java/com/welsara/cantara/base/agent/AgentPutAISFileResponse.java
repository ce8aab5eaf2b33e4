/*
 * Agent response that reports a unique file name, a sequence number, an item name and a file
 * location on top of the AgentResponse header. Each is bound to an XML element of the same name.
 */
package com.welsara.cantara.base.agent;

import com.welsara.cantara.schema.plan.Message;

import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AgentPutAISFileResponse extends AgentResponse {
	@XmlElement(name = "uniqueFileName", required = true)
	private String uniqueFileName;
	/**
	 * Boxed Integer, so it stays null when the element is missing instead of defaulting to 0.
	 */
	@XmlElement(name = "sequence", required = true)
	private Integer sequence;
	@XmlElement(name = "itemName", required = true)
	private String itemName;
	@XmlElement(name = "fileLocation", required = true)
	private String fileLocation;
	
	/**
	 * JAXB no-argument constructor; the four file fields start null.
	 */
	public AgentPutAISFileResponse() {
		super("", new Long(0), "","", "", null, null);
	}
	
	/**
	 * Here message comes before the four file fields, unlike the other response constructors
	 * shown, where it comes last, so positional arguments differ between them.
	 */
	public AgentPutAISFileResponse(String sessionId, Long tenantId, String apiKey, String agentKey, String messageKey, ZonedDateTime messageDate,
									Message message, String uniqueFileName, Integer sequence, String itemName, String fileLocation) {
		super(sessionId, tenantId, apiKey, agentKey, messageKey, messageDate, message);
		this.uniqueFileName = uniqueFileName;
		this.sequence = sequence;
		this.itemName = itemName;
		this.fileLocation = fileLocation;
	}

	public String getUniqueFileName() {
		return uniqueFileName;
	}

	public void setUniqueFileName(String uniqueFileName) {
		this.uniqueFileName = uniqueFileName;
	}

	public Integer getSequence() {
		return sequence;
	}

	public void setSequence(Integer sequence) {
		this.sequence = sequence;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getFileLocation() {
		return fileLocation;
	}

	public void setFileLocation(String fileLocation) {
		this.fileLocation = fileLocation;
	}

	
}
