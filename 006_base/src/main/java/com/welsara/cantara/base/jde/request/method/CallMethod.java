/*
 * JAXB-bound callMethod element that carries the app and name attributes plus nested returnCode
 * and params elements. With field access, JAXB reads and writes the fields directly, so the
 * getters and setters serve only Java callers and apply no checks.
 */
package com.welsara.cantara.base.jde.request.method;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "callMethod")
public class CallMethod {

	@XmlElement(name = "returnCode", required = true)
	protected ReturnCode returnCode;
	@XmlElement(name = "params", required = true)
	protected Params params;
	/**
	 * app and name are XML attributes, not child elements; an unset value stays null and is then
	 * left out when marshalled, even though the schema marks it required.
	 */
	@XmlAttribute(name = "app", required = true)
	protected String app;
	@XmlAttribute(name = "name", required = true)
	protected String name;

	public ReturnCode getReturnCode() {
		return returnCode;
	}

	public void setReturnCode(ReturnCode value) {
		this.returnCode = value;
	}

	public Params getParams() {
		return params;
	}

	public void setParams(Params value) {
		this.params = value;
	}

	public String getApp() {
		return app;
	}

	public void setApp(String value) {
		this.app = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

}
