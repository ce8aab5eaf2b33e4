package com.welsara.cantara.components;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Entity object for defining a new server start up microservice.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ServerDefinition")
public class ServerDefinition implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "name", required = true)
    private String name = "";
    @XmlAttribute(name = "assur", required = true)
    private boolean assur = false;
    @XmlAttribute(name = "tenantsScheduler", required = true)
    private boolean tenantsScheduler = false;
    @XmlAttribute(name = "measurementScheduler", required = true)
    private boolean measurementScheduler = false;
    @XmlAttribute(name = "endPoint", required = true)
    private String endPoint = "";

    /**
     * Constructor.
     */
    public ServerDefinition() {
        super();
    }

    /**
     * Get the end point.
     *
     * @return end point.
     */
    public String getEndPoint() {
        return endPoint;
    }

    /**
     * Set the end point.
     *
     * @param endPoint end point.
     */
    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * Get the name of the microservice.
     *
     * @return name of the microservice.
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name of the microservice.
     *
     * @param name name of the microservice.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the flag indicating whether it runs the assurance scheduler service.
     *
     * @return flag indicating whether it runs the assurance scheduler service.
     */
    public boolean isAssur() {
        return assur;
    }

    /**
     * Set the flag indicating whether it runs the assurance scheduler service.
     *
     * @param assur flag indicating whether it runs the assurance scheduler service.
     */
    public void setAssur(boolean assur) {
        this.assur = assur;
    }

    /**
     * Get the flag indicating whether it runs the tenants scheduler service.
     *
     * @return flag indicating whether it runs the tenants scheduler service.
     */
    public boolean isTenantsScheduler() {
        return tenantsScheduler;
    }

    /**
     * Set the flag indicating whether it runs the tenants scheduler service.
     *
     * @param tenantsScheduler flag indicating whether it runs the tenants scheduler service.
     */
    public void setTenantsScheduler(boolean tenantsScheduler) {
        this.tenantsScheduler = tenantsScheduler;
    }

    /**
     * Get the flag indicating whether it runs the measurement schedule service.
     *
     * @return flag indicating whether it runs the measurement schedule service.
     */
    public boolean isMeasurementScheduler() {
        return measurementScheduler;
    }

    /**
     * Set the flag indicating whether it runs the measurement schedule service.
     *
     * @param measurementScheduler flag indicating whether it runs the measurement schedule service.
     */
    public void setMeasurementScheduler(boolean measurementScheduler) {
        this.measurementScheduler = measurementScheduler;
    }
}
