package com.brivoza.mgmt.components;

import com.brivoza.mgmt.agent.E1AgentUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The software components of the agent.
 */
public class ComponentCollection {

  private static Logger logger = Logger.getLogger(ComponentCollection.class.getName());

  /** Downloads a file into a folder, keeping the last part of the URL's path as its name. */
  public static void downloadFile(String url, String destDir) throws IOException {
    URL source = new URL(url);
    String path = source.getPath();
    File dest = new File(destDir, path.substring(path.lastIndexOf('/') + 1));
    URLConnection connection = source.openConnection();
    if (connection instanceof HttpURLConnection && ((HttpURLConnection) connection).getResponseCode() != HttpURLConnection.HTTP_OK)
      throw new IOException("Unable to download '" + url + "': HTTP " + ((HttpURLConnection) connection).getResponseCode());
    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dest)) {
      E1AgentUtils.copy(in, out);
    }
    logger.log(Level.INFO, "Downloaded '" + url + "' to '" + dest.getAbsolutePath() + "'.");
  }
}
