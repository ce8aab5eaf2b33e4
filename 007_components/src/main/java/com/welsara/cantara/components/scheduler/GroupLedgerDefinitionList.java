package com.welsara.cantara.components.scheduler;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The Class GroupLedgerDefinitionList is a list of group ledger records within a date range.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "GroupLedgerDefinitionList")
public class GroupLedgerDefinitionList implements java.io.Serializable {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 1L;

	/** The start date for the group ledger list */
	@XmlAttribute(name = "dateStart", required = true)
	private long dateStart = 0;

	/** The end date for the group ledger list */
	@XmlAttribute(name = "dateEnd", required = true)
	private long dateEnd = 0;

	/** The group ledgers list. */
	@XmlElement(name = "GroupLedgerDefinition")
	private List<GroupLedgerDefinition> groupLedgerDefinition = new ArrayList<>();

	public List<GroupLedgerDefinition> getGroupLedgerDefinition() {
		if (groupLedgerDefinition == null) {
			groupLedgerDefinition = new ArrayList<GroupLedgerDefinition>();
		}
		return groupLedgerDefinition;
	}

	/**
	 *
	 * @return start date
	 */
	public long getDateStart() {
		return dateStart;
	}

	/**
	 *
	 * @param dateStart the start date to set
	 */
	public void setDateStart(long dateStart) {
		this.dateStart = dateStart;
	}

	/**
	 *
	 * @return end date
	 */
	public long getDateEnd() {
		return dateEnd;
	}

	/**
	 *
	 * @param dateEnd the end date to set
	 */
	public void setDateEnd(long dateEnd) {
		this.dateEnd = dateEnd;
	}

	/**
	 * Sets the group ledger list..
	 * 
	 * @param groupLedgerDefinition
	 *            the new group ledger definition
	 */
	public void setGroupLedgerDefinition(List<GroupLedgerDefinition> groupLedgerDefinition) {
		this.groupLedgerDefinition = groupLedgerDefinition;
	}
}
