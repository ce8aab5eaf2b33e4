package com.welsara.cantara.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CantaraRoute")
public class CantaraRoute {

    @XmlElement(name = "Description")
    protected String description;
    @XmlElement(name = "RouteDestination")
    protected List<RouteDestination> routeDestination = new ArrayList<RouteDestination>();
    @XmlAttribute(name = "name", required = true)
    protected String name = "";
    @XmlAttribute(name = "locked", required = true)
    protected boolean locked = false;
    @XmlAttribute(name = "cantaraVersion", required = true)
    protected String cantaraVersion = "";

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the routeDestination property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getRouteDestination().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link RouteDestination }
     * 
     * 
     */
    public List<RouteDestination> getRouteDestination() {
        if (routeDestination == null) {
            routeDestination = new ArrayList<RouteDestination>();
        }
        return this.routeDestination;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the locked property.
     * 
     */
    public boolean isLocked() {
        return locked;
    }

    /**
     * Sets the value of the locked property.
     * 
     */
    public void setLocked(boolean value) {
        this.locked = value;
    }

    /**
     * Gets the value of the cantaraVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCantaraVersion() {
        return cantaraVersion;
    }

    /**
     * Sets the value of the cantaraVersion property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCantaraVersion(String value) {
        this.cantaraVersion = value;
    }

	public void setRouteDestination(List<RouteDestination> routeDestination) {
		this.routeDestination = routeDestination;
	}

}
