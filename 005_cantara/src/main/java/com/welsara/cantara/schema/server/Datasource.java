/*
 * Binds a datasource element whose text content is the value string and whose databaseType
 * attribute names a Database constant. JAXB reads and writes the fields directly, so a missing
 * attribute keeps the NONE default and missing text keeps an empty string.
 */
package com.welsara.cantara.schema.server;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "datasource")
public class Datasource {
    @XmlValue
    protected String value = "";
    @XmlAttribute(name = "databaseType", required = true)
    protected Database databaseType = Database.NONE;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }

    public Database getDatabaseType() { return databaseType; }
    public void setDatabaseType(Database value) { this.databaseType = value; }
}
