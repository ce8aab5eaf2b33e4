/*
 * BUSINESS_VIEW element pairing an optional VALUE attribute with an optional AVAILABLE_COLUMNS
 * child.
 */
package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "BUSINESS_VIEW")
public class BusinessView {

	@XmlElement(name = "AVAILABLE_COLUMNS")
	protected AvailableColumns availableColumns;
	/**
	 * Integer rather than int, so an absent VALUE reads as null and a null value is left off on
	 * output instead of being written as 0.
	 */
	@XmlAttribute(name = "VALUE")
	protected Integer value;

	public AvailableColumns getAvailableColumns() {
		return availableColumns;
	}

	public void setAvailableColumns(AvailableColumns value) {
		this.availableColumns = value;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

}
