/*
 * Stand-in (stubs/): replacement for the JDENet connect-failed exception of the JD Edwards connector, which can't be had here.
 * Thrown by the stand-in XMLRequest when the enterprise server can't be reached.
 */
package com.brivoza.system.net;

import java.io.IOException;

public class JdeNetConnectFailedException extends IOException {

  private static final long serialVersionUID = 1L;

  public JdeNetConnectFailedException(String message, Throwable cause) {
    super(message, cause);
  }
}
