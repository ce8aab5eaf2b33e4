/*
 * Manages an application-server instance that hosts the ADF container app, adding install,
 * uninstall, configuration sync and log discovery on top of WebServer. The constructor parses the
 * space-separated component ObjectNames, prepares config and log directories under the inherited
 * target directory, and fills buildProperties for install. install drives the application server
 * through MBean invocations: it may stop the servers, applies the JRF setup, registers and
 * installs the app, then gathers jars from each listed component into a library WAR and deploys it
 * under a per-instance name. uninstall undoes the deployment with that same name, and
 * synchronization and deployed-location lookups apply only when the server's targetType contains
 * "owl".
 */
package com.brivoza.mgmt.targets.adfserver;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.log.ServerLogFile;
import com.brivoza.mgmt.targets.owl.OWLDomain;
import com.brivoza.mgmt.targets.webserver.WebServer;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.Manifest;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.InstanceNotFoundException;
import javax.management.Notification;
import javax.management.ObjectName;

import org.apache.commons.modeler.Registry;

public class ADFServer extends WebServer {
	
	public static final String ADF_CONTAINER_EAR = "JDEADFContainer.ear";
	public static final String ADF_CONTAINER_WAR = "JDEADFContainer.war";
	public static final String ADF_APP_NAME = "JDEADFContainer";
	public static final String ADF_E1UserSession_JAR = "E1UserSession.jar";
	/**
	 * Directory names, file names and identifiers that install resolves under the build script
	 * directory; filled at the end of the constructor, only after the registry setup has
	 * succeeded.
	 */
	private Map buildProperties = new HashMap();
	private static final Logger logger = Logger.getLogger(ADFServer.class.getName());
	
	public static final String[] CONFIG_FILES =		new String[]{"e1adf.ini"};
	
	
	public String getAdfAppComponents() {
			return adfAppComponents;
	}

	private String adfAppComponents = null;
	/**
	 * ObjectNames parsed from adfAppComponents; install reads each one's "jarfile" attribute to
	 * find the jar whose contents go into the library WAR.
	 */
	private Set<ObjectName> actualAdfAppComponents = null;
	
	public ADFServer(String instanceName, String j2eeServer, String componentName, String adfAppComponents, int port ) throws Exception {
		super("adfserver", instanceName);
		try {
			logger.info("ADFServer.init()"+" Creating a new instance of '"+ADFServer.class.getName()+"' with instance name '"+instanceName+"' using J2EEServer '"+j2eeServer+"' and foundation component '"+componentName+"', app components "+adfAppComponents+", httpPort "+port+".");
			this.j2eeServer					= j2eeServer;
			this.componentName			= componentName;
			this.httpPort				= port;
			// uninstall passes this same value to unconfigureHttpPort.
			this.context				= "/"+ADF_APP_NAME;
			this.adfAppComponents = adfAppComponents;
			this.actualAdfAppComponents = new HashSet<ObjectName>();
			
			// Tokens are split on spaces only, and each must parse as an ObjectName or the
			// constructor fails through the catch below. Duplicate names collapse to one set
			// entry, and an empty string yields no components.
			StringTokenizer adfAppCompTok = new StringTokenizer(adfAppComponents," ");
			while (adfAppCompTok != null && adfAppCompTok.hasMoreTokens()) {
				String thisAdfAppComp = adfAppCompTok.nextToken();
				ObjectName adfAppCompRegistration = new ObjectName(thisAdfAppComp);
				actualAdfAppComponents.add(adfAppCompRegistration);
			}			
			// scfTargetDir is inherited; when it is null no config or log directory is set up
			// here.
			if (scfTargetDir != null) {
				File cfgdir					= new File(scfTargetDir, "config");
				if (!cfgdir.isDirectory()) {
					cfgdir.mkdirs();
				}
				configDir					= cfgdir.getAbsolutePath();
				
				// A log directory already set is kept, otherwise <scfTargetDir>/logs is used; the
				// contains check stops the same path being added to logDirs twice.
				if (targetLogDir==null){
					targetLogDir = scfTargetDir.getAbsolutePath()+ File.separatorChar + "logs";
				}
				if (!logDirs.contains(targetLogDir)){
					logDirs.add(targetLogDir);
				}
			}
			logger.fine("ADFServer.init()"+" Creating the commons modeler registry for managed instance "+instanceName);
			theRegistry			= Registry.getRegistry(this, null);
			logger.fine("ADFServer.init()"+" Successfully created the commons modeler registry for managed instance "+instanceName);
			// Descriptors are loaded into the registry created just above, so this call has to
			// follow getRegistry.
			loadTargetMBeanDescriptors(theRegistry, componentName);
		} catch (Exception e) {
			// Every exception from the setup is logged and rethrown unchanged, so no instance is
			// returned when parsing or registry setup fails.
			logger.warning("ADFServer.init()"+" Caught an unexpected exception while created the MBean for the managed instance "+instanceName+" of type "+targetType);
			throw (e);
		}
		buildProperties.put("library.jars.dir","ADFLibraryJARs");
		buildProperties.put("jde.library.war.file","JDETaskFlowLibrary.war");
		buildProperties.put("build.dir","build");
		buildProperties.put("build.war.dir","build"+File.separator+"WAR");
		buildProperties.put("build.war.lib.dir","build"+File.separator+"WAR"+File.separator+"WEB-INF"+File.separator+"lib");
		buildProperties.put("deploy.dir","deploy");
		// The same per-instance name is written into the manifest and used by deployEAR and
		// undeployLibrary; for instance "AS1" it ends in "_AS1".
		buildProperties.put("extension.name","oracle.jde.app.library_"+instanceName);
		buildProperties.put("implementation.version","1.0.0");
		buildProperties.put("specification.version","1.0.0");
		buildProperties.put("created.by","Oracle JD Edwards");
		buildProperties.put("weblogic.deploy.name","oracle.jde.app.library_"+instanceName);

		logger.log(Level.INFO, "ADFServer.init() Successfully constructed the ADF Server implementation for managed instance {0}", instanceName);
	}

