package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "AliasDataType")
public class AliasDataType {
    /**
     * cantara.xsd:Cantara:AliasDataType:alias
     * Alias for the data type
     * 
     */
    @XmlAttribute(name = "alias", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String alias;
    /**
     * cantara.xsd:Cantara:AliasDataType:dataType
     * Enterprise Server data type
     * 
     */
    @XmlAttribute(name = "dataType", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private DataType dataType;

    /**
     * Gets the value of the alias property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAlias() {
        return alias;
    }

    /**
     * Sets the value of the alias property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAlias(String value) {
        this.alias = value;
    }

    /**
     * Gets the value of the dataType property.
     * 
     * @return
     *     possible object is
     *     {@link DataType }
     *     
     */
    public DataType getDataType() {
        return dataType;
    }

    /**
     * Sets the value of the dataType property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataType }
     *     
     */
    public void setDataType(DataType value) {
        this.dataType = value;
    }

}
