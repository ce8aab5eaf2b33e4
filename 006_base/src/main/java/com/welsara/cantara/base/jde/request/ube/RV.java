package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/* <xs:element name="RV">
 *    <xs:complexType>
 *       <xs:sequence>
 *          <xs:element minOccurs="1" maxOccurs="1" ref="IDSECTION"/>
 *          <xs:element minOccurs="1" maxOccurs="1" ref="IDVARIABLE"/>
 *       </xs:sequence>
 *    </xs:complexType>
 * </xs:element>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RV")
public class RV {

	@XmlElement(name="IDSECTION",required=true)
	protected IDSection idSection;
	@XmlElement(name="IDVARIABLE",required=true)
	protected IDVariable idVariable;
	/**
	 * @return the idSection
	 */
	public IDSection getIdSection() {
		return idSection;
	}
	/**
	 * @param idSection the idSection to set
	 */
	public void setIdSection(IDSection idSection) {
		this.idSection = idSection;
	}
	/**
	 * @return the idVariable
	 */
	public IDVariable getIdVariable() {
		return idVariable;
	}
	/**
	 * @param idVariable the idVariable to set
	 */
	public void setIdVariable(IDVariable idVariable) {
		this.idVariable = idVariable;
	}
}
