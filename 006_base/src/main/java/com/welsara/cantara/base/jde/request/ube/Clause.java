/*
 * One filter condition made of a COLUMN, an OPERATOR and an OPERAND, tagged by a TYPE attribute
 * from ClauseType.
 */
package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CLAUSE")
public class Clause {

	@XmlElement(name = "COLUMN", required = true)
	protected Column column;
	/**
	 * The operator element is a UbeOperator, not the OperatorType enum of this package.
	 */
	@XmlElement(name = "OPERATOR", required = true)
	protected UbeOperator operator;
	@XmlElement(name = "OPERAND", required = true)
	protected UbeOperand operand;
	/**
	 * Nothing here relates one clause to another or checks that column, operator and operand are
	 * set; the ordering of WHERE, AND and OR across clauses is up to the code that builds them.
	 */
	@XmlAttribute(name = "TYPE", required = true)
	protected ClauseType type;

	public Column getColumn() {
		return column;
	}

	public void setColumn(Column value) {
		this.column = value;
	}

	public UbeOperator getOperator() {
		return operator;
	}

	public void setOperator(UbeOperator value) {
		this.operator = value;
	}

	public UbeOperand getOperand() {
		return operand;
	}

	public void setOperand(UbeOperand value) {
		this.operand = value;
	}

	public ClauseType getType() {
		return type;
	}

	public void setType(ClauseType value) {
		this.type = value;
	}

}
