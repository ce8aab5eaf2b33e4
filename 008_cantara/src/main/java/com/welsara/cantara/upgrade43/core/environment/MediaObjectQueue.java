/*
 * Binds one media object queue entry to XML attributes and JSON properties: a name, a path, a
 * queue type kept as free text, and an active flag. It has plain getters and setters and supplies
 * no defaults.
 */
package com.welsara.cantara.upgrade43.core.environment;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "MediaObjectQueue")
public class MediaObjectQueue implements Serializable {

	private static final long serialVersionUID = 1L;

	@XmlAttribute(name = "name", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String name;
    @XmlAttribute(name = "path", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String path;
    /**
     * Kept as a String rather than an enum, so any value is accepted without being checked here.
     */
    @XmlAttribute(name = "queueType", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String queueType;
    /**
     * Primitive, so a missing attribute leaves it false and a JSON null cannot be stored as null.
     */
    @XmlAttribute(name = "active", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private boolean active;

    public String getName() {
        return name;
    }

    public void setName(final String value) {
        name = value;
    }

    public String getPath() {
        return path;
    }

    public void setPath(final String value) {
        path = value;
    }

    public String getQueueType() {
        return queueType;
    }

    public void setQueueType(final String value) {
        queueType = value;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean value) {
        active = value;
    }

}
