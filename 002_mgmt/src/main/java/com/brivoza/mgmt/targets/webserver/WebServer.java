package com.brivoza.mgmt.targets.webserver;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.ManagedTarget;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.ObjectName;

import oracle.xml.parser.v2.XMLElement;

/**
 * A web instance deployed on an application server; the application server is reached through its MBean,
 * whose object name {@link #j2eeServer} holds. The instance is deployed as the application named after the
 * instance. On a WebLogic server ({@code targetType} owl...) its EAR is laid out, with its web modules unpacked,
 * in {@code <instance>/owl_deployment/<ear>/app}: that is where the instance's configuration files are
 * synchronized to.
 */
public class WebServer extends ManagedTarget {

  private static Logger logger = Logger.getLogger(WebServer.class.getName());

  /** The folder of the instance where its application is laid out for a WebLogic server. */
  public static final String OWL_DEPLOYMENT = "owl_deployment";
  /** The descriptor group of the web server's metrics (JDBj), which the other web instances share. */
  private static final String WEB_SERVER_GROUP = "webserver";
  private static final String DEPLOY_NOTIFICATION = "com.brivoza.mgmt.instance.deploy";
  private static final String[] PORT_SIGNATURE = { "java.lang.String", "int", "java.lang.String" };

  /** The object name of the application-server MBean the instance is deployed on. */
  protected String j2eeServer;
  protected String componentName;
  protected int httpPort;
  protected String context;
  protected Map contextMapping = new HashMap();
  protected boolean useSsl = false;

  public WebServer(String targetType, String instanceName) throws Exception {
    super(targetType, instanceName);
  }

  public ObjectName getAppServerObjectName() throws Exception {
    return new ObjectName(j2eeServer);
  }

  public void setUseSsl(boolean useSsl) {
    this.useSsl = useSsl;
  }

  public void setHttpPort(int httpPort) {
    this.httpPort = httpPort;
  }

  /**
   * Registers the metrics of the instance's own type and, for the other web instances, those web-server (JDBj)
   * metrics whose configuration file the instance holds.
   */
  @Override
  public void loadConfigurationMetricsFromRegistry() {
    super.loadConfigurationMetricsFromRegistry();
    if (!WEB_SERVER_GROUP.equals(targetType))
      loadConfigurationMetrics(WEB_SERVER_GROUP, true);
  }

  // ------------------------------------------------------------------ state: that of the application server

  /** The state of the application server the instance runs on (1 running, 3 stopped, 0 unknown). */
  @Override
  public int getState() {
    try {
      Object state = server().getAttribute(getAppServerObjectName(), "state");
      return state instanceof Integer ? ((Integer) state).intValue() : 0;
    } catch (Exception e) {
      logger.log(Level.FINE, "The state of the application server '" + j2eeServer + "' of instance '" + instanceName + "' is unknown (" + e.getMessage() + ")");
      return 0;
    }
  }

  @Override
  public void start(String options) throws Exception {
    server().invoke(getAppServerObjectName(), "start", null, null);
  }

  @Override
  public void stop(String options) throws Exception {
    server().invoke(getAppServerObjectName(), "stop", null, null);
  }

  /** Registers the instance with its application server as the web application it serves. */
  public void registerAppToWebServer() throws Exception {
    server().invoke(getAppServerObjectName(), "setApplication", new Object[] { this }, new String[] { WebServer.class.getName() });
  }

  // ------------------------------------------------------------------ install, uninstall, change component

  /**
   * Deploys the software component of the instance: configures its HTTP port on the application server, prepares
   * the EAR files of the component and deploys them as the application named after the instance.
   */
  @Override
  public boolean install() throws Exception {
    if (componentName == null) {
      logger.log(Level.INFO, "No software component is set for instance '" + instanceName + "'; there is nothing to deploy.");
      return true;
    }
    ObjectName appServer = getAppServerObjectName();
    deployMessage("Configuring the HTTP port to '" + httpPort + "'.");
    server().invoke(appServer, "configureHttpPort", new Object[] { instanceName, Integer.valueOf(httpPort), context }, PORT_SIGNATURE);
    for (File ear : prepEarFiles(new ObjectName(componentName))) {
      String source = E1AgentUtils.compareTargetType(j2eeServer, "owl") ? layOutForWebLogic(ear).getAbsolutePath() : ear.getAbsolutePath();
      deployMessage("Deploying '" + source + "' as application '" + instanceName + "'.");
      server().invoke(appServer, "deployEAR", new Object[] { source, instanceName, new HashMap() },
          new String[] { "java.lang.String", "java.lang.String", "java.util.Map" });
    }
    return true;
  }

