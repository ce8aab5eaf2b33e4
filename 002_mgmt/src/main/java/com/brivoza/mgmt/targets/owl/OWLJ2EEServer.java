package com.brivoza.mgmt.targets.owl;

import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.webserver.WebServer;

import java.util.Hashtable;
import java.util.logging.Logger;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import oracle.xml.parser.v2.XMLElement;

/**
 * A server of a WebLogic domain, registered as
 * {@code jde:instanceName,targetType,metricName=owl_J2EEServer,metricType=config,domainName,serverName}.
 * Its configuration comes from its server element in config.xml; its state from the server's life cycle
 * in the admin server's domain runtime MBean server.
 */
public class OWLJ2EEServer implements MBeanRegistration {

	private static final Logger logger = Logger.getLogger(OWLJ2EEServer.class.getName());

	/** WebLogic's default listen port. */
	protected static final String DEFAULT_LISTEN_PORT = "7001";

	protected OWLDomain domain = null;
	protected String serverName = null;
	protected String listenPort = DEFAULT_LISTEN_PORT;
	protected String clusterName = null;
	protected WebServer application = null;
	private ObjectName objectName = null;

	/**
	 * @param domain		the domain of the server
	 * @param name			the name of the server
	 * @param config		its server element in config.xml
	 */
	public OWLJ2EEServer(OWLDomain domain, String name, XMLElement config) throws Exception {
		this.domain = domain;
		this.serverName = name;
	}

	public ObjectName getObjectName() {
		return objectName;
	}

	/**
	 * Reads the server's configuration from its server element in config.xml.  The admin server's listen
	 * port is the domain's admin port, unless the domain has an administration port.
	 */
	public void discover(String name, XMLElement config) throws Exception {
		String port = E1AgentUtils.getChildElementValue(config, "listen-port");
		listenPort = (port == null || port.equals("")) ? DEFAULT_LISTEN_PORT : port;
		clusterName = E1AgentUtils.getChildElementValue(config, "cluster");
		if (name.equals(domain.getAdminServer()) && !domain.isAdminEnabled()) {
			domain.setAdminPort(listenPort);
		}
		logger.finest("Server '" + name + "' of domain '" + domain.getDomainName() + "': listen port '" + listenPort + "', cluster '" + clusterName + "'.");
	}

	/**
	 * The state of the server
	 * @return 1 when the admin server reports it running, 3 otherwise (also when the admin server can't be reached)
	 */
	public int getState() {
		try {
			domain.checkIfAdminServerRunning();
			ObjectName lifeCycle = domain.getOwlServerRtLifeCycleObjName(serverName);
			if (lifeCycle != null && "RUNNING".equals(domain.getAttribute(lifeCycle, "State", OWLDomain.DOMAIN_RT_SERVER))) {
				return 1;
			}
		} catch (Exception e) {
			logger.finest("State of server '" + serverName + "' unknown, taken as shut down: " + e.getMessage());
		}
		return 3;
	}

	public String getServerName() {
		return serverName;
	}

	public String getListenPort() {
		return listenPort;
	}

	public String getClusterName() {
		return clusterName;
	}

	/**
	 * Records the web instance deployed on this server.
	 */
	public void setApplication(WebServer application) {
		this.application = application;
	}

	/**
	 * The name of the web instance deployed on this server, or null when none is.
	 */
	public String getApplicationName() {
		return application == null ? null : application.getInstanceName();
	}

	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
		Hashtable nameProperties = new Hashtable();
		nameProperties.put("instanceName", domain.getParent().getInstanceName());
		nameProperties.put("targetType", domain.getParent().getTargetType());
		nameProperties.put("metricName", "owl_J2EEServer");
		nameProperties.put("metricType", "config");
		nameProperties.put("domainName", domain.getDomainName());
		nameProperties.put("serverName", serverName);
		objectName = ObjectName.getInstance("jde", nameProperties);
		return objectName;
	}

	public void postRegister(Boolean registrationDone) {
	}

	public void preDeregister() throws Exception {
	}

	public void postDeregister() {
	}
}
