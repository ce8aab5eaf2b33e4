package com.welsara.cantara.schema.server;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "connectionPoolProperties")
public class ConnectionPoolProperties {

    @XmlAttribute(name = "maxTotal", required = true)
    protected int maxTotal;
    @XmlAttribute(name = "maxPerRoute", required = true)
    protected int maxPerRoute;
    @XmlAttribute(name = "connectionTimeOut", required = true)
    protected int connectionTimeOut;
    @XmlAttribute(name = "connectionRequestTimeOut", required = true)
    protected int connectionRequestTimeOut;
    @XmlAttribute(name = "socketTimeOut", required = true)
    protected int socketTimeOut;

    /**
     * Gets the value of the maxTotal property.
     */
    public int getMaxTotal() {
        return maxTotal;
    }

    /**
     * Sets the value of the maxTotal property.
     */
    public void setMaxTotal(int value) {
        this.maxTotal = value;
    }

    /**
     * Gets the value of the maxPerRoute property.
     */
    public int getMaxPerRoute() {
        return maxPerRoute;
    }

    /**
     * Sets the value of the maxPerRoute property.
     */
    public void setMaxPerRoute(int value) {
        this.maxPerRoute = value;
    }

    /**
     * Gets the value of the connectionTimeOut property.
     */
    public int getConnectionTimeOut() {
        return connectionTimeOut;
    }

    /**
     * Sets the value of the connectionTimeOut property.
     */
    public void setConnectionTimeOut(int value) {
        this.connectionTimeOut = value;
    }

    /**
     * Gets the value of the connectionRequestTimeOut property.
     */
    public int getConnectionRequestTimeOut() {
        return connectionRequestTimeOut;
    }

    /**
     * Sets the value of the connectionRequestTimeOut property.
     */
    public void setConnectionRequestTimeOut(int value) {
        this.connectionRequestTimeOut = value;
    }

    /**
     * Gets the value of the socketTimeOut property.
     */
    public int getSocketTimeOut() {
        return socketTimeOut;
    }

    /**
     * Sets the value of the socketTimeOut property.
     */
    public void setSocketTimeOut(int value) {
        this.socketTimeOut = value;
    }

}
