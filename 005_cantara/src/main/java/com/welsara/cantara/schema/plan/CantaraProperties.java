/*
 * Binds a CantaraProperties root element that only wraps a repeated list of children, each written
 * as its own CantaraParameter element.
 */
package com.welsara.cantara.schema.plan;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CantaraProperties")
public class CantaraProperties {

    @XmlElement(name = "CantaraParameter")
    protected List<CantaraParameter> cantaraParameter = new ArrayList<>();

    /**
     * Never returns null: if the field was set to null, a new empty list is installed and
     * returned.
     */
    public List<CantaraParameter> getCantaraParameter() {
        if (cantaraParameter == null) {
            cantaraParameter = new ArrayList<>();
        }
        return this.cantaraParameter;
    }

    public void setCantaraParameter(List<CantaraParameter> cantaraParameter) {
        this.cantaraParameter = cantaraParameter;
    }
}
