/*
 * Pairs a job name with a fire time stored as a long, both written as XML attributes. The root
 * element name comes from the XmlRootElement annotation, so documents must use that exact tag
 * rather than the class name.
 */
package com.welsara.cantara.components.scheduler;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "QuartJobDefinition")
public class QuartzJobDefinition implements Serializable {
    private static final long serialVersionUID = 1L;
    
    @XmlAttribute(name = "name", required = true)
    private String name;
    
    /**
     * A primitive long, so an unset fire time reads as 0.
     */
    @XmlAttribute(name = "fireTime", required = true)
    private long fireTime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getFireTime() {
        return fireTime;
    }

    public void setFireTime(long fireTime) {
        this.fireTime = fireTime;
    }
    
}
