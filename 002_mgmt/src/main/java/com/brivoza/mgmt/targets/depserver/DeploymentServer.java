/*
 * Models one Windows deployment server as a managed target. The constructor validates the install
 * folder and caches the release from ptf.log, and postRegister attaches the jdelog.properties and
 * config.properties managers. The start and stop methods only record a state value.
 * changeComponentWithUserName drives a tools-release swap through a fixed chain:
 * checkifDeploymentServer exports the registry and fills firstLine, regInstallPath,
 * deploymentMapDrive, bDeployMapDrive and BitMachine64, which the web-settings, backup, copy,
 * restore and registry steps then read. changeComponentWindows moves the old system folders aside,
 * installs the extracted component and rolls back on failure, after which configuration metrics
 * are reloaded and a history event is saved.
 */
package com.brivoza.mgmt.targets.depserver;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.ManagedTarget;
import com.brivoza.mgmt.targets.config.ConfigPropertiesManager;
import com.brivoza.mgmt.targets.log.JdelogPropertiesManager;
import com.brivoza.mgmt.targets.log.ServerLogFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.apache.commons.modeler.FieldInfo;
import org.apache.commons.modeler.ManagedBean;
import org.apache.commons.modeler.Registry;

/**
 * Represents a managed JDE Applications Deployment Server instance.
 */
public class DeploymentServer extends ManagedTarget {

  private static Logger logger = Logger.getLogger(DeploymentServer.class.getName());
  
  // The server's platform
  private String platform = "windows";
  /**
   * Release text taken from the second line of ptf.log under system\bin64, or bin32 when bin64 is
   * missing. The constructor, install and a completed tools-release change refresh it, and
   * performDefaultConfig tests it with isPreScfDeploymentServer. It holds "" when ptf.log cannot
   * be read and null when the file has fewer than two lines.
   */
  private String version;
  
  // Used exclusively in change component
  private String currentRelease = "";
  /**
   * SecurityPath value parsed by checkifDeploymentServer with its quotes removed. A non-empty
   * value makes that method report status 2, which stops a tools-release change. It is only ever
   * assigned while parsing, so a key missing from a later export leaves the earlier value in
   * place.
   */
  private String securityPath = "";
  /**
   * InstallPath value kept exactly as exported, still in quotes and with doubled backslashes.
   * updateRegistrySettings writes it back unchanged into a .reg file. checkifDeploymentServer and
   * updateWebDevSettings strip the quotes themselves before using it.
   */
  private String regInstallPath = "";
  /**
   * DeploymentMapDrive value with quotes removed and each doubled backslash collapsed to one, so
   * it can be used directly as a file-system path. A non-empty value switches on bDeployMapDrive.
   */
  private String deploymentMapDrive = "";
  /**
   * True after checkifDeploymentServer reaches status 0 and finds a DeploymentMapDrive value. It
   * makes changeComponentWithUserName deploy a second time to that drive, and makes saveINIFiles,
   * restoreINIFiles and deleteBackup also work there.
   */
  private boolean bDeployMapDrive  = false;
  // Used to store first line of export
  private String firstLine = ""; 
  /**
   * Set by getwebDirINIpath to the registry's WebInfDir plus WEB-INF\classes, and empty until that
   * method runs. saveINIFiles copies from it, so updateWebDevSettings has to run first, as
   * changeComponentWithUserName arranges.
   */
  private String webInfDirPath = "";
  private String jdeLogPath = "";
  private String debugLogPath = "";

  // Values to hold current machine bitness and return registry path
  public boolean BitMachine64 = true;
  
  /**
   * Registry roots written into .reg files and passed to REGEDIT; the 64-bit form goes through
   * Wow6432Node. checkifDeploymentServer sets BitMachine64 by trying the 64-bit export first, and
   * every later registry step picks one of these two roots from that flag.
   */
  public String reg32BString = "HKEY_LOCAL_MACHINE\\SOFTWARE\\JDEdwards\\";
  public String reg64BString = "HKEY_LOCAL_MACHINE\\SOFTWARE\\Wow6432Node\\JDEdwards\\";

  // Detects if this is a brand new or pre-existing installation.
  private boolean newInstall;

  // The name of the component used to create this instance
  private String componentName;

  /**
   * Created in postRegister when system\classes holds the jdelog file, and replaced during a
   * tools-release change. preDeregister unregisters it, and reloadLogFiles reads log directories
   * from it when it is present.
   */
  protected JdelogPropertiesManager jdelogPropertiesManager = null;

  /**
   * Created in postRegister or registerConfigProperties for config.properties in the config folder
   * of the SCF target directory, and unregistered from the MBean server in preDeregister.
   */
  protected ConfigPropertiesManager configPropertiesManager = null;

