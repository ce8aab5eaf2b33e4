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
 * Entity object for a throwable recorded in the log record data.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "LogThrown")
public class LogThrown implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "commonElementCount", required = true)
    private int commonElementCount;
    @XmlAttribute(name = "localizedMessage", required = true)
    private String localizedMessage;
    @XmlAttribute(name = "message", required = true)
    private String message;
    @XmlAttribute(name = "name", required = true)
    private String name;

    @XmlElement(name = "cause")
    private LogThrown cause;
    @XmlElement(name = "extendedStackTrace")
    private List<LogStackTrace> extendedStackTrace;

    /**
     * Constructor.
     */
    public LogThrown() {
        super();
    }

    /**
     * Get the common element count.
     *
     * @return common element count.
     */
    public int getCommonElementCount() {
        return commonElementCount;
    }

    /**
     * Set the common element count.
     *
     * @param commonElementCount common element count.
     */
    public void setCommonElementCount(int commonElementCount) {
        this.commonElementCount = commonElementCount;
    }

    /**
     * Get the localized message.
     *
     * @return localized message.
     */
    public String getLocalizedMessage() {
        return localizedMessage;
    }

    /**
     * Set the localized message.
     *
     * @param localizedMessage localized message.
     */
    public void setLocalizedMessage(String localizedMessage) {
        this.localizedMessage = localizedMessage;
    }

    /**
     * Get the message.
     *
     * @return message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Set the message.
     *
     * @param message message.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Get the name.
     *
     * @return name.
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name.
     *
     * @param name name.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the cause of the throw.
     *
     * @return cause of the throw.
     */
    public LogThrown getCause() {
        return cause;
    }

    /**
     * Set the cause of the throw.
     *
     * @param cause cause of the throw.
     */
    public void setCause(LogThrown cause) {
        this.cause = cause;
    }

    /**
     * Get the list of extended stack traces.
     *
     * @return list of extended stack traces.
     */
    public List<LogStackTrace> getExtendedStackTrace() {
        if (extendedStackTrace == null) {
            extendedStackTrace = new ArrayList<>();
        }
        return extendedStackTrace;
    }

    /**
     * Set the list of extended stack traces.
     *
     * @param logStackTrace list of extended stack traces.
     */
    public void setExtendedStackTrace(List<LogStackTrace> logStackTrace) {
        this.extendedStackTrace = logStackTrace;
    }
}
