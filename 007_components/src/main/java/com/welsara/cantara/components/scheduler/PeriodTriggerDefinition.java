/*
 * Holds the settings of a period-based trigger as JAXB attributes on one element. The settings are
 * a start date, a day number, an interval, a PeriodDeterminer and a PeriodDayType, plus a company
 * and an optional cantaraVersion. The class only stores these values; it computes no fire times.
 * Only getCompany changes what it returns, turning a null company into an empty string.
 */
package com.welsara.cantara.components.scheduler;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "PeriodTriggerDefinition")
public class PeriodTriggerDefinition implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Can be null after unmarshalling a document that lacks the attribute. getCompany hides this
     * from readers.
     */
    @XmlAttribute(name = "company", required = true)
    private String company;

    @XmlAttribute(name = "dateStart", required = true)
    private long dateStart;
    
    /**
     * periodDay and periodInterval are primitive ints that default to 0. Nothing here restricts
     * their range.
     */
    @XmlAttribute(name = "periodDay", required = true)
    private int periodDay;
    
    @XmlAttribute(name = "periodInterval", required = true)
    private int periodInterval;
    
    @XmlAttribute(name = "periodDeterminer", required = true)
    private PeriodDeterminer periodDeterminer;
    
    @XmlAttribute(name = "periodDayType", required = true)
    private PeriodDayType periodDayType;
    
    /**
     * Not marked required, so it may stay null. Its getter passes null through, unlike getCompany.
     */
    @XmlAttribute(name = "cantaraVersion")
    private String cantaraVersion;

    public String getCompany() {
        // If setCompany(null) is called, this returns "" while the field stays null. JAXB leaves
        // out null attributes, so the written XML still has no company attribute.
        return company == null ? "" : company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
    
    public int getPeriodDay() {
        return periodDay;
    }

    public void setPeriodDay(int periodDay) {
        this.periodDay = periodDay;
    }

    public int getPeriodInterval() {
        return periodInterval;
    }

    public void setPeriodInterval(int periodInterval) {
        this.periodInterval = periodInterval;
    }

    public PeriodDeterminer getPeriodDeterminer() {
        return periodDeterminer;
    }

    public void setPeriodDeterminer(PeriodDeterminer periodDeterminer) {
        this.periodDeterminer = periodDeterminer;
    }

    public PeriodDayType getPeriodDayType() {
        return periodDayType;
    }

    public void setPeriodDayType(PeriodDayType periodDayType) {
        this.periodDayType = periodDayType;
    }
    
    public String getCantaraVersion() {
        return cantaraVersion;
    }

    public void setCantaraVersion(String cantaraVersion) {
        this.cantaraVersion = cantaraVersion;
    }

    public long getDateStart() {
        return dateStart;
    }

    public void setDateStart(long dateStart) {
        this.dateStart = dateStart;
    }
    
}
