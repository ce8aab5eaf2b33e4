package com.welsara.cantara.base.jde.request.method;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "params")
public class Params {

	@XmlElement(name = "param")
	protected List<Param> params;

	public List<Param> getParams() {
		if (params == null) {
			params = new ArrayList<Param>();
		}
		return params;
	}

}