  /**
   * Constructs an instance.
   * 
   * @param instanceName
   *          the name of the instance.
   * @param installPath
   *          the installation path of the instance
   * @throws Exception
   */
  public DeploymentServer(String instanceName, String installPath) throws Exception {
    // Registers under the target type depserver, the same literal used in the debug-metric query
    // of configureJdeLogProperties.
    super("depserver", instanceName);
    logger.log(Level.FINE, "Constructing a new Deployment server bean for the managed instance {0} using installation path {1}", new Object[] { instanceName, installPath });
    newInstall = false;
    // The component name comes from the persisted property store, so a component recorded by a
    // tools-release change is picked up again here. It is null for a target that never had a
    // component recorded.
    componentName = getComponentName();
    if (componentName != null) {
      logger.log(Level.FINE, "The deployment server {0} is using the software component registered with object name {1}", new Object[] { instanceName, installPath });
    }
    // With a null install path there is no trimming, validation or version read; only the MBean
    // descriptor registry is loaded below.
    if (installPath != null) {
      // Strip trailing separators
      while (installPath.lastIndexOf(File.separator) == installPath.length() - 1) {
        // Example: C:\DS\\ loses both trailing separators and becomes C:\DS. A path made only of
        // one separator throws instead. The trimmed form matters because checkifDeploymentServer
        // compares it with the registry's InstallPath.
        if (installPath.length() == 1) {
          throw new Exception("Invalid install location.");
        }
        installPath = installPath.substring(0, installPath.length() - 1);
      }
      File jdeIniFile = null;
      File oneWorldIniFile = null;
      this.installPath = installPath;
      // Get the configuration directory
      File jdeIni = new File("c:" + File.separatorChar + "windows");
      // Passes only when jdekrnl.dll and activConsole.exe exist in the bin folder and
      // c:\windows\jde.ini exists. A failed check aborts construction with an exception.
      if (validateDSWindows()) {
          String systemDir = installPath + File.separatorChar + "system";
          String binDir = systemDir + File.separatorChar + "bin64";
  	      // bin64 is preferred and bin32 is used only when bin64 is not a directory. The same
  	      // fallback is repeated wherever ptf.log or a bin tool is needed.
  	      if (!new File(binDir).isDirectory()) {
  		        binDir = systemDir + File.separatorChar + "bin32";
  	    	}
          // Passing true skips the first line, so version becomes the second line of ptf.log.
          version = readDeploymentServerFile(binDir + java.io.File.separator + "ptf.log", true);
          configDir = jdeIni.getAbsolutePath();
          logger.log(Level.FINE, "The deployment server instance {0} will retrieve configuration files from location {1}", new Object[] { instanceName, configDir });
          // Marks a target that was adopted from an existing install. uninstall reads this flag
          // and, unless it is "false", only unconfigures and unregisters the instance.
          if (!persistedPropertyExists("existingdepServer")) {
            // If the persisted record does not exist, the install wasn't done through server
            // manager.
            savePersistedProperty("existingdepServer", "true");
          }
      } else {
    	  logger.log(Level.WARNING, "The Deployment Server instance {0} is invalid. There is no system directory {1}", new Object[] { instanceName, jdeIni});
          throw new Exception("Failed to validate the windows deployment server installation : " + installPath);
        }
      }
 
    // Loads the MBean descriptors for the recorded component. changeComponentWithUserName repeats
    // this for the new component after unregistering this registry.
    theRegistry = Registry.getRegistry(this, null);
    loadTargetMBeanDescriptors(theRegistry, componentName);
  }

  
  /**
   * Runs after MBean registration. When registration succeeded, it attaches a jdelog.properties
   * manager if system\classes contains that file, and a config.properties manager if the SCF
   * target directory exists. Each step catches Throwable, so one failure blocks neither the other
   * step nor the registration.
   */
  public void postRegister(Boolean registered) {
	logger.log(Level.FINEST, "Entering depServer.postRegister()");
    super.postRegister(registered);
    if (registered) {
	    try {
  			//Find the jdelog.properties for this instance
  			File jdelog = null;
  			jdelog = new File(installPath + File.separatorChar + "system" + File.separatorChar + "classes" + File.separatorChar + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
  	        if (jdelog.exists()) {
  		        jdelogPropertiesManager = new JdelogPropertiesManager(instanceName, targetType, jdelog.getAbsolutePath());
  		        // Runs only when the file exists, so log locations are repaired only for installs
  		        // that have jdelog.properties in system\classes.
  		        configureJdeLogProperties();
  	        }
  		} catch (Throwable t) {
  		      logger.log(Level.WARNING, "Unable to create a jdelog.properties object for instance '" + this.instanceName + "'.", t);
  		}
  		  if (null != jdelogPropertiesManager) {
  		    // Sits outside the try, so log directories are set whenever a manager exists, even if
  		    // configureJdeLogProperties failed after the manager was built.
  		    setLogDirs(jdelogPropertiesManager);
    	  }
    	  
		try {
		  if (scfTargetDir.exists()) {
		    File configDir = new File(scfTargetDir.getAbsolutePath() + File.separatorChar + "config");
		    if (!configDir.exists()) {
		      // mkdir creates only the last folder level. Its parent, the SCF target directory,
		      // was just checked to exist.
		      configDir.mkdir();
		      logger.log(Level.INFO, "Created config dir at "+configDir.getAbsolutePath());
		    }
		    configPropertiesManager = new ConfigPropertiesManager(this, configDir.getAbsolutePath() + File.separatorChar + ConfigPropertiesManager.CONFIG_PROP_FILE_NAME);
		  }
		} catch (Throwable t) {
		  logger.log(Level.WARNING, "Unable to create a config.properties object for instance '" + this.instanceName + "'.", t);
		}
    }
	logger.log(Level.FINEST, "Leaving depServer.postRegister()");
  }
  
  /**
   * Unregisters both property managers before the superclass deregisters this target. Each failure
   * is logged and does not stop deregistration.
   */
  public void preDeregister() throws Exception {
	logger.log(Level.FINEST, "Entering depServer.preDeregister()");
    if (jdelogPropertiesManager != null && jdelogPropertiesManager.getObjectName() != null) {
      try {
        mBeanServer.unregisterMBean(jdelogPropertiesManager.getObjectName());
      } catch (Throwable t) {
        logger.log(Level.WARNING, "Unable to unregister the jdelog.properties object for instance '" + this.instanceName + "'.", t);
      }
    }
	  if (configPropertiesManager != null && configPropertiesManager.getObjectName() != null) {
	      try {
	        mBeanServer.unregisterMBean(configPropertiesManager.getObjectName());
	      } catch (Throwable t) {
	        logger.log(Level.WARNING, "Unable to unregister the config.properties object for instance '" + this.instanceName + "'.", t);
	      }
	    }
    super.preDeregister();
	logger.log(Level.FINEST, "Leaving depServer.preDeregister()");
  }
  
  public void reloadLogFiles() {
    if(jdelogPropertiesManager != null) {
      setLogDirs(jdelogPropertiesManager);
    }
    // Because && binds tighter than ||, a name ending in .log is always accepted, and a name
    // containing .log. is accepted unless it ends in .lck. For example jas.log and jas.log.1 pass,
    // while jas.log.lck does not. Names are lower-cased first, so case is ignored.
    logCount = ServerLogFile.discoverLogs(instanceName, targetType, null, getLogDirs(), new FilenameFilter() {
      public boolean accept(File dir, String name) {
        return name.toLowerCase().endsWith(".log") || name.toLowerCase().indexOf(".log.") != -1 && !name.toLowerCase().endsWith(".lck");
      }
    }, false);
    logger.finest("Found " + logCount + " logs for instance '" + instanceName + "'");
  }

  /**
   * Returns the first line of a text file, or the second line when removeFirstLine is true, using
   * the platform default charset. Any exception, such as a missing file, yields "". A file too
   * short for the requested line yields null, because readLine returns null at the end of the
   * stream.
   */
  private String readDeploymentServerFile(String filePath, boolean removeFirstLine) {
    BufferedReader reader = null;
    String value = "";
    try {
      reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)));
      if (removeFirstLine) {
        reader.readLine();
      }
      value = reader.readLine();
      reader.close();
      logger.log(Level.FINE, "Reading Deployment Server file '"+filePath+"' for instance '"+instanceName+"' returned the value '"+value+"'.");
      return value;
    } catch (Exception e) {
      // The file could not be read; an empty value is returned
      logger.log(Level.INFO, "Could not read Deployment Server file '"+filePath+"' for instance '"+instanceName+"'.");
      return "";
    } finally {
      if(reader != null) {
        try {
          reader.close();
        } catch (Throwable t) {
          // ignore
        }
      }
    }
  }

  /**
   * @return The state of this deployment server instance.
   */
  public int getState() {
    // The field is overwritten with 1 on every call, so getState reports 1 even after setState or
    // stop has stored another value. checkRunningProcess tests this result.
    state = 1;
    logger.log(Level.FINEST, "The state for Deployment Server instance '"+instanceName+"': " + state);
    return state;
  }

  /**
   * @param state
   *          The state to set.
   */
  public void setState(int state) {
    this.state = state;
    logger.log(Level.FINEST, "Set state for Deployment Server  instance '"+instanceName+"' to " + this.state);
  }

  /**
   * Configures an instance. Releases matched by isPreScfDeploymentServer are skipped. Otherwise
   * the superclass defaults run and the management metric gets jdeHome and the instance name. When
   * there is a management connection and a source instance, writable configuration attributes are
   * copied from the console's template for the owning server group. It ends by making sure
   * installPath\logs exists.
   */
  public void performDefaultConfig(String sourceInstanceName) {
	  // The default configuration will not be performed if the depserver is a pre-scf depserver.
	  if (isPreScfDeploymentServer(version)) {
	      logger.info("The Deployment server '" + instanceName+"' has a Tools Release version prior to Deployment Server Manager (9.2). "
	      		+ "It will not be default configured.");
	      return;
	  } else {

		  // The normal default configuration will be performed on this instance.
	    super.performDefaultConfig(sourceInstanceName);
	
	    try {
	      // queryNames(...).iterator().next() throws NoSuchElementException when the metric is not
	      // registered. The surrounding catch turns that into a warning, and default configuration
	      // continues.
	      ObjectName mgmetricName = (ObjectName) mBeanServer.queryNames(ObjectName.getInstance("jde:instanceName="+instanceName+",metricName=depserver_mgmt,*"), null).iterator().next();
	      mBeanServer.setAttribute(mgmetricName, new Attribute("jdeHome", E1Agent.getAgent().getJdeHome()));
	      mBeanServer.setAttribute(mgmetricName, new Attribute("instanceName", instanceName));
	      
	      ObjectName jdenet = (ObjectName) mBeanServer.queryNames(ObjectName.getInstance("jde:instanceName="+instanceName+",metricName=depserver_jdenet,*"), null).iterator().next();
	      mBeanServer.setAttribute(jdenet, new Attribute("maxKernelRanges", "27"));
	    } catch(Exception e) {
	      logger.log(Level.WARNING, "Unable to configure the [MANAGEMENT] section of the JDE.INI; "
	        + " the embedded management agent within this deployment server will be unavailable.", e);
	    }
	
	    MBeanServerConnection mgmtConnection = E1Agent.getAgent().getManagementServerConnection();
	    // changeComponentWithUserName passes null here, so after a tools-release change no cloning
	    // from the console happens and only local defaults apply.
	    if(mgmtConnection != null && sourceInstanceName != null && sourceInstanceName.length() > 0) {
	    	
	      // Falls back to the group named default when the console cannot say which server group
	      // owns this instance.
	      String groupName = "default";
	      try {
	        groupName = (String) mgmtConnection.invoke((ObjectName) mgmtConnection.queryNames(ObjectName.getInstance("jde:instanceName=home,metricName=server_group_manager,*"), null).iterator()
	          .next(), "getOwningServerGroup", new Object[] { getInstanceName() }, new String[] { "java.lang.String" });
	      } catch (Throwable t) {
	        logger.log(Level.WARNING, "Unable to determine the server group the instance '"+getInstanceName()+"' belongs to.  Using the default server group as the template.", t);
	      }
	      logger.log(Level.INFO, "Cloning the configuration of '"+instanceName+"' using the server group '"+groupName+"' as the configuration template.");
	      // Each managed bean type registered for this target type is looked up on the console
	      // under the source instance's name.
	      String[] metricTypes = getRegistry().findManagedBeans(targetType);
	      for(int i=0;i<metricTypes.length;i++) {
	        if(metricTypes[i] != null) {
	          ObjectInstance objInst = null;
	          ManagedBean bean = getRegistry().findManagedBean(metricTypes[i]);
	          if (bean != null) {
	            try {
			        // Builds the console-side name from the source instance, this target type,
			        // metricType config, the metric name, the bean's first non-empty metricGroup
			        // field, and the group name. The group name is quoted with ObjectName.quote,
			        // e.g. groupName="default".
			        Hashtable propertyTable = new Hashtable();
	                propertyTable.put("instanceName", sourceInstanceName);
	                propertyTable.put("targetType", objectName.getKeyProperty("targetType"));
	                propertyTable.put("metricType", "config");
	                propertyTable.put("metricName", metricTypes[i]);
			        Iterator fieldEnumeration = null;
			        FieldInfo field = null;
			        if (bean != null) {
			            fieldEnumeration = bean.getFields().iterator();
			            while (fieldEnumeration.hasNext()) {
			              field = (FieldInfo) fieldEnumeration.next();
			              if ("metricGroup".equals(field.getName()) && field.getValue().toString().length() > 0) {
			                propertyTable.put("metricGroup", field.getValue());
			                break;
			              }
			            }
			        	propertyTable.put("groupName", ObjectName.quote(groupName));
			        }
			        // getObjectInstance throws when the console has no such name. The catch below
			        // then skips this metric with only a FINER log.
			        objInst = mgmtConnection.getObjectInstance(new ObjectName("jde", propertyTable));
	            } catch (Exception e) {
	              // Just ignore because this most likely indicates that the management
	              // console does not know about this metric-- perhaps a different version.
	              logger.log(Level.FINER, "The management console does not have configuration metric '"+bean.getName()+"'., ignoring.");
	              continue;
	            }
	            // A bean whose serverGroupConfigIgnore field is "true" is skipped as a whole.
	            if (bean != null && bean.getAttributes() != null && bean.getName() != null && !"true".equals(E1AgentUtils.getField(bean.getFields(), "serverGroupConfigIgnore"))) {
	                logger.log(Level.FINE, "Configuring the metric '"+bean.getName()+"' for instance '"+instanceName+"' using the management console as a reference.");
	              for(int j=0;j<bean.getAttributes().length;j++) {
	                // Per attribute, the copy skips null entries, modelerType, read-only
	                // attributes and attributes flagged serverGroupConfigIgnore.
	                if(bean.getAttributes()[j] != null && !"modelerType".equals(bean.getAttributes()[j].getName()) && bean.getAttributes()[j].isWriteable() && !"true".equals(E1AgentUtils.getField(bean.getAttributes()[j].getFields(), "serverGroupConfigIgnore"))) {
	                  Object value = null;
	                  try {
	                    value = mgmtConnection.getAttribute(objInst.getObjectName(), bean.getAttributes()[j].getName());
	                    if (value != null) {
	                    	// Reuses the console name's key list with instanceName, metricName and
	                    	// targetType switched to this instance and groupName removed, which
	                    	// gives the local MBean's name.
	                    	Hashtable propertyTable = objInst.getObjectName().getKeyPropertyList();
	                    	propertyTable.put("instanceName", instanceName);
	                    	propertyTable.put("metricName", bean.getName());
	                    	propertyTable.put("targetType", targetType);
	                    	propertyTable.remove("groupName");
	                    	Object value2 = mBeanServer.getAttribute(new ObjectName("jde", propertyTable), bean.getAttributes()[j].getName());
							// Only a local value that is null or "" is overwritten, so values
							// already configured on this instance win over the console template.
							if (value2 == null || "".equals(value2)) {
			                  logger.log(Level.FINER, "Configuring the metric '"+bean.getName()+"', attribute '"+bean.getAttributes()[j].getName()+"', for instance '"+instanceName+"' using the management console's value of '"+value.toString()+"'.");
	                          mBeanServer.setAttribute(new ObjectName("jde", propertyTable), new Attribute(bean.getAttributes()[j].getName(), value));
	                        }
	                    }
	                  } catch(InstanceNotFoundException inf) {
	                    // log nothing
	                  } catch(AttributeNotFoundException anf) {
	                    // log nothing
	                  } catch (Exception e) {
	                    logger.log(Level.WARNING, "Failed to configure the metric '"+bean.getName()+"', attribute '"+bean.getAttributes()[j].getName()+"', for instance '"+instanceName
	                      +"' using the management console's value of '"+(value == null ? "null" : value.toString())+"'.  The current value for the configuration metric will not be changed.", e);
	                  }
	                }
	              }
	            }
	          }
	        }
	      }
	    }
	    // Creates a logs folder in the install location
	    File f = new File(installPath,"logs");
	    // Creates installPath\logs, and any missing parents, when no such directory exists.
	    // configureJdeLogProperties points logs to this folder when no debug-file folder is known.
	    if ((f.exists() == false) || (f.isDirectory() == false)) {
	    	f.mkdirs();
	    }
	  }
  }

  /**
   * Scans c:\windows\jde.ini for the first line that starts with the given prefix and returns the
   * text between the first and second '='. For example, Name=C:\logs gives C:\logs. Returns ""
   * when no line matches or the file cannot be read. A match with nothing after '=' makes split
   * return one element; the index error that follows is logged and "" is returned.
   */
  private String getJDELogPath(String line) throws Exception {
    String truepath = "";
    try {
    	
    	InputStreamReader in = new InputStreamReader(new FileInputStream("c:\\windows\\jde.ini"));
    	BufferedReader reader = new BufferedReader(in);
        String val=" ";
        int loop_exit = 1;
    	// The condition reads the next line before it tests loop_exit, so one more line is read
    	// after a match before the loop ends.
    	while (((val = reader.readLine()) != null) && loop_exit ==1) {
    		// If the input line starts with the prefix name passed in, return everything on that line after the equals sign
    		if ( val.startsWith(line) ) {
    			String[] linetokens1 = val.split("=");
    			String path1 = linetokens1[1];
    			truepath = path1;
    			loop_exit = 0;
    		}  
    	}
    	reader.close();
    }
    catch (Exception e) {
    	logger.log(Level.WARNING, "Error while opening up the jde.ini." , e);
    }
    
    return truepath;
  }
  
  

  /**
   * Returns the first MBean on the agent's server that matches instance, target type, metric name
   * and metric type. With no match, iterator().next() throws NoSuchElementException rather than
   * either declared exception.
   */
  protected ObjectName getMetricObjectName(String metricType, String metricName) throws MalformedObjectNameException, InstanceNotFoundException {
    return ((ObjectName) Server.getServer().getMBeanServer().queryNames(new ObjectName("jde:instanceName=" + instanceName + ",targetType=" + targetType + ",metricName=" + metricName + ",metricType=" + metricType+",*"), null).iterator().next());
  }

  /**
   * Sets state 1, refreshes version from ptf.log and resolves the depserver_install config metric,
   * which throws if that metric is absent. It copies no files and otherwise returns true.
   */
  public boolean install() throws Exception {
    logger.log(Level.FINEST, "INSTALL - Beginning of Install. ");
	setState(1);		
	String systemDir = installPath + File.separatorChar + "system";
    String binDir = systemDir + File.separatorChar + "bin64";
    if (!new File(binDir).isDirectory()) {
        binDir = systemDir + File.separatorChar + "bin32";
  	}
    // The version is the second line of ptf.log
	version = readDeploymentServerFile(binDir + File.separator + "ptf.log", true);

    Server.getServer().getMBeanServer();
    ObjectName installName = getMetricObjectName("config", "depserver_install");
    logger.log(Level.FINEST, "ObjectName for depserver_install is: " + installName.getCanonicalName());

    return true;
  }

  public boolean uninstall() throws Exception {
	// If the deployment server was not install via server manager it should be unregistered but not uninstalled.
    if(!"false".equals(retrievePersistedProperty("existingdepServer"))) {
      logger.info("The Deployment server '" + instanceName+"' was not installed using server manager. It will be unregistered but not uninstalled.");
      // Point the install path at the SCF directory
      installPath = scfTargetDir.getAbsolutePath();
      try {
        ObjectName mgmetricName = (ObjectName) mBeanServer.queryNames(ObjectName.getInstance("jde:instanceName="+instanceName+",metricName=depserver_mgmt,*"), null).iterator().next();
        // Clearing jdeHome and instanceName in the management metric stops this server from
        // reporting to the console. A failure is only logged, so unregistration goes on.
        mBeanServer.setAttribute(mgmetricName, new Attribute("jdeHome", ""));
        mBeanServer.setAttribute(mgmetricName, new Attribute("instanceName", ""));
        logger.log(Level.FINE, "Sucessfully unconfigured the server manager INI settings during the uninstallation of managed instance "
            + instanceName + ".  It will no longer report to the management console.");
      } catch(Throwable t) {
        logger.log(Level.WARNING, "Unable to unconfigure the server manager INI settings during the uninstallation of managed instance " + instanceName, t);
      }
      // The flag is removed, an uninstall event is recorded and history is saved even when
      // unconfiguring failed above.
      removePersistedProperty("existingdepServer");
      recordHistoricalEvent("uninstall");
      saveHistoryDocument();    
      return true;
      
    }    
    return true;
  }

  public void setComponentName(String componentName) {
    // Updates both the field and the persisted property, so a later construction of this instance
    // reads the same component back.
    this.componentName = componentName;
    savePersistedProperty("componentName", componentName);
  }

  public String getComponentName() {
    return retrievePersistedProperty("componentName");
  }

  public String getVersion(){
	  return version;
  }
  public void setVersion(String NewVersion){
	  version = NewVersion;
  }
  
  /**
   * Uses the non-short-circuit &, so all three existence checks run even after one fails. The
   * result is true only when jdekrnl.dll and activConsole.exe exist in bin64 (or bin32) and
   * c:\windows\jde.ini exists. Any exception counts as invalid.
   */
  private boolean validateDSWindows() {
	logger.log(Level.FINEST, "Beginning validation of Windows Deployment Server to path " + installPath);
    boolean goodinstall = true;
    try {
    	// Find actual path to "bin" folder containing the files to check if they exist
    	String systemDir = installPath + File.separatorChar + "system";
        String binDir = systemDir + File.separatorChar + "bin64";
    	if (!new File(binDir).isDirectory()) {
   	        binDir = systemDir + File.separatorChar + "bin32";
    	}
    	goodinstall = goodinstall & new File(binDir + File.separatorChar + "jdekrnl.dll").exists();
    	goodinstall = goodinstall & new File(binDir + File.separatorChar + "activConsole.exe").exists();
    	goodinstall = goodinstall & new File("c:" + File.separatorChar + "windows" + File.separatorChar + "jde.ini").exists();
    } catch (Exception e) {
      logger.log(Level.WARNING,"Error occured while validating the Deployment Server." + e.getMessage());
      return false;
    }
    return goodinstall;
  }
	
  //Added for lifecycle section
  public void start(String dummyinput) {
	    // Only records state 1; nothing is started.
	    setState(1);		
	    logger.log(Level.INFO,"Deployment Server Does not use the Start Method.");
  }
  
  public void stop(String dummyinput) {
	// Records state 3 without stopping anything. getState replaces it with 1 on its next call.
	setState(3);		
	logger.log(Level.INFO,"Deployment Server Does not use the stop Method.");
  }  
  
