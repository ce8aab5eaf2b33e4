/*
 * Binds a JdeError element made only of attributes: a required alias and an optional description
 * and codeType.
 */
package com.welsara.cantara.schema.plan;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "JdeError")
public class JdeError {
    /**
     * alias starts as an empty string, while description and codeType stay null until set, so
     * absent attributes read back as null.
     */
    @XmlAttribute(name = "alias", required = true)
    protected String alias = "";
    @XmlAttribute(name = "description")
    protected String description;
    @XmlAttribute(name = "codeType")
    protected String codeType;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String value) {
        this.alias = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String value) {
        this.codeType = value;
    }

}
