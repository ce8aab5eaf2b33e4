package com.welsara.cantara.base.jde.response.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.oracle.com/Services/API}ERROR" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="TYPE" use="required" type="{http://www.oracle.com/Services/API}ResponseActionType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ACTION")
public class Action {

    @XmlElement(name = "ERROR")
    protected Error error;
    @XmlAttribute(name = "TYPE", required = true)
    protected ResponseActionType type;

    /**
     * Gets the value of the error property.
     * 
     * @return possible object is {@link Error }
     * 
     */
    public Error getError() {
        return error;
    }

    /**
     * Sets the value of the error property.
     * 
     * @param value allowed object is {@link Error }
     * 
     */
    public void setError(Error value) {
        this.error = value;
    }

    /**
     * Gets the value of the type property.
     * 
     * @return possible object is {@link ResponseActionType }
     * 
     */
    public ResponseActionType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value allowed object is {@link ResponseActionType }
     * 
     */
    public void setType(ResponseActionType value) {
        this.type = value;
    }

}