  /** Undeploys the application of the instance, releases its HTTP port and removes its WebLogic layout. */
  @Override
  public boolean uninstall() throws Exception {
    ObjectName appServer = getAppServerObjectName();
    deployMessage("Undeploying the application '" + instanceName + "'.");
    server().invoke(appServer, "undeployApplication", new Object[] { instanceName }, new String[] { "java.lang.String" });
    server().invoke(appServer, "unconfigureHttpPort", new Object[] { instanceName, Integer.valueOf(httpPort), context }, PORT_SIGNATURE);
    E1AgentUtils.recursiveDelete(new File(scfTargetDir, OWL_DEPLOYMENT));
    return true;
  }

  /**
   * Replaces the software component of the instance: the old one is uninstalled and the new one installed (the
   * old one again when that fails); the new component is kept in targets.xml and the change in the history.
   */
  public void changeComponentWithUserName(String newComponentName, String userName) throws Exception {
    String oldComponentName = componentName;
    if (oldComponentName != null)
      uninstall();
    componentName = newComponentName;
    try {
      install();
    } catch (Exception e) {
      logger.log(Level.SEVERE, "Failed to install component '" + newComponentName + "' on instance '" + instanceName + "'.", e);
      componentName = oldComponentName;
      if (oldComponentName != null)
        install();
      throw new Exception("Unable to change component '" + oldComponentName + "' with new '" + newComponentName + "': " + e.getLocalizedMessage(), e);
    }
    savePersistedProperty("componentName", newComponentName);
    XMLElement event = recordHistoricalEvent("changeComponent");
    event.setAttribute("instanceName", instanceName);
    event.setAttribute("targetType", targetType);
    if (oldComponentName != null)
      event.setAttribute("oldComponent", oldComponentName);
    event.setAttribute("newComponent", newComponentName);
    if (userName != null)
      event.setAttribute("userName", userName);
    saveHistoryDocument();
  }

  /** Extracts the software component into the folder of the instance and returns the EAR files it holds. */
  protected File[] prepEarFiles(ObjectName component) throws Exception {
    deployMessage("Extracting the software component '" + component + "' to '" + scfTargetDir.getAbsolutePath() + "'.");
    if (!extractComponent(component.toString(), scfTargetDir.getAbsolutePath(), true))
      throw new SCFException(101L, "Unable to extract the software component '" + component + "' to location '" + scfTargetDir.getAbsolutePath() + "'.");
    File[] ears = scfTargetDir.listFiles(new FileFilter() {
      public boolean accept(File file) {
        return file.isFile() && file.getName().toLowerCase().endsWith(".ear");
      }
    });
    if (ears == null || ears.length == 0)
      throw new SCFException(103L, "Unable to prepare the EAR files of the software component '" + component + "'; no EAR files were found.");
    return ears;
  }

  /** Repackages a WAR file of an EAR being prepared; a web instance keeps its WAR files as they are shipped. */
  protected boolean repackWar(String dir, String warName) throws Exception {
    return true;
  }

  /** Lays an EAR out unpacked, its web modules too, in {@code owl_deployment/<ear>/app} of the instance. */
  private File layOutForWebLogic(File ear) throws IOException {
    File app = new File(new File(new File(scfTargetDir, OWL_DEPLOYMENT), ear.getName()), "app");
    E1AgentUtils.recursiveDelete(app);
    E1AgentUtils.extractJarFile(ear.getAbsolutePath(), app.getAbsolutePath(), true);
    File[] wars = app.listFiles(new FileFilter() {
      public boolean accept(File file) {
        return file.isFile() && file.getName().toLowerCase().endsWith(".war");
      }
    });
    for (int i = 0; wars != null && i < wars.length; i++) {
      File packed = new File(app, wars[i].getName() + ".packed");
      if (!wars[i].renameTo(packed))
        throw new IOException("Unable to unpack the web module '" + wars[i] + "'.");
      E1AgentUtils.extractJarFile(packed.getAbsolutePath(), wars[i].getAbsolutePath(), true);
      packed.delete();
    }
    return app;
  }

  // ------------------------------------------------------------------ deployed location and synchronization

  public String getDeployedLocation() {
    return getDeployedLocation(null);
  }

