/*
 * Binds a serverToken element that pairs a name with a token string, both as attributes. Both
 * start empty, so the getters return an empty string rather than null until they are set. Neither
 * value is checked for length or format.
 */
package com.welsara.cantara.schema.server;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "serverToken")
public class ServerToken {
    @XmlAttribute(name = "name", required = true)
    protected String name = "";
    @XmlAttribute(name = "token", required = true)
    protected String token = "";

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }

    public String getToken() { return token; }
    public void setToken(String value) { this.token = value; }
}
