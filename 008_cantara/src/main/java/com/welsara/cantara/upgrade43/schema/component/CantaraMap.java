package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraMap")
public class CantaraMap {
    @XmlElement(name = "MapElement")
    private List<MapElement> mapElement;
    /**
     * cantara.xsd:Cantara:Map:name
     * Text field with no spaces or special characters
     * 
     */
    @XmlAttribute(name = "name", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String name;
    /**
     * cantara.xsd:Cantara:Map:cantaraVersion
     * 
     * 
     */
    @XmlAttribute(name = "cantaraVersion", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String cantaraVersion;

    /**
     * Gets the value of the mapElement property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMapElement().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MapElement }
     * 
     * 
     */
    public List<MapElement> getMapElement() {
        if (mapElement == null) {
            setMapElement(new ArrayList<MapElement>());
        }
        return this.mapElement;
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

	public void setMapElement(List<MapElement> mapElement) {
		this.mapElement = mapElement;
	}

}
