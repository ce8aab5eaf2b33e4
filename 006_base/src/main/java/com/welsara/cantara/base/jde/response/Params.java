package com.welsara.cantara.base.jde.response;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>
 * The parameters of a business function call as returned.
 * 
 * <pre>
 * &lt;element name="params">
 *   &lt;sequence>
 *     &lt;element ref="{http://www.oracle.com/Services/API}param" maxOccurs="unbounded" minOccurs="0"/>
 *   &lt;/sequence>
 * &lt;/element>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "params")
public class Params {

    @XmlElement(name = "param")
    protected List<Param> params;

    public List<Param> getParams() {
        if (params == null) {
            params = new ArrayList<Param>();
        }
        return this.params;
    }

}
