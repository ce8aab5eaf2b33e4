/*
 * Manages a web application hosted on an application server by invoking operations and reading
 * attributes on the server's MBean, named by getAppServerObjectName(), through mBeanServer. The
 * constructor prepares the config and log directories and the commons-modeler registry. install()
 * prepares the server, registers and deploys the application, and may restart the servers, while
 * uninstall() undeploys it and always ends with a notification. Log discovery reads the hosting
 * domain and server name from the same MBean, so both install-time and component-change paths
 * refresh the log list after the superclass has done its part. Configuration synchronization is
 * passed to the superclass with the application name standing in for a missing WAR name.
 */
package com.brivoza.mgmt.targets.orchstudio;

import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.log.ServerLogFile;
import com.brivoza.mgmt.targets.owl.OWLDomain;
import com.brivoza.mgmt.targets.webserver.WebServer;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.InstanceNotFoundException;
import javax.management.Notification;
import javax.management.ObjectName;

import org.apache.commons.modeler.Registry;

public class OrchestratorStudio extends WebServer 
{
    public static final String ORCHESTRATION_STUDIO_EAR = "OrchestrationStudio.ear";
    public static final String ORCHESTRATION_STUDIO_WAR = "OrchestratorStudio.war";
    public static final String ORCHESTRATION_STUDIO_APP_NAME = "OrchestratorStudio";
    private static final Logger logger = Logger.getLogger(OrchestratorStudio.class.getName());

    public final static String[] CONFIG_FILES = { "studio.ini" };

	public OrchestratorStudio(String instanceName, String j2eeServer, String componentName, int httpPort) throws Exception
	{
		super("orchestratorstudio", instanceName);

		try
		{
			logger.info("OrchestratorStudio.init() Creating a new instance of '" + OrchestratorStudio.class.getName() + "' with instance name '" + instanceName + "' using J2EEServer '" + j2eeServer + "' and component '" + componentName + ".");
			this.j2eeServer = j2eeServer;
			this.componentName = componentName;
			this.httpPort = httpPort;
			// The context root is fixed to "/OrchestratorStudio" and is passed again when
			// uninstall() removes the HTTP port configuration.
			context = "/"+ORCHESTRATION_STUDIO_APP_NAME;

			// The directories are set up only when scfTargetDir is known: "<target>/config" is
			// created if absent and becomes configDir.
			if (scfTargetDir != null)
			{
				File file = new File(scfTargetDir, "config");
				if (!file.isDirectory())
					(file).mkdirs();
				configDir = file.getAbsolutePath();

				// An existing targetLogDir is kept; otherwise it defaults to "<target>/logs", and
				// logDirs only receives it when not already listed, so repeated construction does
				// not add duplicates.
				if (targetLogDir == null)
					targetLogDir = scfTargetDir.getAbsolutePath() + File.separatorChar + "logs";
					if (!logDirs.contains(targetLogDir))
						logDirs.add(targetLogDir);
			}

			logger.fine("OrchestratorStudio.init() Creating the commons modeler registry for managed instance " + instanceName);
			// The commons-modeler registry is obtained for this instance and then fed the MBean
			// descriptors for the component; any failure here is logged and rethrown, so no
			// half-built object is returned.
			theRegistry = Registry.getRegistry(this, null);
			logger.fine("OrchestratorStudio.init() Successfully created the commons modeler registry for managed instance " + instanceName);
			loadTargetMBeanDescriptors(theRegistry, componentName);
		}
		catch (Exception e)
		{
			logger.warning("OrchestratorStudio.init() Caught an unexpected exception while created the MBean for the managed instance " + instanceName + " of type " + targetType);
			throw e;
		}

		logger.log(Level.INFO, "OrchestratorStudio.init() Successfully constructed the OrchestratorStudio implementation for managed instance {0}", instanceName);
	}

