/*
 * Binds one result row as an ordered list of Parameter elements.
 */
package com.welsara.cantara.upgrade43.schema.plan;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "QueryRow")
public class QueryRow {

	@XmlElement(name = "Parameter")
	private List<Parameter> parameter;

	public List<Parameter> getParameter() {
		// Creates and stores an empty list on first read, so a row with no Parameter elements
		// yields an empty list and later adds persist.
		if (parameter == null) {
			setParameter(new ArrayList<Parameter>());
		}
		return this.parameter;
	}

	public void setParameter(List<Parameter> parameter) {
		this.parameter = parameter;
	}
}