/**
   * Changes the component used for this deployment server instance.
   * @param newComponentId The registered name of the new component to be used for this deploymeng server instance
 * @throws Exception 
   */
	public void changeComponentWithUserName(String newComponentId, String user) throws Exception {
		// Captured before anything changes. It is recorded as oldComponent in the history event
		// and passed on for the pre-SCF archive.
		String oldComponentId = componentName;
		logger.log(Level.INFO, "Changing the Tools Release of the Deployment Server instance {0} to the new component {1} as invoked by the user {2}", new Object[] { getInstanceName(), newComponentId, user });		
		// Has to run first. Besides returning 0, 1 or 2, it fills firstLine, regInstallPath,
		// deploymentMapDrive, bDeployMapDrive and BitMachine64, which the registry and copy steps
		// below read.
		int dsStatus = checkifDeploymentServer(installPath);
		// Ensure this is the correct machine, there are no processes running
		// and that all the necessary files and directories exist
		if (dsStatus == 0)	{
			// getState always returns 1, so the tasklist scan in checkRunningProcess always runs.
			// Any matching process aborts the change before files are touched.
			if(checkRunningProcess())	{
				logger.log(Level.FINE, "There are no processes running, continue with the change component.");
			} else {
				String reason = MessageFormat.format("There are E1 processes running. Unable to change the Tools Release of the Deployment Server software component {0}; ", newComponentId);
		        logger.log(Level.WARNING, reason);
		        throw new SCFException(90004L, reason);		        
			}
		} else if (dsStatus == 1) {
			String reason = MessageFormat.format("The InstallPath in the registry does not match the Instance install path. Unable to change the Tools Release of the Deployment Server software component {0}; ", newComponentId);
	        logger.log(Level.WARNING, reason);
	        throw new SCFException(90004L, reason);
		} else {
			String reason = MessageFormat.format("This machine is not a deployment server, there should not be a SecurityPath value in the registery. Unable to change the Tools Release of the Deployment Server software component {0}; ", newComponentId);
	        logger.log(Level.WARNING, reason);
	        throw new SCFException(90004L, reason);			
		}

		// Besides correcting WebInfDir, this call runs getwebDirINIpath, which sets webInfDirPath.
		// It must come before saveINIFiles, which copies the web ini files from that path.
		if (updateWebDevSettings(installPath)) {
			logger.log(Level.FINE, "Success in checking the 'webInfDir' setting in the registry");
		} else {
			String reason = MessageFormat.format("Failure in n checking the 'webInfDir' setting in the registry. Unable to change the Tools Release of the Deployment Server software component {0}; ", newComponentId);
	        logger.log(Level.WARNING, reason);
	        throw new SCFException(90004L, reason);
		}
 
		// Backs up the web ini files and client installer files to backupSpecialFiles before the
		// swap can overwrite them. restoreINIFiles copies them back afterwards.
		if (saveINIFiles()) {
			logger.log(Level.FINE, "Finished saving oraparam.ini, installmanager.htm and other .ini and .properties files.");
		} else {
			String reason = MessageFormat.format("Issues saving the necessary files before the deploy. Unable to change the Tools Release of the Deployment Server software component {0}; ", newComponentId);
	        logger.log(Level.WARNING, reason);
	        throw new SCFException(90004L, reason);
		}
		
		// Makes sure setup.exe and setup.inf are in the install root, copying them from CD
		// Templates\Esu & Asu when either is missing.
		if (checkExistFile()) {
			logger.log(Level.FINE, "The check of the setup.exe and setup.inf was successful.");
		} else {
			String reason = MessageFormat.format("The check and copy of the setup.exe and setup.inf failed. Unable to change the Tools Release of the Deployment Server software component {0}; ", newComponentId);
	        logger.log(Level.WARNING, reason);
	        throw new SCFException(90004L, reason);
		}
		 	
					// The actual binary deploy:
		    		try {
		    			// Local pass: installPath is both the registry-derived base and the
		    			// target. isLocalDrive=true enables the system rename, extraction, JRE
		    			// copy and pre-SCF archive.
		    			changeComponentWindows(newComponentId, oldComponentId, installPath, installPath, true);			
		    		} catch (Throwable e) {
		    			String reason = MessageFormat.format("Unable to change the tools release of the deployment server instance {0} to software component {1}; an exception was thrown during the process", getInstanceName(), newComponentId);
		    			logger.log(Level.WARNING, reason, e);
		    			throw new SCFException(90004L, reason, e);
		    		}
			
		    		// The mapped pass reuses the download folder filled by the local pass, because
		    		// downloadDir is always built from installPath.
		    		if (bDeployMapDrive) {
		    		    // Deploy to the Deployment Mapped Drive as well
		    		    try {
		    			changeComponentWindows(newComponentId, oldComponentId, installPath, deploymentMapDrive, false);
		    		    } catch (Throwable e) {
		    			    String reason = MessageFormat.format("Unable to change the tools release of the shared drive of the deploymentMapDrive server instance {0} to  software component {1}; an exception was thrown during the process", getInstanceName(), newComponentId);
		    			    logger.log(Level.WARNING, reason, e);
		    			    throw new SCFException(90004L, reason, e);
		    		    }
		    		}
		    		// Runs again because the new release may need a different WebInfDir, the JAS
		    		// layout or the oc4j layout. A failure here is logged and the change
		    		// continues.
		    		if (updateWebDevSettings(installPath)) {
	    				logger.log(Level.FINE, "Success in checking the 'webInfDir' setting in the registry");
	    		    } else {
	    	  			logger.log(Level.WARNING, "Failure when checking & setting the 'webInfDir' setting in the registry. Check the 'webInfdir' path under BrivoZa-HTMLServer entry.The install will continue to completion.");
	    		    }
					 // Returns false only when WebInfDir cannot be read. Copy failures are logged
					 // inside restoreINIFiles, and the change continues either way.
					 if (restoreINIFiles()) {
						 logger.log(Level.FINE, "Finished restoring oraparam.ini, installmanager.htm and other .ini and .properties files.");
					 }		
		    		
		    		// Records the release read from the freshly installed ptf.log in the installer
		    		// registry key.
		    		updateRegistrySettings(newComponentId, installPath);
				// Removes the download and backup folders from the install path, and from the
				// mapped drive when there is one. backupSpecialFiles is not among the folders
				// removed.
				deleteBackup(installPath,deploymentMapDrive);
				
			      String systemDir = installPath + File.separatorChar + "system";
			      String binDir = systemDir + File.separatorChar + "bin64";
			      if (!new File(binDir).isDirectory()) {
			        binDir = systemDir + File.separatorChar + "bin32";
			      }
			      // Refreshes the cached version from the new system folder.
			      version = readDeploymentServerFile(binDir + File.separator + "ptf.log", true);
			      
				    try {
				      logger.log(Level.FINER, "Unloading the existing configuration metrics so they may be updated with that of the new tools release");
				      // Every config metric of this instance is unregistered so that descriptors
				      // from the new component can replace it. A failure for one metric is logged
				      // and the loop continues.
				      for(ObjectName name : mBeanServer.queryNames(ObjectName.getInstance("jde:instanceName=" + instanceName + ",metricType=config,*"), null)) {
				        try {
				          mBeanServer.unregisterMBean(name);
				        } catch(Throwable t) {
				          logger.log(Level.WARNING, MessageFormat.format("Unable to unload the configuration metric registered as {0} for enterprise server instance {1};  the metric may have already been unloaded.  It is advisable to restart the management agent.", name.toString(), getInstanceName()), t);
				        }
				      }
				      // Reload the registry with the new component's descriptors
				      theRegistry.unregisterRegistry(this);
				      // A fresh registry is created, and the new component's descriptor is
				      // extracted before descriptors are loaded and config metrics are registered
				      // from the registry.
				      theRegistry = Registry.getRegistry(this, null);
				      extractComponentMBeanDescriptor(newComponentId);
				      loadTargetMBeanDescriptors(theRegistry, newComponentId);
				      loadConfigurationMetricsFromRegistry();

				      // Builds a jdelog manager for the new system\classes.
				      // registerConfigProperties then re-creates the config.properties manager if
				      // the unload above removed its registration.
				      jdelogPropertiesManager = new JdelogPropertiesManager(this, installPath + File.separatorChar + "system" + File.separatorChar + "classes" + File.separatorChar + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
				      registerConfigProperties();
				      
				      logger.log(Level.FINER, "Successfully reloaded the existing configuration metrics so they may be updated with that of the new tools release");
				    } catch(Throwable t) {
				      logger.log(Level.WARNING, MessageFormat.format("Caught an unexpected exception while reloading the configuration metrics for the enterprise server instance {0};  it is advisable to restart the management agent.", getInstanceName()), t);
				    }
				    // With a null source instance only local defaults apply, with no console
				    // cloning. For pre-SCF releases the whole step is skipped.
				    performDefaultConfig(null);
				    // The component name is persisted only at this point, so an exception thrown
				    // by an earlier step leaves the old name recorded.
				    setComponentName(newComponentId);
				    configureJdeLogProperties();
				    XMLElement event = recordHistoricalEvent("changeComponent");
				    event.setAttribute("instanceName", instanceName);
				    event.setAttribute("targetType", targetType);
				    event.setAttribute("oldComponent", oldComponentId);
				    if(user != null) {
				    	event.setAttribute("userName", user);
				    }
				    try {
					    // Component names serve as MBean object names, and the version attribute
					    // is read from them. UNKNOWN is written when the lookup fails.
					    event.setAttribute("oldVersion", mBeanServer.getAttribute(ObjectName.getInstance(oldComponentId), "version").toString());
				    } catch(Throwable t) {
				    	event.setAttribute("oldVersion", "UNKNOWN");
				    }
				    try {
				    	// componentName already equals newComponentId here, because
				    	// setComponentName ran above.
				    	event.setAttribute("newVersion", mBeanServer.getAttribute(ObjectName.getInstance(componentName), "version").toString());
				    } catch(Throwable t) {
				    	event.setAttribute("newVersion", "UNKNOWN");
				    }
				    event.setAttribute("newComponent", newComponentId);
				    saveHistoryDocument();
				    logger.log(Level.INFO, "Successfully changed the tools release of the deployment server instance {0} to the new component {1} as invoked by the user {2}", new Object[] { getInstanceName(), newComponentId, user });
	}
	

	/**
	 * Exports the install.ini registry key to a .reg file in the given path and parses
	 * CurrentRelease, SecurityPath, InstallPath and DeploymentMap values into fields. It returns 0
	 * when the exported InstallPath equals deployPath1 ignoring case and SecurityPath is empty, 1
	 * on a path mismatch, and 2 when SecurityPath has a value. The export file is deleted before
	 * the export and after parsing.
	 */
	public int checkifDeploymentServer(String deployPath1) throws Exception{
	    int errorStatus = 0;
	    String regPath = deployPath1 + File.separatorChar + "BrivoZaRegistry.reg";
	   
	    // Get install path, security path and current release from reg file 
	    // Necessary to see 32 or 64 bit system
	    String reg32KeyInstall = reg32BString+"OneWorld\\install.ini\\";
	    String reg64KeyInstall = reg64BString+"OneWorld\\install.ini\\";

	    File regExportedFile = null;
	    InputStreamReader in;
	    String line = "";
	    boolean firstline = true;
	    // Assumed to be 64-bit until the Wow6432Node export fails to produce a file.
	    // getwebDirINIpath and the registry writers read this flag later.
	    BitMachine64 = true; // Set flag to true

	    // Export only the Install.ini info from the window registry
	    regExportedFile = new File(regPath);
    	if (regExportedFile.exists()) {
    		// A stale export would make the existence test below pass even when the 64-bit export
    		// wrote nothing, so it is removed first.
    		regExportedFile.delete();
        }

	    // REGEDIT /E writes the key under Wow6432Node. If no file appears, the key is taken to be
	    // in the 32-bit location and is exported from there.
	    E1AgentUtils.CommandLineReader.getInstance(new String[]{"REGEDIT.EXE", "/E", regPath, reg64KeyInstall}); //Export the Registry
	    regExportedFile = new File(regPath);
    	if (!regExportedFile.exists()) {
    		BitMachine64 = false; //32/x86 so no change in path
    		E1AgentUtils.CommandLineReader.getInstance(new String[]{"REGEDIT.EXE", "/E", regPath, reg32KeyInstall}); //Export the Registry   		
    	}

    	//Open the reg file
    	in = new InputStreamReader(new FileInputStream(regPath), "UTF-16");
	    // REGEDIT exports are UTF-16 text, hence the explicit charset. If neither export wrote a
	    // file, opening it throws FileNotFoundException out of this method.
	    BufferedReader reader = new BufferedReader(in);
	    
	    while ((line = reader.readLine()) != null) {
	    	if(firstline)
	    	{
	    	    // The export's header line is kept and written as the first line of the .reg files
	    	    // built by updateRegistrySettings and updateWebDevSettings.
	    	    firstLine = line;
	    	    firstline = false;
	    	}

	    	if (line.startsWith("\"CurrentRelease")) {
	    		// Each value is split at '=' and the second piece is taken with its quotes
	    		// removed. For example, "CurrentRelease"="X" gives X. Any text after a second '='
	    		// is dropped.
	    		String currentList[]=line.split("=");
	    		currentRelease = currentList[1];
	    		currentRelease = currentRelease.replaceAll("\"", "");
	    	}
	    	else if (line.startsWith("\"SecurityPath")) {
	    		String securityList[]=line.split("=");
	    		securityPath = securityList[1];
	    		securityPath = securityPath.replaceAll("\"", "");
	    	}
	    	else if (line.startsWith("\"InstallPath")) {
	    		String pathList[] =line.split("=");
	    		// Kept raw, with quotes and escaped backslashes, because updateRegistrySettings
	    		// writes it back unchanged.
	    		regInstallPath = pathList[1];
	    	}
	    	else if (line.startsWith("\"DeploymentMap")) {
	    		String mapList[] =line.split("=");
	    		deploymentMapDrive = mapList[1];
	    		deploymentMapDrive = deploymentMapDrive.replaceAll("\"", "");
	    		//backslashes in registry are encoded as backslash backslash, need to be changed to single backslash
	    		deploymentMapDrive = deploymentMapDrive.replaceAll("\\\\\\\\", "\\\\");
	    		
	    	}
	    }
	    reader.close();
	     
	    // Convert install path from reg to correct format (removes escape chars)
    	String currentInstallPath = regInstallPath.replaceAll("\"", "");
    	// Example: an exported value of "C:\\DS", in quotes with doubled backslashes, becomes
    	// C:\DS. That matches an installPath of c:\ds, because the comparison ignores case. A
    	// trailing separator in the registry value would not match the trimmed installPath.
    	currentInstallPath = currentInstallPath.replaceAll("\\\\\\\\", "\\\\");

    	if (!currentInstallPath.equalsIgnoreCase(deployPath1)) { 
    		String reason = MessageFormat.format("The InstallPath in the registry {0} does not match the Instance install path: {1}.",currentInstallPath, deployPath1);
    		logger.log(Level.WARNING, reason);
    		errorStatus=1;
    	}	    
    	else {

    	    // Check if it is a deployment server, if SecPath is empty
    	    if(!securityPath.isEmpty())
    	    {
    	    	String reason = MessageFormat.format("This machine is not a deployment server. In the registry, for SecurityPath, there is a value {0}, there cannot be a value.", securityPath);
        		logger.log(Level.WARNING, reason);
    	    	errorStatus =2;
    	    }
    		// Check to see if the deploymentMapDrive is empty
    	    else {
    	    	logger.log(Level.FINE, "The SecurityPath' from  registry is empty so this is a deployment server.");
    	    	// bDeployMapDrive is assigned only on this status-0 branch. For statuses 1 and 2
    	    	// it keeps its previous value, and the caller aborts on those statuses.
    	    	if(deploymentMapDrive.isEmpty()) {
    	    		bDeployMapDrive = false;
    	    		logger.log(Level.FINE, "The 'DeploymentMapDrive' from  registry is empty so there are no mapped drive.");
    	    	}
    	    	else {
    	    		logger.log(Level.FINE, "The 'DeploymentMapDrive' from  registry is not empty, the mapped drive is {0}.", new Object[] { deploymentMapDrive });
    	    		bDeployMapDrive = true;
    	    	}
    	    }
    	}
    	
    	if (regExportedFile.exists()) {
    		regExportedFile.delete();
        }

    	return errorStatus;
	}
	
	public boolean checkRunningProcess() throws Exception {
	    /*
	     * Gets a list of processes and checks whether any E1 process is running.
	     * The Tools Release can only be changed when none of them is running.
	     */

		boolean errorStatus = true;
		logger.log(Level.FINE, "Check the deployment server instance {0} if E1 process are currently running.", new Object[] { getInstanceName()});
				
		if (getState() == 1) {		
		      try {
		          String line;
		          // Runs tasklist from %windir%\system32 and reads its output. Matches are
		          // substring tests, so, for example, any line containing "setup" blocks the
		          // change.
		          Process p = Runtime.getRuntime().exec(System.getenv("windir") +"\\system32\\"+"tasklist.exe");
		          BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
		          while ((line = in.readLine()) != null) {
		        	  if (line.contains("activConsole") || line.contains("setup") || line.contains("UTBrowse")
		        			  		|| line.contains("Busbuild") || line.contains("InstallManager")) {
		        		  // The flag is cleared, but the loop keeps reading so that every blocking
		        		  // process is logged.
		        		  errorStatus = false;
		        		  logger.log(Level.WARNING, "Process running on the deployment server: {0}.", new Object[] { line });
		        	  }
		          }
		          in.close();
		      } catch (Exception e) { 
		          logger.log(Level.WARNING, "Error while checking the processes running on the deployment server.",e);
		          // Failing to run or read tasklist counts as processes running, so the change is
		          // refused.
		          return false;
		      }
		}	
		return errorStatus;
	}

	/*
	 * Reads the WebInfDir value from the registry and derives the WEB-INF\classes path from it.
	 */
	public boolean getwebDirINIpath()	{
		// Returns false when the HTMLWebServer export produced no file or could not be read. The
		// 64-bit or 32-bit key is chosen from BitMachine64, which defaults to the 64-bit key until
		// checkifDeploymentServer has run.
		boolean flag = true;
	    InputStreamReader in;
	    String line = "";
	    String reg32KeyWeb = reg32BString+"HTMLWebServer\\";
	    String reg64KeyWeb = reg64BString+"HTMLWebServer\\";
	    File regExportedFile = null;
	    String webInfDir = "";
	    // Export only the WebServer info from the window registry
	    String regPath = installPath + File.separatorChar + "HTMLServerReg.reg";

	    regExportedFile = new File(regPath);
    	if (regExportedFile.exists()) {
    		regExportedFile.delete();
        }

    	if (BitMachine64) {
		    E1AgentUtils.CommandLineReader.getInstance(new String[]{"REGEDIT.EXE", "/E", regPath, reg64KeyWeb}); //Export the Registry
	    } else {
		    E1AgentUtils.CommandLineReader.getInstance(new String[]{"REGEDIT.EXE", "/E", regPath, reg32KeyWeb}); //Export the Registry   		
    	}
    	regExportedFile = new File(regPath);
    	if (regExportedFile.exists()) {
    		try{

    			in = new InputStreamReader(new FileInputStream(regPath), "UTF-16");
    			BufferedReader reader = new BufferedReader(in);
  	    
    			while ((line = reader.readLine()) != null) {
    				// When WebInfDir appears more than once, the last line wins. When it is
    				// absent, webInfDir stays "", webInfDirPath becomes a separator followed by
    				// WEB-INF\classes, and true is still returned.
    				if (line.startsWith("\"WebInfDir")) {
    					String[] webInfList=line.split("=");
    					String urlWebInf = webInfList[1];
    					webInfDir = urlWebInf.replaceAll("\"", "");
    				}
    			}
    	 	         
    		    if (reader != null)		{
    		    	reader.close();
    	    	}
    	    
    			// Example: WebInfDir C:\\DS\\web in .reg notation becomes C:\DS\web, giving
    			// webInfDirPath C:\DS\web\WEB-INF\classes.
    			webInfDir = webInfDir.replaceAll("\\\\\\\\", "\\\\");
    			webInfDirPath = webInfDir + File.separatorChar + "WEB-INF" + File.separatorChar + "classes";
    			logger.log(Level.FINE, "Path to WebInfDirectory files to back up: {0}.", new Object[] { webInfDirPath });
    			
    		} catch (Exception e) {
    			String reason = "Could not read the WebInfDir In the registry. ";
    			logger.log(Level.WARNING, reason);
    	    	flag = false;
    		}
    	}
    	else {
    		String reason = "Could not read the file " + regPath + "to get the informtation needed. ";
			logger.log(Level.WARNING, reason);
	    	flag = false;
    	}
		
    	if (regExportedFile.exists()) {
    		regExportedFile.delete();
        }		
		
		return flag;
	}
	
	/**
	 * Save oraparam.ini and installmantager.htm to the folder backupSpecialFile
	 * 
	 * @return boolean success.
	 */

	public boolean saveINIFiles() {
		// Backup layout under installPath\backupSpecialFiles: classes holds jdbj.ini, jas.ini,
		// jdelog.properties and tnsnames.ora from webInfDirPath; Install holds oraparam.ini;
		// OneWorld Client Install holds InstallManager.htm. The root also holds
		// system\classes\jdelog.properties. restoreINIFiles reads the same layout.
		String oraPath = installPath + File.separatorChar + "OneWorld Client Install";
		String installPathOraINITF = oraPath + File.separatorChar + "install";
		String backupPath = installPath + File.separatorChar + "backupSpecialFiles";
		String backupInstallPath = backupPath + File.separatorChar + "Install";
		String backupOraPath = backupPath + File.separatorChar + "OneWorld Client Install";

		boolean success = true;
		String reason = "";		
		
		// The web files are saved to the folder classes
		File backupWebDir = new File(backupPath, "classes");
		// Any backup directory that cannot be created sets success to false, which skips every
		// copy below.
		if (!backupWebDir.exists()) {
			if (backupWebDir.mkdirs()) {
				reason = MessageFormat.format("The directory {0} was created.", backupPath);
				logger.log(Level.FINE, reason);		
			}
			else {
				reason = MessageFormat.format("Failed to create directory {0}.", backupPath);
				logger.log(Level.WARNING, reason);						
				success = false;
			}
		}
		File backupInstallDir = new File(backupInstallPath);
		if (!backupInstallDir.exists()) {
			if (backupInstallDir.mkdirs()) {
				reason = MessageFormat.format("The directory {0} was created.", backupInstallPath);
				logger.log(Level.FINE, reason);		
			}
			else {
				reason = MessageFormat.format("Failed to create directory {0}.", backupInstallPath);
				logger.log(Level.WARNING, reason);						
				success = false;
			}
		}	
		File backupOraDir = new File(backupOraPath);
		if (!backupOraDir.exists()) {
			if (backupOraDir.mkdirs()) {
				reason = MessageFormat.format("The directory {0} was created.", backupOraPath);
				logger.log(Level.FINE, reason);		
			}
			else {
				reason = MessageFormat.format("Failed to create directory {0}.", backupOraPath);
				logger.log(Level.WARNING, reason);						
				success = false;
			}
		}

		if (success) {	
			try {
				reason = MessageFormat.format("Save the jdbj.ini file from {0} to {1} .", webInfDirPath, backupWebDir.getAbsolutePath());
				logger.log(Level.FINE, reason);
				// The copies run in sequence. The first IOException skips the remaining local
				// copies, but the mapped-drive section below still runs.
				E1AgentUtils.copyFile(new File(webInfDirPath, "jdbj.ini"), backupWebDir);

				reason = MessageFormat.format("Save the jas.ini file from {0} to {1} .", webInfDirPath, backupWebDir.getAbsolutePath());
				logger.log(Level.FINE, reason);
				E1AgentUtils.copyFile(new File(webInfDirPath, "jas.ini"), backupWebDir);

				reason = MessageFormat.format("Save the jdelog.properties file from {0} to {1} .", webInfDirPath, backupWebDir.getAbsolutePath());
				logger.log(Level.FINE, reason);
				E1AgentUtils.copyFile(new File(webInfDirPath, "jdelog.properties"), backupWebDir);

				reason = MessageFormat.format("Save the tnsnames.ora file from {0} to {1} .", webInfDirPath, backupWebDir.getAbsolutePath());
				logger.log(Level.FINE, reason);
				E1AgentUtils.copyFile(new File(webInfDirPath, "tnsnames.ora"), backupWebDir);

				// Saving the oraparam to the backupSpecialFile folder
				reason = MessageFormat.format("Save the oraparam.ini file from {0} to {1} .", installPathOraINITF, backupInstallDir.getAbsolutePath());
				logger.log(Level.FINE, reason);		
				E1AgentUtils.copyFile(new File(installPathOraINITF, "oraparam.ini"), backupInstallDir);
				
				reason = MessageFormat.format("Save the InstallManager.htm file from {0} to {1} .", oraPath, backupOraDir.getAbsolutePath());
				logger.log(Level.FINE, reason);		
				E1AgentUtils.copyFile(new File(oraPath, "InstallManager.htm"), backupOraDir);				
				
				//copy jdelog.properties from the install to the backup path
				File jdelogPropFile = new File(installPath + File.separatorChar + "system" + File.separatorChar + "classes" + File.separatorChar + "jdelog.properties");
				
				// Copied only when present, and into the backupSpecialFiles root rather than
				// classes, so it does not overwrite the web copy with the same name.
				if (jdelogPropFile.exists()) {
		        	E1AgentUtils.copyFile(jdelogPropFile, new File(backupPath));
		        }
			} catch (IOException e) {
				success = false;
				reason = ("Failed to back up system directory ini files for Tools release install. The Tools Release Install will not continue.");
				logger.log(Level.WARNING, reason, e);		
				}		

			// If the registry has a valid value for DeploymentMapDrive the installManager needs to be copied
			if (bDeployMapDrive) {
				// On the mapped drive only InstallManager.htm and oraparam.ini are backed up,
				// under that drive's own backupSpecialFiles. A directory creation failure sets
				// success to false, but the copies are still attempted.
				logger.log(Level.FINE, "On Deployment Map Drive, save the installManager.htm and oraparam.ini files");
				
				// Set the new variables for the deploy map drive and for the backup path on the deploy map drive
				String oraDplMapDrvPath = deploymentMapDrive + File.separatorChar + "OneWorld Client Install";
				String installDplMapDrvPathOraINITF = deploymentMapDrive + File.separatorChar + "OneWorld Client Install" + File.separatorChar + "install";
				String backupDplMapDrvOraPath = deploymentMapDrive + File.separatorChar + "backupSpecialFiles" + File.separatorChar + "OneWorld Client Install";
				String backupDplMapDrvInstallPath = deploymentMapDrive + File.separatorChar + "backupSpecialFiles" + File.separatorChar + "Install";
				
				// Create the needed backup directories for the saving the oraparam and InstallManager.htm
				File backupDplMapDrvOraDir = new File(backupDplMapDrvOraPath);
				if (!backupDplMapDrvOraDir.exists()) {
					if (backupDplMapDrvOraDir.mkdirs()) {
						reason = MessageFormat.format("The directory {0} was created.", backupDplMapDrvInstallPath);
						logger.log(Level.FINE, reason);		
					}
					else {
						reason = MessageFormat.format("Failed to create directory {0}.", backupDplMapDrvInstallPath);
						logger.log(Level.WARNING, reason);						
						success = false;
					}
				}
				File backupDplMapDrvInstallDir = new File(backupDplMapDrvInstallPath);
				if (!backupDplMapDrvInstallDir.exists()) {
					if (backupDplMapDrvInstallDir.mkdirs()) {
						reason = MessageFormat.format("The directory {0} was created.", backupDplMapDrvInstallPath);
						logger.log(Level.FINE, reason);		
					}
					else {
						reason = MessageFormat.format("Failed to create directory {0}.", backupDplMapDrvInstallPath);
						logger.log(Level.WARNING, reason);						
						success = false;
					}
				}				
	
				try {
						// Saving the InstallManager.html
						reason = MessageFormat.format("Save the InstallManager.htm  file from {0} to {1} .", oraPath, backupDplMapDrvOraDir.getAbsolutePath());
						logger.log(Level.FINE, reason);		
						E1AgentUtils.copyFile(new File(oraDplMapDrvPath, "InstallManager.htm"), backupDplMapDrvOraDir);
						// Saving the oraparam to the backupSpecialFile folder
						reason = MessageFormat.format("Save the oraparam.ini file from {0} to {1} .", installDplMapDrvPathOraINITF, backupDplMapDrvInstallDir.getAbsolutePath());
						logger.log(Level.FINE, reason);		
						E1AgentUtils.copyFile(new File(installDplMapDrvPathOraINITF, "oraparam.ini"), backupDplMapDrvInstallDir);						
					
				} catch (IOException e) {
					success = false;
					reason = ("Failed to back up shared deployment server directory ini files for Tools release install. The Tools Release Install will not continue.");
					logger.log(Level.WARNING, reason, e);		
					}			
			}

		}		
		
		return success;
	}
	

	// This function will check to see if the setup.exe and setup.inf files exist
	// and copy them into the install path if needed
	public boolean checkExistFile() {
		// Returns true at once when setup.exe and setup.inf are both in the install root.
		// Otherwise both files are copied from CD Templates\Esu & Asu, even one that is already
		// present. A missing source file sets false but the other file is still tried, while a
		// failed copy returns false immediately.
		String reason = "";
		
		boolean success = true;
	    String srcPath =  installPath + File.separatorChar + "CD Templates" + File.separatorChar + "Esu & Asu";
	    String installPathExeFile = installPath +File.separatorChar + "setup.exe";
	    String installPathInfFile = installPath +File.separatorChar + "setup.inf";
	    File installExeFile = new File(installPathExeFile);
	    File installInfFile = new File(installPathInfFile);
	    
	    if (installExeFile.exists() && installInfFile.exists()) {
	    	return success;
	    }
	    
	    else {
			File dir = new File(srcPath);
			File sourceSetupExe = new File(srcPath,"setup.exe");
	    	File sourceSetupInf = new File(srcPath,"setup.inf");
	
			if (dir.exists()) {
				if (sourceSetupExe.exists()) {
			    		try {
		                	E1AgentUtils.copyFile(sourceSetupExe, new File(installPath));
		            	} catch (IOException e) {
			                reason = MessageFormat.format("Failed to copy setup.exe from {0} to {1}. This is needed to continue.", sourceSetupExe, installPath);
			                logger.log(Level.SEVERE, reason);
			                success = false;
			                return success;
		            	} 
			    	}
		    	
				else { 
					reason = MessageFormat.format("The setup.exe is missing from {0}. This is needed to continue.", srcPath);
					logger.log(Level.SEVERE, reason);
					success = false;
					}
		
				if(sourceSetupInf.exists()) {
						try {
		                	E1AgentUtils.copyFile(sourceSetupInf, new File(installPath));
		            	} catch (IOException e) {
			                reason = MessageFormat.format("Failed to copy setup.inf from {0} to {1}. This is needed to continue.", sourceSetupInf, installPath);
			                logger.log(Level.SEVERE, reason);
			                success = false;
			                return success;
		            	} 
					
				}
			else { 
				reason = MessageFormat.format("The setup.inf is missing from {0}. This is needed to continue.", srcPath);
				logger.log(Level.SEVERE, reason);								
				success = false;
			}
		
			}	
	
		else {
				reason = MessageFormat.format("The directory {0} is missing. The directory is needed to copy the setup.exe and setup.inf to {1}.", srcPath, installPath);
				logger.log(Level.SEVERE, reason);
				success = false;
		}
		
		}
		return success;
	}  

	/**
	 * restore oraparam.ini and installmantager.htm from the folder backupSpecialFile at the root of
	 * the install path.
	 * 
	 * @return
	 */
	public boolean restoreINIFiles() {
		
		// webInfDirPath is read again from the registry because updateWebDevSettings may have
		// rewritten WebInfDir for the new release. The web files therefore return to the current
		// web folder, which can differ from the folder they were saved from.
		String reason = "";
		String oraPath = installPath + File.separatorChar + "OneWorld Client Install";
		String installPathOraINITF = oraPath + File.separatorChar + "install";
		String backupPath = installPath + File.separatorChar + "backupSpecialFiles";
		// The web files are restored from the folder classes
		String backupWebDirPath = backupPath + File.separatorChar + "classes";
		String backupInstallPath = backupPath + File.separatorChar + "Install";
		String backupOraPath = backupPath + File.separatorChar + "OneWorld Client Install";
		
		if(!getwebDirINIpath())	{
			reason = "Could not read the WebInfDir In the registry. Unable to update the ini files of the Tools Release of the Deployment Server ";
			logger.log(Level.WARNING, reason);
            return false;
		}	
	// A failed copy skips the remaining local restores and is only logged. The method still
	// returns true, so the caller treats the restore as done.
	try {
			reason = MessageFormat.format("Restore the jdbj.ini file from {0} to {1} .", backupWebDirPath, webInfDirPath);
			logger.log(Level.FINE, reason);
			E1AgentUtils.copyFile(new File(backupWebDirPath, "jdbj.ini"), new File(webInfDirPath));		

			reason = MessageFormat.format("Restore the jas.ini file from {0} to {1} .", backupWebDirPath, webInfDirPath);
			logger.log(Level.FINE, reason);
			E1AgentUtils.copyFile(new File(backupWebDirPath, "jas.ini"), new File(webInfDirPath));		

			reason = MessageFormat.format("Restore the jdelog.properties file from {0} to {1} .", backupWebDirPath, webInfDirPath);
			logger.log(Level.FINE, reason);
			E1AgentUtils.copyFile(new File(backupWebDirPath, "jdelog.properties"), new File(webInfDirPath));		

			reason = MessageFormat.format("Restore the tnsnames.ora file from {0} to {1} .", backupWebDirPath, webInfDirPath);
			logger.log(Level.FINE, reason);
			E1AgentUtils.copyFile(new File(backupWebDirPath, "tnsnames.ora"), new File(webInfDirPath));		

			//Restore the oraparam.ini
			E1AgentUtils.copyFile(new File(backupInstallPath, "oraparam.ini"), new File(installPathOraINITF));
	
			//Restore the InstallManager.htm
			E1AgentUtils.copyFile(new File(backupOraPath, "InstallManager.htm"), new File(oraPath));
			
			// If jdelog.properties was backed up earlier, put it back into the application location
			File jdelog_u_file = new File(backupPath + File.separatorChar + "jdelog.properties");
	        File jdelog_u_path = new File(installPath + File.separatorChar + "system" + File.separatorChar + "classes");
	       	        
	        if (jdelog_u_file.exists()) {
		        	E1AgentUtils.copyFile(jdelog_u_file, jdelog_u_path);
		        }
		} catch (IOException e) {
			reason = ("Failed to restore the system directory jas,jdbj ini files " + "and OnewWorld Client install files" + " " + "for Tools release install. Please restore manually.");
			logger.log(Level.WARNING, reason, e);		
			}
		
		// If the registry has a valid value for DeploymentMapDrive the installManager needs to be restored there
		if (bDeployMapDrive) {
			// Mirrors the mapped-drive part of saveINIFiles: InstallManager.htm and oraparam.ini
			// are copied back from that drive's backupSpecialFiles.
			String oraDplMapDrvPath = deploymentMapDrive + File.separatorChar + "OneWorld Client Install";
			String installDplMapDrvPathOraINITF = deploymentMapDrive + File.separatorChar + "OneWorld Client Install" + File.separatorChar + "install";
			String backupDplMapDrvOraPath = deploymentMapDrive + File.separatorChar + "backupSpecialFiles" + File.separatorChar + "OneWorld Client Install";
			String backupDplMapDrvInstallPath = deploymentMapDrive + File.separatorChar + "backupSpecialFiles" + File.separatorChar + "Install";

			try {
					E1AgentUtils.copyFile(new File(backupDplMapDrvOraPath, "InstallManager.htm"), new File(oraDplMapDrvPath));
					//Restore the oraparam.ini
					E1AgentUtils.copyFile(new File(backupDplMapDrvInstallPath, "oraparam.ini"), new File(installDplMapDrvPathOraINITF));
				
			} catch (IOException e) {
				reason = ("Failed to restore the oraparam.ini and InstallManager.htm on the shared deployment server directory  for Tools release install.  Please restore manually.");
				logger.log(Level.WARNING, reason, e);		
				}		
		}
		
		return true;
}

	
/**
 * 
 * @param newComponentId : the component that the deployment server is being deployed to
 * @param oldComponentId : the current component, used when archiving a pre-9.2 release
 * @param installPath : This is the path on the local drive, it is the base path derived from the registry.
 * @param targetDeploymentPath:  local or deployment mapped drive path (could be local drive)
 * @param isLocalDrive : Indicated if this is for the local drive (true) or the deployment mapped drive (false).
 * @return successfully changed the components to the new component version
 * @throws Exception
 */
	private boolean changeComponentWindows(String newComponentId, String oldComponentId, String installPath, String targetDeploymentPath, boolean isLocalDrive) throws Exception{

		// Runs once with isLocalDrive true on installPath and, when bDeployMapDrive is set, again
		// with false on the mapped drive. The local pass moves system aside, extracts the
		// component to installPath\download and archives pre-SCF releases. Both passes then bring
		// in the new system and, on one pass, systemcomp, rolling back and throwing on failure.
		String reason = "";
		String targetRelease = "";
		String downloadDir = installPath  + File.separatorChar + "download";
		// This is used to determine if the original installation is pre-SP2 (pre-9.2.0)
		boolean bPreScfDSVersion = false;

		// This section is necessary for the local drive, but not for the deployment mapped drive
		if (isLocalDrive) {
			// genericRename first deletes any leftover backupsystem, so an earlier failed attempt
			// does not block this one. From here on, the old system is in backupsystem.
			try {
				// Rename the system to backupsystem
				genericRename(targetDeploymentPath + File.separatorChar + "system", targetDeploymentPath + File.separatorChar + "backupsystem", "system");
			} catch (Exception e) {
				throw new Exception("Change component failed. Attempted to rename the system folder on local drive failed for instance " + instanceName);
			}
			// Delete the content of the download folder in case the last attempt failed.
			logger.log(Level.FINE, "Delete download file: " + downloadDir);
			E1AgentUtils.recursiveDelete(new File(downloadDir));

			// Extract the content for the par file from the given component.
			logger.log(Level.FINE, "Extracting par file to " + downloadDir);
			// On extraction failure the rename is reversed, so the original system folder is back
			// in place before the exception is thrown.
			if (!extractComponent(newComponentId, downloadDir, true)) {
				genericRename(targetDeploymentPath + File.separatorChar + "backupsystem", targetDeploymentPath + File.separatorChar + "system", "system");
				reason = MessageFormat.format("Unable to extract the software component identified by {0} to the temporary location {1}", newComponentId, downloadDir); 
				logger.log(Level.WARNING, reason);
				throw new Exception(reason);
			}
			// Copy the current jre from the old system to download/system/jre for compression
			if (!copyJREDirectory(downloadDir, targetDeploymentPath)) {
				// Reached when copying backupsystem\jre into download\system failed. The old
				// system folder is restored by rename before throwing.
				genericRename(targetDeploymentPath + File.separatorChar + "backupsystem", targetDeploymentPath + File.separatorChar + "system", "system");
				reason = MessageFormat.format("Unable to copy jre directory from install path {0} to download directory {1}.", targetDeploymentPath,downloadDir); 
				logger.log(Level.WARNING, reason);
				throw new Exception(reason);
			}
			
			// The old release is read from backupsystem, because system no longer exists at this
			// point.
			String backupSystemPath = targetDeploymentPath + File.separatorChar + "backupsystem";
			String sysPath = backupSystemPath + File.separatorChar + "bin64";
			if (!new File(sysPath).isDirectory()){
				sysPath = backupSystemPath + File.separatorChar + "bin32";
			}

			// Check if the original installed version was pre-SP2 (pre-9.2.0) in order to
			// determine whether certain files need to be copied prior to the create Par.
			targetRelease = readDeploymentServerFile(sysPath + File.separator + "ptf.log", true);
			// Example: an old release containing 9.1 is pre-SCF and triggers the backupTRFiles
			// archive and jar below. A release with none of the listed markers skips them.
			if (isPreScfDeploymentServer(targetRelease)) {
				
				bPreScfDSVersion = true;
				logger.log(Level.FINE, "Tools Release is older than 9.2.0. ");
			}
		}
		
		// Copy the OneWorld Client Install content into backupTRFiles
		if (isLocalDrive && !bDeployMapDrive || !isLocalDrive && bDeployMapDrive) {
			// The condition works because && binds tighter than ||. It is true on the local pass
			// when there is no mapped drive and on the mapped pass when there is one, so it holds
			// once per change. Source and destination are both installPath, so the client install
			// is backed up into installPath\backupTRFiles.
			try {
				copyOWcomponentOWDirectory(installPath, installPath, "install");	
				copyOWcomponentOWDirectory(installPath, installPath, "stage");	
				copyOWcomponentORACLE(installPath, installPath, ("ORACLE"));	
				copyOWcomponentThirdPartyFiles(installPath, installPath, ("SSE"));	
				copyOWcomponentThirdPartyFiles(installPath, installPath, ("WebDevFeature"));	
				copyOWcomponentFiles(installPath, installPath, "InstallManager.htm");
				copyOWcomponentFiles(installPath, installPath, "OracleLogo.gif");
				copyOWcomponentFiles(installPath, installPath, "InstallManager.exe");
			} catch (Exception e) {
				throw new Exception("Change component failed. Attempted to copy the OneWorld Client Install folder for instance " + instanceName);
			}
		}		
		
		if (isLocalDrive) {
			if (bPreScfDSVersion) {
				
				// With a mapped drive, the block above is skipped on the local pass. Here the
				// mapped drive's client install is the source for installPath\backupTRFiles
				// instead.
				if (bDeployMapDrive) {
					try {
						copyOWcomponentOWDirectory(deploymentMapDrive, installPath, "install");	
						copyOWcomponentOWDirectory(deploymentMapDrive, installPath, "stage");
						copyOWcomponentORACLE(deploymentMapDrive, installPath, ("ORACLE"));	
						copyOWcomponentThirdPartyFiles(deploymentMapDrive, installPath, ("SSE"));	
						copyOWcomponentThirdPartyFiles(deploymentMapDrive, installPath, ("WebDevFeature"));		
						copyOWcomponentFiles(deploymentMapDrive, installPath, "InstallManager.htm");
						copyOWcomponentFiles(deploymentMapDrive, installPath, "OracleLogo.gif");
						copyOWcomponentFiles(deploymentMapDrive, installPath, "InstallManager.exe");

				} catch (Exception e) {
					throw new Exception("Change component failed. Attempted to copy the OneWorld Client Install folder for instance " + instanceName);
					}
				}	
				// The backupTRFiles directory is needed for jar file creation and rollback
				File binuilds = new File(targetDeploymentPath);
				logger.log(Level.FINE, "Copy the system because system is older than 9.2. Prepare for par file.");
				try {
					// Copies backupsystem into backupTRFiles and renames it to system there, so
					// the archive holds the old release under the name system.
					copySyscomponent(targetDeploymentPath, "backupsystem");
				} catch (Exception e) {
					throw new Exception("Change component failed. Attempted to copy the system folder for instance " + instanceName);
				}
	
				// Create the jar file based on the installed Tools Release directory.
				File backupTRFiles = new File(targetDeploymentPath,"backupTRFiles");
				logger.log(Level.FINE, "createParWindows.");
				try {
					// Builds a jar from backupTRFiles in the agent's components directory, named
					// after the old release and today's date.
					createParWindows(backupTRFiles, oldComponentId, targetRelease);
				} catch (Exception e) {
					throw new Exception("Create par file failed.");
				}

				// The temporary system folder should be deleted
				File backupsystemDir = new File(targetDeploymentPath,"backupsystem");
		
				// backupsystem is removed after archiving. A later rollback for a pre-SCF install
				// therefore copies from backupTRFiles instead of renaming.
				if (backupsystemDir.exists()) {
					logger.log(Level.FINER, "Delete the system directory " + backupsystemDir.getAbsolutePath());
					if(!E1AgentUtils.recursiveDelete(backupsystemDir)) {
	        			reason = "The  system could not be deleted. Cannot change the tools release";
	                    throw new Exception(reason);
	            	}
				}
				
			}

		} else {
			try {
				// Mapped pass: only the system rename happens here. The download folder filled by
				// the local pass is reused.
				genericRename(targetDeploymentPath + File.separatorChar + "system", targetDeploymentPath + File.separatorChar + "backupsystem", "system");
			} catch (Exception e) {
				throw new Exception("Change component failed. Attempted to rename the system folder on Mapped drive failed for instance " + instanceName);
			}
		}
			
		// Rename the systemcomp directory now, when needed
		try {
			// Uses the same once-per-change condition as the client backup. systemcomp is moved
			// aside only on the pass that also replaces it below.
			if (isLocalDrive && !bDeployMapDrive || !isLocalDrive && bDeployMapDrive) {
				genericRename(targetDeploymentPath + File.separatorChar + "systemcomp", targetDeploymentPath + File.separatorChar + "backupsystemcomp", "systemcomp");
			}
		} catch (Exception e) {
				logger.log(Level.FINER, "Exception error, need to roll back system directory from  backsystem.");
				// Rollback removes the partial system folder. It then restores either from
				// backupTRFiles, for pre-SCF installs whose backupsystem was deleted, or by
				// renaming backupsystem back.
				E1AgentUtils.recursiveDelete(new File(targetDeploymentPath, "system"));

				if (bPreScfDSVersion) {
					// Revert to the copied system directory
					String backupTRFiles = targetDeploymentPath + File.separatorChar + "backupTRFiles";
					File currentSystemDir = new File(targetDeploymentPath, "system");
					File backupsystemDir = new File(backupTRFiles);
					if(!E1AgentUtils.copyDirectory(backupsystemDir, currentSystemDir)) {
						reason = MessageFormat
							.format("Failed to copy system {0} for deployment server instance {1} for the rollback. The tools release will not proceed.",backupsystemDir.getAbsolutePath(), getInstanceName());
	        			logger.log(Level.WARNING, reason);
	        			throw new Exception(reason);
	            	}
	       			logger.log(Level.FINE, "Successfully rolled back the System directory {0} for deployment server instance {1} to archive {2}.",
	            			new Object[] { backupsystemDir.getAbsolutePath(), getInstanceName(), currentSystemDir.getAbsolutePath()});
        		} else {
        			// Rename backupsystem back to system
	                String CurrentSystemDirPath1 = targetDeploymentPath + File.separatorChar + "system";
	                genericRename(targetDeploymentPath + File.separatorChar + "backupsystem", CurrentSystemDirPath1, "system");
				}
		    	// Throws even after a successful rollback so that the caller aborts the change.
		    	throw new Exception("Change component failed, rollback. Failed attempt to rename the systemcomp  folder for instance " + instanceName);
	        }

		try {
			// Bring in the new system directory from the download directory
	    	logger.log(Level.FINE, "Download the system from the download directory.");	
			File sytemdown = new File(downloadDir,"system");
			File toolsDir1 = new File(targetDeploymentPath);
			// Copies download\system into the target, which has no system folder at this point
			// because it was renamed to backupsystem.
			E1AgentUtils.copyDirectory(sytemdown, toolsDir1);

			// Compresses download\system into download\systemcomp with the tool found in the
			// target's new system bin folder.
			if (!compressSystem(downloadDir,targetDeploymentPath)) {
				reason = MessageFormat.format("Unable to compress the system directory {0} to create the systemcomp folder", downloadDir); 
				logger.log(Level.WARNING, reason);
				throw new Exception(reason);
			}				
			
			logger.log(Level.FINE, "Download the systemcomp from the download directory.");	
			if(!bDeployMapDrive && isLocalDrive || bDeployMapDrive && !isLocalDrive) {
				logger.log(Level.FINE, "Download the systemcomp from the download directoryxxxx.");	
		    	File systemcompdown = new File(downloadDir,"systemcomp");
				E1AgentUtils.copyDirectory(systemcompdown, toolsDir1);
			}
		
		} catch (Exception e1) {
			try{
        		logger.log(Level.FINER, "Exception error, need to roll back system directory from  backsystem");
				// Both new folders are deleted before restoring. For pre-SCF installs the archive
				// is read from installPath\backupTRFiles; otherwise backupsystem and
				// backupsystemcomp are renamed back.
				E1AgentUtils.recursiveDelete(new File(targetDeploymentPath, "system"));
				E1AgentUtils.recursiveDelete(new File(targetDeploymentPath, "systemcomp"));
			    if (bPreScfDSVersion) {
			    	// Revert to the copied system directory
					String backupTRFiles = installPath + File.separatorChar + "backupTRFiles";
					File currentSystemDir = new File(targetDeploymentPath, "system");
					File backupsystemDir = new File(backupTRFiles);
					if(!E1AgentUtils.copyDirectory(backupsystemDir, currentSystemDir)) {
						reason = MessageFormat
							.format("Failed to rollback system {0} for deployment server instance {1} to archive {2}. The tools release will not proceed.",backupsystemDir.getAbsolutePath(), getInstanceName(), currentSystemDir.getAbsolutePath());
	        			logger.log(Level.WARNING, reason);
	        			throw new Exception(reason);
	            	}
	       			logger.log(Level.FINE, "Successfully rolled back System directory {0} for deployment server instance {1} to archive {2}.",
	            			new Object[] { backupsystemDir.getAbsolutePath(), getInstanceName(), currentSystemDir.getAbsolutePath()});
			    } else {
    	            String currentSystemDirPath = "";
    	            String backupSystemDirPath = "";
    	            try {
    			    	currentSystemDirPath = targetDeploymentPath + File.separatorChar + "system";
    			    	backupSystemDirPath = targetDeploymentPath + File.separatorChar + "backupsystem";
    			    	genericRename(backupSystemDirPath, currentSystemDirPath, "system");
    	            } catch (Exception e3) {
    			        reason = MessageFormat
    			          .format("Failed to roll back systemdirectory from {0}  to  {1}. The tools release will not proceed.",
    			            backupSystemDirPath, currentSystemDirPath);
    			        logger.log(Level.WARNING, reason);
    			        throw new Exception(reason);
    	            }
    	            try {
    			    	currentSystemDirPath = targetDeploymentPath + File.separatorChar + "systemcomp";
    			    	backupSystemDirPath = targetDeploymentPath + File.separatorChar + "backupsystemcomp";
    			    	genericRename(backupSystemDirPath, currentSystemDirPath, "systemcomp");
    	            } catch (Exception e3) {
    			        reason = MessageFormat
    			          .format("Failed to roll back systemcompdirectory from {0}  to  {1}. The tools release will not proceed.",
    			            backupSystemDirPath, currentSystemDirPath);
    			        logger.log(Level.WARNING, reason);
    			        throw new Exception(reason);
    	            }
			    }
			} catch (Exception e2) {
                // Any rollback failure is reported with one message saying that the system could
                // not be restored.
                throw new Exception("Change component failed and the system could not be restored(rolled back) for instance : " + instanceName);
			}
			// Reached after a successful rollback. It is still an exception, so no later step of
			// the change runs.
			throw new Exception("Change component failed. Restored the original tools release for instance " + instanceName);
		}			

	// Download the install, stage and Thirdparty folders into the OneWorld Client Install directory
	if (!bDeployMapDrive && isLocalDrive || bDeployMapDrive && !isLocalDrive) {
				try {
					// Copies the new client installer and third-party folders from download into
					// OneWorld Client Install. On failure the same layout is copied back from
					// backupTRFiles, and the change is still reported as failed.
					copyDownLoadOWDir(targetDeploymentPath, downloadDir );
				} catch (Exception e) {
					try {
						String backupTRFiles = targetDeploymentPath + File.separatorChar + "backupTRFiles";
						if(!copyDownLoadOWDir(targetDeploymentPath, backupTRFiles)) {
			     			  reason = MessageFormat
			     			          .format("Failed to roll back OneWorld client Install directory from {0}  to  {1}.  The tools release will not proceed.",
			     			        		  backupTRFiles, targetDeploymentPath);
		     			  logger.log(Level.WARNING, reason);
	 			        throw new Exception(reason);
		        		}
				       logger.log(Level.FINE, "Successfully rolled back OneWorld Client Install directory from {0} to {1}.",
			            			new Object[] {backupTRFiles, targetDeploymentPath });
					} catch (Exception e1) {
	                    throw new Exception("Change component failed and the OneWorld client Install could not be rolled back for instance : " + instanceName);
					}
            	throw new Exception("Change component failed for OneWorld Client Install directory instance: " + instanceName);
				}		    
	}
		return true;
	}
	
	
	
	/**
	 * Copies download\Client\install and stage, plus the three named installer files, into
	 * OneWorld Client Install. It then copies the three third-party folders from
	 * download\Thirdparty into its Thirdparty folder. The rollback passes backupTRFiles as the
	 * source, which has the same Client and Thirdparty layout. It returns true unless a copy
	 * throws.
	 */
	private boolean copyDownLoadOWDir(String installPathCurrent, String downloadDir) throws Exception {
		//Download the OneworldInstaller from the download directory into the installPathCurrent directory
		String downloadClientOWInstall = downloadDir +File.separatorChar+"Client";
		String toolsClientOWInstall = installPathCurrent +File.separatorChar+"OneWorld Client Install";
		File downloadClientOWInstallFile = new File(downloadClientOWInstall);
		File toolsClientOWInstallFile = new File(toolsClientOWInstall);
		E1AgentUtils.copyDirectory(new File(downloadClientOWInstallFile,"install"), new File(toolsClientOWInstall));
		E1AgentUtils.copyDirectory(new File(downloadClientOWInstallFile,"stage"), new File(toolsClientOWInstall));
		E1AgentUtils.copyFile(new File(downloadClientOWInstallFile, "InstallManager.htm"), toolsClientOWInstallFile);
		E1AgentUtils.copyFile(new File(downloadClientOWInstallFile, "OracleLogo.gif"), toolsClientOWInstallFile);
		E1AgentUtils.copyFile(new File(downloadClientOWInstallFile, "InstallManager.exe"), toolsClientOWInstallFile);

		String downloadThirdparty = downloadDir +File.separatorChar+"Thirdparty";
		String toolsThirdparty = installPathCurrent +File.separatorChar+"OneWorld Client Install"+File.separatorChar+"Thirdparty";
		File downloadThirdpartyFile = new File(downloadThirdparty);
		E1AgentUtils.copyDirectory(new File(downloadThirdpartyFile,"ORACLE"), new File(toolsThirdparty));
		E1AgentUtils.copyDirectory(new File(downloadThirdpartyFile,"SSE"), new File(toolsThirdparty));
		E1AgentUtils.copyDirectory(new File(downloadThirdpartyFile,"WebDevFeature"), new File(toolsThirdparty));
		
		return true;
		
	 }
	
	/*
	 * This function will copy the JRE under the backed up system directory 
	 * to the extraction folder for the Deployment Server before the new system is compressed.
	 */
	private boolean copyJREDirectory(String fullSrcPath, String fullSystemJREPath) throws Exception {
		// fullSystemJREPath is the target deployment path and fullSrcPath is the download folder.
		// The source is target\backupsystem\jre and the destination is download\system. A false
		// copy result becomes an exception, so the method never returns false.
		String reason = "";
		boolean success = true;
		String jreSrc = fullSystemJREPath + File.separatorChar + "backupsystem" + File.separatorChar + "jre";
		File jreSrcFile = new File(jreSrc);
		String jreDest = fullSrcPath + File.separatorChar + "system";
		File jreDestFile = new File(jreDest);
		if(!E1AgentUtils.copyDirectory(jreSrcFile, jreDestFile)) {
     			  reason = MessageFormat
     			          .format("Failed to copy the system the JRE directory {0} to the download system directory {1} before compression of system.",
     			        		jreSrc, jreDest);
			
			        logger.log(Level.WARNING, reason);
			        throw new Exception(reason);
		  	}
			logger.log(Level.FINE, "Successfully copied the system the JRE directory {0} to the download system directory {1} before compression of system.",
	            			new Object[] { jreSrc, jreDest });
		return success;
	}

	/*
	 * This function will compress the extracted system directory of the download
	 * directory into its systemcomp directory.
	 */
	private boolean compressSystem(String fullSrcPath, String installPathCurrent) throws Exception {
		String reason = "";
		String binDir = installPathCurrent + File.separatorChar + "system"+ File.separatorChar + "bin64";
		if (!new File(binDir).isDirectory()) {
			binDir = installPathCurrent + File.separatorChar + "system"+ File.separatorChar + "bin32";
		}
		String compressDir = null;
		String compressDirSrc = "";
		String compressDirDest = "";
		
		String compressFile = "jdeZip.exe";
		String ptfVersion = readDeploymentServerFile(binDir + File.separator + "ptf.log", true);
		if(ptfVersion.indexOf("SP1") > -1 || ptfVersion.indexOf("SP2") > -1 || ptfVersion.indexOf("8.9") > -1
				|| ptfVersion.indexOf("9.1") > -1 ) {
			compressFile = "jdeCompress.exe";
		}

		// Get the compress tool 
		compressDir = binDir + File.separatorChar + compressFile;
		compressDirSrc = fullSrcPath + File.separatorChar + "system";
		compressDirDest = fullSrcPath + File.separatorChar + "systemcomp";

		reason = MessageFormat.format("Compress using: {0}. Compress from: {1} to: {2} .", compressDir, compressDirSrc, compressDirDest);
		logger.log(Level.FINE, reason);
		try {
			E1AgentUtils.CommandLineReader.getInstance(new String[]{compressDir, "-j", "-s",compressDirSrc,"-d",compressDirDest}); //Run the compress tool
		} catch (Exception e) {
			reason = MessageFormat.format("Unable to start the {0}.", compressDir);
			logger.log(Level.WARNING, reason);
            return false;
		}
		reason = MessageFormat.format("The directory {0} was compressed successully.", compressDirSrc);
		logger.log(Level.FINE, reason);
		return true;
	}

	/*
	 * This code will copy the given directory to the backupTRFiles directory and rename it there to system.
	 */
	private boolean copySyscomponent(String source, String destination) throws Exception {
		// Called with the target path and backupsystem. It copies target\backupsystem into
		// target\backupTRFiles, expects it there as backupsystem, and renames that to system. A
		// failed copy throws.
		String reason = "";
		String currentSystemDirPath = source;
		File currentSystemDir = new File(currentSystemDirPath, destination);
		String backupSystemDirPath = source + File.separatorChar + "backupTRFiles";
		File backupsystemDir = new File(backupSystemDirPath);
		if(!E1AgentUtils.copyDirectory(currentSystemDir, backupsystemDir)) {
			reason = MessageFormat
				.format("Failed to copy directory {0} for deployment server instance {1} to  {2}; "
						+ " the tools release will not proceed.",
    				currentSystemDir.getAbsolutePath(), getInstanceName(), backupsystemDir.getAbsolutePath());
			logger.log(Level.WARNING, reason);
			throw new Exception(reason);
        	}
			logger.log(Level.FINE, "Successfully copied directory {0} for deployment server instance {1} to  {2}",
        			new Object[] { currentSystemDir.getAbsolutePath(), getInstanceName(), backupsystemDir.getAbsolutePath()});
			genericRename(source + File.separatorChar + "backupTRFiles" + File.separatorChar + "backupsystem", source + File.separatorChar + "backupTRFiles" + File.separatorChar + "system", "system");
		return true;
	}

	/*
	 * This code will copy a \OneWorld Client Install sub folder to the backupTRFiles directory.
	 */
	private boolean copyOWcomponentOWDirectory(String source, String destination, String subDir) throws Exception {
		// Copies source\OneWorld Client Install\subDir into destination\backupTRFiles\client,
		// creating that folder first. A false copy result throws, which ends the change.
		String reason = "";
		String currentClientInstallDirPath = source +File.separatorChar+"OneWorld Client Install";
		String backupClientInstallDirPath = destination + File.separatorChar + "backupTRFiles" + File.separatorChar + "client";
		File currentClientInstallDir = new File(currentClientInstallDirPath, subDir);
		File backupClientInstallDir = new File(backupClientInstallDirPath);

		if (!backupClientInstallDir.exists()) {
			backupClientInstallDir.mkdirs();
		}
		if(!E1AgentUtils.copyDirectory(currentClientInstallDir, backupClientInstallDir)) {
			reason = MessageFormat
				.format("Failed to copy directory {0} for deployment server instance {1} to  {2}; "
						+ " the tools release will not proceed.",
    				currentClientInstallDir.getAbsolutePath(), getInstanceName(), backupClientInstallDir.getAbsolutePath());
			logger.log(Level.WARNING, reason);
			throw new Exception(reason);
        	}
			logger.log(Level.FINE, "Successfully copied directory {0} for deployment server instance {1} to  {2}",
        			new Object[] { currentClientInstallDir.getAbsolutePath(), getInstanceName(), backupClientInstallDir.getAbsolutePath()});
		return true;
	}
	/*
	 * This code will copy a \OneWorld Client Install\Thirdparty folder, without .CAB files, to the backupTRFiles directory.
	 */
	private boolean copyOWcomponentORACLE(String source, String destination, String subDir) throws Exception {
		// Copies Thirdparty\subDir into backupTRFiles\Thirdparty\subDir through
		// copyFilesFromDirectory, which skips names ending in .CAB. The suffix test is
		// case-sensitive, so .cab files are copied.
		String currentClientInstallDirPath = source +File.separatorChar
				+"OneWorld Client Install" +File.separatorChar+"Thirdparty"+File.separatorChar+subDir;
		String backupClientInstallDirPath = destination + File.separatorChar + "backupTRFiles" + File.separatorChar + "Thirdparty"+File.separatorChar + subDir;
		File currentClientInstallDir = new File(currentClientInstallDirPath);
		File backupClientInstallDir = new File(backupClientInstallDirPath);
		
		String include = "CAB";
		copyFilesFromDirectory(currentClientInstallDir, backupClientInstallDir, include);
		return true;
	}

	/*
	 * A function to copy all the file from the directory except files with the
	 * given suffix
	 */
	private void copyFilesFromDirectory(File source, File destination, String exclude) throws IOException {
		// Recurses through directories, creating each destination folder, and copies plain files
		// byte for byte in 1024-byte chunks. A source that does not exist is not a directory, so
		// it reaches FileInputStream, which throws FileNotFoundException.
		if (source.isDirectory()) {
			if (!destination.exists())
				destination.mkdirs();

			String files[] = source.list();

			for (int i = 0; i < files.length; i++) {
				copyFilesFromDirectory(new File(source, files[i]), new File(destination, files[i]), exclude);
			}
		} else {
			if (!source.getName().endsWith("." + exclude)) {
				InputStream in = new FileInputStream(source);
				OutputStream out = new FileOutputStream(destination);

				byte[] buf = new byte[1024];

				int len;

				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}

				in.close();
				out.close();
			}
		}
	}
	
	
	
