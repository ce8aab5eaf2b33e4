package com.welsara.cantara.upgrade43.schema.plan;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

/**
 * A named value of a 4.3 function, report or route request, a function response or a query row.
 */
@XmlRootElement(name = "Parameter")
public class Parameter {

	@XmlValue
	private String value = "";
	@XmlAttribute(name = "name", required = true)
	private String name = "";

	public String getValue() {
		return value;
	}

	public String getName() {
		return name;
	}
}
