package com.welsara.cantara.components;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Entity object for one record of the log data, as the JSON log layout writes it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "LogRecord")
public class LogRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "timeMillis", required = true)
    private long timeMillis;
    @XmlAttribute(name = "thread")
    private String thread;
    @XmlAttribute(name = "level", required = true)
    private String level;
    @XmlAttribute(name = "loggerName")
    private String loggerName;
    @XmlAttribute(name = "message")
    private String message;

    @XmlElement(name = "thrown")
    private LogThrown thrown;

    /**
     * Constructor.
     */
    public LogRecord() {
        super();
    }
}
