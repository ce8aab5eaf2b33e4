package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RETRIEVE_OUTPUT")
public class RetrieveOutput {

	@XmlElement(name = "OUTPUT")
	protected Output output;

	public Output getOutput() {
		return output;
	}

	public void setOutput(Output value) {
		this.output = value;
	}

}
