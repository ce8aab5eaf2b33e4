package com.welsara.cantara.base.jde.request.list;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * FormatOption values are written under their constant names, giving FORMAT VALUE="UT" or
 * VALUE="STANDARD".
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "FORMAT")
public class Format
{
	@XmlAttribute(name = "VALUE", required = true)
	private FormatOption value;

	public FormatOption getValue()
	{
		return value;
	}

	public void setValue(FormatOption value)
	{
		this.value = value;
	}
}
