package com.welsara.cantara.upgrade43.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraQueryList")
public class CantaraQueryList {
    @XmlElement(name = "CantaraQuery")
    private List<CantaraQuery> cantaraQuery;

    /**
     * Gets the value of the cantaraQuery property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCantaraQuery().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CantaraQuery }
     * 
     * 
     */
    public List<CantaraQuery> getCantaraQuery() {
        if (cantaraQuery == null) {
            setCantaraQuery(new ArrayList<CantaraQuery>());
        }
        return this.cantaraQuery;
    }

	public void setCantaraQuery(List<CantaraQuery> cantaraQuery) {
		this.cantaraQuery = cantaraQuery;
	}

}
