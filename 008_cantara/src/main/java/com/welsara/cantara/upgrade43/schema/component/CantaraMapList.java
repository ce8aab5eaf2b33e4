package com.welsara.cantara.upgrade43.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraMapList")
public class CantaraMapList {
    private List<String> mapName;

    /**
     * Gets the value of the mapName property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMapName().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getMapName() {
        if (mapName == null) {
            setMapName(new ArrayList<String>());
        }
        return this.mapName;
    }

	public void setMapName(List<String> mapName) {
		this.mapName = mapName;
	}

}
