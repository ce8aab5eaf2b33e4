/*
 * Wraps the single required TYPE attribute that names the conversion filter as a
 * ConversionFilterType.
 */
package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CONVERSION_FILTER")
public class ConversionFilter {

	/**
	 * If left null, the attribute is omitted on marshal; its text form is the enum's stored value,
	 * for example *JDE PCL, not the constant name.
	 */
	@XmlAttribute(name = "TYPE", required = true)
	protected ConversionFilterType type;

	public ConversionFilterType getType() {
		return type;
	}

	public void setType(ConversionFilterType value) {
		this.type = value;
	}

}
