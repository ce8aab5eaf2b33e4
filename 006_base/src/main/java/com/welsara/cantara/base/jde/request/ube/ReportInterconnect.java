package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/*
 * The content of REPORT_INTERCONNECT is not known here; the element is kept as an empty one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "REPORT_INTERCONNECT")
public class ReportInterconnect {

}
