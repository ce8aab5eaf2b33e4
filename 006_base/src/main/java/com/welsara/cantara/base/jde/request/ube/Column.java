package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "COLUMN")
public class Column {

	@XmlAttribute(name = "VALUE", required = true)
	protected String value;
	@XmlAttribute(name = "TABLE")
	protected String table;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getTable() {
		return table;
	}

	public void setTable(String value) {
		this.table = value;
	}

}
