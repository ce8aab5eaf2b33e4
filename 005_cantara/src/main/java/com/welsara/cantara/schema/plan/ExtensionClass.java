/*
 * Describes a Java type through four string attributes: canonical name, name, package and
 * simplified name. It is declared with @XmlType and has no root element, so it is bound only as a
 * nested element inside another type.
 */
package com.welsara.cantara.schema.plan;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtensionClass")
public class ExtensionClass {
    @XmlAttribute(name = "canonicalName", required = true)
    protected String canonicalName = "";
    @XmlAttribute(name = "name", required = true)
    protected String name = "";
    /**
     * package is a Java keyword, so the field is named _package, while the XML attribute and the
     * getPackage/setPackage pair keep the plain name.
     */
    @XmlAttribute(name = "package", required = true)
    protected String _package = "";
    @XmlAttribute(name = "simplifiedName", required = true)
    protected String simplifiedName = "";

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
