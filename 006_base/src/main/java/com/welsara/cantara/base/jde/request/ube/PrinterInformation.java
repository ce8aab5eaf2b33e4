/*
 * PRINTER_INFORMATION element with required children for printer name, copy count, paper source
 * and conversion filter, plus optional VALUE and TYPE attributes. Action reaches it both directly
 * and through PrintJob.
 */
package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "PRINTER_INFORMATION")
public class PrinterInformation {

	@XmlElement(name = "PRINTER_NAME", required = true)
	protected PrinterName printerName;
	/**
	 * The copy count is an element type rather than a number field, and no range check is applied
	 * here.
	 */
	@XmlElement(name = "NUMBER_OF_COPIES", required = true)
	protected NumberOfCopies numberOfCopies;
	@XmlElement(name = "PAPER_SOURCE", required = true)
	protected PaperSource paperSource;
	/**
	 * The filter's text comes from ConversionFilterType, for example *JDE PS.
	 */
	@XmlElement(name = "CONVERSION_FILTER", required = true)
	protected ConversionFilter conversionFilter;
	/**
	 * VALUE is a nullable Integer and TYPE an enum; both attributes are optional, so null leaves
	 * them out on marshal instead of writing a default.
	 */
	@XmlAttribute(name = "VALUE")
	protected Integer value;
	@XmlAttribute(name = "TYPE")
	protected PrinterInformationType type;

	public PrinterName getPrinterName() {
		return printerName;
	}

	public void setPrinterName(PrinterName value) {
		this.printerName = value;
	}

	public NumberOfCopies getNumberOfCopies() {
		return numberOfCopies;
	}

	public void setNumberOfCopies(NumberOfCopies value) {
		this.numberOfCopies = value;
	}

	public PaperSource getPaperSource() {
		return paperSource;
	}

	public void setPaperSource(PaperSource value) {
		this.paperSource = value;
	}

	public ConversionFilter getConversionFilter() {
		return conversionFilter;
	}

	public void setConversionFilter(ConversionFilter value) {
		this.conversionFilter = value;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public PrinterInformationType getType() {
		return type;
	}

	public void setType(PrinterInformationType value) {
		this.type = value;
	}

}
