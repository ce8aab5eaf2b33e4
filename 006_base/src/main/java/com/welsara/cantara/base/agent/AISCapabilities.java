package com.welsara.cantara.base.agent;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

@XmlAccessorType(XmlAccessType.FIELD)
public class AISCapabilities {
	@XmlElement(name = "capability")
	private List<Capability> capabilities;

	public List<Capability> getCapabilities() {
		if (capabilities == null) {
			capabilities = new ArrayList<>();
		}
		return capabilities;
	}

}
