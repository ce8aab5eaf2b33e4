/*
 * JAXB model of one ACTION element: the TYPE attribute, an ActionType, names the operation and
 * TEMPLATE_TYPE carries a TemplateOption, while the child elements hold the report name and
 * version, job queue, runtime options, printing, output retrieval and error details. Field access
 * means JAXB binds the fields directly, and the accessors are plain Java accessors. Nothing here
 * ties a TYPE to the children it needs; any field may be left null and is then omitted on output.
 */
package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ACTION")
public class Action {

	/**
	 * Apart from REPORT_NAME and REPORT_VERSION, the child elements are optional in the schema and
	 * read back as null when absent from the XML.
	 */
	@XmlElement(name = "JOBQUEUE")
	protected JobQueue jobQueue;
	@XmlElement(name = "REPORT_NAME", required = true)
	protected ReportName reportName;
	@XmlElement(name = "REPORT_VERSION", required = true)
	protected ReportVersion reportVersion;
	@XmlElement(name = "JARGON_SYSTEM_CODE")
	protected JargonSystemCode jargonSystemCode;
	@XmlElement(name = "RUNTIME_OPTIONS")
	protected RuntimeOptions runtimeOptions;
	@XmlElement(name = "COMMENTS")
	protected Comments comments;
	@XmlElement(name = "DATA_TYPING")
	protected DataTyping dataTyping;
	@XmlElement(name = "BUSINESS_VIEW")
	protected BusinessView businessView;
	/**
	 * PRINTER_INFORMATION can appear here directly and also nested inside PRINT_JOB; the two
	 * fields are independent, so setting one does not fill the other.
	 */
	@XmlElement(name = "PRINTER_INFORMATION")
	protected PrinterInformation printerInformation;
	@XmlElement(name = "POPULATED")
	protected Populated populated;
	@XmlElement(name = "JOBID")
	protected JobID jobId;
	@XmlElement(name = "PRINT_JOB")
	protected PrintJob printJob;
	@XmlElement(name = "RETRIEVE_OUTPUT")
	protected RetrieveOutput retrieveOutput;
	@XmlElement(name = "ERROR")
	protected Error error;
	/**
	 * Both attributes are enums, so their XML text has to match a constant of ActionType or
	 * TemplateOption to bind to a value.
	 */
	@XmlAttribute(name = "TYPE", required = true)
	protected ActionType type;
	@XmlAttribute(name = "TEMPLATE_TYPE", required = true)
	protected TemplateOption templateType;

	public JobQueue getJobQueue() {
		return jobQueue;
	}

	/**
	 * Setters store the reference they are given, so an object shared between two actions is
	 * changed for both when either side mutates it.
	 */
	public void setJobQueue(JobQueue value) {
		this.jobQueue = value;
	}

	public ReportName getReportName() {
		return reportName;
	}

	public void setReportName(ReportName value) {
		this.reportName = value;
	}

	public ReportVersion getReportVersion() {
		return reportVersion;
	}

	public void setReportVersion(ReportVersion value) {
		this.reportVersion = value;
	}

	public JargonSystemCode getJargonSystemCode() {
		return jargonSystemCode;
	}

	public void setJargonSystemCode(JargonSystemCode value) {
		this.jargonSystemCode = value;
	}

	public RuntimeOptions getRuntimeOptions() {
		return runtimeOptions;
	}

	public void setRuntimeOptions(RuntimeOptions value) {
		this.runtimeOptions = value;
	}

	public Comments getComments() {
		return comments;
	}

	public void setComments(Comments value) {
		this.comments = value;
	}

	public DataTyping getDataTyping() {
		return dataTyping;
	}

	public void setDataTyping(DataTyping value) {
		this.dataTyping = value;
	}

	public BusinessView getBusinessView() {
		return businessView;
	}

	public void setBusinessView(BusinessView value) {
		this.businessView = value;
	}

	public PrinterInformation getPrinterInformation() {
		return printerInformation;
	}

	public void setPrinterInformation(PrinterInformation value) {
		this.printerInformation = value;
	}

	public Populated getPopulated() {
		return populated;
	}

	public void setPopulated(Populated value) {
		this.populated = value;
	}

	public JobID getJobId() {
		return jobId;
	}

	public void setJobId(JobID value) {
		this.jobId = value;
	}

	public PrintJob getPrintJob() {
		return printJob;
	}

	public void setPrintJob(PrintJob value) {
		this.printJob = value;
	}

	public RetrieveOutput getRetrieveOutput() {
		return retrieveOutput;
	}

	public void setRetrieveOutput(RetrieveOutput value) {
		this.retrieveOutput = value;
	}

	public Error getError() {
		return error;
	}

	public void setError(Error value) {
		this.error = value;
	}

	public ActionType getType() {
		return type;
	}

	public void setType(ActionType value) {
		this.type = value;
	}

	public TemplateOption getTemplateType() {
		return templateType;
	}

	public void setTemplateType(TemplateOption value) {
		this.templateType = value;
	}

}
