/*
 * Binds poolProperties with two required integer attributes, maxTotal and maxPerRoute. Both are
 * primitives that default to 0, so an element missing either attribute unmarshals to 0 instead of
 * failing, and callers cannot tell an absent value from an explicit 0.
 */
package com.welsara.cantara.schema.server;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "poolProperties")
public class PoolProperties {
    @XmlAttribute(name = "maxTotal", required = true)
    protected int maxTotal = 0;
    @XmlAttribute(name = "maxPerRoute", required = true)
    protected int maxPerRoute = 0;

    public int getMaxTotal() { return maxTotal; }
    public void setMaxTotal(int value) { this.maxTotal = value; }

    public int getMaxPerRoute() { return maxPerRoute; }
    public void setMaxPerRoute(int value) { this.maxPerRoute = value; }
}
