/*
 * Binds one Session element: the user, when the session started and when it was last active, and
 * the environment, application, session, attribute and datastore identifiers it belongs to.
 * ServerStatus holds these in its session list. Every string starts empty and both timestamps
 * start at DataUtility.getMinimumDate(), so no getter returns null unless a setter was given null.
 */
package com.welsara.cantara.schema.server;

import com.welsara.cantara.core.DataUtility;

import java.time.OffsetDateTime;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "Session")
public class Session {
    @XmlAttribute(name = "username", required = true)
    protected String username = "";
    /**
     * Written as an xs:dateTime attribute. The initial value stays until setInitiated is called,
     * so a session built in code without that call reports the minimum date.
     */
    @XmlAttribute(name = "initiated", required = true)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime initiated = DataUtility.getMinimumDate();
    /**
     * lastActivity is set independently of initiated, and nothing here keeps it at or after
     * initiated.
     */
    @XmlAttribute(name = "lastActivity", required = true)
    @XmlSchemaType(name = "dateTime")
    protected OffsetDateTime lastActivity = DataUtility.getMinimumDate();
    @XmlAttribute(name = "environment", required = true)
    protected String environment = "";
    @XmlAttribute(name = "application", required = true)
    protected String application = "";
    @XmlAttribute(name = "sessionId", required = true)
    protected String sessionId = "";
    /**
     * attributeId and datastoreId are kept as plain strings, with no parsing and no link to other
     * objects in this class.
     */
    @XmlAttribute(name = "attributeId", required = true)
    protected String attributeId = "";
    @XmlAttribute(name = "datastoreId", required = true)
    protected String datastoreId = "";

    public String getUsername() { return username; }
    public void setUsername(String value) { this.username = value; }

    public OffsetDateTime getInitiated() { return initiated; }
    public void setInitiated(OffsetDateTime value) { this.initiated = value; }

    public OffsetDateTime getLastActivity() { return lastActivity; }
    public void setLastActivity(OffsetDateTime value) { this.lastActivity = value; }

    public String getEnvironment() { return environment; }
    public void setEnvironment(String value) { this.environment = value; }

    public String getApplication() { return application; }
    public void setApplication(String value) { this.application = value; }

    public String getSessionId() { return sessionId; }
    public void setSessionId(String value) { this.sessionId = value; }

    public String getAttributeId() { return attributeId; }
    public void setAttributeId(String value) { this.attributeId = value; }

    public String getDatastoreId() { return datastoreId; }
    public void setDatastoreId(String value) { this.datastoreId = value; }
}
