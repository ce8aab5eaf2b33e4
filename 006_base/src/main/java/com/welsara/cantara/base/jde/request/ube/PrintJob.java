/*
 * PRINT_JOB element that wraps one PrinterInformation.
 */
package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "PRINT_JOB")
public class PrintJob {

	/**
	 * If printerInformation is null, PRINT_JOB is marshalled empty, and it reads back as null when
	 * the child is absent.
	 */
	@XmlElement(name = "PRINTER_INFORMATION", required = true)
	protected PrinterInformation printerInformation;

	public PrinterInformation getPrinterInformation() {
		return printerInformation;
	}

	public void setPrinterInformation(PrinterInformation value) {
		this.printerInformation = value;
	}

}
