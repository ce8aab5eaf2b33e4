/*
 * Maps a DATA element that names one required COLUMN and an optional SORT attribute. JAXB binds
 * the private fields directly, and a null sort leaves the attribute out of the output.
 */
package com.welsara.cantara.base.jde.request.list;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "DATA")
public class Data
{
	@XmlElement(name = "COLUMN", required = true)
	private Column column;
	@XmlAttribute(name = "SORT")
	private SortDirection sort;

	public Column getColumn()
	{
		return column;
	}

	public void setColumn(Column column)
	{
		this.column = column;
	}

	public SortDirection getSort()
	{
		return sort;
	}

	public void setSort(SortDirection sort)
	{
		this.sort = sort;
	}
}
