package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraQuery")
public class CantaraQuery {
    @XmlElement(name = "Select", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private Select select;
    @XmlElement(name = "Filter")
    private List<Filter> filter;
    @XmlElement(name = "Description")
    private String description;
    /**
     * cantara.xsd:Cantara:Query:name
     * Query name
     * 
     */
    @XmlAttribute(name = "name", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String name;
    /**
     * cantara.xsd:Cantara:Query:jdeName
     * EnterpriseOne query name
     * 
     */
    @XmlAttribute(name = "jdeName", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String jdeName;
    /**
     * cantara.xsd:Cantara:Query:type
     * Query type
     * 
     */
    @XmlAttribute(name = "type", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private ViewType type;
    /**
     * cantara.xsd:Cantara:Query:locked
     * If locked, Cantara Query can not be deleted
     * 
     */
    @XmlAttribute(name = "locked", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private boolean locked;
    /**
     * cantara.xsd:Cantara:Query:cantaraVersion
     * 
     * 
     */
    @XmlAttribute(name = "cantaraVersion")
    private String cantaraVersion;

    /**
     * Gets the value of the select property.
     * 
     * @return
     *     possible object is
     *     {@link Select }
     *     
     */
    public Select getSelect() {
        return select;
    }

    /**
     * Sets the value of the select property.
     * 
     * @param value
     *     allowed object is
     *     {@link Select }
     *     
     */
    public void setSelect(Select value) {
        this.select = value;
    }

    /**
     * Gets the value of the filter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFilter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Filter }
     * 
     * 
     */
    public List<Filter> getFilter() {
        if (filter == null) {
            setFilter(new ArrayList<Filter>());
        }
        return this.filter;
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
     * Gets the value of the type property.
     * 
     * @return
     *     possible object is
     *     {@link ViewType }
     *     
     */
    public ViewType getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * 
     * @param value
     *     allowed object is
     *     {@link ViewType }
     *     
     */
    public void setType(ViewType value) {
        this.type = value;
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

	public void setFilter(List<Filter> filter) {
		this.filter = filter;
	}

}
