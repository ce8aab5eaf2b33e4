/*
 * Describes a Java class by four required string attributes: canonical name, name, package and
 * simplified name. ExtensionMethod uses it for its parent class and return class, and
 * ExtensionParameter uses it for each parameter's class. The getters and setters only store and
 * return the strings.
 */
package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "ExtensionClass")
public class ExtensionClass {

    /**
     * Under Jackson, a JSON null for this attribute or any of the three below becomes an empty
     * string.
     */
    @XmlAttribute(name = "canonicalName", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String canonicalName;
    @XmlAttribute(name = "name", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String name;
    /**
     * Named _package because package is a Java keyword. getPackage and setPackage expose it under
     * the name package.
     */
    @XmlAttribute(name = "package", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String _package;
    @XmlAttribute(name = "simplifiedName", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String simplifiedName;

    public String getCanonicalName() {
        return canonicalName;
    }

    public void setCanonicalName(String value) {
        this.canonicalName = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getPackage() {
        return _package;
    }

    public void setPackage(String value) {
        this._package = value;
    }

    public String getSimplifiedName() {
        return simplifiedName;
    }

    public void setSimplifiedName(String value) {
        this.simplifiedName = value;
    }

}
