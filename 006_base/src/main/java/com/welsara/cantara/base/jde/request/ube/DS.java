/*
 * DS element holding two required children, TEMPLNAME and IDITEM, each as its own wrapper type.
 */
package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "DS")
public class DS {

	/**
	 * Neither child is checked for presence; a field left null is dropped when marshalled and
	 * stays null after unmarshalling a DS that lacks it.
	 */
	@XmlElement(name = "TEMPLNAME", required = true)
	protected TemplName templName;
	@XmlElement(name = "IDITEM", required = true)
	protected IDItem idItem;

	public TemplName getTemplName() {
		return templName;
	}

	public void setTemplName(TemplName value) {
		this.templName = value;
	}

	public IDItem getIdItem() {
		return idItem;
	}

	public void setIdItem(IDItem value) {
		this.idItem = value;
	}

}
