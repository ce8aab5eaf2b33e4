/*
 * Binds the attributes of an assurConnectionPoolProperties element to nullable Integer fields
 * through JAXB field access, so an absent attribute stays null rather than becoming 0. Each getter
 * turns null into a fixed default: maxTotal 50, maxPerRoute 10, connectionRequestTimeOut 60000,
 * and 0 for the other two.
 */
package com.welsara.cantara.schema.server;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "assurConnectionPoolProperties")
public class AssurConnectionPoolProperties {

    /**
     * Field access means JAXB writes these fields directly and bypasses the setters, so the
     * defaults exist only in the getters.
     */
    @XmlAttribute(name = "maxTotal")
    protected Integer maxTotal;
    @XmlAttribute(name = "maxPerRoute")
    protected Integer maxPerRoute;
    @XmlAttribute(name = "connectionTimeOut")
    protected Integer connectionTimeOut;
    @XmlAttribute(name = "connectionRequestTimeOut")
    protected Integer connectionRequestTimeOut;
    @XmlAttribute(name = "socketTimeOut")
    protected Integer socketTimeOut;

    /**
     * Unboxes the stored value, and null gives 50, so setMaxTotal(null) restores the default
     * instead of failing.
     */
    public int getMaxTotal() {
        if (maxTotal == null) {
            return 50;
        } else {
            return maxTotal;
        }
    }

    public void setMaxTotal(Integer value) {
        this.maxTotal = value;
    }

    public int getMaxPerRoute() {
        if (maxPerRoute == null) {
            return 10;
        } else {
            return maxPerRoute;
        }
    }

    public void setMaxPerRoute(Integer value) {
        this.maxPerRoute = value;
    }

    public int getConnectionTimeOut() {
        if (connectionTimeOut == null) {
            return 0;
        } else {
            return connectionTimeOut;
        }
    }

    public void setConnectionTimeOut(Integer value) {
        this.connectionTimeOut = value;
    }

    /**
     * This is the only timeout here with a non-zero default. When unset it returns 60000, while an
     * explicit 0 comes back as 0.
     */
    public int getConnectionRequestTimeOut() {
        if (connectionRequestTimeOut == null) {
            return 60000;
        } else {
            return connectionRequestTimeOut;
        }
    }

    public void setConnectionRequestTimeOut(Integer value) {
        this.connectionRequestTimeOut = value;
    }

    public int getSocketTimeOut() {
        if (socketTimeOut == null) {
            return 0;
        } else {
            return socketTimeOut;
        }
    }

    public void setSocketTimeOut(Integer value) {
        this.socketTimeOut = value;
    }

}