	@Override
	public boolean uninstall() throws Exception {
		try {
			// The three invocations share one try, so a failure in undeployApplication skips
			// undeployLibrary and unconfigureHttpPort; either way the outcome is only logged and
			// uninstall goes on.
			try {
				logger.log(Level.INFO, "ADFServer.uninstall() beginning undeployment");
				mBeanServer.invoke(getAppServerObjectName(), "undeployApplication", new String[]{instanceName}, new String[]{"java.lang.String"});
				logger.log(Level.INFO,"ADFServer.uninstall() after call to undeployApplication");
				//Also undeploy the library for this instance
				mBeanServer.invoke(getAppServerObjectName(),"undeployLibrary",new String[] {"oracle.jde.app.library_"+instanceName}, new String[]{"java.lang.String"});
				logger.log(Level.INFO,"ADFServer.uninstall() after call to undeployLibrary");
				mBeanServer.invoke(getAppServerObjectName(), "unconfigureHttpPort", new Object[]{instanceName,new Integer(httpPort),context}, new String[]{"java.lang.String","int","java.lang.String"});
				logger.log(Level.INFO,"ADFServer.uninstall() after call to unconfigureHttpPort");
			} 
			catch (InstanceNotFoundException nf) {
				logger.log(Level.WARNING, "ADFServer.uninstall() Unable to find the application server that was associated with the instance.  Uninstall will proceed without removing any artifacts from the J2EE server.");
			} 
			catch (Exception e) {
				logger.log(Level.WARNING, "ADFServer.uninstall() Unable to uninstall application, caught exception", e);
			}
			// History is recorded and saved whether or not the undeploy calls succeeded.
			recordHistoricalEvent("uninstall");
			saveHistoryDocument();
			// A failure to stop is ignored so the notification below is still sent.
			try {
				this.stop(null);
			}
			catch (Throwable t){
				// ignored
			}
		} catch (Throwable t) {
			// Any Throwable from the steps above still ends with the same notification and a true
			// result, so the return value does not show whether the undeployment worked.
			sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", this.objectName, System.currentTimeMillis(), "DEPLOYMENT FINISHED"));
			return true;
		}
		sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", this.objectName, System.currentTimeMillis(), "DEPLOYMENT FINISHED"));
		return true;
	}
	
