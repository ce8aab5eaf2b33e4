package com.brivoza.mgmt.targets.oradb;

import com.brivoza.mgmt.targets.ManagedTarget;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A managed Oracle database instance, reached through JDBC (e.g. {@code jdbc:oracle:thin:@//host:1521/service}).
 * The schema flags (SHARED, DEV, PROD, CRP, PRIST, RTE) say which EnterpriseOne schemas are deployed to it.
 */
public class ORAdb extends ManagedTarget {

  private final String jdbcUrl;
  private final String dbUser;
  private final String dbPassword;
  private final Map<String, Boolean> schemaFlags;

  public ORAdb(String instanceName, String jdbcUrl, String dbUser, String dbPassword, Map<String, Boolean> schemaFlags) {
    super("oradb", instanceName);
    this.jdbcUrl = jdbcUrl;
    this.dbUser = dbUser;
    this.dbPassword = dbPassword;
    this.schemaFlags = new LinkedHashMap<String, Boolean>(schemaFlags);
  }

  public Connection getDBConnection() throws Exception {
    return DriverManager.getConnection(jdbcUrl, dbUser, dbPassword);
  }

  public Map<String, Boolean> getSchemaFlags() {
    return schemaFlags;
  }
}
