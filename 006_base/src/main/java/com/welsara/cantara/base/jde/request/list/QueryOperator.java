/*
 * Carries the operator of a Clause as the required TYPE attribute of an OPERATOR element, holding
 * a single OperatorType value and no other state.
 */
package com.welsara.cantara.base.jde.request.list;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "OPERATOR")
public class QueryOperator
{
	@XmlAttribute(name = "TYPE", required = true)
	private OperatorType type;

	public OperatorType getType()
	{
		return type;
	}

	public void setType(OperatorType type)
	{
		this.type = type;
	}
}