/*
* Copies a folder of \OneWorld Client Install\Thirdparty (SSE, WebDevFeature) to backupTRFiles.
*/

private boolean copyOWcomponentThirdPartyFiles(String source, String destination, String subDir) throws Exception {
	// Copies Thirdparty\subDir from the source client install into
	// destination\backupTRFiles\Thirdparty. Unlike copyOWcomponentORACLE, it filters no file
	// types.
	String reason = "";
	String currentSystemDirPath = source +File.separatorChar+"OneWorld Client Install"+
			File.separatorChar+"Thirdparty";
	String backupSystemDirPath = destination + File.separatorChar + "backupTRFiles" + File.separatorChar + "Thirdparty";
	File currentSystemDir = new File(currentSystemDirPath, subDir);
	File backupsystemDir = new File(backupSystemDirPath);
	
	if (!backupsystemDir.exists()) {
		backupsystemDir.mkdirs();
	}

	if(!E1AgentUtils.copyDirectory(currentSystemDir, backupsystemDir)) {
		reason = MessageFormat
			.format("Failed to copy directory {0} for deployment server instance {1} to  {2}; "
					+ " the tools release will not proceed.",
				currentSystemDir.getAbsolutePath(), getInstanceName(), backupsystemDir.getAbsolutePath());
		logger.log(Level.WARNING, reason);
		throw new Exception(reason);
    	}
		logger.log(Level.FINE, "Successfully copied directory {0} for deployment server instance {1} to  {2}",
    			new Object[] { currentSystemDir.getAbsolutePath(), getInstanceName(), backupsystemDir.getAbsolutePath()});
	return true;
}

