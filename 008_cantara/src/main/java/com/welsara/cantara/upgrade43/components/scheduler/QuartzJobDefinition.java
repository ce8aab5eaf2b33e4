/*
 * Names one scheduled job and the OffsetDateTime at which it fires. Both are bound as XML
 * attributes of the root element and exposed through plain getters and setters.
 */
package com.welsara.cantara.upgrade43.components.scheduler;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;
import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

@XmlRootElement(name = "QuartJobDefinition")
public class QuartzJobDefinition implements Serializable{

	private final static long serialVersionUID = 1L;
	
    @XmlAttribute(name = "name", required = true)
	private String name;
    /**
     * Declared as xs:dateTime. Nothing here checks the value against the current time or any other
     * time.
     */
    @XmlAttribute(name = "fireTime", required=true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    @XmlSchemaType(name = "dateTime")
	private OffsetDateTime fireTime;
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public OffsetDateTime getFireTime() {
		return fireTime;
	}
	public void setFireTime(OffsetDateTime fireTime) {
		this.fireTime = fireTime;
	}
	
}
