package com.welsara.cantara.upgrade43.schema.component;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "CantaraReportList")
public class CantaraReportList {

    @XmlElement(name = "CantaraReport")
    private List<CantaraReport> cantaraReport;

    /**
     * Gets the value of the cantaraReport property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCantaraReport().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CantaraReport }
     * 
     * 
     */
    public List<CantaraReport> getCantaraReport() {
        if (cantaraReport == null) {
            setCantaraReport(new ArrayList<CantaraReport>());
        }
        return this.cantaraReport;
    }

	public void setCantaraReport(List<CantaraReport> cantaraReport) {
		this.cantaraReport = cantaraReport;
	}

}
