package com.brivoza.mgmt.targets.entserver.utils.iseries;

/**
 * A command run as a child process for an enterprise server: set it up, spawn it, then read its output,
 * errors and exit value.
 */
public interface IspawnChildProcess {

  void setCommandArray(String[] command) throws Exception;

  void setCodePage(String codePage);

  void setCommandString(String command) throws Exception;

  void setCommandEnvironment(String[] environment) throws Exception;

  void setCommandWorkingDir(String workingDir) throws Exception;

  void setProcessTimeout(long timeout) throws Exception;

  void spawnChildProcess() throws Exception;

  String getOutputFromProcess() throws Exception;

  String getErrorsFromProcess() throws Exception;

  String getExitValueFromProcess() throws Exception;

  void cleanUp();
}
