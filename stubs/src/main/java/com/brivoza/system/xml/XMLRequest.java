/*
 * Stand-in (stubs/): small replacement for the JD Edwards connector's XMLRequest, which sends JDE XML to an enterprise
 * server over JDENet (proprietary, can't be had here). This one speaks plain TCP: it connects to host:port, writes the
 * XML document in UTF-8, shuts its output down and reads the reply until the server closes the connection.
 * The JDE enterprise-server stand-in stubs.jde.JdeServerStandIn answers it.
 */
package com.brivoza.system.xml;

import com.brivoza.system.net.JdeNetConnectFailedException;
import com.brivoza.system.net.JdeNetTimeoutException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.NoRouteToHostException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

public class XMLRequest {

  private final String host;
  private final int port;
  private final String xml;
  private int timeout;

  public XMLRequest(String host, int port, String xml) {
    this.host = host;
    this.port = port;
    this.xml = xml;
  }

  /**
   * @param timeout connect and read timeout in milliseconds; null or 0 waits without limit
   */
  public void setTimeout(Long timeout) {
    this.timeout = timeout == null ? 0 : (int) Math.min(Integer.MAX_VALUE, Math.max(0, timeout));
  }

  public String execute() throws IOException {
    try (Socket socket = new Socket()) {
      socket.connect(new InetSocketAddress(host, port), timeout);
      socket.setSoTimeout(timeout);
      OutputStream out = socket.getOutputStream();
      out.write(xml.getBytes(StandardCharsets.UTF_8));
      out.flush();
      socket.shutdownOutput();

      InputStream in = socket.getInputStream();
      ByteArrayOutputStream reply = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      for (int n; (n = in.read(buffer)) > 0; ) {
        reply.write(buffer, 0, n);
      }
      return reply.toString(StandardCharsets.UTF_8);
    } catch (SocketTimeoutException ste) {
      throw new JdeNetTimeoutException("No answer from " + host + ":" + port + " within " + timeout + " ms", ste);
    } catch (ConnectException | NoRouteToHostException | UnknownHostException ce) {
      throw new JdeNetConnectFailedException("Unable to connect to " + host + ":" + port + ": " + ce.getMessage(), ce);
    }
  }
}
