package com.welsara.cantara.base.jde.request.ube;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "DATA_SELECTION")
public class DataSelection {

	@XmlElement(name = "CLAUSE")
	protected List<Clause> clauses;

	public List<Clause> getClauses() {
		if (clauses == null) {
			clauses = new ArrayList<Clause>();
		}
		return clauses;
	}

}