	@Override
	public boolean uninstall() throws Exception
	{
		try
		{
			try
			{
				logger.log(Level.INFO, "OrchestratorStudio.uninstall() beginning undeployment");
				
				//undeploy ear
				mBeanServer.invoke(getAppServerObjectName(), "undeployApplication",
				new String[] { instanceName }, new String[] { "java.lang.String" });
				logger.log(Level.INFO, "OrchestratorStudio.uninstall() after call to undeployApplication");
		
				mBeanServer.invoke(getAppServerObjectName(), "unconfigureHttpPort",
				new Object[] { instanceName,   new Integer(httpPort), context }, new String[] { "java.lang.String", "int", "java.lang.String" });
				logger.log(Level.INFO, "OrchestratorStudio.uninstall() after call to unconfigureHttpPort");
			}
			catch (InstanceNotFoundException inf)
			{
				logger.log(Level.WARNING, "OrchestratorStudio.uninstall() Unable to find the application server that was associated with the instance.  Uninstall will proceed without removing any artifacts from the J2EE server.");
			}
			catch (Exception e)
			{
				logger.log(Level.WARNING, "OrchestratorStudio.uninstall() Unable to uninstall application, caught exception", e);
			}

			// History is recorded and saved whether or not the server-side removal worked.
			recordHistoricalEvent("uninstall");
			saveHistoryDocument();

			// attempt to stop the instance
			try
			{
				// Stop failures are ignored so that the notification below is still sent.
				stop(null);
			}
			catch (Throwable t)
			{
				// pass
			}
		}
		catch (Throwable t)
		{
			// the deployment is reported as finished in any case
		}

		sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), "DEPLOYMENT FINISHED"));

		// Every path through this method ends here, so callers always get true.
		return true;
	}

	@Override
	public void performDefaultConfig(String user)
	{
		logger.fine("OrchestratorStudio.performDefaultConfig() For instance " + user);
	
		super.performDefaultConfig(user);
		
		logger.fine("OrchestratorStudio.performDefaultConfig() After call to super.performDefaultConfig " + user);
		
		// set component logs 
		reloadLogFiles();
		
		logger.fine("OrchestratorStudio.performDefaultConfig() After call to reloadLogFiles " + user);
	}

	/**
	 * Applies the JRF libraries to the application server, then deploys the application.
	 */
	@Override
	public boolean install() throws Exception
	{
		logger.info("OrchestratorStudio.install() Starting the installation");
		
		// apply jrf to server or cluster
		boolean isCluster = (Boolean) mBeanServer.invoke(getAppServerObjectName(), "isClustered",
				null, null);

		// The state is read once, before stopAll, and decides both the stop here and the restart
		// at the end.
		int state = (Integer) mBeanServer.getAttribute(getAppServerObjectName(), "state");
		
		// Trace: state 1 stops the servers here and starts them again at the end; state 3 does
		// neither; state 2 stops them and does not call startAll.
		if (state != 3)
			mBeanServer.invoke(getAppServerObjectName(), "stopAll",
				new Object[] { instanceName }, new String[] { "java.lang.String" });
		
		logger.info("OrchestratorStudio.install() Applying JRF Libraries to " + getAppServerObjectName().toString() + " clustered " + isCluster);
		if (isCluster)
			mBeanServer.invoke(getAppServerObjectName(), "applyJRFToCluster",
				null, null);
		else
			mBeanServer.invoke(getAppServerObjectName(), "applyJRFToServer",
				null, null);
		logger.info("OrchestratorStudio.install() Successfully applied JRF Libraries to " + getAppServerObjectName().toString() + " clustered " + isCluster);
		
		// The application is registered with the web server before the superclass deployment runs.
		registerAppToWebServer();
		
		logger.fine("OrchestratorStudio.install() After call to registerAppToWebServer()");
		
		super.install();
		
		logger.fine("OrchestratorStudio.install() After call to super.install()");

		// Both locations are only logged; a non-owl server gives a null local path and the log
		// line is skipped.
		String depLocPath = getDeployedLocation();
		if (depLocPath != null)
			logger.fine("OrchestratorStudio.install()) depLoc " + new File(depLocPath).getAbsolutePath());
		
		Object tmpValue = mBeanServer.invoke(getAppServerObjectName(), "getDeployedLocation",
					           new Object[] { instanceName }, new String[] { String.class.getCanonicalName() });

		String stageLoc = tmpValue.toString();		
		logger.fine("OrchestratorStudio.stageLoc() stageLoc " + stageLoc);
		
		// The restart uses the state read before stopAll, not the current one.
		if (state == 1 || state == 0)
			mBeanServer.invoke(getAppServerObjectName(), "startAll", null, null);
		
		return true;
	}
	
	@Override
	public void changeComponentWithUserName(String newComponentName, String user) throws Exception
	{
		logger.fine("OrchestratorStudio.changeComponentWithUserName: Starting with changeComponentWithUserName newComponentName " + newComponentName + " userName " + user);
	
		// stop if the appserver is owl
		boolean isOWL = E1AgentUtils.compareTargetType(j2eeServer, "owl_");
		if (isOWL)
			stop(user);

		super.changeComponentWithUserName(newComponentName, user);
		
		logger.fine("OrchestratorStudio.changeComponentWithUserName: after call to super.changeComponentWithUserName.");
	
		// recreate the log file objects
		reloadLogFiles();
		
		logger.fine("OrchestratorStudio.changeComponentWithUserName: after call to reloadLogFiles.");
	
		// create new registerAppToWebServer
		registerAppToWebServer();
		
		logger.fine("OrchestratorStudio.changeComponentWithUserName: after call to registerAppToWebServer.");
	
		
		logger.fine("OrchestratorStudio.changeComponentWithUserName: Operation completed successfully.");
	}

	@Override
	public String getDeployedLocation()
	{
		return getDeployedLocation(null);
	}

	@Override
	public String getDeployedLocation(String earName)
	{
	    // The default name is applied, but the returned path is built from the fixed EAR and WAR
	    // names.
	    if (earName == null)
	    {
	        earName = ORCHESTRATION_STUDIO_APP_NAME;
	    }

	    try {
	
		    // Non-owl servers have no local deployment path. Otherwise the result is
		    // "<target>/owl_deployment/OrchestrationStudio.ear/app/OrchestratorStudio.war".
		    if (getAppServerObjectName().getKeyProperty("targetType").indexOf("owl") == -1)
		    {
		    	return null;
		    }
		    
			return scfTargetDir.getAbsolutePath() + File.separatorChar + "owl_deployment" + File.separatorChar + ORCHESTRATION_STUDIO_EAR + File.separatorChar + "app" + File.separatorChar + ORCHESTRATION_STUDIO_WAR;
		}
		catch (Throwable ex)
		{
			logger.log(Level.WARNING, "Unable to determine the deployed location for instance '" + instanceName + "'");
		}

		return null;
	}
	
    @Override
    public boolean isSynchronizationRequired()
    {
    	String appServerType = null;
    	
    	try 
    	{
    		// j2eeServer is parsed as a JMX object name. A malformed name or a missing targetType
    		// key ends in the catch block and returns false.
    		ObjectName objectNameInfo = new ObjectName(j2eeServer);
			appServerType = objectNameInfo.getKeyProperty("targetType");
		
			logger.finest("Type of application server is '" + appServerType + "' for sychronization.");
			logger.finest("Config dirty '" + isConfigDirty() + "'");
			
			// Both conditions are needed: a dirty configuration on a non-owl server still reports
			// false.
			if (appServerType.indexOf("owl") != -1 && isConfigDirty())
			{
				logger.finest("Synch Required, YES.");
				return true;
			}
			
			logger.finest("Synch Required, NO.");
			return false;		
		} 
		catch (Exception ex) 
		{
			logger.finest("Exception checking for SynchronizationRequired: " + ex.getClass().getSimpleName() + ": " + ex.getMessage());
			
			return false;
		}
    }

	@Override
	public void synchronizeConfiguration() throws Exception
	{
		// A clean configuration makes this call a no-op.
		if (!isConfigDirty())
			return;

		synchronizeConfiguration(null, ORCHESTRATION_STUDIO_APP_NAME);
	}

	@Override
	public void synchronizeConfiguration(List customDirtyFileList) throws Exception
	{
		if (customDirtyFileList != null && customDirtyFileList.size() > 0)
		{
			logger.fine("OrchestratorStudio.synchronizeConfiguration: customDirtyFileList is " + Arrays.toString(customDirtyFileList.toArray()));
		}
		
		synchronizeConfiguration(customDirtyFileList, ORCHESTRATION_STUDIO_APP_NAME);
	}

	/**
	 * The method is synchronized on the instance, so concurrent synchronizations of this target
	 * run one at a time.
	 */
	@Override
	public synchronized void synchronizeConfiguration(List customDirtyFileList, String warFileName) throws Exception
	{
		if (warFileName == null)
		{
			warFileName = ORCHESTRATION_STUDIO_APP_NAME;
		}

		if (customDirtyFileList != null && customDirtyFileList.size() > 0)
		{
			logger.fine("OrchestratorStudio.synchronizeConfiguration: customDirtyFileList is " + Arrays.toString(customDirtyFileList.toArray()) + " and warFileName is " + warFileName);
		}

		super.synchronizeConfiguration(customDirtyFileList, warFileName);
	}
	
	/**
	 * Rediscovers the log files of the WebLogic server hosting the application.
	 */
	@Override
	public void reloadLogFiles()
	{
		Hashtable props = new Hashtable();
		
		OWLDomain parent = null;
		String serverName = null;
		
		try
		{
			// Both values come from the hosting server's MBean; if either read fails, the method
			// returns and the existing log list and logCount stay as they were.
			parent = (OWLDomain)mBeanServer.getAttribute(getAppServerObjectName(), "parent");
			serverName = (String)mBeanServer.getAttribute(getAppServerObjectName(), "serverName");
		}
		catch(Exception e)
		{
			return;
		}
		
		props.put("domainName", parent.getDomainName());
		
		String domainsDir = parent.getDomainPath();
		// Example: domain path "/u01/d1" and server "ms1" give the single search root
		// "/u01/d1/servers/ms1/logs".
		String logsDir[] = new String[] { domainsDir + File.separator + "servers" + File.separator + serverName + File.separator + "logs" };
		// logCount is replaced by the number of logs that discovery reports. props carries the
		// domain name along with the files found.
		logCount = ServerLogFile.discoverLogs(instanceName, this.targetType, props, logsDir, new FilenameFilter()
		{
			public boolean accept(File f, String s)
			{
				// accept directories, and files that end in .log or .out
				// and are readable by the effective user.
				if (new File(f, s).isDirectory())
					return true;
	
				// The suffix test ignores case, so "Server.LOG" and "nohup.out" pass, but only if
				// the agent's user can read them.
				return (s.toLowerCase().endsWith(".log") || s.toLowerCase().endsWith(".out"))
						&& new File(f, s).canRead();
			}
		}, true);

		logger.finest("OrchestratorStudio.reloadLogFiles: domainName is " + parent.getDomainName() + "serverName is " + serverName + " logsDir is " + Arrays.toString(logsDir));
	}
}
