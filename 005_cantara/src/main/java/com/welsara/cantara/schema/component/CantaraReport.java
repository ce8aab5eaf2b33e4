package com.welsara.cantara.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "CantaraReport")
public class CantaraReport {

    @XmlElement(name = "Filter")
    protected List<Filter> filter;
	@XmlElement(name = "ReportProcessingOptions", required = true)
    protected ReportProcessingOptions reportProcessingOptions = new ReportProcessingOptions();
    @XmlElement(name = "ReportInterconnects", required = true)
    protected ReportInterconnects reportInterconnects = new ReportInterconnects();
    @XmlElement(name = "Description")
    protected String description;
    @XmlElement(name = "ReportColumns", required = true)
    protected ReportColumns reportColumns = new ReportColumns();
    @XmlAttribute(name = "name", required = true)
    protected String name = "";
    @XmlAttribute(name = "jdeName", required = true)
    protected String jdeName = "";
    @XmlAttribute(name = "version", required = true)
    protected String version = "";
    @XmlAttribute(name = "locked", required = true)
    protected boolean locked = false;
    @XmlAttribute(name = "printImmediate", required = true)
    protected boolean printImmediate = false;
    @XmlAttribute(name = "batchQueue")
    protected String batchQueue;
    @XmlAttribute(name = "cantaraVersion")
    protected String cantaraVersion;
    @XmlAttribute(name = "blind")
    protected Boolean blind;
    @XmlAttribute(name = "createCSV")
    protected Boolean createCSV;

    /**
     * Gets the value of the filter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make
     * to the returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getFilter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link Filter }
     * 
     * 
     */
    public List<Filter> getFilter() {
        if (filter == null) {
            filter = new ArrayList<Filter>();
        }
        return this.filter;
    }

    /**
     * Gets the value of the reportProcessingOptions property.
     * 
     * @return possible object is {@link ReportProcessingOptions }
     * 
     */
    public ReportProcessingOptions getReportProcessingOptions() {
        return reportProcessingOptions;
    }

    /**
     * Sets the value of the reportProcessingOptions property.
     * 
     * @param value
     *            allowed object is {@link ReportProcessingOptions }
     * 
     */
    public void setReportProcessingOptions(ReportProcessingOptions value) {
        this.reportProcessingOptions = value;
    }

    /**
     * Gets the value of the reportInterconnects property.
     * 
     * @return possible object is {@link ReportInterconnects }
     * 
     */
    public ReportInterconnects getReportInterconnects() {
        return reportInterconnects;
    }

    /**
     * Sets the value of the reportInterconnects property.
     * 
     * @param value
     *            allowed object is {@link ReportInterconnects }
     * 
     */
    public void setReportInterconnects(ReportInterconnects value) {
        this.reportInterconnects = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the reportColumns property.
     * 
     * @return possible object is {@link ReportColumns }
     * 
     */
    public ReportColumns getReportColumns() {
        return reportColumns;
    }

    /**
     * Sets the value of the reportColumns property.
     * 
     * @param value
     *            allowed object is {@link ReportColumns }
     * 
     */
    public void setReportColumns(ReportColumns value) {
        this.reportColumns = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the jdeName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getJdeName() {
        return jdeName;
    }

    /**
     * Sets the value of the jdeName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setJdeName(String value) {
        this.jdeName = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *            allowed object is {@link String }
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
     * @return possible object is {@link String }
     * 
     */
    public String getBatchQueue() {
        return batchQueue;
    }

    /**
     * Sets the value of the batchQueue property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setBatchQueue(String value) {
        this.batchQueue = value;
    }

    /**
     * Gets the value of the cantaraVersion property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getCantaraVersion() {
        return cantaraVersion;
    }

    /**
     * Sets the value of the cantaraVersion property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setCantaraVersion(String value) {
        this.cantaraVersion = value;
    }

    /**
     * Gets the value of the blind property.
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
     */
    public void setBlind(Boolean value) {
        this.blind = value;
    }

    /**
     * Gets the value of the createCSV property.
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
     */
    public void setCreateCSV(Boolean value) {
        this.createCSV = value;
    }

	public void setFilter(List<Filter> filter) {
		this.filter = filter;
	}

}
