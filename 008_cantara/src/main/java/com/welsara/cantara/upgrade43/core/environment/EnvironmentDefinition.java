/*
 * Describes one target environment through XML attributes and child elements: host, port, timeout
 * and application, optional credentials, file-access settings for media, output reports and print
 * queues, an AIS endpoint, and nested IMAP, security-provider, Ldap and Everest settings. Several
 * getters supply defaults for values left unset, in two styles. Some store the default in the
 * field on first read: the media, output-report and print-queue FTP ports, the security provider
 * and the AIS protocol version. Others only return it and leave the field as it was: the media
 * access method, the two flags and the cluster. String fields marked with Nulls.AS_EMPTY read a
 * JSON null as an empty string.
 */
package com.welsara.cantara.upgrade43.core.environment;

import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;
import com.welsara.cantara.core.DataUtility;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "EnvironmentDefinition")
public class EnvironmentDefinition implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Also the fallback value that getCluster returns when no cluster is set.
	 */
	@XmlAttribute(name = "name", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String name;
    @XmlAttribute(name = "hostname", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String hostname;
    /**
     * Primitive, like timeout, so an absent attribute leaves it 0 rather than null.
     */
    @XmlAttribute(name = "port", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private int port;
    @XmlAttribute(name = "environment", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String environment;
    /**
     * Optional; getCluster falls back to name when this is unset.
     */
    @XmlAttribute(name = "cluster")
    private String cluster;
    @XmlAttribute(name = "timeout", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private int timeout;
    @XmlAttribute(name = "application", required = true)
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private String application;
    @XmlAttribute(name = "username")
    private String username;
    @XmlAttribute(name = "password")
    private String password;
    @XmlAttribute(name = "mediaUsername")
    private String mediaUsername;
    @XmlAttribute(name = "mediaPassword")
    private String mediaPassword;
    /**
     * Boxed so an absent attribute stays null until getMediaFTPPort replaces it with 0.
     */
    @XmlAttribute(name = "mediaFTPPort")
    private Integer mediaFTPPort;
    /**
     * The output-report and print-queue access methods below use the same MediaAccessMethod enum,
     * but only this one has a getter default.
     */
    @XmlAttribute(name = "mediaAccessMethod")
    private MediaAccessMethod mediaAccessMethod;
    @XmlAttribute(name = "outputReportUsername")
	private String outputReportUsername;
    @XmlAttribute(name = "outputReportPassword")
	private String outputReportPassword;
    /**
     * Boxed like mediaFTPPort, and its getter stores 0 in the same way when it is unset.
     */
    @XmlAttribute(name = "outputReportFTPPort")
	private Integer outputReportFTPPort;
    @XmlAttribute(name = "outputReportAccessMethod")
	private MediaAccessMethod outputReportAccessMethod;
    @XmlAttribute(name = "printQueuePath")
	private String printQueuePath;
    @XmlAttribute(name = "printQueueAccessMethod")
	private MediaAccessMethod printQueueAccessMethod;
    @XmlAttribute(name = "printQueueUsername")
	private String printQueueUsername;
    @XmlAttribute(name = "printQueuePassword")
	private String printQueuePassword;
    @XmlAttribute(name = "printQueueFTPPort")
	private Integer printQueueFTPPort;

    /**
     * Boxed so a missing attribute can be told apart from an explicit false; isSchedulerOnly maps
     * null to false.
     */
    @XmlAttribute(name = "schedulerOnly")
    private Boolean schedulerOnly;
    
    @XmlAttribute(name = "pushNotifications")
    private Boolean pushNotifications;
    
    @XmlAttribute(name = "aisUrl")
    private String aisUrl;

    /**
     * Left null when absent from XML; getAisProtocolVersion then supplies v2.
     */
    @XmlAttribute(name = "aisProtocolVersion")
    @JsonSetter(nulls = Nulls.AS_EMPTY)
    private AISProtocolVersion aisProtocolVersion;
    
    @XmlElement(name = "imapClient")
    private ImapClient imapClient;
    
    /**
     * Left null when absent; getSecurityProvider builds a JDE provider on first read.
     */
    @XmlElement(name = "securityProvider")
    private SecurityProvider securityProvider;
    
    @XmlElement(name = "Ldap")
    protected Ldap ldap;
    
    @XmlElement(name = "Everest")
	private Everest everest;

    public String getName() {
        return name;
    }
    public void setName(final String value) {
        name = value;
    }
    public String getHostname() {
        return hostname;
    }
    public void setHostname(final String value) {
        hostname = value;
    }
    public int getPort() {
        return port;
    }

    public void setPort(final int value) {
        port = value;
    }
    public String getEnvironment() {
        return environment;
    }
    public void setEnvironment(final String value) {
        environment = value;
    }
    public String getCluster() {
        // When DataUtility.isNullOrEmpty(cluster) holds, the current name is returned without
        // being stored, so a later setName changes the result. For example, with cluster unset and
        // name "prod" this gives "prod", while cluster "c1" gives "c1".
        if (DataUtility.isNullOrEmpty(cluster)) {
            return name;
        }
        return cluster;
    }
    public void setCluster(final String value) {
        cluster = value;
    }
    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(final int value) {
        timeout = value;
    }
    public String getApplication() {
        return application;
    }
    public void setApplication(final String value) {
        application = value;
    }
    public String getUsername() {
        return username;
    }
    public void setUsername(final String value) {
        username = value;
    }
    public String getPassword() {
        return password;
    }
    public void setPassword(final String value) {
        password = value;
    }
    public String getMediaUsername() {
        return mediaUsername;
    }

    public void setMediaUsername(final String value) {
        mediaUsername = value;
    }
    public String getMediaPassword() {
        return mediaPassword;
    }
    public void setMediaPassword(final String value) {
        mediaPassword = value;
    }
    public Integer getMediaFTPPort() {
    	// Stores 0 on the first read of an unset port, so from then on the field itself holds 0
    	// instead of null.
    	if (mediaFTPPort == null) {
    		mediaFTPPort = 0;
    	}
        return mediaFTPPort;
    }

    public void setMediaFTPPort(final Integer value) {
        mediaFTPPort = value;
    }
    public MediaAccessMethod getMediaAccessMethod() {
    	// Unlike the port getter, NONE is only returned and not stored, so the field stays null
    	// until setMediaAccessMethod is called.
    	if (mediaAccessMethod == null) {
    		return MediaAccessMethod.NONE;
    	}
        return mediaAccessMethod;
    }
    public void setMediaAccessMethod(final MediaAccessMethod value) {
        mediaAccessMethod = value;
    }
    
    public boolean isSchedulerOnly() {
    	// Null means the attribute was never given and reads as false; the field itself is left
    	// null.
    	if (schedulerOnly == null) {
    		return false;
    	}
		return schedulerOnly;
	}
	public void setSchedulerOnly(final Boolean value) {
		schedulerOnly = value;
	}
	
	public boolean isPushNotifications() {
		// Same null-to-false rule as isSchedulerOnly, with no write-back.
		if (pushNotifications == null) {
			return false;
		}
		return pushNotifications;
	}
	public void setPushNotifications(Boolean pushNotifications) {
		this.pushNotifications = pushNotifications;
	}
	public String getAisUrl() {
		return aisUrl;
	}
	public void setAisUrl(String aisUrl) {
		this.aisUrl = aisUrl;
	}
	
	public String getPrintQueuePath() {
		return printQueuePath;
	}
	public void setPrintQueuePath(String printQueuePath) {
		this.printQueuePath = printQueuePath;
	}
	/**
	 * No default here: this returns null when the attribute was absent, unlike
	 * getMediaAccessMethod.
	 */
	public MediaAccessMethod getPrintQueueAccessMethod() {
		return printQueueAccessMethod;
	}
	public void setPrintQueueAccessMethod(MediaAccessMethod printQueueAccessMethod) {
		this.printQueueAccessMethod = printQueueAccessMethod;
	}
	public String getPrintQueueUsername() {
		return printQueueUsername;
	}
	public void setPrintQueueUsername(String printQueueUsername) {
		this.printQueueUsername = printQueueUsername;
	}
	public String getPrintQueuePassword() {
		return printQueuePassword;
	}
	public void setPrintQueuePassword(String printQueuePassword) {
		this.printQueuePassword = printQueuePassword;
	}
	public Integer getPrintQueueFTPPort() {
		// Same store-zero default as getMediaFTPPort.
		if (printQueueFTPPort == null) {
			printQueueFTPPort = 0;
		}
		return printQueueFTPPort;
	}
	public void setPrintQueueFTPPort(Integer printQueueFTPPort) {
		this.printQueueFTPPort = printQueueFTPPort;
	}
	public String getOutputReportUsername() {
		return outputReportUsername;
	}
	public void setOutputReportUsername(String outputReportUsername) {
		this.outputReportUsername = outputReportUsername;
	}
	public String getOutputReportPassword() {
		return outputReportPassword;
	}
	public void setOutputReportPassword(String outputReportPassword) {
		this.outputReportPassword = outputReportPassword;
	}
	public Integer getOutputReportFTPPort() {
		// Same store-zero default as getMediaFTPPort.
		if (outputReportFTPPort == null) {
			outputReportFTPPort = 0;
		}
		return outputReportFTPPort;
	}
	public void setOutputReportFTPPort(Integer outputReportFTPPort) {
		this.outputReportFTPPort = outputReportFTPPort;
	}
	/**
	 * Returns null when unset; no NONE fallback is applied to this method.
	 */
	public MediaAccessMethod getOutputReportAccessMethod() {
		return outputReportAccessMethod;
	}
	public void setOutputReportAccessMethod(MediaAccessMethod outputReportAccessMethod) {
		this.outputReportAccessMethod = outputReportAccessMethod;
	}
	public ImapClient getImapClient() {
		return imapClient;
	}
	public void setImapClient(ImapClient imapClient) {
		this.imapClient = imapClient;
	}
	public SecurityProvider getSecurityProvider() {
		// Builds and keeps a provider of type JDE. Later calls return the same instance, so
		// changes made through the returned object persist.
		if (securityProvider == null) {
			securityProvider = new SecurityProvider();
			securityProvider.setSecurityProviderType(SecurityProviderType.JDE);
		}
		return securityProvider;
	}
	public void setSecurityProvider(SecurityProvider securityProvider) {
		this.securityProvider = securityProvider;
	}
	public Ldap getLdap() {
		return ldap;
	}
	public void setLdap(Ldap ldap) {
		this.ldap = ldap;
	}
	public Everest getEverest() {
		return everest;
	}
	public void setEverest(Everest everest) {
		this.everest = everest;
	}
	public AISProtocolVersion getAisProtocolVersion() {
		// Stores v2 when unset, so a definition read without the attribute is treated as v2, not
		// v1, from this call on.
		if (aisProtocolVersion == null) {
			aisProtocolVersion = AISProtocolVersion.v2;
		}
		return aisProtocolVersion;
	}
	public void setAisProtocolVersion(AISProtocolVersion aisProtocolVersion) {
		this.aisProtocolVersion = aisProtocolVersion;
	}
}