	@Override
	public void  performDefaultConfig(String instanceName) {
		// Runs the inherited default configuration first, then rediscovers the server's log files
		// through reloadLogFiles.
		logger.fine("ADFServer.performDefaultConfig() For instance "+instanceName);
		super.performDefaultConfig(instanceName);
		logger.fine("ADFServer.performDefaultConfig() After call to super.performDefaultConfig "+instanceName);
		reloadLogFiles();
		logger.fine("ADFServer.performDefaultConfig() After call to reloadLogFiles "+instanceName);
	}
	
	@Override
	public boolean install() throws Exception {
		logger.info("ADFServer.install() Starting the installation");
		//see if the Server is clustered
		boolean isClustered = (Boolean)mBeanServer.invoke(getAppServerObjectName(),"isClustered",null,null);
		Integer status = (Integer)mBeanServer.getAttribute(getAppServerObjectName(), "state");
		// Any state other than 3 triggers stopAll for this instance name before the JRF setup is
		// applied.
		if (status != 3 ) {
			mBeanServer.invoke(getAppServerObjectName(),"stopAll",new Object[]{instanceName}, new String[]{"java.lang.String"});
		}
		//Apply JRF policies and libraries to the Cluster or the Managed Server
		logger.info("ADFServer.install() Applying JRF Libraries to "+getAppServerObjectName().toString()+" clustered "+isClustered);
		if (isClustered) {
			mBeanServer.invoke(getAppServerObjectName(),"applyJRFToCluster",null, null);
		}
		else {
			mBeanServer.invoke(getAppServerObjectName(),"applyJRFToServer",null, null);
		}
		logger.info("ADFServer.install() Successfully applied JRF Libraries to "+getAppServerObjectName().toString()+" clustered "+isClustered);
		// The app is registered with the web server before super.install() runs.
		registerAppToWebServer();
		logger.fine("ADFServer.install() After call to registerAppToWebServer()");
		super.install();
		logger.fine("ADFServer.install() After call to super.install()");
		// depLoc and stageLoc are computed only for the log output that follows.
		File depLoc = new File(getDeployedLocation());
		logger.fine("ADFServer.install()) depLoc "+depLoc.getAbsolutePath());
		String stageLoc = mBeanServer.invoke(getAppServerObjectName(),"getDeployedLocation",new Object[]{instanceName}, new String[]{"java.lang.String"}).toString();
		logger.fine("ADFServer.stageLoc() stageLoc "+stageLoc);
		// The library WAR is built only when <scfTargetDir>/AntBuildScripts/E1_ADF_Application
		// exists as a directory; otherwise install goes straight to the restart check.
		File buildDir = new File(scfTargetDir.getAbsolutePath()+File.separator +"AntBuildScripts"+File.separator+"E1_ADF_Application");
		if (buildDir.exists() && buildDir.isDirectory()) {
			// ADFLibraryJARs under the build directory and <scfTargetDir>/temp are both deleted
			// and recreated, so jars left from an earlier install are not packaged again.
			File libJarsDir = new File(buildDir + File.separator + this.buildProperties.get("library.jars.dir"));
			if (!libJarsDir.exists()) {
				libJarsDir.mkdirs();
			}
			else {
				E1AgentUtils.recursiveDelete(libJarsDir);
				libJarsDir.mkdirs();
			}
			File tmpDir = new File(scfTargetDir.getAbsolutePath() + File.separator + "temp");
			if (!tmpDir.exists()) {
				tmpDir.mkdirs();
			} else {
				E1AgentUtils.recursiveDelete(tmpDir);
				tmpDir.mkdirs();
			} 
			for (ObjectName adfAppName :this.actualAdfAppComponents) {
				// The jarfile attribute names a file in the agent's components directory; when
				// that file is missing nothing is extracted and the listing below runs on whatever
				// tmpDir already holds.
				String jarFileName = (String) mBeanServer.getAttribute(adfAppName, "jarfile");
				File componentJarFile = new File(E1Agent.getAgent().getComponentsDir() + File.separator + jarFileName);
				if (componentJarFile.exists()) {
					String tmpPath = tmpDir.getAbsolutePath();
					E1AgentUtils.extractJarFile(componentJarFile.getAbsolutePath(),tmpPath,true);
				} 
				// Only top-level .jar files of tmpDir are listed, case-insensitive, so "Lib.JAR"
				// matches.
				File[] libJarFiles = tmpDir.listFiles(new FilenameFilter(){
					public boolean accept(File dir, String name) {
						return name.toLowerCase().endsWith(".jar");
					}
				});
					
				// With no top-level jars in the extracted content, the jars are looked for in a
				// version-specific subdirectory chosen from the application server's owlVersion
				// attribute.
				if (libJarFiles == null || libJarFiles.length==0) { //need to support WebLogic 12 as well
					ObjectName appServerName = null;
					String owlVersion = null;
					String owlVersionException = null;
					try {
						appServerName = getAppServerObjectName();
						owlVersion = (String)mBeanServer.getAttribute(ObjectName.getInstance(appServerName), "owlVersion");
		
					} catch(Exception owlExcept) {
						owlVersionException = owlExcept.getMessage();
						logger.severe("ADFServer.install() Exception occurred while retrieving the targetType and owlVersion from Managed Bean with ObjectName " + appServerName.toString() + " " + owlVersionException);
					}
					// Only versions containing "12.2" or "12.1" continue; a missing version or
					// failed lookup ends install with an SCFException carrying both the version
					// and the lookup error message.
					if (owlVersion == null || (!owlVersion.contains("12.2") && !owlVersion.contains("12.1"))) {
						throw new SCFException("ADFServer.install() Unable to Create Managed Instance of Type " + targetType + ", Unable to Determine the Weblogic Version or Unsupported Version. " + owlVersion + " Check the Server Manager Agent Logs for more Information. " + owlVersionException);
					}
					
					File dirToUse = null;
					final String finalOwlVersion = owlVersion;
					if (owlVersion.contains("12.2") || owlVersion.contains("12.1")) {
						File[] tmpDirs = tmpDir.listFiles(new FilenameFilter(){
							public boolean accept(File dir, String name) {
								String requestedVersion = null;
								if (finalOwlVersion.contains("12.2")) {
									requestedVersion = "12.2";
								} else if (finalOwlVersion.contains("12.1")) {
									requestedVersion = "12.1";
								}
								return (dir.isDirectory() && name.contains(requestedVersion));
							}
						});
						if (tmpDirs != null && tmpDirs.length > 0) {
							dirToUse = tmpDirs[0];
						}
					}
					//dirToUse should now be the version specific directory holding the jar files
					libJarFiles = dirToUse == null ? null : dirToUse.listFiles(new FilenameFilter(){
						public boolean accept(File dir, String name) {
							return name.toLowerCase().endsWith(".jar");
						}
					});
					
					// When no version directory matched or it held no jars, tmpDir's top level is
					// listed again.
					if (libJarFiles == null || libJarFiles.length==0) { //need to support WebLogic 12 as well
						File tmpFile = new File(tmpDir.getAbsolutePath());
						libJarFiles = tmpFile.listFiles(new FilenameFilter(){
							public boolean accept(File dir, String name) {
								return name.toLowerCase().endsWith(".jar");
							}
						});
					}
				}
				// renameTo moves each jar into the library directory, so it leaves tmpDir's top
				// level before the next component is extracted; the boolean result of renameTo is
				// not checked.
				for (File libJarFile:libJarFiles) {
					libJarFile.renameTo(new File(libJarsDir.getAbsolutePath()+File.separator+libJarFile.getName()));
				}
			}
			// The temp directory is removed once all components are processed.
			if (tmpDir.exists()) {
				E1AgentUtils.recursiveDelete(tmpDir);
			}

			//copy the library jars into the WAR lib directory
			File buildWarLibDir = new File(libJarsDir.getAbsolutePath()+File.separator+buildProperties.get("build.war.lib.dir"));
			if (!buildWarLibDir.exists()) {
				buildWarLibDir.mkdirs();
			}
			else {
				E1AgentUtils.recursiveDelete(buildWarLibDir);
				buildWarLibDir.mkdirs();
			}
			// Only the top level of libJarsDir is listed, so the nested build directory just
			// created is not matched and its copies are not copied again.
			File[] jarsToMove = libJarsDir.listFiles(new FilenameFilter(){
				public boolean accept(File dir, String name) {
					return name.toLowerCase().endsWith(".jar");
				}
			});
			for (File fileToMove:jarsToMove) {
				E1AgentUtils.copyFile(fileToMove,buildWarLibDir);
			}
			
			String warFilePath = scfTargetDir.getAbsolutePath() + File.separator + buildProperties.get("jde.library.war.file");
			// The manifest's extension name and versions repeat the values stored in
			// buildProperties; Build-Date records the time of this install.
			Manifest m = new Manifest();
			m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
			m.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_TITLE, "JDE Task Flow Library");
			m.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION,"1.0.0");
			m.getMainAttributes().put(new Attributes.Name("Created-By"),"Oracle EnterpriseOne Server Manager");
			m.getMainAttributes().put(Attributes.Name.SPECIFICATION_VERSION,"1.0.0");
			m.getMainAttributes().put(Attributes.Name.EXTENSION_NAME,"oracle.jde.app.library_"+instanceName);
			m.getMainAttributes().put(new Attributes.Name("Build-Date"),new Date().toString());
			E1AgentUtils.createJarFile(warFilePath,libJarsDir.getAbsolutePath()+File.separator+buildProperties.get("build.war.dir"),true,m);
			//clean up the ADFLibraryJars and AntBuildScripts directories
			E1AgentUtils.recursiveDelete(libJarsDir);
			E1AgentUtils.recursiveDelete(new File(scfTargetDir.getAbsolutePath()+File.separator +"AntBuildScripts"));
			Map options = new HashMap();
			// deployEAR receives libraryModule=true and the per-instance name that uninstall later
			// passes to undeployLibrary.
			options.put("libraryModule","true");
			Object[] params = {warFilePath,"oracle.jde.app.library_"+instanceName,options};
			String[] sig = {"java.lang.String","java.lang.String","java.util.Map"};
			mBeanServer.invoke(getAppServerObjectName(),"deployEAR",params, sig);
			logger.log(Level.INFO,"ADFServer.install Successfully deployed the libraryModule "+warFilePath+" with name "+"oracle.jde.app.library_"+instanceName+" to "+getAppServerObjectName().toString());
			
		}		
		//restart the server if it was stopped or in an unknown state
		if (status == 1 || status == 0) {
			mBeanServer.invoke(getAppServerObjectName(),"startAll",null, null);
		}

		return true;
	}	
	
	@Override
	 public void changeComponentWithUserName(String newComponentName, String userName) throws Exception  {
		logger.fine("ADFServer.changeComponentWithUserName: Starting with changeComponentWithUserName "+" newComponentName "+newComponentName+" userName "+userName);
		// When compareTargetType matches j2eeServer against "owl_", the server is stopped under
		// the caller's user name before the component changes.
		if (E1AgentUtils.compareTargetType(this.j2eeServer,"owl_")) {
			//if the underlying j2eeServerName is a OWLServer then stop the managed server.
			this.stop(userName);
		}
		super.changeComponentWithUserName(newComponentName, userName);
		logger.fine("ADFServer.changeComponentWithUserName: after call to super.changeComponentWithUserName.");
		// After the component change the log files are rediscovered and the app is registered
		// again with the web server.
		this.reloadLogFiles();
		logger.fine("ADFServer.changeComponentWithUserName: after call to reloadLogFiles.");
		this.registerAppToWebServer();
		logger.fine("ADFServer.changeComponentWithUserName: after call to registerAppToWebServer.");
		logger.fine("ADFServer.changeComponentWithUserName: Operation completed successfully.");
	 }
	

	@Override
	public String getDeployedLocation() {
		return getDeployedLocation(ADFServer.ADF_APP_NAME);
	}
	
	@Override
	public String getDeployedLocation(String earName) {
		// A null earName falls back to ADF_APP_NAME, but the path below is built from constants
		// only, so every earName gives the same result.
		if (earName == null) {
			earName = ADFServer.ADF_APP_NAME;
		}
		try {
			ObjectName ons = getAppServerObjectName();

			// A targetType without "owl" gives null; an absent targetType key raises an exception
			// that the catch below also turns into null.
			if ( ons.getKeyProperty("targetType").indexOf("owl")==-1 ) {
				// No path available for E1 systems.
				return null;
			}
			// Example with "/" as separator: scfTargetDir /srv/t gives
			// /srv/t/owl_deployment/JDEADFContainer.ear/app/JDEADFContainer.war.
			return scfTargetDir.getAbsolutePath()+File.separatorChar + "owl_deployment"+File.separatorChar+ ADFServer.ADF_APP_NAME + ".ear" + File.separatorChar + "app" + File.separatorChar + ADFServer.ADF_CONTAINER_WAR;
		}
		catch (Throwable t) {
			logger.log(Level.WARNING, "Unable to determine the deployed location for instance '"+instanceName+"'");
			return null;
		}
	}
	
	@Override
	public boolean isSynchronizationRequired() {
		try {
			// Parses j2eeServer directly; a malformed name or missing targetType key lands in the
			// catch and reports false.
			ObjectName ons = new ObjectName(this.j2eeServer);
			String serverType = ons.getKeyProperty("targetType");
			logger.finest("Type of application server is '"+serverType+"' for sychronization.");
			logger.finest("Config dirty '"+this.isConfigDirty()+"'");
			// True only when both hold: the server type contains "owl" and the configuration is
			// dirty.
			if ( serverType.indexOf("owl") != -1  &&  this.isConfigDirty() ) {
				logger.finest("Synch Required, YES.");
				return true;
			}
			logger.finest("Synch Required, NO.");
			return false;
		}
		catch (Exception e) {
			logger.finest("Exception checking for SynchronizationRequired: "+e.getClass().getSimpleName()+": "+e.getMessage());
			return false;
		}
	}
	
	@Override
	public void synchronizeConfiguration() throws Exception {
		// Only this no-argument form checks isConfigDirty; the list-based forms always delegate.
		if (!isConfigDirty()) {
			return;
		}
		
		synchronizeConfiguration(null,ADFServer.ADF_APP_NAME);
	}
	
	@Override
	public void synchronizeConfiguration(List customDirtyFileList) throws Exception {
		if (customDirtyFileList!=null && customDirtyFileList.size() > 0) {
			logger.fine("ADFServer.synchronizeConfiguration: customDirtyFileList is "+Arrays.toString(customDirtyFileList.toArray()));
		}
		synchronizeConfiguration(customDirtyFileList,ADFServer.ADF_APP_NAME);
	}

	@Override
	public synchronized void synchronizeConfiguration(List customDirtyFileList, String warFileName) throws Exception {
		// Every form ends here with ADF_APP_NAME as the default war name; the method is
		// synchronized, so one synchronization at a time runs on this instance.
		if (warFileName == null) {
			warFileName = ADFServer.ADF_APP_NAME;
		}
		if (customDirtyFileList!=null && customDirtyFileList.size() > 0) {
			logger.fine("ADFServer.synchronizeConfiguration: customDirtyFileList is "+Arrays.toString(customDirtyFileList.toArray())+" and warFileName is "+warFileName);
		}
		super.synchronizeConfiguration(customDirtyFileList, warFileName);
	}
	
	@Override
	public void reloadLogFiles() {
		Hashtable props = new Hashtable();
		String domName = null;
		String srvName = null;
		OWLDomain domain = null;
		try {
			// The parent domain and server name both come from the application server MBean; if
			// either read fails the method returns and logCount keeps its previous value.
			domain = (OWLDomain)this.mBeanServer.getAttribute(getAppServerObjectName(), "parent");
			srvName = (String)this.mBeanServer.getAttribute(getAppServerObjectName(), "serverName");
		}
		catch (Exception e) {
			return;
		}
		domName = domain.getDomainName();
		props.put("domainName", domName);
		
		// Example: domain path /d and server "ms1" give the single directory /d/servers/ms1/logs.
		final String[] logsDir = new String[]{domain.getDomainPath()+File.separator+"servers"+File.separator+srvName+File.separator+"logs"};
		// The count returned by discoverLogs replaces logCount, and the domain name travels to it
		// in props.
		this.logCount = ServerLogFile.discoverLogs(instanceName, targetType, props, logsDir, new FilenameFilter() {
				@Override
				public boolean accept(File f, String name) {
						// Directories pass the filter so discoverLogs receives them too; files
						// pass only when readable and ending in .log or .out in any case, such as
						// "server.OUT".
						if (new File(f, name).isDirectory()) {
								return true;
						}
						return (name.toLowerCase().endsWith(".log") || 
										name.toLowerCase().endsWith(".out"))  && new File(f,name).canRead();
				}
		},true);
		logger.finest("ADFServer.reloadLogFiles: domainName is "+domName+"serverName is "+srvName+" logsDir is "+Arrays.toString(logsDir));
	}
}
