package com.brivoza.mgmt.targets.was;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.ManagedTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanRegistration;
import javax.management.MBeanServerConnection;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.Query;
import javax.management.timer.Timer;

/**
 * A ManagedTarget representing a WebSphere installation.  This installation
 * needs to be of the version as specified by WAS.product.  The target home
 * defines the base WebSphere installation, whether this is a Base or ND
 * configuration.  Additional information about arguments to this class can
 * be found {@link #WASServer(String, String, String) here}.
 */
public abstract class WASServer extends ManagedTarget implements MBeanRegistration, NotificationListener
{
	/**
	 * The WebSphere agent logger.
	 */
	private static Logger logger = Logger.getLogger(WASServer.class.getName());
	
	/**
	 * The WebSphere install directory.
	 */
	protected String wasHome = null;
	
	protected String targetType = null;
	
	/**
	 * The WebSphere version for this instance.
	 */
	protected String version = null;
	
	/**
	 * Map containing the profiles for the Network Deployment profiles.
	 */
	Map profileMap = new Hashtable();
	
	/**
	 * Timer used to schedule discovery.
	 */
	Timer timer = null;
	
	/**
	 * WebSphere Jar Status. Contains 0, 1 or 2 to indicate whether the WebSphere jars
	 * were copied, were already present on the agent, or if a copy could not be done.
	 */
	protected int wasJarStatus;
	
	/**
	 * If the necessary WebSphere jars are already present in the agent install directory.
	 */
	public static final int JARSTATUS_JARS_FOUND = 0;
	
	/**
	 * If the necessary WebSphere jars have not yet been copied.
	 */
	public static final int JARSTATUS_JARS_NEEDED = 1;
	
	/**
	 * If a restart is required after the WebSphere jars have been copied
	 */
	public static final int JARSTATUS_RESTART_NEEDED = 2;
	
	/**
	 * Array with a list of websphere jar names to copy to the agent lib/ext folder
	 */
	protected String[] wasJars = null;
	
	/**
     * Array with a list of websphere OS400 jar names to copy to the agent lib/ext folder in the case of OS400 platform
     */
	protected String[] wasOs400Jars = null;
	
	/**
	 * Creates a new instance of the WebSphere managed target with the specified name and
	 * WAS_HOME directory.  <code>wasHomePath</code> is expected to be an absolute path to
	 * either a Base install of WAS or a Network Deployment install.
	 */
	public WASServer(String targetType, String instanceName, String wasHomePath) throws Exception
	{
		super(targetType, instanceName);
		
		this.targetType = targetType;
		
		File wasHomeFile = new File(wasHomePath);
		wasHome = wasHomeFile.getCanonicalPath();
		String instanceDir = wasHome;
	    
	    if (wasHomeFile.exists() && wasHomeFile.isDirectory())
	    {
	    	// ensure this install location is unique to this agent
	    	if (!isInstallPathUnique())
	    	{
	            String message = "The specified install location '"+instanceDir+"' is already associated with a WAS instance in this Management Agent.";
	            logger.log(Level.WARNING, message);
	    		throw new Exception(message);
	    	}
	    	
	    	// set the location of the config and create it if needed
	    	File configDirFile = new File(scfTargetDir, "config");
	    	if (!configDirFile.exists())
	    		configDirFile.mkdirs();
	    	configDir = configDirFile.getAbsolutePath();
	    	
	    	// ensure that the user running the agent owns the installation
	    	String wasOwnerName = E1AgentUtils.getFileOwner(wasHomeFile);	    
	    	String jdeAgentUserName = System.getProperty("user.name");		    
	     	if (wasOwnerName != null &&
					!wasOwnerName.equals(jdeAgentUserName)) 
			{
	     		String message = "Unable to instantiate the WebSphere instance:  " +
	     				"the user running the Server Manager agent does not own " +
		     			"the WebSphere installation. " +
		     			"The user running the agent is '"+jdeAgentUserName+"', " +
		     			"the WebSphere file owner is '"+wasOwnerName+"'";
		     			
		     	logger.warning(message);
		     	throw new Exception(message);
			}
	    	
	    }
	    else
	    {
	        String message = "The specified wasHome '"+instanceDir+"' is not a valid directory.";
	        logger.log(Level.WARNING, message);
	    	throw new Exception(message);
	    }
	    
	}	
	
	public void discover() {}
	
	public String getScriptExtension()
	{
		String platform = E1Agent.getAgent().getPlatform();
		
		if ("windows".equals(platform))
			return ".bat";
		else if ("os400".equals(platform))
			return "";
		else
			return ".sh";
	}
	
	/**
	 * Placeholder method - does nothing for a websphere instance.
	 */
	public void start(String resume) 
	{
	}
	
	/**
	 * Placeholder method - does nothing for a websphere instance.
	 */
	public void stop(String suspend)
	{
	}
	
	public int getState()
	{
		return 1;
	}

	public void performDefaultConfig(String nodeName) 
	{
	}
	

	/**
	 * Placeholder method - WebSphere does not install JDE package applications.  The
	 * method will return true indicating successful installation.
	 */
	public boolean install() 
	{
		return true;
	}

	/**
	 * Placeholder method - there is nothing to update for a WebSphere installation so
	 * false is returned.
	 */
	public boolean update() 
	{	
		return false;
	}

