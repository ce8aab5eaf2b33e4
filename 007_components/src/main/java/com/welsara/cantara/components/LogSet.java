package com.welsara.cantara.components;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Entity object for the log file data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "LogSet")
public class LogSet implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "startIndex", required = true)
    private int startIndex;
    @XmlAttribute(name = "recordCount", required = true)
    private int recordCount;

    @XmlElement(name = "logRecords")
    private List<LogRecord> logRecords;

    /**
     * Constructor.
     */
    public LogSet() {
        super();
    }

    /**
     * Get the log file record index of first record returned.
     *
     * @return log file record index of first record returned.
     */
    public int getStartIndex() {
        return startIndex;
    }

    /**
     * Set the log file record index of first record returned.
     *
     * @param startIndex log file record index of first record returned.
     */
    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    /**
     * Get the count of how many records were returned.
     *
     * @return count of how many records were returned.
     */
    public int getRecordCount() {
        return recordCount;
    }

    /**
     * Set the count of how many records were returned.
     *
     * @param recordCount count of how many records were returned.
     */
    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * Get the list of parsed log file records.
     *
     * @return list of parsed log file records.
     */
    public List<LogRecord> getLogRecords() {
        if (logRecords == null) {
            logRecords = new ArrayList<>();
        }
        return logRecords;
    }

    /**
     * Set the list of parsed log file records.
     *
     * @param logRecords list of parsed log file records.
     */
    public void setLogRecords(List<LogRecord> logRecords) {
        this.logRecords = logRecords;
    }
}
