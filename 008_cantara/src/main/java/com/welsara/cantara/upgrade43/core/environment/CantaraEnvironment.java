/*
 * Root XML element holding a list of environment definitions and a version attribute. Both getters
 * fill in a value when none was read or set. The list getter installs an empty ArrayList, so
 * callers can add to the returned list directly. The version getter stores
 * CantaraRelease.CURRENT's value.
 */
package com.welsara.cantara.upgrade43.core.environment;

import com.welsara.cantara.core.CantaraRelease;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraEnvironment")
public class CantaraEnvironment implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
     * The list of environment values.
     * 
     */
    @XmlElement(name = "EnvironmentDefinition")
    private List<EnvironmentDefinition> environmentDefinition;
    
    @XmlAttribute(name = "cantaraVersion")
    private String cantaraVersion;

    /**
     * The list of environment values.
     * 
     */
    public List<EnvironmentDefinition> getEnvironmentDefinition() {
        if (environmentDefinition == null) {
            // Goes through the setter so the new list is the one kept; additions made through the
            // returned list change this object.
            setEnvironmentDefinition(new ArrayList<EnvironmentDefinition>());
        }
        return environmentDefinition;
    }
    
    public String getCantaraVersion() {
    	if (cantaraVersion == null) {
    		// Only an unset version is replaced. A version read from XML or set explicitly comes
    		// back unchanged, and the filled-in value stays on later calls.
    		cantaraVersion = CantaraRelease.CURRENT.value();
    	}
		return cantaraVersion;
	}

	public void setCantaraVersion(String cantaraVersion) {
		this.cantaraVersion = cantaraVersion;
	}

	/**
     * Sets the list of environments.
     * 
     * @param environmentDefinition
     */
    public void setEnvironmentDefinition(List<EnvironmentDefinition> environmentDefinition) {
        this.environmentDefinition = environmentDefinition;
    }
}
