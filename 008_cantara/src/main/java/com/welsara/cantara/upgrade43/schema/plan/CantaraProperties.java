/*
 * Wraps a repeated CantaraParameter element as a list for XML binding.
 */
package com.welsara.cantara.upgrade43.schema.plan;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraProperties")
public class CantaraProperties {

    @XmlElement(name = "CantaraParameter")
    private List<CantaraParameter> cantaraParameter;

    public List<CantaraParameter> getCantaraParameter() {
        // Creates and stores an empty list on first read, so the caller can append to the returned
        // list, which is the field itself. A list later set to null is replaced again on the next
        // read.
        if (cantaraParameter == null) {
            setCantaraParameter(new ArrayList<CantaraParameter>());
        }
        return this.cantaraParameter;
    }

    public void setCantaraParameter(List<CantaraParameter> cantaraParameter) {
        this.cantaraParameter = cantaraParameter;
    }
}
