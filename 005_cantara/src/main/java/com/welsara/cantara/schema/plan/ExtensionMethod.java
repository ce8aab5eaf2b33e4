/*
 * Binds an ExtensionMethod element that describes one callable method. Its name and service name
 * are attributes, the declaring class and return type are nested ExtensionClass elements, and its
 * parameters form a repeated parameter element. Every field starts non-null, so a newly built
 * instance marshals a full, if empty, structure.
 */
package com.welsara.cantara.schema.plan;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ExtensionMethod")
public class ExtensionMethod {
    @XmlElement(required = true)
    protected ExtensionClass parentClass = new ExtensionClass();
    @XmlElement(required = true)
    protected ExtensionClass returnClass = new ExtensionClass();
    /**
     * No name is given, so each entry is written as its own element named parameter, after the
     * field.
     */
    @XmlElement(required = true)
    protected List<ExtensionParameter> parameter = new ArrayList<>();
    @XmlAttribute(name = "name", required = true)
    protected String name = "";
    @XmlAttribute(name = "serviceName", required = true)
    protected String serviceName = "";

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
     * Never returns null; the list is live, so the parameter order here is the order written to
     * XML.
     */
    public List<ExtensionParameter> getParameter() {
        if (parameter == null) {
            parameter = new ArrayList<>();
        }
        return this.parameter;
    }

    public void setParameter(List<ExtensionParameter> parameter) {
        this.parameter = parameter;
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

}
