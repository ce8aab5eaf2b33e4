package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/*
   <xs:element name="RUNTIME_OPTIONS">
      <xs:complexType>
         <xs:sequence>
            <xs:element minOccurs="1" maxOccurs="1" ref="DATA_SELECTION"/>
            <xs:element minOccurs="1" maxOccurs="1" ref="DATA_SEQUENCING"/>
            <xs:element minOccurs="1" maxOccurs="1" ref="PROCESSING_OPTIONS"/>
            <xs:element minOccurs="1" maxOccurs="1" ref="REPORT_INTERCONNECT"/>
            <xs:element minOccurs="1" maxOccurs="1" ref="PRINTER_INFORMATION"/>
            <xs:element minOccurs="1" maxOccurs="1" ref="ADVANCED_OPTIONS"/>
         </xs:sequence>
         <xs:attribute name="VIEW" type="xs:string"/>
         <xs:attribute name="VALUE" type="xs:string"/>
         <xs:attribute name="SECTION_ID" type="xs:string"/>
      </xs:complexType>
   </xs:element> 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "RUNTIME_OPTIONS")
public class RuntimeOptions {

	@XmlElement(name = "DATA_SELECTION",required=true)
	protected DataSelection dataSelection;
	@XmlElement(name = "DATA_SEQUENCING",required=true)
	protected DataSequencing dataSequencing;
	@XmlElement(name = "PROCESSING_OPTIONS",required=true)
	protected ProcessingOptions processingOptions;
	@XmlElement(name = "REPORT_INTERCONNECT",required=true)
	protected ReportInterconnect reportInterconnect;
	@XmlElement(name = "PRINTER_INFORMATION",required=true)
	protected PrinterInformation printerInformation;
	@XmlElement(name = "ADVANCED_OPTIONS",required=true)
	protected AdvancedOptions advancedOptions;

	@XmlAttribute(name = "VIEW")
	protected String view;
	@XmlAttribute(name = "VALUE")
	protected String value;
	@XmlAttribute(name = "SECTION_ID")
	protected String sectionId;
	/**
	 * @return the dataSelection
	 */
	public DataSelection getDataSelection() {
		return dataSelection;
	}
	/**
	 * @param dataSelection the dataSelection to set
	 */
	public void setDataSelection(DataSelection dataSelection) {
		this.dataSelection = dataSelection;
	}
	/**
	 * @return the dataSequencing
	 */
	public DataSequencing getDataSequencing() {
		return dataSequencing;
	}
	/**
	 * @param dataSequencing the dataSequencing to set
	 */
	public void setDataSequencing(DataSequencing dataSequencing) {
		this.dataSequencing = dataSequencing;
	}
	/**
	 * @return the processingOptions
	 */
	public ProcessingOptions getProcessingOptions() {
		return processingOptions;
	}
	/**
	 * @param processingOptions the processingOptions to set
	 */
	public void setProcessingOptions(ProcessingOptions processingOptions) {
		this.processingOptions = processingOptions;
	}
	/**
	 * @return the reportInterconnect
	 */
	public ReportInterconnect getReportInterconnect() {
		return reportInterconnect;
	}
	/**
	 * @param reportInterconnect the reportInterconnect to set
	 */
	public void setReportInterconnect(ReportInterconnect reportInterconnect) {
		this.reportInterconnect = reportInterconnect;
	}
	/**
	 * @return the printerInformation
	 */
	public PrinterInformation getPrinterInformation() {
		return printerInformation;
	}
	/**
	 * @param printerInformation the printerInformation to set
	 */
	public void setPrinterInformation(PrinterInformation printerInformation) {
		this.printerInformation = printerInformation;
	}
	/**
	 * @return the advancedOptions
	 */
	public AdvancedOptions getAdvancedOptions() {
		return advancedOptions;
	}
	/**
	 * @param advancedOptions the advancedOptions to set
	 */
	public void setAdvancedOptions(AdvancedOptions advancedOptions) {
		this.advancedOptions = advancedOptions;
	}
	/**
	 * @return the view
	 */
	public String getView() {
		return view;
	}
	/**
	 * @param view the view to set
	 */
	public void setView(String view) {
		this.view = view;
	}
	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}
	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
	/**
	 * @return the sectionId
	 */
	public String getSectionId() {
		return sectionId;
	}
	/**
	 * @param sectionId the sectionId to set
	 */
	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}
}
