package com.welsara.cantara.components.scheduler;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Class GroupLedgerDefinition represents a group log record.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "GroupLedgerDefinition")
public class GroupLedgerDefinition implements java.io.Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The records id. */
	@XmlAttribute(name = "recordId", required = true)
	private long recordId;
	
	/** The schedulerId. */
	@XmlAttribute(name = "schedulerId", required = true)
	private String schedulerId;

	/** The fire time frame id associated to this execution */
	@XmlAttribute(name = "fireInstanceId", required = true)
	private String fireInstanceId;

	/** The date start. */
	@XmlAttribute(name = "dateStart", required = true)
	private long dateStart;

	/** The date end. */
	@XmlAttribute(name = "dateEnd", required = true)
	private long dateEnd;

	/** The state. */
	@XmlAttribute(name = "state", required = true)
	private GroupLedgerStatus state;
	
	/** The message, optional. */
	@XmlElement(name = "message")
	private String message;

	/** The group name, optional. */
	@XmlElement(name = "groupName")
	private String groupName;

	/**
	 * Gets the records id.
	 * 
	 * @return the recordId
	 */
	public long getRecordId() {
		return recordId;
	}

	/**
	 * Sets the records id.
	 * 
	 * @param recordId
	 *            the recordId to set
	 */
	public void setRecordId(long recordId) {
		this.recordId = recordId;
	}

	/**
	 * Gets the message.
	 * 
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Sets the message.
	 * 
	 * @param message
	 *            the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Gets the group name.
	 * 
	 * @return the groupName
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * Sets the group name.
	 * 
	 * @param groupName
	 *            the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * Gets the state.
	 * 
	 * @return the state
	 */
	public GroupLedgerStatus getState() {
		return state;
	}

	/**
	 * Sets the state.
	 * 
	 * @param state
	 *            the state to set
	 */
	public void setState(GroupLedgerStatus state) {
		this.state = state;
	}

	/**
	 * Gets the schedulerId.
	 * 
	 * @return the schedulerId
	 */
	public String getSchedulerId() {
		return schedulerId;
	}

	/**
	 * Sets the the schedulerId.
	 * 
	 * @param schedulerId
	 *            the scheduler id to set
	 */
	public void setSchedulerId(String schedulerId) {
		this.schedulerId = schedulerId;
	}

	/**
	 * Get the fireInstanceId
	 * @return the fireInstanceId
	 */
	public String getFireInstanceId() { return fireInstanceId; }

	/**
	 * Set the fireInstanceId
	 * @param instanceId the fireInstanceId to set
	 */
	public void setFireInstanceId(String instanceId) {
		this.fireInstanceId = instanceId;
	}

	/**
	 * Gets the date start.
	 * 
	 * @return the dateStart
	 */
	public long getDateStart() {
		return dateStart;
	}

	/**
	 * Sets the date start.
	 * 
	 * @param dateStart
	 *            the dateStart to set
	 */
	public void setDateStart(long dateStart) {
		this.dateStart = dateStart;
	}

	/**
	 * Gets the date end.
	 * 
	 * @return the dateEnd
	 */
	public long getDateEnd() {
		return dateEnd;
	}

	/**
	 * Sets the date end.
	 * 
	 * @param dtEnd
	 *            the dtEnd to set
	 */
	public void setDateEnd(long dtEnd) {
		this.dateEnd = dtEnd;
	}

}
