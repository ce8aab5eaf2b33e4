/*
 * Groups seven output-related switches under ADVANCED_OPTIONS, each with its own wrapper type and
 * bound as a child element through field access.
 */
package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "ADVANCED_OPTIONS")
public class AdvancedOptions {

	/**
	 * All seven elements are marked required in the schema, but nothing here checks that; an unset
	 * field stays null and is omitted when marshalled. JDELog and JDEDebugLog are the same types
	 * that Output uses.
	 */
	@XmlElement(name = "JDELOG", required = true)
	protected JDELog jdeLog;
	@XmlElement(name = "JDEDEBUGLOG", required = true)
	protected JDEDebugLog jdeDebugLog;
	/**
	 * SHOW_PDF_LINK, PRINT_IMMEDIATE, SAVE_PDL and CREATE_CSV each have a dedicated element type
	 * rather than a shared boolean, so their XML form is set by those classes.
	 */
	@XmlElement(name = "SHOW_PDF_LINK", required = true)
	protected ShowPDFLink showPDFLink;
	@XmlElement(name = "PRINT_IMMEDIATE", required = true)
	protected PrintImmediate printImmediate;
	@XmlElement(name = "SAVE_PDL", required = true)
	protected SavePDL savePDL;
	@XmlElement(name = "CREATE_CSV", required = true)
	protected CreateCSV createCSV;
	@XmlElement(name = "OSA_CLASS", required = true)
	protected OSAClass osaClass;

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

	public ShowPDFLink getShowPDFLink() {
		return showPDFLink;
	}

	public void setShowPDFLink(ShowPDFLink value) {
		this.showPDFLink = value;
	}

	public PrintImmediate getPrintImmediate() {
		return printImmediate;
	}

	public void setPrintImmediate(PrintImmediate value) {
		this.printImmediate = value;
	}

	public SavePDL getSavePDL() {
		return savePDL;
	}

	public void setSavePDL(SavePDL value) {
		this.savePDL = value;
	}

	public CreateCSV getCreateCSV() {
		return createCSV;
	}

	public void setCreateCSV(CreateCSV value) {
		this.createCSV = value;
	}

	public OSAClass getOsaClass() {
		return osaClass;
	}

	public void setOsaClass(OSAClass value) {
		this.osaClass = value;
	}

}
