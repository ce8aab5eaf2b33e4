package com.brivoza.mgmt.targets.owl.utils;

import com.brivoza.mgmt.targets.owl.OWLDomain;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;
import java.util.logging.Logger;

import javax.management.MBeanServerConnection;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

/**
 * A JMX connection to one of the MBean servers of a WebLogic administration server (domain runtime or edit),
 * over t3 or t3s with the client of the WebLogic install's wljmxclient.jar:
 * {@code service:jmx:<protocol>://<host>:<port>/jndi/<mbeanServerJndiName>}.
 */
public class OWLMBeanServerConnection {

	private static Logger logger = Logger.getLogger(OWLMBeanServerConnection.class.getName());

	/** The package of WebLogic's JMX protocol providers (t3, t3s...). */
	protected static final String PROTOCOL_PROVIDER_PACKAGES = "weblogic.management.remote";

	private URLClassLoader providerLoader = null;
	private JMXConnector connector = null;
	private MBeanServerConnection owlMbsc = null;

	/**
	 * Connects to the MBean server.
	 * @param domain				the domain whose admin server is reached
	 * @param mbeanServerJndiName	e.g. weblogic.management.mbeanservers.domainruntime
	 * @param protocol				t3 or t3s
	 * @param wljmxclientJar		the path of wljmxclient.jar, which holds the protocol providers
	 * @throws Exception			when the server can't be reached or refuses the user
	 */
	public OWLMBeanServerConnection(OWLDomain domain, String mbeanServerJndiName, String protocol, String host, String port,
			String user, String password, String wljmxclientJar) throws Exception {
		JMXServiceURL serviceURL = new JMXServiceURL(protocol, host, Integer.parseInt(port), "/jndi/" + mbeanServerJndiName);
		Hashtable env = new Hashtable();
		env.put(Context.SECURITY_PRINCIPAL, user);
		env.put(Context.SECURITY_CREDENTIALS, password);
		env.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES, PROTOCOL_PROVIDER_PACKAGES);
		providerLoader = new URLClassLoader(new URL[] { new File(wljmxclientJar).toURI().toURL() }, OWLMBeanServerConnection.class.getClassLoader());
		env.put(JMXConnectorFactory.PROTOCOL_PROVIDER_CLASS_LOADER, providerLoader);
		logger.finer("Connecting to '" + serviceURL + "' of domain '" + domain.getDomainName() + "' as user '" + user + "'.");
		try {
			connector = JMXConnectorFactory.connect(serviceURL, env);
			owlMbsc = connector.getMBeanServerConnection();
		} catch (Exception e) {
			close();
			throw e;
		}
	}

	/**
	 * Closes the connection to the MBean server and releases wljmxclient.jar.
	 */
	public void close() {
		try {
			if (connector != null) {
				connector.close();
			}
		} catch (IOException e) {
			logger.finer("Failed to close the connection: " + e.getMessage());
		}
		try {
			providerLoader.close();
		} catch (IOException e) {
			logger.finer("Failed to release wljmxclient.jar: " + e.getMessage());
		}
	}

	/**
	 * The connection to the WebLogic MBean server
	 */
	public MBeanServerConnection getOwlMbsc() {
		return owlMbsc;
	}
}
