package com.welsara.cantara.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * java class for destinations
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RouteDestination")
public class RouteDestination {

    @XmlElement(name = "RouteElement", required = true)
    protected List<RouteElement> routeElement = new ArrayList<>();
    @XmlAttribute(name = "destinationType", required = true)
    protected DestinationType destinationType = DestinationType.PRINTER;
    @XmlAttribute(name = "destinationId", required = true)
    protected String destinationId = "";

    /**
     * @return list of {@link RouteElement}, never null
     */
    public List<RouteElement> getRouteElement() {
        if (routeElement == null) {
            routeElement = new ArrayList<>();
        }
        return this.routeElement;
    }

    /**
     * @return possible object is {@link DestinationType}
     */
    public DestinationType getDestinationType() {
        return destinationType;
    }

    /**
     * @param value allowed object is {@link DestinationType}
     */
    public void setDestinationType(DestinationType value) {
        this.destinationType = value;
    }

    /**
     * @return possible object is {@link String}
     */
    public String getDestinationId() {
        return destinationId;
    }

    /**
     * @param value allowed object is {@link String}
     */
    public void setDestinationId(String value) {
        this.destinationId = value;
    }

    public void setRouteElement(List<RouteElement> routeElement) {
        this.routeElement = routeElement;
    }
}
