/*
 * Holds the numeric code attribute of a returnCode element.
 */
package com.welsara.cantara.base.jde.request.method;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "returnCode")
public class ReturnCode {

	/**
	 * A primitive int, so a missing code attribute unmarshals as 0 and the attribute is always
	 * written when marshalled.
	 */
	@XmlAttribute(name = "code", required = true)
	protected int code;

	public int getCode() {
		return code;
	}

	public void setCode(int value) {
		this.code = value;
	}

}
