/*
 * Models the operand of a Clause as one of four optional child elements: a COLUMN, a single
 * LITERAL, a LIST of literals or a RANGE. Nothing in the class requires exactly one of them to be
 * set. Every non-null field is marshalled, and null ones are omitted.
 */
package com.welsara.cantara.base.jde.request.list;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "OPERAND")
public class QueryOperand
{
	/**
	 * None of these elements is marked required, unlike the fields of Clause.
	 */
	@XmlElement(name = "COLUMN")
	private Column column;
	@XmlElement(name = "LITERAL")
	private Literal literal;
	@XmlElement(name = "LIST")
	private QueryList list;
	@XmlElement(name = "RANGE")
	private Range range;

	public Column getColumn()
	{
		return column;
	}

	public void setColumn(Column column)
	{
		this.column = column;
	}

	public Literal getLiteral()
	{
		return literal;
	}

	public void setLiteral(Literal literal)
	{
		this.literal = literal;
	}

	public QueryList getList()
	{
		return list;
	}

	public void setList(QueryList list)
	{
		this.list = list;
	}

	public Range getRange()
	{
		return range;
	}

	public void setRange(Range range)
	{
		this.range = range;
	}
}
