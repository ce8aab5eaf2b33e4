/*
 * Holds the LITERAL children of a LIST element, one of the operand shapes QueryOperand can carry.
 */
package com.welsara.cantara.base.jde.request.list;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "LIST")
public class QueryList
{
	@XmlElement(name = "LITERAL", required = true)
	protected List<Literal> literals;

	/**
	 * Creates the list lazily, so callers can add to the returned list directly and never receive
	 * null. After setLiterals(null), the next call installs a fresh empty list.
	 */
	public List<Literal> getLiterals()
	{
		if(literals == null)
		{
			literals = new ArrayList<>();
		}
		return literals;
	}

	public void setLiterals(List<Literal> literals)
	{
		this.literals = literals;
	}
}
