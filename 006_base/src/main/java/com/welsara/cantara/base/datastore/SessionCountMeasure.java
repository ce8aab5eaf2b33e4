/*
 * Counts sessions for one id within one time frame and maps to an XML element named
 * SessionCountMeasure with id, timeFrame and count as required attributes. It is Serializable, so
 * instances can also go through Java serialization.
 */
package com.welsara.cantara.base.datastore;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name="SessionCountMeasure")
public class SessionCountMeasure implements Serializable {
    @XmlAttribute(name="id", required=true)
    private String id;
    @XmlAttribute(name="timeFrame", required=true)
    private long timeFrame;
    @XmlAttribute(name="count", required=true)
    private long count;

    /**
     * No-argument form that XML binding needs; it starts with an empty id and both numbers at
     * zero.
     */
    public SessionCountMeasure() {
        this("", 0, 0);
    }

    public SessionCountMeasure(String id, long timeFrame, long count) {
        this.id = id;
        this.timeFrame = timeFrame;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getTimeFrame() {
        return timeFrame;
    }

    public void setTimeFrame(long timeFrame) {
        this.timeFrame = timeFrame;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long transactionCount) {
        this.count = transactionCount;
    }

    /**
     * Adds one per counted session, for example taking the count from 0 to 1, with no bounds
     * check.
     */
    public void increaseCount() {
        this.count++;
    }
}
