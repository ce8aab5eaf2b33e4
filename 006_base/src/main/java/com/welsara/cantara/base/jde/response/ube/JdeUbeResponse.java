package com.welsara.cantara.base.jde.response.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Answer of the enterprise server to a UBE request that failed, holding only a message.
 * 
 * <pre>
 * &lt;element name="jdeResponse" type="{http://www.w3.org/2001/XMLSchema}string"/>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "jdeResponse")
public class JdeUbeResponse {

    @XmlValue
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
