/*
 * Holds the metadata for a single log file as a serializable bean mapped to an XML element named
 * LogFile, with every field written as an XML attribute. Field-level access means JAXB reads and
 * writes the private fields directly rather than going through the getters and setters. The class
 * has no behaviour beyond plain accessors and keeps no shared state.
 */
package com.welsara.cantara.components;

import java.io.Serializable;
import java.time.ZonedDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Entity object for a log file.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "LogFile")
public class LogFile implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The only attribute marked required in the mapping, and the object never sets a default, so a
     * new instance holds null here until a value is set.
     */
    @XmlAttribute(name = "filename", required = true)
    private String filename;
    /**
     * A primitive, so an absent attribute leaves it false; a missing value cannot be told apart
     * from an explicit false.
     */
    @XmlAttribute(name = "compressed", required = false)
    private boolean compressed;
    /**
     * Unlike the flag above, both timestamps stay null when not set.
     */
    @XmlAttribute(name = "dateUpdated", required = false)
    private ZonedDateTime dateUpdated;
    @XmlAttribute(name = "dateCreated", required = false)
    private ZonedDateTime dateCreated;

    /**
     * Constructor.
     */
    public LogFile() {
        super();
    }

    /**
     * Get name of the log file.
     *
     * @return log file name.
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Set the name of the log file.
     *
     * @param filename log file name.
     */
    public void setFilename(String filename) {
        this.filename = filename;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public ZonedDateTime getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(ZonedDateTime dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    public ZonedDateTime getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(ZonedDateTime dateCreated) {
        this.dateCreated = dateCreated;
    }
}
