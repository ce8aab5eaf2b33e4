package com.welsara.cantara.core;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * An error a server met while loading its cache.
 * Nothing in this code base names its fields, so every attribute and element read from XML or JSON is kept and
 * written back unchanged.
 */
@XmlRootElement(name = "CacheError")
public class CacheError {

	@XmlTransient
	private Map<String, Object> properties = new LinkedHashMap<>();

	@JsonAnyGetter
	public Map<String, Object> getProperties() {
		return properties;
	}

	@JsonAnySetter
	public void setProperty(String name, Object value) {
		DataUtility.putRepeatable(properties, name, value);
	}
}
