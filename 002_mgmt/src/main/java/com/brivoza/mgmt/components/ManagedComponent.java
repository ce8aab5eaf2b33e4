package com.brivoza.mgmt.components;

import com.brivoza.mgmt.agent.E1Agent;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * A software component the agent holds: its type, name and version, and the jar file that carries it.
 * Registered software components are reached over JMX by their attributes {@code version} and {@code jarfile}.
 */
public class ManagedComponent {

  protected String componentType;
  protected String name;
  protected String version;
  protected String jarfile;

  /**
   * @param jarfile the jar file: a name in the agent's components folder, or a path
   * @throws FileNotFoundException when a jar file is named but can not be read
   */
  public ManagedComponent(String componentType, String name, String version, String jarfile, String description, String platform, String checksum)
      throws FileNotFoundException {
    if (jarfile != null && !(new File(jarfile).isAbsolute() ? new File(jarfile) : new File(E1Agent.getAgent().getComponentsDir(), jarfile)).canRead())
      throw new FileNotFoundException("The jar file '" + jarfile + "' of the software component '" + name + "' can not be read.");
    this.componentType = componentType;
    this.name = name;
    this.version = version;
    this.jarfile = jarfile;
  }

  public String getComponentType() {
    return componentType;
  }

  public String getName() {
    return name;
  }

  public String getVersion() {
    return version;
  }

  public String getJarfile() {
    return jarfile;
  }
}
