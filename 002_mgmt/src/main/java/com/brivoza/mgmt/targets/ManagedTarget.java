package com.brivoza.mgmt.targets;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.log.JdelogPropertiesManager;
import com.brivoza.mgmt.targets.log.ServerLogFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import javax.management.InstanceNotFoundException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanNotificationInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationEmitter;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.apache.commons.modeler.ManagedBean;
import org.apache.commons.modeler.Registry;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base of every target the agent manages. A target is registered as {@code jde:targetType=<t>,instanceName=<n>};
 * its working folder is {@code <targetsDirectory>/<instanceName>}, its persisted properties live in the agent's
 * targets.xml, and its history of changes in {@code history.xml} of its working folder. It is the class loader of
 * its software component and registers the configuration metrics its descriptors name.
 */
public abstract class ManagedTarget extends URLClassLoader implements MBeanRegistration, NotificationEmitter {

  private static Logger logger = Logger.getLogger(ManagedTarget.class.getName());

  /** The name of the descriptor file a software component carries. */
  public static final String MBEANS_DESCRIPTORS = "mbeans-descriptors.xml";

  protected MBeanServer mBeanServer = null;
  protected ObjectName objectName = null;
  protected String instanceName;
  protected String targetType;
  protected String installPath;
  protected String configDir;
  protected String description;
  protected File scfTargetDir;
  protected Registry theRegistry;
  protected int state = 0;
  protected int logCount = 0;
  protected boolean using64BitJVMFlags = false;
  protected List<String> logDirs = new ArrayList<String>();
  protected String targetLogDir = null;

  private XMLDocument historyDocument = null;
  private final NotificationBroadcasterSupport emitter = new NotificationBroadcasterSupport();

  protected ManagedTarget(String targetType, String instanceName) {
    super(new URL[0], ManagedTarget.class.getClassLoader());
    this.targetType = targetType;
    this.instanceName = instanceName;
    this.scfTargetDir = new File(E1Agent.getAgent().getTargetsDirectory(), instanceName);
    if (!scfTargetDir.exists() && !scfTargetDir.mkdirs()) {
      logger.log(Level.WARNING, "Unable to create the directory '" + scfTargetDir.getAbsolutePath() + "' of instance '" + instanceName + "'.");
    }
    this.installPath = scfTargetDir.getAbsolutePath();
    this.configDir = new File(scfTargetDir, "config").getAbsolutePath();
    this.theRegistry = Server.getServer().getRegistry();
  }

  public String getInstanceName() {
    return instanceName;
  }

  public String getTargetType() {
    return targetType;
  }

  public String getInstallPath() {
    return installPath;
  }

  public String getConfigDir() {
    return configDir;
  }

  public Registry getRegistry() {
    return theRegistry;
  }

  public ObjectName getObjectName() {
    return objectName;
  }

  // ------------------------------------------------------------------ lifecycle, overridden by the target types

  /** The state of the instance (1 running, 3 stopped, 0 unknown). */
  public int getState() {
    return state;
  }

  /** Lays down the instance; a target without install steps of its own has nothing to do. */
  public boolean install() throws Exception {
    return true;
  }

  /** Removes the instance; a target without uninstall steps of its own has nothing to do. */
  public boolean uninstall() throws Exception {
    return true;
  }

  public void start(String options) throws Exception {
    logger.log(Level.FINE, "The target type '" + targetType + "' has no start action; instance '" + instanceName + "' is left as it is.");
  }

  public void stop(String options) throws Exception {
    logger.log(Level.FINE, "The target type '" + targetType + "' has no stop action; instance '" + instanceName + "' is left as it is.");
  }

  /** The tools release of the instance, from the scf-manifest.xml in its install path. */
  public String retrieveInstanceVersion() {
    return (String) E1AgentUtils.extractXMLValue(installPath + File.separatorChar + "scf-manifest.xml", "/scf-manifest/@version", "java.lang.String", null);
  }

