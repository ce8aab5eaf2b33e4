package com.welsara.cantara.schema.server;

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
 * The HTTP proxy a server connects through.
 * Nothing in this code base names its fields, so every attribute and element read from XML or JSON is kept and
 * written back unchanged.
 */
@XmlRootElement(name = "Proxy")
public class Proxy {

	@XmlTransient
	private Map<String, Object> properties = new LinkedHashMap<>();

	@JsonAnyGetter
	public Map<String, Object> getProperties() {
		return properties;
	}

	@JsonAnySetter
	@SuppressWarnings("unchecked")
	public void setProperty(String name, Object value) {
		if (!properties.containsKey(name)) {
			properties.put(name, value);
			return;
		}
		// a repeated element keeps every value, gathered into a list under its name
		Object before = properties.get(name);
		List<Object> values = before instanceof List ? (List<Object>) before : new ArrayList<>(Collections.singletonList(before));
		values.add(value);
		properties.put(name, values);
	}
}
