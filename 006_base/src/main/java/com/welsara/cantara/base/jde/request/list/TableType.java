/*
 * Wraps a TableOption as the required VALUE attribute of a TABLE_TYPE element, producing output
 * such as TABLE_TYPE VALUE="OWVIEW".
 */
package com.welsara.cantara.base.jde.request.list;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "TABLE_TYPE")
public class TableType
{
	@XmlAttribute(name = "VALUE", required = true)
	private TableOption value;

	public TableOption getValue()
	{
		return value;
	}

	public void setValue(TableOption value)
	{
		this.value = value;
	}
}
