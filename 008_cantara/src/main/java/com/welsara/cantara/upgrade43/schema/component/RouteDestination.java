/*
 * Describes one routing destination by its type and id attributes plus an ordered list of
 * RouteElement children, each read back through plain accessors.
 */
package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "RouteDestination")
public class RouteDestination {

    /**
     * AS_EMPTY turns a JSON null here into an empty list, matching what the getter returns when
     * nothing was set, so readers get an empty list rather than null in both cases.
     */
    @XmlElement(name = "RouteElement", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private List<RouteElement> routeElement;
    @XmlAttribute(name = "destinationType", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private DestinationType destinationType;
    @XmlAttribute(name = "destinationId", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String destinationId;

    public RouteDestination() {
    }

    /**
     * Stores the list it creates, so later calls return the same instance and appended elements
     * are kept.
     */
    public List<RouteElement> getRouteElement() {
        if (this.routeElement == null) {
            this.setRouteElement(new ArrayList<RouteElement>());
        }

        return this.routeElement;
    }

    public DestinationType getDestinationType() {
        return this.destinationType;
    }

    public void setDestinationType(DestinationType value) {
        this.destinationType = value;
    }

    public String getDestinationId() {
        return this.destinationId;
    }

    public void setDestinationId(String value) {
        this.destinationId = value;
    }

    public void setRouteElement(List<RouteElement> routeElement) {
        this.routeElement = routeElement;
    }
}
