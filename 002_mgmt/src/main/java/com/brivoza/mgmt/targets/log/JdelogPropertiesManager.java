package com.brivoza.mgmt.targets.log;

import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.IniDynamicMBean;
import com.brivoza.mgmt.targets.ManagedTarget;

import java.util.Hashtable;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.apache.commons.modeler.AttributeInfo;

/**
 * Manages the jdelog.properties of an instance, registered as
 * {@code jde:instanceName=<n>,targetType=<t>,metricName=jdelog.properties_manager,metricType=config}.
 * Every log section of the file ([E1LOG], [LOG1], ...) is a configuration metric of its own, described by
 * the {@value #JDELOG_PROP_FILE_NAME} descriptor and named with the key {@code logName=<section>}.
 */
public class JdelogPropertiesManager {

  private static Logger logger = Logger.getLogger(JdelogPropertiesManager.class.getName());

  public static String JDELOG_PROP_FILE_NAME = "jdelog.properties";

  private final String fileName;
  private final ObjectName objectName;
  private final Map<String, ObjectName> logObjectNames = new TreeMap<String, ObjectName>();

  public JdelogPropertiesManager(String instanceName, String targetType, String fileName) throws Exception {
    this(null, instanceName, targetType, fileName);
  }

  public JdelogPropertiesManager(ManagedTarget target, String fileName) throws Exception {
    this(target, target.getInstanceName(), target.getTargetType(), fileName);
  }

  private JdelogPropertiesManager(ManagedTarget target, String instanceName, String targetType, String fileName) throws Exception {
    this.fileName = fileName;
    Hashtable<String, String> keys = new Hashtable<String, String>();
    keys.put("instanceName", instanceName);
    keys.put("targetType", targetType);
    keys.put("metricName", JDELOG_PROP_FILE_NAME + "_manager");
    keys.put("metricType", "config");
    this.objectName = new ObjectName("jde", keys);

    MBeanServer mBeanServer = Server.getServer().getMBeanServer();
    for (ObjectName old : mBeanServer.queryNames(new ObjectName("jde:instanceName=" + instanceName + ",targetType=" + targetType + ",metricName=" + JDELOG_PROP_FILE_NAME + ",metricType=config,*"), null))
      mBeanServer.unregisterMBean(old);
    for (String section : IniDynamicMBean.INIFileParser.getInstance(fileName, true).getSubjects()) {
      LogFileMetric metric = new LogFileMetric(instanceName, targetType, section, fileName);
      metric.setParent(target);
      logObjectNames.put(section, mBeanServer.registerMBean(metric, null).getObjectName());
    }
    if (mBeanServer.isRegistered(objectName))
      Server.getServer().getRegistry().unregisterComponent(objectName);
    Server.getServer().getRegistry().registerComponent(this, objectName, JdelogPropertiesManager.class.getName());
    logger.log(Level.FINE, "Managing the " + logObjectNames.size() + " logs of '" + fileName + "' for instance '" + instanceName + "'.");
  }

  public ObjectName getObjectName() {
    return objectName;
  }

  public String getFileName() {
    return fileName;
  }

  /** The object name of the metric of a log section ("E1LOG", "LOG1", "LOG2" ...), or null when the file has none. */
  public ObjectName getLogObjectName(String logName) {
    return logObjectNames.get(logName);
  }

  /** One log section of a jdelog.properties file. */
  public static class LogFileMetric extends IniDynamicMBean {

    public LogFileMetric(String instanceName, String targetType, String section, String fileName) throws Exception {
      super(instanceName, targetType, fileName, JDELOG_PROP_FILE_NAME);
      this.iniSectionOverride = section;
    }

    void setParent(ManagedTarget target) {
      this.parent = target;
    }

    protected String getSectionName(AttributeInfo ai) {
      return iniSectionOverride;
    }

    public ObjectName preRegister(javax.management.MBeanServer server, ObjectName name) throws Exception {
      Hashtable<String, String> keys = super.preRegister(server, name).getKeyPropertyList();
      keys.put("logName", iniSectionOverride);
      objectName = new ObjectName("jde", keys);
      return objectName;
    }
  }
}
