package com.welsara.cantara.schema.plan;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>Java class for RouteRequest complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RouteRequest")
public class RouteRequest extends Request {

	@XmlElement(name = "Parameter")
	protected List<Parameter> parameter = new ArrayList<>();

	public List<Parameter> getParameter() {
		if (parameter == null) {
			setParameter(new ArrayList<Parameter>());
		}
		return this.parameter;
	}

	public void setParameter(List<Parameter> parameter) {
		this.parameter = parameter;
	}
}
