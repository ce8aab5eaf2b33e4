package com.brivoza.mgmt.targets.mgmtconsole;

import com.brivoza.mgmt.targets.ManagedTarget;

/**
 * The management console target of an agent that hosts the console. Server groups' configuration metrics
 * belong to it; {@link #getInstance()} is null in an agent without a registered console.
 */
public class ManagementConsole extends ManagedTarget {

  private static ManagementConsole instance = null;

  public ManagementConsole(String instanceName) {
    super("mgmtconsole", instanceName);
  }

  /** The registered management console of this agent, or null. */
  public static ManagementConsole getInstance() {
    return instance;
  }

  public void postRegister(Boolean registrationDone) {
    super.postRegister(registrationDone);
    if (Boolean.TRUE.equals(registrationDone))
      instance = this;
  }

  public void postDeregister() {
    if (instance == this)
      instance = null;
    super.postDeregister();
  }
}