  /** Default-configures every configuration metric of the instance. */
  public void performDefaultConfig(String options) {
    if (mBeanServer == null)
      return;
    try {
      for (ObjectName name : mBeanServer.queryNames(new ObjectName("jde:instanceName=" + instanceName + ",targetType=" + targetType + ",metricType=config,*"), null)) {
        try {
          if (!mBeanServer.isInstanceOf(name, IniDynamicMBean.class.getName()))
            continue; // e.g. the jdelog.properties and config.properties managers: their sections are metrics of their own
          mBeanServer.invoke(name, "performDefaultConfig", new Object[] { null }, new String[] { "java.lang.String" });
        } catch (Exception e) {
          logger.log(Level.WARNING, "Unable to default-configure the metric '" + name + "' of instance '" + instanceName + "'.", e);
        }
      }
    } catch (Exception e) {
      logger.log(Level.WARNING, "Unable to find the configuration metrics of instance '" + instanceName + "'.", e);
    }
  }

  // ------------------------------------------------------------------ log files

  /** Remembers the folders of the E1LOG, LOG1 and LOG2 files that the jdelog.properties names. */
  public void setLogDirs(JdelogPropertiesManager manager) {
    for (String logType : new String[] { "E1LOG", "LOG1", "LOG2" }) {
      try {
        ObjectName log = manager.getLogObjectName(logType);
        if (log == null)
          continue;
        String logFile = (String) Server.getServer().getMBeanServer().getAttribute(log, "logFile");
        if (logFile != null && logFile.length() > 0) {
          File dir = new File(logFile).getAbsoluteFile().getParentFile();
          if (dir != null && !logDirs.contains(dir.getAbsolutePath()))
            logDirs.add(dir.getAbsolutePath());
        }
      } catch (Exception e) {
        logger.log(Level.FINE, "No " + logType + " log folder for instance '" + instanceName + "' (" + e.getMessage() + ")");
      }
    }
  }

  public String[] getLogDirs() {
    return logDirs.toArray(new String[logDirs.size()]);
  }

  public void reloadLogFiles() {
    logCount = ServerLogFile.discoverLogs(instanceName, targetType, null, getLogDirs(), new FilenameFilter() {
      public boolean accept(File dir, String name) {
        return name.toLowerCase().endsWith(".log");
      }
    }, false);
  }

  // ------------------------------------------------------------------ persisted properties (targets.xml)

  public boolean persistedPropertyExists(String name) {
    return retrievePersistedProperty(name) != null;
  }

  public String retrievePersistedProperty(String name) {
    synchronized (ManagedTarget.class) {
      try {
        Element property = findProperty(loadRepository(), name);
        return property == null ? null : property.getAttribute("VALUE");
      } catch (Exception e) {
        logger.log(Level.WARNING, "Unable to read property '" + name + "' of instance '" + instanceName + "' from targets.xml.", e);
        return null;
      }
    }
  }

  public void savePersistedProperty(String name, String value) {
    synchronized (ManagedTarget.class) {
      try {
        XMLDocument doc = loadRepository();
        Element property = findProperty(doc, name);
        if (property == null) {
          Element target = (Element) doc.selectSingleNode("/Targets/Target[@NAME='" + instanceName + "']");
          if (target == null) {
            target = doc.createElement("Target");
            target.setAttribute("NAME", instanceName);
            target.setAttribute("TYPE", targetType);
            doc.getDocumentElement().appendChild(target);
          }
          property = doc.createElement("Property");
          property.setAttribute("NAME", name);
          target.appendChild(property);
        }
        property.setAttribute("VALUE", value == null ? "" : value);
        saveRepository(doc);
      } catch (Exception e) {
        logger.log(Level.WARNING, "Unable to save property '" + name + "' of instance '" + instanceName + "' to targets.xml.", e);
      }
    }
  }

  public void removePersistedProperty(String name) {
    synchronized (ManagedTarget.class) {
      try {
        XMLDocument doc = loadRepository();
        Element property = findProperty(doc, name);
        if (property != null) {
          property.getParentNode().removeChild(property);
          saveRepository(doc);
        }
      } catch (Exception e) {
        logger.log(Level.WARNING, "Unable to remove property '" + name + "' of instance '" + instanceName + "' from targets.xml.", e);
      }
    }
  }

  private XMLDocument loadRepository() throws Exception {
    DOMParser parser = new DOMParser();
    parser.parse(E1Agent.getAgent().getTargetInstanceRepository().toURI().toURL());
    return parser.getDocument();
  }

  private void saveRepository(XMLDocument doc) throws IOException {
    try (OutputStream out = new FileOutputStream(E1Agent.getAgent().getTargetInstanceRepository(), false)) {
      doc.print(out);
    }
  }

  private Element findProperty(XMLDocument doc, String name) throws Exception {
    return (Element) doc.selectSingleNode("/Targets/Target[@NAME='" + instanceName + "']/Property[@NAME='" + name + "']");
  }

