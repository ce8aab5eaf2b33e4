/*
 * Stand-in (stubs/): replacement for the JDENet timeout exception of the JD Edwards connector, which can't be had here.
 * Thrown by the stand-in XMLRequest when the enterprise server does not answer within the timeout.
 */
package com.brivoza.system.net;

import java.io.IOException;

public class JdeNetTimeoutException extends IOException {

  private static final long serialVersionUID = 1L;

  public JdeNetTimeoutException(String message, Throwable cause) {
    super(message, cause);
  }
}
