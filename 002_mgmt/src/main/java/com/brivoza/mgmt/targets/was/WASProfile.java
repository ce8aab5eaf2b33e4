package com.brivoza.mgmt.targets.was;

import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.log.ServerLogFile;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

/**
 * A profile of a WebSphere installation, registered as
 * <code>jde:type=was_profile,instanceName=&lt;was instance&gt;,targetType=&lt;type&gt;,profileName=&lt;name&gt;</code>.
 * Discovery reads the profile's configuration repository, <code>&lt;profile&gt;/config/cells/&lt;cell&gt;</code>:
 * <code>security.xml</code> tells whether administrative security is on, and the <code>serverindex.xml</code> of each
 * node lists its servers. Every web server (<code>serverType="WEB_SERVER"</code>) becomes a {@link WebServerNode} read
 * from its <code>servers/&lt;name&gt;/server.xml</code>; web servers that are gone are unregistered.
 * <p>
 * <code>wasJ2EEServers</code> holds the object names of the application-server MBeans of the profile. Those MBeans
 * are not part of this project, so nothing here fills it.
 */
public class WASProfile implements MBeanRegistration
{
	private static Logger logger = Logger.getLogger(WASProfile.class.getName());

	/**
	 * The WebSphere installation this profile belongs to.
	 */
	private WASServer wasInstance = null;

	private String profileName = null;

	private String profilePath = null;

	/**
	 * "dmgr" for a deployment manager profile, else "default".
	 */
	private String profileType = null;

	/**
	 * The application-server MBeans of this profile, by server name (values ObjectName).
	 */
	Map wasJ2EEServers = new Hashtable();

	/**
	 * The registered web server nodes, by "cell/node/name".
	 */
	private Map webServerNodes = new Hashtable();

	private Boolean securityEnabled = Boolean.FALSE;

	private MBeanServer mBeanServer = null;

	private ObjectName objectName = null;

	public WASProfile(WASServer wasInstance, String profileName, String profilePath, String profileType) throws Exception
	{
		if (profilePath == null || !new File(profilePath, "config" + File.separator + "cells").isDirectory())
			throw new Exception("The profile '" + profileName + "' has no configuration repository under '" + profilePath + "'.");
		this.wasInstance = wasInstance;
		this.profileName = profileName;
		this.profilePath = profilePath;
		this.profileType = profileType;
		// the descriptor of the profile MBean (attribute SecurityEnabled), as SBFServer loads its own
		if (Server.getServer().getRegistry().findManagedBean("was_profile") == null)
			Server.getServer().getRegistry().loadDescriptors(Server.getServer().getResourceURL("/com/brivoza/mgmt/targets/was/mbeans-descriptors.xml"));
	}

	public WASServer getWasInstance()
	{
		return wasInstance;
	}

	public String getProfileName()
	{
		return profileName;
	}

	public ObjectName getObjectName()
	{
		return objectName;
	}

	/**
	 * Whether administrative security is enabled in the cell of this profile.
	 */
	public Boolean getSecurityEnabled()
	{
		return securityEnabled;
	}