  // ------------------------------------------------------------------ history

  /** Adds an event of the given type to the history of the instance; {@link #saveHistoryDocument()} keeps it. */
  public synchronized XMLElement recordHistoricalEvent(String type) throws IOException {
    XMLElement event = (XMLElement) getHistoryDocument().createElement("event");
    event.setAttribute("type", type);
    event.setAttribute("time", Long.toString(System.currentTimeMillis()));
    historyDocument.getDocumentElement().appendChild(event);
    return event;
  }

  public synchronized void saveHistoryDocument() throws IOException {
    try (OutputStream out = new FileOutputStream(new File(scfTargetDir, "history.xml"), false)) {
      getHistoryDocument().print(out);
    }
  }

  private XMLDocument getHistoryDocument() throws IOException {
    if (historyDocument == null) {
      File file = new File(scfTargetDir, "history.xml");
      try {
        DOMParser parser = new DOMParser();
        if (file.exists()) {
          parser.parse(file.toURI().toURL());
          historyDocument = parser.getDocument();
        } else {
          historyDocument = new XMLDocument();
          Element root = historyDocument.createElement("history");
          root.setAttribute("instanceName", instanceName);
          root.setAttribute("targetType", targetType);
          historyDocument.appendChild(root);
        }
      } catch (IOException e) {
        throw e;
      } catch (Exception e) {
        throw new IOException("Unable to read the history of instance '" + instanceName + "' from " + file, e);
      }
    }
    return historyDocument;
  }

  // ------------------------------------------------------------------ software component and descriptors

  /** Extracts the jar of the software component registered as {@code componentName} into a folder. */
  public boolean extractComponent(String componentName, String destDir, boolean overwrite) {
    try {
      String jar = getComponentJar(componentName);
      E1AgentUtils.extractJarFile(jar, destDir, overwrite);
      return true;
    } catch (Exception e) {
      logger.log(Level.WARNING, "Unable to extract the software component '" + componentName + "' to '" + destDir + "'.", e);
      return false;
    }
  }

  /** Copies the descriptor file of the software component into the folder of the instance. */
  public void extractComponentMBeanDescriptor(String componentName) {
    try (JarFile jar = new JarFile(getComponentJar(componentName))) {
      ZipEntry entry = jar.getEntry(MBEANS_DESCRIPTORS);
      if (entry == null) {
        logger.log(Level.FINE, "The software component '" + componentName + "' carries no " + MBEANS_DESCRIPTORS + ".");
        return;
      }
      try (InputStream in = jar.getInputStream(entry); OutputStream out = new FileOutputStream(new File(scfTargetDir, MBEANS_DESCRIPTORS))) {
        E1AgentUtils.copy(in, out);
      }
    } catch (Exception e) {
      logger.log(Level.WARNING, "Unable to extract the descriptors of the software component '" + componentName + "'.", e);
    }
  }

  /**
   * Loads the descriptors of the instance's software component into the registry: the copy in the folder of the
   * instance, extracted from the component first when there is none yet.
   */
  public void loadTargetMBeanDescriptors(Registry registry, String componentName) {
    File descriptors = new File(scfTargetDir, MBEANS_DESCRIPTORS);
    if (!descriptors.exists() && componentName != null)
      extractComponentMBeanDescriptor(componentName);
    if (componentName != null) {
      try {
        addURL(new File(getComponentJar(componentName)).toURI().toURL());
      } catch (Exception e) {
        logger.log(Level.FINE, "The software component '" + componentName + "' has no jar file (" + e.getMessage() + ")");
      }
    }
    if (descriptors.exists()) {
      try {
        registry.loadDescriptors(descriptors.toURI().toURL());
      } catch (Exception e) {
        logger.log(Level.WARNING, "Unable to load the descriptors '" + descriptors + "' of instance '" + instanceName + "'.", e);
      }
    }
  }

  /**
   * Registers one configuration metric for every descriptor of the target type (group) that names a configFile.
   * The descriptor's className picks a subclass of IniDynamicMBean; metrics already registered are kept.
   */
  public void loadConfigurationMetricsFromRegistry() {
    loadConfigurationMetrics(targetType, false);
  }

