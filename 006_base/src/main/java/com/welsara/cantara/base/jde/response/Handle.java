package com.welsara.cantara.base.jde.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>
 * Handle of a list created on the enterprise server, passed back in GetGroup and DeleteList.
 * 
 * <pre>
 * &lt;element name="HANDLE">
 *   &lt;attribute name="VALUE" type="xs:string" />
 * &lt;/element>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "HANDLE")
public class Handle {

    @XmlAttribute(name = "VALUE")
    protected String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
