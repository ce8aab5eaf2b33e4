/*
 * Holds IMAP client settings: host, port, credentials, a mail folder, a monitor interval and an
 * SSL flag. Only the folder and interval getters add behaviour. Both write their default back into
 * the field, so the stored settings change on first read.
 */
package com.welsara.cantara.upgrade43.core.environment;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.welsara.cantara.core.DataUtility;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ImapClient")
public class ImapClient  implements Serializable {

	private static final long serialVersionUID = 1L;
	
	@XmlAttribute(name = "hostname", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String hostname;
    @XmlAttribute(name = "port", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private int port;
    @XmlAttribute(name = "username", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String username;
    @XmlAttribute(name = "password", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String password;
    @XmlAttribute(name = "folder")
    private String folder;
    /**
     * Package-private and bound to the XML attribute named interval, not monitorInterval; a
     * missing or non-positive value is replaced in getMonitorInterval.
     */
    @XmlAttribute(name = "interval")
    int monitorInterval;
    /**
     * Primitive, so an absent attribute leaves it false.
     */
    @XmlAttribute(name = "ssl", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    boolean ssl;

    public String getHostname() {
        return hostname;
    }

    public void setHostname(final String hostname) {
        this.hostname = hostname;
    }

    public int getPort() {
        return port;
    }

    public void setPort(final int port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFolder() {
    	// A null or empty folder name is replaced by "inbox" and stored, so the field keeps that
    	// value afterwards.
    	if (DataUtility.isNullOrEmpty(folder)) {
    		folder = "inbox";
    	}
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public int getMonitorInterval() {
    	// Zero or negative values become 5 * 60 = 300 and are stored. For example, 0 or -10 gives
    	// 300, while 120 is returned as is.
    	if (monitorInterval <= 0) {
    		monitorInterval = 5 * 60;
    	}
        return monitorInterval;
    }

    public void setMonitorInterval(int monitorInterval) {
        this.monitorInterval = monitorInterval;
    }

    public boolean isSsl() {
        return ssl;
    }

    public void setSsl(boolean ssl) {
        this.ssl = ssl;
    }
}
