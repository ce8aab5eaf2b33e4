package com.welsara.cantara.base.jde.response;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 *       &lt;attribute name="VALUE" use="required" type="{http://www.oracle.com/Services/API}ResponseTemplateOption" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "TEMPLATE_TYPE")
public class TemplateType {

    @XmlAttribute(name = "VALUE", required = true)
    protected ResponseTemplateOption value;

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is {@link ResponseTemplateOption }
     * 
     */
    public ResponseTemplateOption getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value allowed object is {@link ResponseTemplateOption }
     * 
     */
    public void setValue(ResponseTemplateOption value) {
        this.value = value;
    }

}
