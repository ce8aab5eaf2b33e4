package com.welsara.cantara.base.jde.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>
 * Error report of a request the enterprise server could not run.
 * 
 * <pre>
 * &lt;element name="errorReport">
 *   &lt;attribute name="code" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 * &lt;/element>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "errorReport")
public class ErrorReport {

    @XmlAttribute(name = "code", required = true)
    protected int code;

    public int getCode() {
        return code;
    }

    public void setCode(int value) {
        this.code = value;
    }

}
