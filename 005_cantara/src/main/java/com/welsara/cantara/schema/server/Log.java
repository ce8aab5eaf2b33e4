/*
 * Binds a log element whose text is the value and whose optional level attribute is a LogLevel,
 * defaulting to ERROR.
 */
package com.welsara.cantara.schema.server;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "log")
public class Log {
    @XmlValue
    protected String value = "";
    @XmlAttribute(name = "level")
    protected LogLevel level = LogLevel.ERROR;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }

    public LogLevel getLevel() {
        // The field starts as ERROR, but setLevel(null) can clear it, and this check makes readers
        // still see ERROR in that case.
        if (level == null) { return LogLevel.ERROR; }
        return level;
    }
    public void setLevel(LogLevel value) { this.level = value; }
}
