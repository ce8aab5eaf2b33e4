package com.brivoza.mgmt.targets.config;

import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.IniDynamicMBean;
import com.brivoza.mgmt.targets.ManagedTarget;

import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Manages the config.properties of an instance, registered as
 * {@code jde:instanceName=<n>,targetType=<t>,metricName=config.properties_manager,metricType=config}.
 * Every section of the file is a {@link WebServerConfig} metric of its own.
 */
public class ConfigPropertiesManager {

  private static Logger logger = Logger.getLogger(ConfigPropertiesManager.class.getName());

  public static String CONFIG_PROP_FILE_NAME = "config.properties";

  private final String fileName;
  private final ObjectName objectName;

  public ConfigPropertiesManager(ManagedTarget target, String fileName) throws Exception {
    this.fileName = fileName;
    Hashtable<String, String> keys = new Hashtable<String, String>();
    keys.put("instanceName", target.getInstanceName());
    keys.put("targetType", target.getTargetType());
    keys.put("metricName", CONFIG_PROP_FILE_NAME + "_manager");
    keys.put("metricType", "config");
    this.objectName = new ObjectName("jde", keys);

    MBeanServer mBeanServer = Server.getServer().getMBeanServer();
    for (ObjectName old : mBeanServer.queryNames(new ObjectName("jde:instanceName=" + target.getInstanceName() + ",targetType=" + target.getTargetType() + ",metricName=" + CONFIG_PROP_FILE_NAME + ",metricType=config,*"), null))
      mBeanServer.unregisterMBean(old);
    String[] sections = IniDynamicMBean.INIFileParser.getInstance(fileName, true).getSubjects();
    for (String section : sections)
      mBeanServer.registerMBean(new WebServerConfig(target, section, fileName), null);
    if (mBeanServer.isRegistered(objectName))
      Server.getServer().getRegistry().unregisterComponent(objectName);
    Server.getServer().getRegistry().registerComponent(this, objectName, ConfigPropertiesManager.class.getName());
    logger.log(Level.FINE, "Managing the " + sections.length + " sections of '" + fileName + "' for instance '" + target.getInstanceName() + "'.");
  }

  public ObjectName getObjectName() {
    return objectName;
  }

  public String getFileName() {
    return fileName;
  }
}