  /**
   * Registers the configuration metrics of one descriptor group for the instance; with {@code presentFilesOnly},
   * only those whose configFile is in the configuration folder of the instance.
   */
  protected void loadConfigurationMetrics(String group, boolean presentFilesOnly) {
    String[] beans = theRegistry.findManagedBeans(group);
    for (int i = 0; beans != null && i < beans.length; i++) {
      ManagedBean bean = theRegistry.findManagedBean(beans[i]);
      if (bean == null || E1AgentUtils.getField(bean.getFields(), "configFile") == null)
        continue;
      if (presentFilesOnly && !new File(configDir, E1AgentUtils.getField(bean.getFields(), "configFile")).isFile())
        continue;
      try {
        if (!mBeanServer.queryNames(new ObjectName("jde:instanceName=" + instanceName + ",targetType=" + targetType + ",metricName=" + beans[i] + ",metricType=config,*"), null).isEmpty())
          continue;
        Class<?> metricClass = IniDynamicMBean.class;
        if (bean.getClassName() != null && !bean.getClassName().equals(metricClass.getName())) {
          Class<?> named = Class.forName(bean.getClassName(), true, this);
          if (IniDynamicMBean.class.isAssignableFrom(named))
            metricClass = named;
        }
        Constructor<?> ctor = metricClass.getConstructor(ManagedTarget.class, String.class);
        mBeanServer.registerMBean(ctor.newInstance(this, beans[i]), null);
      } catch (Exception e) {
        logger.log(Level.WARNING, "Unable to register the configuration metric '" + beans[i] + "' of instance '" + instanceName + "'.", e);
      }
    }
  }

  private String getComponentJar(String componentName) throws Exception {
    if (componentName == null)
      throw new FileNotFoundException("No software component is named.");
    Object jar = Server.getServer().getMBeanServer().getAttribute(new ObjectName(componentName), "jarfile");
    if (jar == null)
      throw new FileNotFoundException("The software component '" + componentName + "' has no jar file.");
    File file = new File(jar.toString());
    return (file.isAbsolute() ? file : new File(E1Agent.getAgent().getComponentsDir(), jar.toString())).getAbsolutePath();
  }

  protected ObjectName getMetricObjectName(String metricType, String metricName) throws Exception {
    for (ObjectName name : Server.getServer().getMBeanServer().queryNames(new ObjectName("jde:instanceName=" + instanceName + ",targetType=" + targetType + ",metricName=" + metricName + ",metricType=" + metricType + ",*"), null))
      return name;
    throw new InstanceNotFoundException("No " + metricType + " metric '" + metricName + "' is registered for instance '" + instanceName + "'.");
  }

  // ------------------------------------------------------------------ MBeanRegistration

  public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
    this.mBeanServer = server;
    Hashtable<String, String> keys = new Hashtable<String, String>();
    keys.put("targetType", targetType);
    keys.put("instanceName", instanceName);
    objectName = new ObjectName("jde", keys);
    return objectName;
  }

  public void postRegister(Boolean registrationDone) {
    if (Boolean.TRUE.equals(registrationDone))
      loadConfigurationMetricsFromRegistry();
  }

  /** Unregisters the metrics and log files registered for the instance. */
  public void preDeregister() throws Exception {
    if (mBeanServer == null)
      return;
    for (ObjectName name : mBeanServer.queryNames(new ObjectName("jde:instanceName=" + instanceName + ",targetType=" + targetType + ",*"), null)) {
      if (name.equals(objectName))
        continue;
      try {
        mBeanServer.unregisterMBean(name);
      } catch (Exception e) {
        logger.log(Level.FINE, "Unable to unregister '" + name + "' of instance '" + instanceName + "' (" + e.getMessage() + ")");
      }
    }
  }

  public void postDeregister() {
    try {
      close();
    } catch (IOException e) {
      logger.log(Level.FINE, "Unable to close the class loader of instance '" + instanceName + "'.", e);
    }
  }

  // ------------------------------------------------------------------ NotificationEmitter

  public void sendNotification(Notification notification) {
    emitter.sendNotification(notification);
  }

  public void addNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback) {
    emitter.addNotificationListener(listener, filter, handback);
  }

  public void removeNotificationListener(NotificationListener listener) throws ListenerNotFoundException {
    emitter.removeNotificationListener(listener);
  }

  public void removeNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback) throws ListenerNotFoundException {
    emitter.removeNotificationListener(listener, filter, handback);
  }

  public MBeanNotificationInfo[] getNotificationInfo() {
    return emitter.getNotificationInfo();
  }
}
