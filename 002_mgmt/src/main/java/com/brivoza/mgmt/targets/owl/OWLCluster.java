package com.brivoza.mgmt.targets.owl;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import oracle.xml.parser.v2.XMLElement;

/**
 * A cluster of a WebLogic domain, registered as
 * {@code jde:instanceName,targetType,metricName=owl_cluster,metricType=config,domainName,clusterName}.
 * The cluster "NONE" holds the servers that belong to no cluster.
 */
public class OWLCluster implements MBeanRegistration {

	private static final Logger logger = Logger.getLogger(OWLCluster.class.getName());

	protected OWLDomain domain = null;
	protected String clusterName = null;
	private ObjectName objectName = null;
	private String[] servers = new String[0];

	/**
	 * @param domain		the domain of the cluster
	 * @param name			the name of the cluster
	 * @param config		its cluster element in config.xml, null for "NONE"
	 */
	public OWLCluster(OWLDomain domain, String name, XMLElement config) throws Exception {
		this.domain = domain;
		this.clusterName = name;
	}

	public ObjectName getObjectName() {
		return objectName;
	}

	public String getClusterName() {
		return clusterName;
	}

	/**
	 * The names of the domain's servers in this cluster
	 */
	public String[] getServers() {
		discover();
		return servers;
	}

	/**
	 * Finds the servers of the domain that belong to this cluster.
	 */
	public void discover() {
		Set members = new TreeSet();
		Iterator iter = domain.getOwlActualJ2EEServers().values().iterator();
		while (iter.hasNext()) {
			OWLJ2EEServer server = (OWLJ2EEServer) iter.next();
			String cluster = server.getClusterName();
			if (clusterName.equals(cluster == null ? "NONE" : cluster)) {
				members.add(server.getServerName());
			}
		}
		servers = (String[]) members.toArray(new String[members.size()]);
		logger.finest("Cluster '" + clusterName + "' of domain '" + domain.getDomainName() + "' has the servers " + members);
	}

	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
		Hashtable nameProperties = new Hashtable();
		nameProperties.put("instanceName", domain.getParent().getInstanceName());
		nameProperties.put("targetType", domain.getParent().getTargetType());
		nameProperties.put("metricName", "owl_cluster");
		nameProperties.put("metricType", "config");
		nameProperties.put("domainName", domain.getDomainName());
		nameProperties.put("clusterName", clusterName);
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
