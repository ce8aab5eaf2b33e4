/*
 * Records one ledger entry for a group: a numeric record id, scheduler and fire-instance
 * identifiers, start and end instants with offsets, a GroupLedgerStatus state, a message and a
 * group name. Identifiers, instants and state are XML attributes, while message and groupName are
 * nested elements. Every accessor stores or returns its value without conversion or checks.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;
import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

@XmlRootElement(name = "GroupLedgerDefinition")
public class GroupLedgerDefinition implements Serializable {

	private final static long serialVersionUID = 1L;

	/**
	 * Primitive, so an entry not yet given an id reads 0.
	 */
	@XmlAttribute(name = "recordId", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private long recordId;

	@XmlAttribute(name = "schedulerId", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String schedulerId;

	@XmlAttribute(name = "fireInstanceId", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private String fireInstanceId;

	/**
	 * Both instants are xs:dateTime attributes that keep their offset, and each stays null until
	 * set or read in; no duration is derived from them here.
	 */
	@XmlAttribute(name = "dateStart", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	@XmlSchemaType(name = "dateTime")
	private OffsetDateTime dateStart;

	@XmlAttribute(name = "dateEnd", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	@XmlSchemaType(name = "dateTime")
	private OffsetDateTime dateEnd;

	/**
	 * The state starts null, since no default is assigned.
	 */
	@XmlAttribute(name = "state", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
	private GroupLedgerStatus state;

	/**
	 * message and groupName have neither a required flag nor Nulls.AS_EMPTY, so they may be absent
	 * and read back as null.
	 */
	@XmlElement(name = "message")
	private String message;

	@XmlElement(name = "groupName")
	private String groupName;

	public long getRecordId() {
		return recordId;
	}

	public void setRecordId(long recordId) {
		this.recordId = recordId;
	}

	public OffsetDateTime getDateStart() {
		return dateStart;
	}

	public void setDateStart(OffsetDateTime dateStart) {
		this.dateStart = dateStart;
	}

	public OffsetDateTime getDateEnd() {
		return dateEnd;
	}

	public void setDateEnd(OffsetDateTime dateEnd) {
		this.dateEnd = dateEnd;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public GroupLedgerStatus getState() {
		return state;
	}

	public void setState(GroupLedgerStatus state) {
		this.state = state;
	}

	public String getSchedulerId() {
		return schedulerId;
	}

	public void setSchedulerId(String schedulerId) {
		this.schedulerId = schedulerId;
	}

	public String getFireInstanceId() {
		return fireInstanceId;
	}

	public void setFireInstanceId(String fireInstanceId) {
		this.fireInstanceId = fireInstanceId;
	}

}