	/**
	 * Reads the configuration repository of the profile again: the security setting and the web server nodes.
	 */
	public synchronized void discover()
	{
		if (mBeanServer == null)
			return;
		logger.log(Level.FINE, "Discovering the " + profileType + " profile '" + profileName + "' in '" + profilePath + "'.");
		Map found = new Hashtable();
		boolean security = false;
		File[] cells = new File(profilePath, "config" + File.separator + "cells").listFiles();
		for (int c = 0; cells != null && c < cells.length; c++)
		{
			try
			{
				File securityXml = new File(cells[c], "security.xml");
				if (securityXml.exists())
					security |= "true".equals(parse(securityXml).getDocumentElement().getAttribute("enabled"));

				File[] nodes = new File(cells[c], "nodes").listFiles();
				for (int n = 0; nodes != null && n < nodes.length; n++)
				{
					File serverIndex = new File(nodes[n], "serverindex.xml");
					if (!serverIndex.exists())
						continue;
					NodeList entries = parse(serverIndex).selectNodes("/*/serverEntries[@serverType='WEB_SERVER']");
					for (int e = 0; e < entries.getLength(); e++)
					{
						XMLElement entry = (XMLElement)entries.item(e);
						String name = entry.getAttribute("serverName");
						String key = cells[c].getName() + "/" + nodes[n].getName() + "/" + name;
						if (!webServerNodes.containsKey(key))
						{
							WebServerNode webServer = new WebServerNode(this, cells[c].getName(), nodes[n].getName(), name,
									port(entry, "WEBSERVER_ADDRESS"), port(entry, "WEBSERVER_ADMIN_ADDRESS"),
									new File(nodes[n], "servers" + File.separator + name + File.separator + "server.xml"));
							Server.getServer().getRegistry().registerComponent(webServer, webServerName(cells[c].getName(), nodes[n].getName(), name), "was_webserver");
							webServerNodes.put(key, webServer);
						}
						found.put(key, key);
					}
				}
			}
			catch (Exception e)
			{
				logger.log(Level.WARNING, "Unable to read the cell '" + cells[c].getName() + "' of the WebSphere profile '" + profileName + "'.", e);
			}
		}
		securityEnabled = Boolean.valueOf(security);

		Object[] keys = webServerNodes.keySet().toArray();
		for (int i = 0; i < keys.length; i++)
		{
			if (found.containsKey(keys[i]))
				continue;
			WebServerNode webServer = (WebServerNode)webServerNodes.remove(keys[i]);
			unregister(webServer);
		}
	}

	/**
	 * Registers the log files of the profile's servers (<code>&lt;profile&gt;/logs</code>).
	 */
	public void reloadLogFiles()
	{
		Hashtable keys = new Hashtable();
		keys.put("profileName", profileName);
		ServerLogFile.discoverLogs(wasInstance.getInstanceName(), wasInstance.getTargetType(), keys,
				new File(profilePath, "logs").getAbsolutePath(), new FilenameFilter() {
					public boolean accept(File dir, String name) {
						return name.endsWith(".log");
					}
				}, true);
	}

	private static XMLDocument parse(File file) throws Exception
	{
		DOMParser parser = new DOMParser();
		parser.parse(file.toURI().toURL());
		return parser.getDocument();
	}

	private static int port(XMLElement serverEntry, String endPointName) throws Exception
	{
		XMLElement endPoint = (XMLElement)serverEntry.selectSingleNode("specialEndpoints[@endPointName='" + endPointName + "']/endPoint");
		return endPoint == null ? 0 : Integer.parseInt(endPoint.getAttribute("port"));
	}

	/**
	 * The name a web server node registers under (see {@link WebServerNode#preRegister}).
	 */
	private ObjectName webServerName(String cell, String node, String name) throws Exception
	{
		Hashtable attrs = new Hashtable();
		attrs.put("instanceName", wasInstance.getInstanceName());
		attrs.put("targetType", wasInstance.getTargetType());
		attrs.put("profileName", profileName);
		attrs.put("name", name);
		attrs.put("cell", cell);
		attrs.put("node", node);
		attrs.put("metricName", "was_webserver");
		attrs.put("metricType", "config");
		return ObjectName.getInstance("jde", attrs);
	}

	private void unregister(WebServerNode webServer)
	{
		try
		{
			Server.getServer().unregisterComponent(webServerName(webServer.getCell(), webServer.getNode(), webServer.getName()));
		}
		catch (Exception e)
		{
			logger.log(Level.WARNING, "Unable to unregister the web server '" + webServer.getName() + "' of the WebSphere profile '" + profileName + "'.", e);
		}
	}

	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception
	{
		Hashtable attrs = new Hashtable();
		attrs.put("type", "was_profile");
		attrs.put("instanceName", wasInstance.getInstanceName());
		attrs.put("targetType", wasInstance.getTargetType());
		attrs.put("profileName", profileName);
		this.mBeanServer = server;
		this.objectName = ObjectName.getInstance("jde", attrs);
		return this.objectName;
	}

	public void postRegister(Boolean registrationDone)
	{
		if (Boolean.TRUE.equals(registrationDone))
			discover();
		else
			mBeanServer = null;
	}

	/**
	 * Unregisters the web server nodes of this profile.
	 */
	public synchronized void preDeregister() throws Exception
	{
		Object[] keys = webServerNodes.keySet().toArray();
		for (int i = 0; i < keys.length; i++)
			unregister((WebServerNode)webServerNodes.remove(keys[i]));
	}

	public void postDeregister()
	{
		mBeanServer = null;
	}
}
