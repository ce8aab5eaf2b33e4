/*
 * Binds one CLAUSE element of a list query: a COLUMN, an OPERATOR and an OPERAND as child
 * elements, plus a TYPE attribute. Under FIELD access, JAXB reads and writes the private fields
 * directly. All four are marked required in the XML mapping, though the setters accept null
 * without checking.
 */
package com.welsara.cantara.base.jde.request.list;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CLAUSE")
public class Clause
{
	@XmlElement(name = "COLUMN", required = true)
	private Column column;
	@XmlElement(name = "OPERATOR", required = true)
	private QueryOperator operator;
	@XmlElement(name = "OPERAND", required = true)
	private QueryOperand operand;
	/**
	 * TYPE is written as an attribute on CLAUSE itself, unlike the other three fields, which
	 * become child elements.
	 */
	@XmlAttribute(name = "TYPE", required = true)
	private ClauseType type;

	public Column getColumn()
	{
		return column;
	}

	public void setColumn(Column column)
	{
		this.column = column;
	}

	public QueryOperator getOperator()
	{
		return operator;
	}

	public void setOperator(QueryOperator operator)
	{
		this.operator = operator;
	}

	public QueryOperand getOperand()
	{
		return operand;
	}

	public void setOperand(QueryOperand operand)
	{
		this.operand = operand;
	}

	public ClauseType getType()
	{
		return type;
	}

	public void setType(ClauseType type)
	{
		this.type = type;
	}
}
