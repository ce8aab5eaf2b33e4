/*
 * Holds a date window from dateStart to dateEnd together with an ordered list of
 * GroupLedgerDefinition entries, read and written as XML by JAXB and as JSON by Jackson. The two
 * dates are attributes of the root element, and each list entry is a repeated
 * GroupLedgerDefinition child element.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

@XmlRootElement(name = "GroupLedgerDefinitionList")
public class GroupLedgerDefinitionList implements Serializable {

	
	private final static long serialVersionUID = 1L;

	@XmlAttribute(name = "dateStart", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
    @XmlSchemaType(name = "dateTime")
	private OffsetDateTime dateStart;
    @XmlAttribute(name = "dateEnd", required = true)
	@JsonSetter(nulls = Nulls.AS_EMPTY)
    @XmlSchemaType(name = "dateTime")
	private OffsetDateTime dateEnd;
	
	@XmlElement(name = "GroupLedgerDefinition")
	protected List<GroupLedgerDefinition> groupLedgerDefinition;
	
    
    /**
     * On the first call with a null field, this creates and stores an empty ArrayList, so it never
     * returns null. It returns the live list rather than a copy, so entries a caller adds stay in
     * this object.
     */
    public List<GroupLedgerDefinition> getGroupLedgerDefinition() {
        if (groupLedgerDefinition == null) {
            setGroupLedgerDefinition(new ArrayList<GroupLedgerDefinition>());
        }
        return this.groupLedgerDefinition;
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


	/**
	 * Stores the reference as given. Passing null makes the next getter call start a fresh empty
	 * list.
	 */
	public void setGroupLedgerDefinition(List<GroupLedgerDefinition> groupLedgerDefinition) {
		this.groupLedgerDefinition = groupLedgerDefinition;
	}

  
}
