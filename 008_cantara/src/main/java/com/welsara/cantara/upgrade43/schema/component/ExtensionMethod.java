/*
 * Describes one extension method: its name and service name, its parent ExtensionClass, the
 * ExtensionClass it returns, and an ordered list of ExtensionParameter entries. JAXB reads the
 * classes and parameters as child elements and the two names as attributes.
 */
package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ExtensionMethod")
public class ExtensionMethod {

    @XmlElement(required = true)
    private ExtensionClass parentClass;
    @XmlElement(required = true)
    private ExtensionClass returnClass;
    /**
     * Stays null until getParameter is first called or unmarshalling adds entries. The list keeps
     * the order in which the parameter elements appear in the XML.
     */
    @XmlElement(required = true)
    private List<ExtensionParameter> parameter;
    @XmlAttribute(name = "name", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String name;
    @XmlAttribute(name = "serviceName", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String serviceName;

    public ExtensionClass getParentClass() {
        return parentClass;
    }

    public void setParentClass(ExtensionClass value) {
        this.parentClass = value;
    }

    public ExtensionClass getReturnClass() {
        return returnClass;
    }

    public void setReturnClass(ExtensionClass value) {
        this.returnClass = value;
    }

    /**
     * On the first call, creates and stores an empty ArrayList, then returns the live list, so
     * callers add parameters through it. After setParameter(null), the next call creates a fresh
     * list.
     */
    public List<ExtensionParameter> getParameter() {
        if (parameter == null) {
            this.setParameter(new ArrayList<ExtensionParameter>());
        }
        return this.parameter;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String value) {
        this.serviceName = value;
    }

    public void setParameter(List<ExtensionParameter> parameter) {
        this.parameter = parameter;
    }

}
