/*
 * Pairs the plan's PrinterService with a javax.print PrintService so both travel together; there
 * is no logic, and both fields stay null until their setters are called.
 */
package com.welsara.cantara.core;

import com.welsara.cantara.schema.plan.PrinterService;

import javax.print.PrintService;

public class PrinterReference {

	private PrinterService printerService;
	private PrintService printService;

	public PrinterReference(){		
	}

	public PrinterService getPrinterService() {
		return printerService;
	}

	public void setPrinterService(PrinterService printerService) {
		this.printerService = printerService;
	}

	public PrintService getPrintService() {
		return printService;
	}

	public void setPrintService(PrintService printService) {
		this.printService = printService;
	}	
}
