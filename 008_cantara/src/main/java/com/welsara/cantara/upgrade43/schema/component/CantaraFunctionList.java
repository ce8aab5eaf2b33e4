package com.welsara.cantara.upgrade43.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraFunctionList")
public class CantaraFunctionList {
    @XmlElement(name = "CantaraFunction")
    private List<CantaraFunction> cantaraFunction;

    /**
     * Gets the value of the cantaraFunction property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCantaraFunction().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CantaraFunction }
     * 
     * 
     */
    public List<CantaraFunction> getCantaraFunction() {
        if (cantaraFunction == null) {
            setCantaraFunction(new ArrayList<CantaraFunction>());
        }
        return this.cantaraFunction;
    }

	public void setCantaraFunction(List<CantaraFunction> cantaraFunction) {
		this.cantaraFunction = cantaraFunction;
	}

}
