/*
 * OUTPUT element that lists five child elements for the log, the debug log, PDF, CSV and OSA.
 */
package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the marshalled element order as JDELOG, JDEDEBUGLOG, PDF, CSV, OSA. Its entries
 * are Java field names, not XML names, and a field added to the class must also be listed here, or
 * the JAXB reference implementation rejects the mapping when the context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "jdeLog", "jdeDebugLog", "pdf", "csv",
		"osa" })
@XmlRootElement(name = "OUTPUT")
public class Output {

	@XmlElement(name = "JDELOG", required = true)
	protected JDELog jdeLog;
	@XmlElement(name = "JDEDEBUGLOG", required = true)
	protected JDEDebugLog jdeDebugLog;
	@XmlElement(name = "PDF", required = true)
	protected PDF pdf;
	@XmlElement(name = "CSV", required = true)
	protected CSV csv;
	@XmlElement(name = "OSA", required = true)
	protected OSA osa;

	public JDELog getJdeLog() {
		return jdeLog;
	}

	public void setJdeLog(JDELog value) {
		this.jdeLog = value;
	}

	public JDEDebugLog getJdeDebugLog() {
		return jdeDebugLog;
	}

	public void setJdeDebugLog(JDEDebugLog value) {
		this.jdeDebugLog = value;
	}

	public PDF getPdf() {
		return pdf;
	}

	public void setPdf(PDF value) {
		this.pdf = value;
	}

	public CSV getCsv() {
		return csv;
	}

	public void setCsv(CSV value) {
		this.csv = value;
	}

	public OSA getOsa() {
		return osa;
	}

	public void setOsa(OSA value) {
		this.osa = value;
	}

}
