/*
 * Wraps PrinterService elements under a PrinterServiceList root. getPrinterService creates and
 * stores an empty list on the first call and returns that same list, so items added to it are
 * kept.
 */
package com.welsara.cantara.upgrade43.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "PrinterServiceList")
public class PrinterServiceList {

    @XmlElement(name = "PrinterService")
    private List<PrinterService> printerService;

    public List<PrinterService> getPrinterService() {
        if (printerService == null) {
            this.setPrinterService(new ArrayList<PrinterService>());
        }
        return this.printerService;
    }

    public void setPrinterService(List<PrinterService> printerService) {
        this.printerService = printerService;
    }

}
