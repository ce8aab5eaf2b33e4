package com.brivoza.mgmt.targets.log;

import com.brivoza.mgmt.agent.Server;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * A log file of a managed instance, registered as
 * {@code jde:instanceName=<n>,targetType=<t>,metricType=log,logName=<path>[,<required keys>]}.
 */
public class ServerLogFile {

  private static Logger logger = Logger.getLogger(ServerLogFile.class.getName());

  private final File logFile;

  public ServerLogFile(File logFile) {
    this.logFile = logFile;
  }

  public String getLogFile() {
    return logFile.getAbsolutePath();
  }

  public long getSize() {
    return logFile.length();
  }

  public long getLastModified() {
    return logFile.lastModified();
  }

  public static int discoverLogs(String instanceName, String targetType, String dir, FilenameFilter filter, boolean recurse) {
    return discoverLogs(instanceName, targetType, null, new String[] { dir }, filter, recurse);
  }

  public static int discoverLogs(String instanceName, String targetType, Hashtable requiredKeys, String dir, FilenameFilter filter, boolean recurse) {
    return discoverLogs(instanceName, targetType, requiredKeys, new String[] { dir }, filter, recurse);
  }

  /**
   * Registers every log file in the folders that the filter accepts and that is not registered yet.
   * @return the number of log files found
   */
  public static int discoverLogs(String instanceName, String targetType, Hashtable requiredKeys, String[] dirs, FilenameFilter filter, boolean recurse) {
    int count = 0;
    for (int i = 0; dirs != null && i < dirs.length; i++) {
      if (dirs[i] != null)
        count += discover(instanceName, targetType, requiredKeys, new File(dirs[i]), filter, recurse);
    }
    return count;
  }

  private static int discover(String instanceName, String targetType, Hashtable requiredKeys, File dir, FilenameFilter filter, boolean recurse) {
    File[] files = dir.listFiles();
    if (files == null)
      return 0;
    int count = 0;
    MBeanServer mBeanServer = Server.getServer().getMBeanServer();
    for (File file : files) {
      if (file.isDirectory()) {
        if (recurse)
          count += discover(instanceName, targetType, requiredKeys, file, filter, recurse);
      } else if (filter == null || filter.accept(dir, file.getName())) {
        count++;
        try {
          Hashtable<String, String> keys = new Hashtable<String, String>();
          if (requiredKeys != null)
            keys.putAll(requiredKeys);
          keys.put("instanceName", instanceName);
          keys.put("targetType", targetType);
          keys.put("metricType", "log");
          keys.put("logName", ObjectName.quote(file.getAbsolutePath()));
          ObjectName name = new ObjectName("jde", keys);
          if (!mBeanServer.isRegistered(name))
            Server.getServer().getRegistry().registerComponent(new ServerLogFile(file), name, ServerLogFile.class.getName());
        } catch (Exception e) {
          logger.log(Level.WARNING, "Unable to register the log file '" + file.getAbsolutePath() + "' of instance '" + instanceName + "'.", e);
        }
      }
    }
    return count;
  }
}
