package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/* <xs:element name="SL">
 * 	  <xs:complexType>
 *      <xs:sequence>
 *        <xs:element minOccurs="1" maxOccurs="1" ref="IDVALUE"/>
 *        <xs:element minOccurs="1" maxOccurs="1" ref="IDEVDT"/>
 *      </xs:sequence>
 *   </xs:complexType>
 * </xs:element>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SL")
public class SL {

	@XmlElement(name = "IDVALUE", required = true)
	protected IDValue idValue;
	@XmlElement(name = "IDEVDT", required = true)
	protected IDEVDT idEvdt;

	/**
	 * @return the idValue
	 */
	public IDValue getIdValue() {
		return idValue;
	}

	/**
	 * @param idValue
	 *            the idValue to set
	 */
	public void setIdValue(IDValue idValue) {
		this.idValue = idValue;
	}

	/**
	 * @return the idEvdt
	 */
	public IDEVDT getIdEvdt() {
		return idEvdt;
	}

	/**
	 * @param idEvdt
	 *            the idEvdt to set
	 */
	public void setIdEvdt(IDEVDT idEvdt) {
		this.idEvdt = idEvdt;
	}
}
