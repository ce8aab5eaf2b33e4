package com.brivoza.mgmt.targets.entserver;

import com.brivoza.mgmt.targets.ManagedTarget;

import java.io.File;

/**
 * A managed EnterpriseOne enterprise server instance. Its configuration files (jde.ini) are in the
 * {@code ini} folder of its install path; its tools release is the version of its scf-manifest.xml.
 */
public class EnterpriseServer extends ManagedTarget {

  public EnterpriseServer(String instanceName, String installPath) {
    super("entserver", instanceName);
    this.installPath = installPath;
    this.configDir = installPath + File.separatorChar + "ini";
  }

  /** The tools release of the instance, e.g. "9.2.5.3". */
  public String getVersion() {
    return retrieveInstanceVersion();
  }

  public File getScfTargetDirectory() {
    return scfTargetDir;
  }
}
