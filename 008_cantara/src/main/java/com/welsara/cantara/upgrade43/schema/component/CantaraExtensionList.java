/*
 * Maps the CantaraExtensionList XML root element to a list of CantaraExtension children for JAXB
 * binding.
 */
package com.welsara.cantara.upgrade43.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraExtensionList")
public class CantaraExtensionList {

    @XmlElement(name = "CantaraExtension")
    private List<CantaraExtension> cantaraExtension;

    public List<CantaraExtension> getCantaraExtension() {
        // A null field is replaced by a stored empty list, so the getter never returns null and
        // additions to the result persist.
        if (cantaraExtension == null) {
            setCantaraExtension(new ArrayList<CantaraExtension>());
        }
        return this.cantaraExtension;
    }

	public void setCantaraExtension(List<CantaraExtension> cantaraExtension) {
		this.cantaraExtension = cantaraExtension;
	}

}
