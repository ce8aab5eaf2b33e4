package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/*
 * <xs:element name="OPERATOR">
 *   <xs:complexType>
 *     <xs:attribute name="TYPE" use="required" type="x:OPERATOR_TYPE"/>
 *   </xs:complexType>
 * </xs:element>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "OPERATOR")
public class UbeOperator {

	@XmlAttribute(name="TYPE",required=true)
	protected OperatorType type;
	/**
	 * @return the type
	 */
	public OperatorType getType() {
		return type;
	}
	/**
	 * @param type the type to set
	 */
	public void setType(OperatorType type) {
		this.type = type;
	}
}
