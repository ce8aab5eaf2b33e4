package com.welsara.cantara.schema.plan;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PrinterService")
public class PrinterService {

    @XmlAttribute(name = "name", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String name;
    @XmlAttribute(name = "description", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String description;
    @XmlAttribute(name = "location", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String location;
    @XmlAttribute(name = "paper", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String paper;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String value) {
        this.location = value;
    }

    public String getPaper() {
        return paper;
    }

    public void setPaper(String value) {
        this.paper = value;
    }

}
