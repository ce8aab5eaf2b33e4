package com.welsara.cantara.components;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Entity object for one element of the extended stack trace of a thrown entry in the log record data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "LogStackTrace")
public class LogStackTrace implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "class", required = true)
    private String className;
    @XmlAttribute(name = "method", required = true)
    private String method;
    @XmlAttribute(name = "file")
    private String file;
    @XmlAttribute(name = "line")
    private int line;
    @XmlAttribute(name = "exact")
    private boolean exact;
    @XmlAttribute(name = "location")
    private String location;
    @XmlAttribute(name = "version")
    private String version;

    /**
     * Constructor.
     */
    public LogStackTrace() {
        super();
    }
}
