/*
 * The root of an environment configuration document: a list of EnvironmentDefinition elements plus
 * a version attribute. Both getters fill in a missing value on their first call and store it.
 * Because JAXB uses field access, a document marshalled before either getter runs omits those
 * defaults.
 */
package com.welsara.cantara.core.environment;

import com.welsara.cantara.core.CantaraRelease;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraEnvironment") 
@XmlAccessorType(XmlAccessType.FIELD) 
public class CantaraEnvironment implements Serializable {

	private static final long serialVersionUID = 1L;

	@XmlElement(name="EnvironmentDefinition")
	protected List<EnvironmentDefinition> environmentDefinition;

	@XmlAttribute(name="cantaraVersion")
	private String cantaraVersion;
	
	public List<EnvironmentDefinition> getEnvironmentDefinition() {
		// Creating the list here lets callers add to the returned list directly. A list passed to
		// the setter is kept by reference.
		if (environmentDefinition == null) {
			environmentDefinition = new ArrayList<EnvironmentDefinition>();
		}
		return environmentDefinition;
	}

	public void setEnvironmentDefinition(List<EnvironmentDefinition> environmentDefinitions) {
		this.environmentDefinition = environmentDefinitions;
	}

	public String getCantaraVersion() {
		if (cantaraVersion == null) cantaraVersion = CantaraRelease.CURRENT.value();
		return cantaraVersion;
	}

	public void setCantaraVersion(String cantaraVersion) {
		this.cantaraVersion = cantaraVersion;
	} 
}
