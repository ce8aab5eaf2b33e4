package com.welsara.cantara.schema.plan;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * The content of a Cantara email.
 * Nothing in this code base names its fields, so every attribute and element read from XML or JSON is kept and
 * written back unchanged.
 */
@XmlRootElement(name = "EmailContent")
public class EmailContent {

	@XmlTransient
	private Map<String, Object> properties = new LinkedHashMap<>();

	@JsonAnyGetter
	public Map<String, Object> getProperties() {
		return properties;
	}

	@JsonAnySetter
	@SuppressWarnings("unchecked")
	public void setProperty(String name, Object value) {
		if (properties.containsKey(name)) {
			Object previous = properties.get(name);
			List<Object> values = previous instanceof List ? (List<Object>) previous : new ArrayList<>(Collections.singletonList(previous));
			values.add(value);
			value = values;
		}
		properties.put(name, value);
	}
}
