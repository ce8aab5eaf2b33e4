package com.welsara.cantara.base.agent;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class Capability {
	@XmlAttribute(name = "name", required = true)
	private String name;

	public Capability() {
	}

	public Capability(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
