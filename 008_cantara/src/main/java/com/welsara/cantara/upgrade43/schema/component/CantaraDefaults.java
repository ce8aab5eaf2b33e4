package com.welsara.cantara.upgrade43.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraDefaults")
public class CantaraDefaults {
    @XmlElement(name = "AliasDataType")
    private List<AliasDataType> aliasDataType;

    /**
     * Gets the value of the aliasDataType property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAliasDataType().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AliasDataType }
     * 
     * 
     */
    public List<AliasDataType> getAliasDataType() {
        if (aliasDataType == null) {
            setAliasDataType(new ArrayList<AliasDataType>());
        }
        return this.aliasDataType;
    }

	public void setAliasDataType(List<AliasDataType> aliasDataType) {
		this.aliasDataType = aliasDataType;
	}

}
