package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/*
 * <xs:element name="OPERAND">
 * 	 <xs:complexType>
 *     <xs:choice>
 *       <xs:element ref="COLUMN"/>
 *       <xs:element ref="LITERAL"/>
 *      	<xs:element ref="LIST"/>
 *        <xs:element ref="RANGE"/>
 *        <xs:element ref="DS"/>
 *        <xs:element ref="SL"/>
 *        <xs:element ref="RV"/>
 *      </xs:choice>
 *      <xs:attribute name="TYPE" type="xs:string"/>
 *   </xs:complexType>
 * </xs:element>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "OPERAND")
public class UbeOperand {

	@XmlElement(name = "COLUMN")
	protected Column column;
	@XmlElement(name = "LITERAL")
	protected Literal literal;
	@XmlElement(name = "LIST")
	protected UbeList list;
	@XmlElement(name = "RANGE")
	protected Range range;
	@XmlElement(name = "DS")
	protected DS ds;
	@XmlElement(name = "RV")
	protected RV rv;
	@XmlElement(name = "SL")
	protected SL sl;
	@XmlAttribute(name = "TYPE")
	protected String type;

	/**
	 * @return the column
	 */
	public Column getColumn() {
		return column;
	}

	/**
	 * @param column
	 *            the column to set
	 */
	public void setColumn(Column column) {
		this.column = column;
	}

	/**
	 * @return the literal
	 */
	public Literal getLiteral() {
		return literal;
	}

	/**
	 * @param literal
	 *            the literal to set
	 */
	public void setLiteral(Literal literal) {
		this.literal = literal;
	}

	/**
	 * @return the list
	 */
	public UbeList getList() {
		return list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(UbeList list) {
		this.list = list;
	}

	/**
	 * @return the range
	 */
	public Range getRange() {
		return range;
	}

	/**
	 * @param range
	 *            the range to set
	 */
	public void setRange(Range range) {
		this.range = range;
	}

	/**
	 * @return the ds
	 */
	public DS getDs() {
		return ds;
	}

	/**
	 * @param ds
	 *            the ds to set
	 */
	public void setDs(DS ds) {
		this.ds = ds;
	}

	/**
	 * @return the rv
	 */
	public RV getRv() {
		return rv;
	}

	/**
	 * @param rv
	 *            the rv to set
	 */
	public void setRv(RV rv) {
		this.rv = rv;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the sl
	 */
	public SL getSl() {
		return sl;
	}

	/**
	 * @param sl
	 *            the sl to set
	 */
	public void setSl(SL sl) {
		this.sl = sl;
	}
}
