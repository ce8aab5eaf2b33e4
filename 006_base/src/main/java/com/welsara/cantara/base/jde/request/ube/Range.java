package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/* <xs:element name="RANGE">
 *   <xs:complexType>
 *     <xs:sequence>
 *       <xs:element minOccurs="1" maxOccurs="1" ref="LITERAL_FROM"/>
 *       <xs:element minOccurs="1" maxOccurs="1" ref="LITERAL_TO"/>
 *      </xs:sequence>
 *    </xs:complexType>
 * </xs:element>
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RANGE")
public class Range {

	@XmlElement(name = "LITERAL_FROM",required=true)
	protected LiteralFrom literalFrom;
	@XmlElement(name = "LITERAL_TO",required=true)
	protected LiteralTo literalTo;
	/**
	 * @return the literalFrom
	 */
	public LiteralFrom getLiteralFrom() {
		return literalFrom;
	}
	/**
	 * @param literalFrom the literalFrom to set
	 */
	public void setLiteralFrom(LiteralFrom literalFrom) {
		this.literalFrom = literalFrom;
	}
	/**
	 * @return the literalTo
	 */
	public LiteralTo getLiteralTo() {
		return literalTo;
	}
	/**
	 * @param literalTo the literalTo to set
	 */
	public void setLiteralTo(LiteralTo literalTo) {
		this.literalTo = literalTo;
	}
}
