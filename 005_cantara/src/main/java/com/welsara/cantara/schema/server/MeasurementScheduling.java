/*
 * Binds measurementScheduling, whose autoStart, threadCount and misfireThreshold attributes are
 * optional. The boxed fields stay null when an attribute is absent, and each getter substitutes
 * its own default.
 */
package com.welsara.cantara.schema.server;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "measurementScheduling")
public class MeasurementScheduling {
    @XmlAttribute(name = "autoStart")
    protected Boolean autoStart;
    @XmlAttribute(name = "threadCount")
    protected Integer threadCount;
    @XmlAttribute(name = "misfireThreshold")
    protected Integer misfireThreshold;

    public boolean isAutoStart() {
        // Unboxing a null Boolean would throw NullPointerException, so an absent autoStart reads
        // as false.
        if (autoStart == null) { return false; }
        return autoStart;
    }
    public void setAutoStart(Boolean value) { this.autoStart = value; }

    public int getThreadCount() {
        // An unset threadCount reads as 10 and an unset misfireThreshold below reads as 60.
        // Setting either to null restores its default.
        if (threadCount == null) { return 10; }
        return threadCount;
    }
    public void setThreadCount(Integer value) { this.threadCount = value; }

    public int getMisfireThreshold() {
        if (misfireThreshold == null) { return 60; }
        return misfireThreshold;
    }
    public void setMisfireThreshold(Integer value) { this.misfireThreshold = value; }
}
