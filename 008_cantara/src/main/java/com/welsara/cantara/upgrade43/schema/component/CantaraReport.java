package com.welsara.cantara.upgrade43.schema.component;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraReport")
public class CantaraReport {
    @XmlElement(name = "Filter")
    private List<Filter> filter;
    @XmlElement(name = "ReportProcessingOptions", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private ReportProcessingOptions reportProcessingOptions;
    @XmlElement(name = "ReportInterconnects", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private ReportInterconnects reportInterconnects;
    @XmlElement(name = "Description")
    private String description;
    @XmlElement(name = "ReportColumns", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private ReportColumns reportColumns;
    /**
     * cantara.xsd:Cantara:Report:name
     * Report name
     * 
     */
    @XmlAttribute(name = "name", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String name;
    /**
     * cantara.xsd:Cantara:Report:jdeNameReport
     * EnterpriseOne Report ID
     * 
     */
    @XmlAttribute(name = "jdeName", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String jdeName;
    /**
     * cantara.xsd:Cantara:Report:version
     * EnterpriseOne Report Version
     * 
     */
    @XmlAttribute(name = "version", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String version;
    /**
     * cantara.xsd:Cantara:Report:locked
     * If locked, the function cannot be deleted and the interconnect can be modified.
     * 
     */
    @XmlAttribute(name = "locked", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private boolean locked;
    /**
     * cantara.xsd:Cantara:Report:printImmediate
     * If true, no output is created during schedule option processing because the report is sent directly to a printer queue.
     * 
     */
    @XmlAttribute(name = "printImmediate", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private boolean printImmediate;
    /**
     * cantara.xsd:Cantara:Report:batchQueue
     * Batch queue to use during schedule option process of report
     * 
     */
    @XmlAttribute(name = "batchQueue")
    private String batchQueue;
    /**
     * cantara.xsd:Cantara:Report:cantaraVersion
     * 
     * 
     */
    @XmlAttribute(name = "cantaraVersion")
    private String cantaraVersion;
    /**
     * cantara.xsd:Cantara:Report:blind
     * If true, report input prompting not shown during schedule option processing
     * 
     */
    @XmlAttribute(name = "blind")
    private Boolean blind;
    /**
     * cantara.xsd:Cantara:Report:createCSV
     * If true, creates comma-delimited report
     * 
     */
    @XmlAttribute(name = "createCSV")
    private Boolean createCSV;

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
     * Gets the value of the reportProcessingOptions property.
     * 
     * @return
     *     possible object is
     *     {@link ReportProcessingOptions }
     *     
     */
    public ReportProcessingOptions getReportProcessingOptions() {
        return reportProcessingOptions;
    }

    /**
     * Sets the value of the reportProcessingOptions property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportProcessingOptions }
     *     
     */
    public void setReportProcessingOptions(ReportProcessingOptions value) {
        this.reportProcessingOptions = value;
    }

    /**
     * Gets the value of the reportInterconnects property.
     * 
     * @return
     *     possible object is
     *     {@link ReportInterconnects }
     *     
     */
    public ReportInterconnects getReportInterconnects() {
    	if(this.reportInterconnects == null)
    		this.reportInterconnects = new ReportInterconnects();
        return reportInterconnects;
    }

    /**
     * Sets the value of the reportInterconnects property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportInterconnects }
     *     
     */
    public void setReportInterconnects(ReportInterconnects value) {
        this.reportInterconnects = value;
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
     * Gets the value of the reportColumns property.
     * 
     * @return
     *     possible object is
     *     {@link ReportColumns }
     *     
     */
    public ReportColumns getReportColumns() {
        return reportColumns;
    }

    /**
     * Sets the value of the reportColumns property.
     * 
     * @param value
     *     allowed object is
     *     {@link ReportColumns }
     *     
     */
    public void setReportColumns(ReportColumns value) {
        this.reportColumns = value;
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
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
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
     * Gets the value of the printImmediate property.
     * 
     */
    public boolean isPrintImmediate() {
        return printImmediate;
    }

    /**
     * Sets the value of the printImmediate property.
     * 
     */
    public void setPrintImmediate(boolean value) {
        this.printImmediate = value;
    }

    /**
     * Gets the value of the batchQueue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBatchQueue() {
        return batchQueue;
    }

    /**
     * Sets the value of the batchQueue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBatchQueue(String value) {
        this.batchQueue = value;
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

    /**
     * Gets the value of the blind property; an unset value counts as false.
     * 
     */
    public boolean isBlind() {
        if (blind == null) {
            return false;
        } else {
            return blind;
        }
    }

    /**
     * Sets the value of the blind property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setBlind(Boolean value) {
        this.blind = value;
    }

    /**
     * Gets the value of the createCSV property; an unset value counts as false.
     * 
     */
    public boolean isCreateCSV() {
        if (createCSV == null) {
            return false;
        } else {
            return createCSV;
        }
    }

    /**
     * Sets the value of the createCSV property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setCreateCSV(Boolean value) {
        this.createCSV = value;
    }

	public void setFilter(List<Filter> filter) {
		this.filter = filter;
	}

}
