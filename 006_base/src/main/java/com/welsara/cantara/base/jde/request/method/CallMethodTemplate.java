package com.welsara.cantara.base.jde.request.method;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "callMethodTemplate")
public class CallMethodTemplate {

	@XmlAttribute(name = "name", required = true)
	protected String name;
	@XmlAttribute(name = "app", required = true)
	protected String app;

	public String getName() {
		return name;
	}

	public void setName(String value) {
		this.name = value;
	}

	public String getApp() {
		return app;
	}

	public void setApp(String value) {
		this.app = value;
	}

}
