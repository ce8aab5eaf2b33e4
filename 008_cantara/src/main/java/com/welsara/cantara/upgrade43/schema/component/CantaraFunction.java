package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraFunction")
public class CantaraFunction {
    @XmlElement(name = "FunctionParameter", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private List<FunctionParameter> functionParameter;
    @XmlElement(name = "Description")
    private String description;
    /**
     * cantara.xsd:Cantara:Function:name
     * Function name
     * 
     */
    @XmlAttribute(name = "name", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String name;
    /**
     * cantara.xsd:Cantara:Function:jdeName
     * EnterpriseOne function name
     * 
     */
    @XmlAttribute(name = "jdeName", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String jdeName;
    /**
     * cantara.xsd:Cantara:Function:locked
     * If locked, configuration can not be deleted
     * 
     */
    @XmlAttribute(name = "locked", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private boolean locked;
    /**
     * cantara.xsd:Cantara:Function:cantaraVersion
     * 
     * 
     */
    @XmlAttribute(name = "cantaraVersion")
    private String cantaraVersion;

    /**
     * Gets the value of the functionParameter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFunctionParameter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FunctionParameter }
     * 
     * 
     */
    public List<FunctionParameter> getFunctionParameter() {
        if (functionParameter == null) {
            setFunctionParameter(new ArrayList<FunctionParameter>());
        }
        return this.functionParameter;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the jdeName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getJdeName() {
        return jdeName;
    }

    /**
     * Sets the value of the jdeName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setJdeName(String value) {
        this.jdeName = value;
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
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCantaraVersion() {
        return cantaraVersion;
    }

    /**
     * Sets the value of the cantaraVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCantaraVersion(String value) {
        this.cantaraVersion = value;
    }

	public void setFunctionParameter(List<FunctionParameter> functionParameter) {
		this.functionParameter = functionParameter;
	}

}
