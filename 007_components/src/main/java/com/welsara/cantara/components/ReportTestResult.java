package com.welsara.cantara.components;

import com.welsara.cantara.base.jde.request.JdeUbeRequest;
import com.welsara.cantara.schema.plan.Message;
import com.welsara.cantara.schema.plan.ReportResponse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Entity object bean to test running the report JDE commands that
 * run on the report queue thread.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ReportTestResult")
public class ReportTestResult {

    @XmlElement(name = "reportResponse")
    private ReportResponse reportResponse;
    @XmlElement(name = "jdeRequestLaunchUbe")
    private JdeUbeRequest jdeRequestLaunchUbe;
    @XmlElement(name = "jdeResponseLaunchUbe")
    private JdeUbeRequest jdeResponseLaunchUbe;
    @XmlElement(name = "message")
    private Message message;

    /**
     * Constructor.
     */
    public ReportTestResult() {
        super();
    }

    /**
     * Get the report response object.
     *
     * @return report response object.
     */
    public ReportResponse getReportResponse() {
        return reportResponse;
    }

    /**
     * Set the report response object.
     *
     * @param reportResponse report response object.
     */
    public void setReportResponse(ReportResponse reportResponse) {
        this.reportResponse = reportResponse;
    }

    /**
     * Get the JDE request object to launch the report UBE.
     *
     * @return jde request object to launch the report UBE.
     */
    public JdeUbeRequest getJdeRequestLaunchUbe() {
        return jdeRequestLaunchUbe;
    }

    /**
     * Set the JDE request object to launch the report UBE.
     *
     * @param jdeRequestLaunchUbe jde request object to launch the report UBE.
     */
    public void setJdeRequestLaunchUbe(JdeUbeRequest jdeRequestLaunchUbe) {
        this.jdeRequestLaunchUbe = jdeRequestLaunchUbe;
    }

    /**
     * Get the JDE response object from launching the report UBE.
     *
     * @return jde response object from launching the report UBE.
     */
    public JdeUbeRequest getJdeResponseLaunchUbe() {
        return jdeResponseLaunchUbe;
    }

    /**
     * Set the JDE response object from launching the report UBE.
     *
     * @param jdeResponseLaunchUbe jde response object from launching the report UBE.
     */
    public void setJdeResponseLaunchUbe(JdeUbeRequest jdeResponseLaunchUbe) {
        this.jdeResponseLaunchUbe = jdeResponseLaunchUbe;
    }

    /**
     * Get the message from the report file UBE.
     *
     * @return message from the report file UBE.
     */
    public Message getMessage() {
        return message;
    }

    /**
     * Set the message from the report file UBE.
     *
     * @param message message from the report file UBE.
     */
    public void setMessage(Message message) {
        this.message = message;
    }
}
