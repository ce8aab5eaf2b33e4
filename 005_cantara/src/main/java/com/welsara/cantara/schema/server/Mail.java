/*
 * Binds a mail element that holds name and from as child elements rather than attributes. Both
 * start empty, so the getters do not return null unless a caller sets null.
 */
package com.welsara.cantara.schema.server;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "mail")
public class Mail {
    @XmlElement(required = true)
    protected String name = "";
    @XmlElement(required = true)
    protected String from = "";

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }

    public String getFrom() { return from; }
    public void setFrom(String value) { this.from = value; }
}