  /**
   * The unpacked web module of an EAR (by default the one laid out) on a WebLogic server; null on the other
   * application servers, where the application server keeps the deployed files.
   */
  public String getDeployedLocation(String earName) {
    if (!E1AgentUtils.compareTargetType(j2eeServer, "owl"))
      return null;
    File ear = null;
    if (earName != null) {
      ear = new File(new File(scfTargetDir, OWL_DEPLOYMENT), earName.toLowerCase().endsWith(".ear") ? earName : earName + ".ear");
    } else {
      File[] laidOut = new File(scfTargetDir, OWL_DEPLOYMENT).listFiles();
      if (laidOut != null && laidOut.length > 0)
        ear = laidOut[0];
    }
    File app = ear == null ? null : new File(ear, "app");
    File[] webModules = app == null ? null : app.listFiles(new FileFilter() {
      public boolean accept(File file) {
        return file.isDirectory() && file.getName().toLowerCase().endsWith(".war");
      }
    });
    if (webModules == null || webModules.length == 0)
      return null;
    for (File webModule : webModules) {
      if (contextMapping.containsValue(webModule.getName()))
        return webModule.getAbsolutePath();
    }
    return webModules[0].getAbsolutePath();
  }

  /** True when a file of the configuration folder differs from its copy in the deployed web module. */
  public boolean isConfigDirty() {
    return !dirtyFiles(getDeployedLocation()).isEmpty();
  }

  public boolean isSynchronizationRequired() {
    return isConfigDirty();
  }

  public void synchronizeConfiguration() throws Exception {
    synchronizeConfiguration(null);
  }

  public void synchronizeConfiguration(List dirtyFiles) throws Exception {
    synchronizeConfiguration(dirtyFiles, null);
  }

  /**
   * Copies configuration files into {@code WEB-INF/classes} of the deployed web module: those named (names in the
   * configuration folder, or files), else every file that differs from its deployed copy.
   */
  public synchronized void synchronizeConfiguration(List dirtyFiles, String warName) throws Exception {
    String deployed = warName == null ? getDeployedLocation() : deployedWebModule(warName);
    if (deployed == null) {
      logger.log(Level.FINE, "Instance '" + instanceName + "' has no deployed location to synchronize its configuration to.");
      return;
    }
    List<File> files = new ArrayList<File>();
    if (dirtyFiles == null || dirtyFiles.isEmpty()) {
      files = dirtyFiles(deployed);
    } else {
      for (Object dirty : dirtyFiles) {
        File file = dirty instanceof File ? (File) dirty : new File(dirty.toString());
        files.add(file.isAbsolute() ? file : new File(configDir, file.getPath()));
      }
    }
    File classes = new File(deployed, "WEB-INF" + File.separatorChar + "classes");
    for (File file : files) {
      deployMessage("Synchronizing the configuration file '" + file.getName() + "' to '" + classes.getAbsolutePath() + "'.");
      E1AgentUtils.copyFile(file, classes);
    }
  }

  /** The unpacked web module of the given name in one of the laid-out EARs on a WebLogic server; else null. */
  private String deployedWebModule(String warName) {
    if (!E1AgentUtils.compareTargetType(j2eeServer, "owl"))
      return null;
    String war = warName.toLowerCase().endsWith(".war") ? warName : warName + ".war";
    File[] ears = new File(scfTargetDir, OWL_DEPLOYMENT).listFiles();
    for (int i = 0; ears != null && i < ears.length; i++) {
      File webModule = new File(new File(ears[i], "app"), war);
      if (webModule.isDirectory())
        return webModule.getAbsolutePath();
    }
    return null;
  }

  private List<File> dirtyFiles(String deployed) {
    List<File> dirty = new ArrayList<File>();
    File[] files = new File(configDir).listFiles();
    if (deployed == null || files == null)
      return dirty;
    File classes = new File(deployed, "WEB-INF" + File.separatorChar + "classes");
    for (File file : files) {
      File copy = new File(classes, file.getName());
      try {
        if (file.isFile() && (!copy.isFile() || !Arrays.equals(Files.readAllBytes(file.toPath()), Files.readAllBytes(copy.toPath()))))
          dirty.add(file);
      } catch (IOException e) {
        dirty.add(file);
      }
    }
    return dirty;
  }

  // ------------------------------------------------------------------ helpers

  private MBeanServer server() {
    return mBeanServer != null ? mBeanServer : Server.getServer().getMBeanServer();
  }

  private void deployMessage(String message) {
    logger.log(Level.FINE, message);
    if (objectName != null)
      sendNotification(new Notification(DEPLOY_NOTIFICATION, objectName, System.currentTimeMillis(), message));
  }
}
