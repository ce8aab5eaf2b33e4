package com.welsara.cantara.base.jde.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>
 * A business function call as returned: its parameters and return code.
 * 
 * <pre>
 * &lt;element name="callMethod">
 *   &lt;sequence>
 *     &lt;element ref="{http://www.oracle.com/Services/API}params"/>
 *     &lt;element ref="{http://www.oracle.com/Services/API}returnCode"/>
 *   &lt;/sequence>
 *   &lt;attribute name="app" type="{http://www.w3.org/2001/XMLSchema}string" />
 *   &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 * &lt;/element>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "callMethod")
public class CallMethod {

    @XmlElement(name = "params")
    protected Params params;
    @XmlElement(name = "returnCode")
    protected ReturnCode returnCode;
    @XmlAttribute(name = "app")
    protected String app;
    @XmlAttribute(name = "name")
    protected String name;

    public Params getParams() {
        return params;
    }

    public void setParams(Params value) {
        this.params = value;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(ReturnCode value) {
        this.returnCode = value;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String value) {
        this.app = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
