package com.brivoza.mgmt.targets.webserver;

import com.brivoza.mgmt.targets.ManagedTarget;

import java.util.HashMap;
import java.util.Map;

import javax.management.ObjectName;

/**
 * A web instance deployed on an application server; the application server is reached through its MBean,
 * whose object name {@link #j2eeServer} holds.
 */
public class WebServer extends ManagedTarget {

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
}
