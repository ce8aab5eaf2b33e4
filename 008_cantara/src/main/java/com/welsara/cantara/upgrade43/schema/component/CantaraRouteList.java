package com.welsara.cantara.upgrade43.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraRouteList")
public class CantaraRouteList {
    @XmlElement(name = "CantaraRoute")
    private List<CantaraRoute> cantaraRoute;

    /**
     * Gets the value of the cantaraRoute property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCantaraRoute().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CantaraRoute }
     * 
     * 
     */
    public List<CantaraRoute> getCantaraRoute() {
        if (cantaraRoute == null) {
            setCantaraRoute(new ArrayList<CantaraRoute>());
        }
        return this.cantaraRoute;
    }

	public void setCantaraRoute(List<CantaraRoute> cantaraRoute) {
		this.cantaraRoute = cantaraRoute;
	}

}