/*
 * This code will copy a file such as InstallManager.htm, OracleLogo.gif or InstallManager.exe from the OneWorld Client Install 
 * folder to the backupTRFiles directory.
 */
private boolean copyOWcomponentFiles(String source, String destination, String subFile) throws Exception {
	// Copies one named file into backupTRFiles\Client. Here copyFile's boolean result decides
	// between a FINE log and an exception.
	String reason = "";
	String currentSystemDirPath = source +File.separatorChar+"OneWorld Client Install";
	String backupSystemDirPath = destination + File.separatorChar + "backupTRFiles" + File.separatorChar + "Client";
	File currentSystemDir = new File(currentSystemDirPath);
	File backupsystemDir = new File(backupSystemDirPath);
	if(E1AgentUtils.copyFile(new File(currentSystemDir, subFile), new File(backupSystemDirPath))) {
		logger.log(Level.FINE, "Successfully copied file {0} for deployment server instance {1} from {2} to  {3}",
    			new Object[] { subFile, getInstanceName(), currentSystemDirPath, backupSystemDirPath});
    	} else {
	      reason = MessageFormat
				.format("Failed to copy file {0} for deployment server instance {1} to  {2}; "
						+ " the tools release will not proceed.",
						subFile, getInstanceName(), backupSystemDirPath);
    	  logger.log(Level.WARNING, reason);
    		throw new Exception(reason);
    	}
	return true;
}

	private boolean updateRegistrySettings(String newComponentId, String installPathCurrent)	{
		// Builds VersionRegistry.reg in the install path with the export header and the installer
		// key and its Install.ini subkey. A subkey named by the new release holds ApplicationName,
		// InstallPath, Type and ExecutionDate, and a ProductID subkey holds an empty value named
		// by the release. The file is imported silently with REGEDIT /s and deleted afterwards.
		String reason = "";
		String registryPath = installPathCurrent + File.separatorChar + "VersionRegistry.reg";
		String newSystemDirPath = installPathCurrent +File.separatorChar + "system";
		String binDir = newSystemDirPath + File.separatorChar + "bin64";
		if (!new File(binDir).isDirectory()) {
			binDir = newSystemDirPath + File.separatorChar + "bin32";
		}		
		// Read from the new system folder, so the registry records the release that was just
		// installed.
		String versionNumber = readDeploymentServerFile(binDir + File.separator + "ptf.log", true);
		reason = "Create the file and update the  Registry setting for Tools Release " + versionNumber;
		logger.log(Level.FINE, reason);
		try {
			String text = "";
			// BitMachine64, set by checkifDeploymentServer, selects the Wow6432Node or plain root
			// for every section header below.
			if (BitMachine64) {
				text = "[" + reg64BString + "OneWorldWindowsInstaller]";
			} else {
				text = "[" + reg32BString + "OneWorldWindowsInstaller]";
			}

			File file = new File(registryPath);
			if (file.exists()) {
				file.delete();
			}

			if (!file.createNewFile()) {
				reason = "Could not create " + registryPath;
				logger.log(Level.WARNING, reason);
			} else {
			    FileWriter fw = new FileWriter(file);
			    fw.write(firstLine+"\n");
			    fw.write("\n");

			    fw.write(text+"\n");
			    fw.write("\n");
			    if (BitMachine64) {
			    fw.write("[" + reg64BString + "OneWorldWindowsInstaller\\Install.ini]"+"\n");
				} else {
				    fw.write("[" + reg32BString + "OneWorldWindowsInstaller\\Install.ini]"+"\n");
				}
			    fw.write("\n");
			    fw.write("\n");
			    if (BitMachine64) {
				    fw.write("[" + reg64BString + "OneWorldWindowsInstaller\\Install.ini\\" + versionNumber + "]\n");			    	
					} else {
					    fw.write("[" + reg32BString + "OneWorldWindowsInstaller\\Install.ini\\" + versionNumber + "]\n");
					}

			    fw.write("\"ApplicationName\"=\"Tools Release\"" + "\n");
			    // regInstallPath still carries the quotes and escaped backslashes from the export,
			    // which is the form a .reg value needs.
			    fw.write("\"InstallPath\"="+regInstallPath+"\n");
			    fw.write("\"Type\"=\"06\""+"\n");
			    fw.write("\n");
			    // The date fields are not zero-padded; for example, minute 5 is written as 5.
			    fw.write("\"ExecutionDate\"=\""+getFormattedDate()+"\"\n");
			    fw.write("\n");
			    if (BitMachine64) {
			    fw.write("[" + reg64BString + "OneWorldWindowsInstaller\\Install.ini\\ProductID]\n");
				} else {
				    fw.write("[" + reg32BString + "OneWorldWindowsInstaller\\Install.ini\\ProductID]\n");
				}
			    fw.write("\n");
			    fw.write("\""+versionNumber+"\"=\"\""+"\n");
			    fw.write("\n");
			    
				fw.flush();
				fw.close();
			}

			if (file.exists()) {
				reason = "Update the registry setting from the file:  " + registryPath;
	            logger.log(Level.FINE, reason);	
	            
				// Update the registry
	      		E1AgentUtils.CommandLineReader.getInstance(new String[]{"REGEDIT.EXE", "/s", registryPath}); //Run Registry
				
			} else {
				reason = MessageFormat.format("Could not find the registry file {0} to update the registry." , registryPath);
				logger.log(Level.WARNING, reason);
				return false;
			}

		} catch (Throwable t) {
	    	// Any error while writing or importing is logged, and true is still returned. False
	    	// comes only when the file is missing after it should have been created.
	    	logger.log(Level.WARNING, "Failed to update the Version in the registry. ");
		}
		
		File file = new File(registryPath);
		if (file.exists()) {
			file.delete();
		}
		return true;
		
	}
	
	/*
	 * This will delete the extracted download files and the backup folders
	 * from the install path and the deployment mapped drive.
	 */ 
	private void deleteBackup(String source, String destination) {
		// Runs after a successful change. It removes download, backupSystemcomp, backupSystem and
		// backupTRFiles from the source path and, with a mapped drive, the backup folders on the
		// destination.
		String downloadDir = source + File.separatorChar + "download";
		logger.log(Level.FINE, "Finish component change. Delete the extracted download files: " + downloadDir);
		E1AgentUtils.recursiveDelete(new File(downloadDir));
		String backupSystemcompdir = source + File.separatorChar + "backupSystemcomp";	
		logger.log(Level.FINE, " Delete the backup systemcomp files from: " + backupSystemcompdir);
		E1AgentUtils.recursiveDelete(new File(backupSystemcompdir));
		String backupSystemdir = source + File.separatorChar + "backupSystem";
		logger.log(Level.FINE, " Delete the backup systemcomp files from: " + backupSystemcompdir);
		E1AgentUtils.recursiveDelete(new File(backupSystemdir));
		String backupFilesDir = source + File.separatorChar + "backupTRFiles";
		logger.log(Level.FINE, " Delete the backupInstall directory  from: " + backupFilesDir);
		E1AgentUtils.recursiveDelete(new File(backupFilesDir));

		if (bDeployMapDrive) {
			String backupSystemcompdirDM = destination + File.separatorChar + "backupSystemcomp";
			logger.log(Level.FINE, " Delete the backup systemcomp files from Deployment Mapped Drive: " + backupSystemcompdirDM);
			E1AgentUtils.recursiveDelete(new File(backupSystemcompdirDM));
			String backupFilesDirDM = destination + File.separatorChar + "backupTRFiles";
			logger.log(Level.FINE, " Delete the backup OneWorld Client Install files from Deployment Mapped Drive: " + backupFilesDirDM);
			E1AgentUtils.recursiveDelete(new File(backupFilesDirDM));
			String backupSystemDirDM = destination + File.separatorChar + "backupsystem";

			logger.log(Level.FINE, " Delete the backup system files from Deployment Mapped Drive: " + backupSystemDirDM);
			
			E1AgentUtils.recursiveDelete(new File(backupSystemDirDM));
		}
	
	}
	
    /*
     * Current date in format m-d-yyyy h:m:s
     */
	private String getFormattedDate() {
    	int dataMonth;
    	int dataDay;
    	int dataYear;
    	int dataHour;
    	int dataMin;
    	int dataSec;
		// Uses the default time zone. Fields are joined without padding, so hour 9, minute 5 and
		// second 2 give 9:5:2.
		Calendar now = new GregorianCalendar();
		dataYear = now.get(Calendar.YEAR);
		dataMonth = now.get(Calendar.MONTH) + 1;
		dataDay = now.get(Calendar.DAY_OF_MONTH);
		dataHour = now.get(Calendar.HOUR_OF_DAY);
		dataMin = now.get(Calendar.MINUTE);
		dataSec = now.get(Calendar.SECOND);
        return dataMonth + "-" + dataDay + "-" + dataYear +" "+ dataHour+ ":" + dataMin+":"+dataSec;		
    
	}

    /*
     * Current date in format m-d-yyyy_01_00
     */
	private String getFormattedDateforManifest() {
    	int dataMonth;
    	int dataDay;
    	int dataYear;
		// The _01_00 suffix is fixed; the hour, minute and second read below are discarded.
		Calendar now = new GregorianCalendar();
		dataYear = now.get(Calendar.YEAR);
		dataMonth = now.get(Calendar.MONTH) + 1;
		dataDay = now.get(Calendar.DAY_OF_MONTH);
		now.get(Calendar.HOUR_OF_DAY);
		now.get(Calendar.MINUTE);
		now.get(Calendar.SECOND);
        return dataMonth + "-" + dataDay + "-" + dataYear +"_01_00";
	}

	/*
	 * Pre-SCF is any tools release before 9.2.0
	 */

	private boolean isPreScfDeploymentServer(String ptfVersion) {
		if(ptfVersion.indexOf("SP1") == -1 && ptfVersion.indexOf("SP2") == -1 && ptfVersion.indexOf("8.93") == -1
				&& ptfVersion.indexOf("8.94") == -1
				&& ptfVersion.indexOf("8.95") == -1
				&& ptfVersion.indexOf("8.96") == -1
				&& ptfVersion.indexOf("9.1") == -1) {
		    	return false;				
		}
		return true;
	}
	
	/**
	 * Creates a jar for the server manager directory for a windows system
	 * 
	 * @param binuilds
	 *          The directory to jar.
	 * @param component
	 *          The component id the directory is being jared as.
	 * @throws Exception
	 */
	private void createParWindows(File binuilds, String component, String Version)
			throws Exception {
		// The jar goes to the agent's components directory as
		// Version.Release.DS.Win32_m-d-yyyy_01_00.jar. An existing file with that name is deleted,
		// so a second archive made on the same day replaces the first.
		File jarFile = new File(E1Agent.getAgent().getComponentsDir()
				.getAbsolutePath()
				+ File.separatorChar
				+ Version
				+ ".Release.DS.Win32"+"_"
		        + getFormattedDateforManifest()
				+ ".jar");
		if (jarFile.exists()) {
			jarFile.delete();
		}

			// The manifest is written into the directory before it is jarred, so the archive
			// includes it.
			createScfManifest(binuilds.getPath(), component, Version);
			E1AgentUtils.createJarFile(jarFile.getPath(), binuilds.getPath(), true);		
		logger.log(Level.FINE, "createParWindows finished.");
	}

	/**
	 * Generates the scf manifest file for the directory component directory.
	 * @param dirPath the location the manifest will be place in
	 * @param component the component the directory is being jared as
	 */
	private void createScfManifest(String dirPath,String component, String Version) {

		if (component==null || component.equals("") ){
			component = "Pre 9.2.0 Component";
		}
		
		// Writes scf-manifest.xml into dirPath with this target type, platform windows, the
		// release as version, minimumAgentLevel 131 and mode Release. An existing manifest is
		// deleted first, and write errors are swallowed.
		File manifest = new File(dirPath,"scf-manifest.xml");
		if(manifest.exists()) {
			manifest.delete();
		}
		XMLDocument doc= new XMLDocument();
		XMLElement root = (XMLElement)doc.appendChild(doc.createElement("scf-manifest"));
		root.setAttribute("targetType", targetType);
		root.setAttribute("platform", "windows");
		root.setAttribute("version", Version);
		root.setAttribute("componentName","EnterpriseOne Deployment Server");
		root.setAttribute("description","EnterpriseOne Deployment Server " + Version + " " + getFormattedDateforManifest());
		root.setAttribute("minimumAgentLevel", "131");
		root.setAttribute("mode", "Release");
		
		FileOutputStream fileOut = null;
		try {
			fileOut = new FileOutputStream(dirPath + File.separator + "scf-manifest.xml");
			doc.print(fileOut);
		} catch ( Throwable t ) {
			// ignore
		} 
		finally
		{			
			if(fileOut!=null)
			{				
				try {
					fileOut.close();
				} catch (Throwable t1) {
					// ignore
				}	
			}
		}

	}
	

  File getScfTargetDirectory() {
    return scfTargetDir;
  }

  /*
   * Configures the log file locations of jdelog.properties located in system/classes
   */
  private void configureJdeLogProperties() {
    // The folder of the depserver_debug metric's debugfile becomes the preferred log folder. It
    // stays null when that metric or attribute is missing or empty, and installPath\logs is used
    // instead.
    String parentDirectory = null;
    try {
      ObjectName debugMetric = (ObjectName) mBeanServer.queryNames(ObjectName.getInstance("jde:targetType=depserver,instanceName=" + instanceName + ",metricName=depserver_debug,*"), null).iterator().next();
      String testPath = (String) mBeanServer.getAttribute(debugMetric, "debugfile");
      if (testPath != null && testPath.length() > 0) {
        parentDirectory = new File(testPath).getParentFile().getAbsolutePath();
      }
    } catch (Exception e) {
      //ignore
    }
    try {
      // When no manager is registered under this name, one is created for system\classes. The
      // second isRegistered check sees it if creating it registered it.
      ObjectName jdelogProperties = ObjectName.getInstance("jde:instanceName=" + instanceName + ",targetType=" + targetType + ",metricName=jdelog.properties_manager,metricType=config");
      if (!mBeanServer.isRegistered(jdelogProperties)) {
        try {
          File jdelog_u = null;
          jdelog_u = new File(installPath + File.separatorChar + "system" + File.separatorChar + "classes" + File.separatorChar + JdelogPropertiesManager.JDELOG_PROP_FILE_NAME);
          jdelogPropertiesManager = new JdelogPropertiesManager(instanceName, targetType, jdelog_u.getAbsolutePath());
        } catch (Exception e) {
          logger.log(Level.WARNING, "Unable to create the jdelog.properties manager object for '"+ this.instanceName + "'. Can't configure the properties file now.", e);
          throw e;
        }
      }
      if (mBeanServer.isRegistered(jdelogProperties)) {
        // E1LOG, LOG1 and LOG2 get the file names e1root.log, jas.log and jasdebug.log when their
        // location has to be rewritten.
        String[] logTypes = new String[]{"E1LOG","LOG1","LOG2"};
        for (int i = 0; i < logTypes.length; i++) {
          ObjectName log = (ObjectName) mBeanServer.invoke(jdelogProperties, "getLogObjectName", new Object[]{logTypes[i]}, new String[]{"java.lang.String"});
          if (log != null) {
            String logFile = (String) mBeanServer.getAttribute(log, "logFile");
            String name = null;
            try {
              if (logTypes[i].equals("E1LOG")) {
                name = new String("e1root.log");
              } else if (logTypes[i].equals("LOG1")) {
                name = new String("jas.log");
              } else if (logTypes[i].equals("LOG2")) {
                name = new String("jasdebug.log");
              }
              File logFileRef = new File(logFile);
              // A log is re-pointed only when its parent folder does not exist or is the root
              // separator. For example, /jas.log has parent / and is moved, while a log in an
              // existing folder is left alone.
              if (!logFileRef.getParentFile().isDirectory() || logFileRef.getParent().equals("/") || logFileRef.getParent().equals("\\")) {
                // The parent file does not exist that means it could have some strange value so we
                // need to reconfigure it.
                logger.fine("The parent of the above file is invalid. This location needs to be re-configured.");
                if (parentDirectory != null) {
                  mBeanServer.setAttribute(log, new Attribute("logFile", parentDirectory + File.separator + name));
                } else {
                  mBeanServer.setAttribute(log, new Attribute("logFile", installPath + File.separator + "logs" + File.separator + name));
                }
              }
            } catch (Exception ex) {
              // Reached, for example, when logFile is null or has no parent, which makes the
              // checks above throw. The log is then re-pointed with the same preference for the
              // debug folder.
              logger.fine("The parent of the above file is invalid. This location needs to be re-configured.");
              if (parentDirectory != null) {
                mBeanServer.setAttribute(log, new Attribute("logFile", parentDirectory + File.separator + name));
              } else {
                mBeanServer.setAttribute(log, new Attribute("logFile", installPath + File.separator + "log" + File.separator + name));
              }
            }
          }
        }
      }
    } catch (Throwable t) {
      // Any failure, including a manager that never got registered, ends the method with an INFO
      // log.
      logger.info("Caught exception" + t);
    }
  }

  private void registerConfigProperties() {
    // Re-creates the config.properties manager after a tools-release change unloaded the config
    // metrics. It does so only when none is registered under its name and the SCF target directory
    // exists, mirroring postRegister.
    logger.fine("Registering the config.properties ");
    try {
      ObjectName config_u = ObjectName.getInstance("jde:instanceName=" + instanceName + ",targetType=" + targetType + ",metricName=config.properties_manager,metricType=config");
      if (!mBeanServer.isRegistered(config_u) && scfTargetDir.exists()) {
        File configDir = new File(scfTargetDir.getAbsolutePath() + File.separatorChar + "config");
        if (!configDir.exists()) {
          configDir.mkdir();
          logger.log(Level.INFO, "Created config dir at "+configDir.getAbsolutePath());
        }

        configPropertiesManager = new ConfigPropertiesManager(this, configDir.getAbsolutePath() + File.separatorChar + ConfigPropertiesManager.CONFIG_PROP_FILE_NAME);
      }
    } catch (Throwable t) {
      logger.info("Caught exception" + t);
    }
  }

  /**
   * attempts a rename from sourcePath to targetPath. If target exists, it recursively
   * deletes target, then renames source to target. 
   * 
   * @param sourcePath
   * @param targetPath
   * @param label type of directory being renamed, used for logging
   * @return true when source was renamed to target
   * @throws Exception
   */
	private  boolean genericRename( String sourcePath, String targetPath, String label) throws Exception {
		// Example: renaming system to backupsystem while a backupsystem is left from a failed run
		// deletes that old backupsystem first. A failed delete or renameTo throws, so callers
		// never receive false.
		String reason = "";
		File sourceDir = new File(sourcePath);
		File targetDir = new File(targetPath);

		// If the target exists, delete it first.
		if (targetDir.exists()) {
			logger.log(Level.FINER, "Delete backup directory " + targetDir.getAbsolutePath());
			if(!E1AgentUtils.recursiveDelete(targetDir)) {
       			reason = "The backup directory could not be deleted. Cannot change the tools release";
                   throw new Exception(reason);
           	}
		}

		if (sourceDir.renameTo(targetDir)) {
			logger.log(Level.FINE, "Successfully renamed the {0} directory from  {1} to  {2}.",
            			new Object[] { label, sourceDir.getAbsolutePath(), targetDir.getAbsolutePath() });
		} else {
			reason = MessageFormat.format("Failed to rename {0} directory from {1} to {2}. The tools release will not proceed.", label,sourceDir.getAbsolutePath(), targetDir.getAbsolutePath());
			logger.log(Level.WARNING, reason);
			throw new Exception(reason);
		}
		return true;

	}
	
	/*
	 * Sets the WebInfDir registry value of the HTMLWebServer key to the web client
	 * under the install path when it does not already point to the expected server.
	 */
	private boolean updateWebDevSettings(String deployPath)	{
		
		// Reads the current WebInfDir first; a failure returns false before anything is changed.
		if(!getwebDirINIpath())	{
			String reason = "Could not read the WebInfDir In the registry. Unable to change the Tools Release of the Deployment Server ";
			logger.log(Level.WARNING, reason);
            return false;
		}

		
		String newSystemDirPath = installPath + File.separatorChar+"system";
		String binDir = newSystemDirPath + File.separatorChar + "bin64";
		
		
		if (!new File(binDir).isDirectory()) {
			binDir = newSystemDirPath + File.separatorChar + "bin32";
		}
		// The release is read from the current system folder, so it is the old release before the
		// swap and the new one after it.
		String versionNumber = readDeploymentServerFile(binDir + File.separator + "ptf.log", true);
		String test = "";

		// Releases without SP1, SP2, 8.9 or 9.1 expect the webclient under system\JAS, and older
		// ones under system\oc4j. A WebInfDir that already names the matching folder, in upper or
		// lower case, returns true without touching the registry.
		if(versionNumber.indexOf("SP1") <= -1 && versionNumber.indexOf("SP2") <= -1 && versionNumber.indexOf("8.9") <= -1
			&& versionNumber.indexOf("9.1") <= -1 ) {
			if(webInfDirPath.indexOf("JAS") > -1 || webInfDirPath.indexOf("jas") > -1)
			{
				return true;
			}
			String installPathValue = regInstallPath.replaceAll("\"", "");
			// The doubled backslashes are .reg escaping. A raw InstallPath of C:\\DS gives the
			// value "C:\\DS\\system\\JAS\\webclient.ear\\webclient.war" in the file, and REGEDIT
			// stores it with single backslashes.
			test = "\""+installPathValue + "\\\\system\\\\JAS\\\\webclient.ear\\\\webclient.war"+"\"";
			} 
			else{
				if(webInfDirPath.indexOf("OC4J") > -1 || webInfDirPath.indexOf("oc4j") > -1)
				{
					return true;
				}
			String installPathValue = regInstallPath.replaceAll("\"", "");
			test = "\""+installPathValue + "\\\\system\\\\oc4j\\\\j2ee\\\\home\\\\applications\\\\webclient.ear\\\\webclient"+"\"";
			}
		
		String reason = "Create the file and update the  Registry setting for webInfDev path:  " + test;
		logger.log(Level.FINE, reason);
		
		String webRegistryPath = installPath + File.separatorChar + "WebDevRegistry.reg";	

		try {
			File file = new File(webRegistryPath);
			if (file.exists()) {
				file.delete();
			}

			if (!file.createNewFile()) {
				reason = "Could not create the file " + webRegistryPath;
				logger.log(Level.WARNING, reason);
			} else {
				FileWriter fw = new FileWriter(file);
				// The file holds the export header, the HTMLWebServer key for the current bitness,
				// and then only the WebInfDir value.
				fw.write(firstLine+"\n");
				fw.write("\n");
				if (BitMachine64) {
				fw.write("[" + reg64BString + "HTMLWebServer\\]"+ "\n");
				} else {
					fw.write("[" + reg32BString + "HTMLWebServer\\]"+ "\n");
					}
				fw.write("\n");
				fw.write("\"WebInfDir\"="+test +"\n");

				fw.flush();
				fw.close();
			}

			if (file.exists()) {
				reason = "Update the registry setting from the file:  " + webRegistryPath;
	            logger.log(Level.FINE, reason);		
				// Update the registry
	      		E1AgentUtils.CommandLineReader.getInstance(new String[]{"REGEDIT.EXE", "/s", webRegistryPath}); //Run Registry
				
			} else {
				reason = MessageFormat.format("Could not find the registry file {0} to update the registry." , webRegistryPath);
				logger.log(Level.WARNING, reason);
				return false;
			}
		} catch (Throwable t) {
			logger.log(Level.WARNING, "Failed to update the Version in the registry. ");
		}

			
			// WebInfDir is read back after the import so that webInfDirPath points at the new
			// folder for restoreINIFiles and later calls.
			if (!getwebDirINIpath()) {
				reason = "Could not read the WebInfDir In the registry. Unable to change the Tools Release of the Deployment Server ";
				logger.log(Level.WARNING, reason);
	            return false;
			}
		
		File file = new File(webRegistryPath);
		if (file.exists()) {
			file.delete();
		}
		return true;
	}

  public String retrieveInstanceVersion() {
	  // Returns the cached value from the last ptf.log read; the file is not read again here.
	  return getVersion();
  }
}
