/*
 * Extends Response with an output Parameter list and a list of JdeError elements. Both are bound
 * as repeated XML elements and created empty on first read.
 */
package com.welsara.cantara.upgrade43.schema.plan;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "FunctionResponse")
public class FunctionResponse extends Response {

	@XmlElement(name = "Parameter")
	private List<Parameter> parameter;
	@XmlElement(name = "JdeError")
	private List<JdeError> jdeError;

	public List<Parameter> getParameter() {
		if (parameter == null) {
			setParameter(new ArrayList<Parameter>());
		}
		return this.parameter;
	}

	public List<JdeError> getJdeError() {
		// Callers can iterate without a null check, because an absent JdeError element yields an
		// empty stored list, not null.
		if (jdeError == null) {
			setJdeError(new ArrayList<JdeError>());
		}
		return this.jdeError;
	}

	public void setParameter(List<Parameter> parameter) {
		this.parameter = parameter;
	}

	public void setJdeError(List<JdeError> jdeError) {
		this.jdeError = jdeError;
	}
}
