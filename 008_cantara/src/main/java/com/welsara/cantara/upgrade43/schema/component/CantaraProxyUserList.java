package com.welsara.cantara.upgrade43.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraProxyUserList")
public class CantaraProxyUserList {
    @XmlElement(name = "CantaraProxyUser")
    private List<CantaraProxyUser> cantaraProxyUser;

    /**
     * Gets the value of the cantaraProxyUser property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCantaraProxyUser().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CantaraProxyUser }
     * 
     * 
     */
    public List<CantaraProxyUser> getCantaraProxyUser() {
        if (cantaraProxyUser == null) {
            setCantaraProxyUser(new ArrayList<CantaraProxyUser>());
        }
        return this.cantaraProxyUser;
    }

	public void setCantaraProxyUser(List<CantaraProxyUser> cantaraProxyUser) {
		this.cantaraProxyUser = cantaraProxyUser;
	}

}