	/**
	 * Attempts to delete this WebSphere instance.  Iterate over the websphere application
	 * server(s) and ensure that no managed instances are assigned to them.
	 * If there are any such instances then an exception will be thrown - they must
	 * be manually removed.
	 */
	public synchronized boolean uninstall() throws Exception 
	{
		ArrayList used = new ArrayList();
        
		// two-step process:  (1) get the set of server mbeans for all of the websphere
		// profiles, then (2) query for all instances that reference those servers
		Set profileNodes = new HashSet();
		Iterator itr = profileMap.keySet().iterator();
		while (itr.hasNext())
		{
			WASProfile profile = (WASProfile)profileMap.get(itr.next());
			Iterator svrItr = profile.wasJ2EEServers.keySet().iterator();
			while (svrItr.hasNext())
				profileNodes.add(profile.wasJ2EEServers.get(svrItr.next())); 
		}					
		        		
		Iterator nodesItr = profileNodes.iterator();
		while (nodesItr.hasNext())
		{
			ObjectName jq = (ObjectName)nodesItr.next();
			Iterator pools = mBeanServer.queryNames(ObjectName.getInstance("jde:*"),
                    Query.eq(Query.attr("j2eeServer"), Query.value(jq.toString()))).iterator();
			
			while (pools.hasNext())
			{
				ObjectName obj = (ObjectName)pools.next();
                // only count names with exactly the targetType and instanceName properties
                if (obj.getKeyPropertyList().size() != 2 ||
                	obj.getKeyProperty("targetType") == null ||
                	obj.getKeyProperty("instanceName") == null)
                {
                	continue;
                }
                    
				used.add(obj.getKeyProperty("instanceName"));				
			}
		}		
        
		// if any instances use the servers of this installation, refuse the uninstall
		if (used.isEmpty())
		{
			logger.log(Level.INFO, "Uninstalling the WAS instance '"+instanceName+"'.");
			return true;
		}
		else
		{
		    String message = "Unable to delete the WAS instance '"+instanceName+"';  " +
                             "the application server installation is used by the folowing instance(s): "+used.toString();
		    logger.log(Level.WARNING, message);
			throw new Exception(message);
		}
	}

	/**
	 * Reloads the log files for all java2 application servers in all profiles
	 */
	public void reloadLogFiles()
	{
		Iterator profs = profileMap.keySet().iterator();
		while (profs.hasNext())
			((WASProfile)profileMap.get(profs.next())).reloadLogFiles();
	}
	
	public void postRegister(Boolean registrationDone)
	{
		super.postRegister(registrationDone);
		if (registrationDone.booleanValue())
		{
			// set a timer to perform discovery once a minute
			timer = new Timer(); 
			timer.addNotification("was.timer.discover", "", null, new Date(), 60000L);
			timer.addNotificationListener(this, null, null);
			timer.start();
		}
        
		// discover the initial dmgr(s),node(s),server(s) and units
		discover();		
	}
		
	/**
	 * Called before this target is unregistered from the MBeanServer.  This method
	 * stops the discovery timer for this target and unregisters its profiles.
	 */
	public void preDeregister() throws Exception 
	{		
		logger.log(Level.FINE, "pre-deregistering the mbean for websphere instance '"+instanceName+"'.");
		
		// disable the discovery timer
		if (timer != null)
		{
			logger.log(Level.FINE, "stopping the discovery timer for websphere instance '"+instanceName+"'.");
			timer.stop();
			timer.removeNotificationListener(this);
			timer.removeAllNotifications();
			timer = null;
		}		
        
		logger.log(Level.FINE, "unregistering any profiles for the websphere instance '"+instanceName+"'.");
		// remove any profiles for this target
		Object[] objs = profileMap.keySet().toArray();
		for (int i=0; i < objs.length; ++i)
			Server.getServer().unregisterComponent(((WASProfile)profileMap.get(objs[i])).getObjectName());
		
		super.preDeregister();
	}
	
	/**
	 * Handles the discovery timer notifications.
	 **/
	public void handleNotification(Notification notification, Object handback) 
	{
		if ("was.timer.discover".equals(notification.getType()))
			discover();
	}
	
	/**
	 * Determines if this WAS instance is using a unique install path; two instances
	 * pointing to the same WAS install would not be cool.
	 * 
	 */
	protected boolean isInstallPathUnique()
	{
		MBeanServerConnection mbServer = Server.getServer().getMBeanServer();
		
		try
		{
			Set mbeans = mbServer.queryNames(ObjectName.getInstance("jde:targetType="+targetType+",*"), 
                                             Query.initialSubString(Query.attr("modelerType"), Query.value("com.brivoza.mgmt.targets")));			
			Iterator itr = mbeans.iterator();				
			while (itr.hasNext())
			{
				ObjectName objName = (ObjectName)itr.next();
				if (objName == null || objName.getKeyPropertyList().size() != 2 ||
						objName.getKeyProperty("instanceName") == null)
					continue;
				
				if (((String)mbServer.getAttribute(objName, "wasHome")).equals(wasHome))
					return false;
			}
		}
		catch (Exception e)
		{
            logger.log(Level.WARNING, "Caught an unhandled exception while querying managed instances.", e);
		}
		
		return true;
	}
	
	public int getWasJarStatus() {
		return wasJarStatus;
	}
	
	public void setWasJarStatus(int wasJarStatus) {
		this.wasJarStatus = wasJarStatus;
	}
	
	/**
	 * @param wasHome the wasHome to set
	 */
	public void setWasHome(String wasHome) {
		this.wasHome = wasHome;
	}
	
	/**
	 * @return the wasHome
	 */

	public String getWasHome() {
		return wasHome;
	}
	
	/**
	 * @param version the version to set
	 */
	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}
}
