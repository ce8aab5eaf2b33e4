package com.welsara.cantara.core.environment;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;

/**
 * The answer of the Everest single sign-on login service: a list of result lines.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class EverestResponse {

	@XmlElement(name = "result")
	protected List<String> result = new ArrayList<>();

	public List<String> getResult() {
		if (result == null) {
			result = new ArrayList<>();
		}
		return result;
	}
}
