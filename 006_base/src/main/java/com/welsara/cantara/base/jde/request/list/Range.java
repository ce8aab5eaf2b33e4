/*
 * Describes a RANGE operand bounded by LITERAL_FROM and LITERAL_TO elements, both marked required
 * in the XML mapping.
 */
package com.welsara.cantara.base.jde.request.list;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RANGE")
public class Range
{
	/**
	 * The bounds are stored exactly as given. Nothing here checks that both are set or how they
	 * compare.
	 */
	@XmlElement(name = "LITERAL_FROM", required = true)
	protected LiteralFrom literalFrom;
	@XmlElement(name = "LITERAL_TO", required = true)
	protected LiteralTo literalTo;

	public LiteralFrom getLiteralFrom()
	{
		return literalFrom;
	}

	public void setLiteralFrom(LiteralFrom literalFrom)
	{
		this.literalFrom = literalFrom;
	}

	public LiteralTo getLiteralTo()
	{
		return literalTo;
	}

	public void setLiteralTo(LiteralTo literalTo)
	{
		this.literalTo = literalTo;
	}
}
