package com.welsara.cantara.base.jde.request.ube;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/*
 * <xs:element name="LIST">
 *   <xs:complexType>
 *     <xs:sequence>
 *       <xs:element minOccurs="1" maxOccurs="unbounded" ref="LITERAL"/> 
 *     </xs:sequence>
 *  </xs:complexType>
 * </xs:element>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "LIST")
public class UbeList {

	@XmlElement(name = "LITERAL", required = true)
	protected List<Literal> literals;

	/**
	 * @return the literals
	 */
	public List<Literal> getLiterals() {
		if (literals == null) {
			literals = new ArrayList<Literal>();
		}
		return literals;
	}

	/**
	 * @param literals
	 *            the literals to set
	 */
	public void setLiterals(List<Literal> literals) {
		this.literals = literals;
	}
}
