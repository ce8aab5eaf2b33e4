package com.welsara.cantara.upgrade43.schema.plan;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

/**
 * A keyed value of the 4.3 Cantara properties.
 */
@XmlRootElement(name = "CantaraParameter")
public class CantaraParameter {

	@XmlValue
	private String value = "";
	@XmlAttribute(name = "key", required = true)
	private String key = "";

}
