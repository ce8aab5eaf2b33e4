package com.welsara.cantara.base.jde.response.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>
 * Answer of the enterprise server to a UBE request that failed, holding an action
 * with the error.
 * 
 * <pre>
 * &lt;element name="jdeResponse">
 *   &lt;sequence>
 *     &lt;element ref="{http://www.oracle.com/Services/API}ACTION"/>
 *   &lt;/sequence>
 * &lt;/element>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "jdeResponse")
public class JdeUbeActionResponse {

    @XmlElement(name = "ACTION", required = true)
    protected Action action;

    public Action getAction() {
        return action;
    }

    public void setAction(Action value) {
        this.action = value;
    }

}
