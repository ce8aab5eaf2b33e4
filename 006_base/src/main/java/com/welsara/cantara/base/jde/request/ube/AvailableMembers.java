package com.welsara.cantara.base.jde.request.ube;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/*
 * The content of AVAILABLE_MEMBERS is not known here; the element is kept as an empty one.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "AVAILABLE_MEMBERS")
public class AvailableMembers {

}
