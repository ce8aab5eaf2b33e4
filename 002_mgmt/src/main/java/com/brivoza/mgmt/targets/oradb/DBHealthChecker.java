/*
 * Runs a fixed series of health checks against a database target over JDBC and returns one map per
 * check, each holding "HealthCheckName", "Result", and optionally "Message", "Warning" and detail
 * entries. check opens a connection through the ORAdb given to setORAdb and keeps it in the conn
 * field. It then runs the configuration and schema deployment checks on that connection, and runs
 * the user account check only when the schema step has set isShared; it closes the connection at
 * the end. Sub-checks write into a shared map, and later steps run only while "Result" is not
 * "Failed". setORAdb must be called before check, because the connection and the manifest path
 * both come from oradb.
 */
package com.brivoza.mgmt.targets.oradb;

import com.brivoza.mgmt.HealthChecker;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Overrides check from HealthChecker and keeps per-run state (conn, isShared) in instance fields,
 * which check resets at its start and which the private steps read and write as they go.
 */
public class DBHealthChecker extends HealthChecker {

    private static Logger logger = Logger.getLogger("com.brivoza.mgmt.targets.oradb.DBHealthChecker");
    /**
     * Target supplied through setORAdb; it provides the JDBC connection, the instance name used in
     * the manifest path, and the schema flags.
     */
    private ORAdb oradb = null;
    /**
     * Set only by getDBConnection and handed to every later step; after check closes it, the field
     * still refers to the closed connection until the next check resets it to null.
     */
    private Connection conn = null;
    /**
     * Set to true by getSchemaDeployment and read by check to decide whether the user account
     * check runs; check clears it at the start of every run.
     */
    private boolean isShared = false;

    private ORAdb getORAdb() {
        return this.oradb;
    }

    public void setORAdb(ORAdb oradb) {
        this.oradb = oradb;
    }

    /**
     * Returns the owner of table F98OWSEC from dba_all_tables so getE1UserMapping can qualify the
     * table name. It returns null when no row matches or when the query throws SQLException, which
     * is only logged here.
     */
    private String getF98OWSECObjectOwner(Connection conn) {

        String sql = null;
        Statement stmt = null;
        ResultSet rs = null;
        String f98OWSECObjOwner = null;

        try {
            logger.fine("DBHealthChecker:getF98OWSECObjectOwner -  Getting OWNER of table F98OWSEC");

            sql = "select owner from dba_all_tables where table_name = 'F98OWSEC'";

            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);

            // Each row overwrites the variable, so if several owners have such a table, the last
            // row read wins.
            while (rs.next()) {
                f98OWSECObjOwner = rs.getString(1);
                logger.fine("DBHealthChecker:getF98OWSECObjectOwner -  OWNER of table F98OWSEC is " + f98OWSECObjOwner);
            }

        } catch (SQLException e) {
            logger.severe("DBHealthChecker:getF98OWSECObjectOwner :: Unable to get owner of table F98OWSEC:: " + e.getMessage());
        } finally {

            // The result set and the statement are closed in separate try blocks so a failure
            // closing one does not skip the other; the connection is left open because check owns
            // it.
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                logger.severe("DBHealthChecker.getF98OWSECObjectOwner : Unable to close resultset : " + e.getMessage());
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                logger.severe("DBHealthChecker.getF98OWSECObjectOwner : Unable to close statement : " + e.getMessage());
            }
        }

        return f98OWSECObjOwner;

    }

    /**
     * Writes "Result" from the user's dba_users account_status. OPEN gives Passed, EXPIRED(GRACE)
     * gives Passed plus a Warning, and any other status gives Failed with a Message naming that
     * status. A missing user or a SQLException gives Failed.
     */
    private void getDBUserAccountStatus(Map<String, String> result, Connection dbConn, String E1User) {

        String sql = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {

            logger.fine("DBHealthChecker:getDBUserAccountStatus -  Getting account status for user " + E1User);

            // The username is compared exactly as passed in, so its case must match the stored
            // value; check passes "JDE".
            sql = "select account_status from dba_users where username = '" + E1User + "'";

            stmt = dbConn.createStatement();
            rs = stmt.executeQuery(sql);

            // Only the first row is examined.
            if (rs.next()) {
                String accountStatus = rs.getString(1);
                logger.fine("DBHealthChecker:getDBUserAccountStatus -  Account status for user " + E1User + "is " + accountStatus);
                if (accountStatus.equalsIgnoreCase("OPEN")) {
                    result.put("Result", "Passed");
                } else if (accountStatus.equalsIgnoreCase("EXPIRED(GRACE)")) {
                    result.put("Result", "Passed");
                    result.put("Warning", "Account status for " + E1User + " is about to expire. Status is " + accountStatus);
                } else {
                    result.put("Result", "Failed");
                    result.put("Message", "Account status for " + E1User + " is " + accountStatus);
                }
            } else {
                logger.fine("DBHealthChecker:getDBUserAccountStatus -  User " + E1User + " does not exist.");
                result.put("Result", "Failed");
                result.put("Message", "User " + E1User + " does not exist.");
            }

        } catch (SQLException e) {
            result.put("Result", "Failed");
            result.put("Message", "Unable to get user account status for user " + E1User);
            logger.severe("DBHealthChecker:getDBUserAccountStatus Unable to get E1 User account status for user :: " + E1User + e.getMessage());
        } finally {

            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                logger.severe("DBHealthChecker.getDBUserAccountStatus : Unable to close resultset : " + e.getMessage());
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                logger.severe("DBHealthChecker.getDBUserAccountStatus : Unable to close statement : " + e.getMessage());
            }
        }

        return;

    }

    /**
     * Stores the DEFAULT profile's PASSWORD_LIFE_TIME limit under "Password Lifetime". A value
     * other than UNLIMITED, for example "180", adds a Warning but leaves "Result" unchanged. A
     * missing row or a SQLException sets Failed.
     */
    private void getPwdProfileInfo(Map<String, String> result, Connection conn) {

        String sql = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {

            logger.fine("DBHealthChecker:getPwdProfileInfo -  Getting Password profile information");

            sql = "select limit from dba_profiles where profile='DEFAULT' and resource_name='PASSWORD_LIFE_TIME'";

            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);

            if (rs.next()) {
                String passwordLifetime = rs.getString(1);
                logger.fine("DBHealthChecker:getPwdProfileInfo -  PASSWORD_LIFE_TIME is set to " + passwordLifetime);
                result.put("Password Lifetime", passwordLifetime);
                if (!passwordLifetime.equalsIgnoreCase("UNLIMITED")) {
                    // All configuration steps share one map, so this Warning replaces any Warning
                    // that checkFileSystemIO or getLogMode put there earlier, and only the last
                    // one survives.
                    result.put("Warning", "Password profile lifetime not set to UNLIMITED");
                }
            } else {
                logger.fine("DBHealthChecker:getPwdProfileInfo -  PASSWORD_LIFE_TIME parameter is not set");
                result.put("Result", "Failed");
                result.put("Message", "PASSWORD_LIFE_TIME is not set.");
            }

        } catch (SQLException e) {
            result.put("Result", "Failed");
            result.put("Message", "Unable to get password profile info");
            logger.severe("DBHealthChecker:getPwdProfileInfo Unable to get Password profile info :: " + e.getMessage());
        } finally {

            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                logger.severe("DBHealthChecker.getPwdProfileInfo : Unable to close resultset : " + e.getMessage());
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                logger.severe("DBHealthChecker.getPwdProfileInfo : Unable to close statement : " + e.getMessage());
            }
        }

        return;

    }

    /**
     * Stores v$database's log_mode under "Log Mode" and adds a Warning unless it is ARCHIVELOG. If
     * no row comes back, nothing is written and "Result" stays as it was.
     */
    private void getLogMode(Map<String, String> result, Connection conn) {

        String sql = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {

            logger.fine("DBHealthChecker:getLogMode -  Getting databaselog mode");

            sql = "select log_mode from v$database";

            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);

            while (rs.next()) {
                String logMode = rs.getString(1);
                logger.fine("DBHealthChecker:getLogMode -  Database log mode is set to " + logMode);
                result.put("Log Mode", logMode);
                if (!logMode.equalsIgnoreCase("ARCHIVELOG")) {
                    result.put("Warning", "Log mode not set to ARCHIVELOG");
                }
            }

        } catch (SQLException e) {
            result.put("Result", "Failed");
            result.put("Message", "Unable to get database archive log mode");
            logger.severe("DBHealthChecker:getLogMode Unable to get database Log Mode :: " + e.getMessage());
        } finally {

            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                logger.severe("DBHealthChecker.getLogMode : Unable to close resultset : " + e.getMessage());
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                logger.severe("DBHealthChecker.getLogMode : Unable to close statement : " + e.getMessage());
            }
        }

        return;

    }

    /**
     * First looks up the owner of F98OWSEC, then reads SCSECUSR for the row whose SCUSER is the
     * user and whose SCSECF1 is a single space. It passes when that value, trimmed, equals the
     * user ignoring case. A differing value fails with no Message, and a missing row fails with
     * one.
     */
    private void getE1UserMapping(Map<String, String> result, Connection conn, String E1User) {

        String sql = null;
        String f98OWSECObjOwner = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {

            logger.fine("DBHealthChecker:getE1UserMapping -  Checking if user " + E1User + " is an E1 user");

            f98OWSECObjOwner = getF98OWSECObjectOwner(conn);                            //Get Owner of Table F98OWSEC
            // The owner prefix lets the query reach the table from the connection's user. The
            // single-space literal matches only a column holding exactly one blank.
            sql = "select SCSECUSR from " + f98OWSECObjOwner + ".F98OWSEC where SCUSER='" + E1User + "' and SCSECF1 = ' '";

            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);

            if (rs.next()) {
                String e1ObjectUser = rs.getString(1);
                // trim strips padding around the stored value, so "JDE   " still equals "JDE" in
                // this comparison.
                if (e1ObjectUser.trim().equalsIgnoreCase(E1User)) {
                    result.put("Result", "Passed");
                } else {
                    result.put("Result", "Failed");
                };
            } else {
                logger.fine("DBHealthChecker:getE1UserMapping -  User " + E1User + " is not an E1 user");
                result.put("Result", "Failed");
                result.put("Message", "User " + E1User + " is not an E1 user.");
            }

        } catch (SQLException e) {
            result.put("Result", "Failed");
            result.put("Message", "Unable to get user mapping info for user " + E1User);
            logger.severe("DBHealthChecker:getE1UserMapping Unable to get user mapping info:: " + e.getMessage());
        } finally {

            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                logger.severe("DBHealthChecker.getE1UserMapping : Unable to close resultset : " + e.getMessage());
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                logger.severe("DBHealthChecker.getE1UserMapping : Unable to close statement : " + e.getMessage());
            }
        }

        return;

    }

    /**
     * Treats every dba_users username whose default tablespace is not USERS, SYSTEM or SYSAUX as a
     * deployed schema. It then checks that list against the schemas configured from the flags, or
     * accepts any deployed schemas when no configuration applies. It may set isShared, which check
     * reads next.
     */
    private Map<String, String> getSchemaDeployment(Connection conn) {

        String sql = null;
        Statement stmt = null;
        ResultSet rs = null;
        Map<String, String> result = new HashMap<String, String>();
        List<String> actualSchemasDeployed = new ArrayList<String>();

        result.put("HealthCheckName", "Schema Deployment");

        try {

            logger.fine("DBHealthChecker:getSchemaDeployment -  Getting schema deployment status");

            sql = "select username from dba_users where default_tablespace not in ('USERS', 'SYSTEM','SYSAUX')";

            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);

            while (rs.next()) {
                actualSchemasDeployed.add(rs.getString(1));
            }

            //Get Schemas configured for this instance as per the deploy flag
            List<String> configuredSchemas = getDeploySchemas();
            String appVersion = getAppVersion();

            // getDeploySchemas concatenates the version into names, so with a null version they
            // would read like "SYnull". This test sends that case, and the no-flags case, to the
            // fallback branch below.
            if (configuredSchemas.size() > 0 && appVersion != null) {  //App Version must be available for schemas
                for (String schema : configuredSchemas) {
                    // With version "920", the configured name "SY920" marks the database as
                    // shared. Because this runs before the existence test, a shared schema checked
                    // earlier stays flagged even if a later schema is missing.
                    if (schema.equalsIgnoreCase("SY" + appVersion)) {
                        this.isShared = true;
                    }
                    // contains is case-sensitive, unlike the equalsIgnoreCase above, so a
                    // configured name must match the dba_users spelling exactly.
                    if (!actualSchemasDeployed.contains(schema)) {
                        logger.severe("DBHealthChecker:getSchemaDeployment -  Schema " + schema + " does not exist");
                        result.put("Result", "Failed");
                        result.put("Message", "Schema " + schema + " does not exist");
                        // The early return reports only the first missing schema in list order;
                        // finally still closes the statement and result set.
                        return result;
                    }
                }
                result.put("Schemas", configuredSchemas.toString());
                result.put("Result", "Passed");
            } else {
                // In the fallback branch, any deployed schema passes the check. Only an empty list
                // fails it.
                if (actualSchemasDeployed.size() > 0) {
                    for (String schema : actualSchemasDeployed) {       //If it is a shared DB, schema will start with SY
                        if (schema.startsWith("SY")) {
                            this.isShared = true;
                        }
                    }
                    result.put("Schemas", actualSchemasDeployed.toString());
                    result.put("Result", "Passed");
                } else {
                    logger.fine("DBHealthChecker:getSchemaDeployment -  No schemas deployed in database");
                    result.put("Result", "Failed");
                    result.put("Message", "No schemas deployed");
                }
            }
        } catch (SQLException e) {
            logger.severe("DBHealthChecker.getSchemaDeployment : Exception getting schema deployment details : " + e.getMessage());
            result.put("Result", "Failed");
            result.put("Message", "Unable to get schema deployment details");
        } finally {

            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                logger.severe("DBHealthChecker.getSchemaDeployment : Unable to close resultset : " + e.getMessage());
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                logger.severe("DBHealthChecker.getSchemaDeployment : Unable to close statement : " + e.getMessage());
            }
        }

        return result;
    }

    /**
     * Builds the path targets directory / instance name / scf-manifest.xml and extracts the root
     * element's version attribute as a String through E1AgentUtils.extractXMLValue. It returns
     * null when nothing is extracted.
     */
    private String getAppVersion() {

        logger.fine("DBHealthChecker:getAppVersion -  Getting app version of DB schemas");

        String appVersion = null;

        String scfManifest = E1Agent.getAgent().getTargetsDirectory().getAbsolutePath() + File.separatorChar + oradb.getInstanceName();
        scfManifest += File.separatorChar + "scf-manifest.xml";
        String xPath = "/scf-manifest/@version";
        Object value = E1AgentUtils.extractXMLValue(scfManifest, xPath, "java.lang.String", null);
        if (value != null) {
            appVersion = (String) value;
            logger.fine("DBHealthChecker:getAppVersion -  App version of DB schemas is " + appVersion);
        } else {
            logger.fine("DBHealthChecker:getAppVersion -  App version of DB schemas not found. The DB instance might have been just registered.");
        }
        return appVersion;

    }

    /**
     * Expands each flag that oradb marks true into expected schema names, matching the flag name
     * without regard to case. Flags set to false and unrecognised flags add nothing. For example,
     * SHARED and PROD true with version "920" yield SY920, SVM920, OL920, DD920, PD920, PRODDTA
     * and PRODCTL.
     */
    private List<String> getDeploySchemas() {

        List<String> configuredSchemas = new ArrayList<String>();

        String appVersion = getAppVersion();

        Map<String, Boolean> deploySchemas = oradb.getSchemaFlags();

        // The list follows the key order of the map that getSchemaFlags returns, and that order
        // decides which missing schema getSchemaDeployment reports first.
        for (String schemaFlag : deploySchemas.keySet()) {
            if (deploySchemas.get(schemaFlag)) {
                if (schemaFlag.equalsIgnoreCase("SHARED")) {
                    configuredSchemas.add("SY" + appVersion);
                    configuredSchemas.add("SVM" + appVersion);
                    configuredSchemas.add("OL" + appVersion);
                    configuredSchemas.add("DD" + appVersion);
                } else if (schemaFlag.equalsIgnoreCase("DEV")) {
                    configuredSchemas.add("DV" + appVersion);
                    configuredSchemas.add("TESTDTA");
                    configuredSchemas.add("TESTCTL");
                } else if (schemaFlag.equalsIgnoreCase("PROD")) {
                    configuredSchemas.add("PD" + appVersion);
                    configuredSchemas.add("PRODDTA");
                    configuredSchemas.add("PRODCTL");
                } else if (schemaFlag.equalsIgnoreCase("CRP")) {
                    configuredSchemas.add("PY" + appVersion);
                    configuredSchemas.add("CRPDTA");
                    configuredSchemas.add("CRPCTL");
                } else if (schemaFlag.equalsIgnoreCase("PRIST")) {
                    configuredSchemas.add("PS" + appVersion);
                    // PRIST is the only flag that builds its data and control names from the
                    // version as well, for example PS920DTA and PS920CTL.
                    configuredSchemas.add("PS" + appVersion + "DTA");
                    configuredSchemas.add("PS" + appVersion + "CTL");
                } else if (schemaFlag.equalsIgnoreCase("RTE")) {
                    configuredSchemas.add("RTE_WLS");
                }
            }

        }

        return configuredSchemas;

    }

    /**
     * Records the 'processes' parameter from v$parameter under "DB Processes" without comparing it
     * to any limit; the only failure path is a SQLException.
     */
    private void checkDBProcesses(Map<String, String> result, Connection conn) {

        String sql = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {
            logger.fine("DBHealthChecker:checkDBProcesses -  Checking no of DB processes");

            sql = "select value from v$parameter where name = 'processes'";

            stmt = conn.createStatement();
            rs = stmt.executeQuery(sql);

            while (rs.next()) {
                int dbProcesses = rs.getInt(1);
                logger.fine("DBHealthChecker:checkDBProcesses -  Number of DB processes is " + dbProcesses);
                result.put("DB Processes", Integer.toString(dbProcesses));
            }

        } catch (SQLException e) {
            logger.severe("DBHealthChecker.checkDBProcesses : Exception checking no of DB processes : " + e.getMessage());
            result.put("Result", "Failed");
            result.put("Message", "Unable to check DB processes");
        } finally {

            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                logger.severe("DBHealthChecker.checkDBProcesses : Unable to close resultset : " + e.getMessage());
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                logger.severe("DBHealthChecker.checkDBProcesses : Unable to close statement : " + e.getMessage());
            }
        }

        return;
    }

    /**
     * Records filesystemio_options under "File I/O" and warns unless it is SETALL; a SQLException
     * marks the configuration Failed.
     */
    private void checkFileSystemIO(Map<String, String> result, Connection dbConn) {

        String sql = null;
        Statement stmt = null;
        ResultSet rs = null;

        try {
            logger.fine("DBHealthChecker:checkFileSystemIO -  Checking File System I/O options of DB");

            sql = "select value from v$parameter where name = 'filesystemio_options'";

            stmt = dbConn.createStatement();
            rs = stmt.executeQuery(sql);

            while (rs.next()) {
                String filesystemioOption = rs.getString(1);
                result.put("File I/O", filesystemioOption);
                logger.fine("DBHealthChecker:checkFileSystemIO -  File System I/O options of DB is set to " + filesystemioOption);
                if (!filesystemioOption.equalsIgnoreCase("SETALL")) {
                    result.put("Warning", "File I/O option not set to SETALL");
                }
            }

        } catch (SQLException e) {
            logger.severe("DBHealthChecker.checkFileSystemIO : Exception getting File System I/O options of DB : " + e.getMessage());
            result.put("Result", "Failed");
            result.put("Message", "Unable to get file system I/O option");
        } finally {

            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                logger.severe("DBHealthChecker.checkFileSystemIO : Unable to close resultset : " + e.getMessage());
            }

            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (Exception e) {
                logger.severe("DBHealthChecker.checkFileSystemIO : Unable to close statement : " + e.getMessage());
            }
        }

        return;
    }

    /**
     * Obtains the connection from ORAdb and stores it in conn as a side effect, which check tests
     * afterwards. Any exception gives Failed, and conn stays null.
     */
    private Map<String, String> getDBConnection() {

        Map<String, String> result = new HashMap<String, String>();

        result.put("HealthCheckName", "Connection");

        try {
            logger.fine("DBHealthChecker:getDBConnection -  Getting DB connection");
            conn = getORAdb().getDBConnection();
            logger.fine("DBHealthChecker:getDBConnection -  DB connection is obtained");
            result.put("Result", "Passed");
        } catch (Exception e) {
            logger.severe("DBHealthChecker.getDBConnection : Exception getting DB Connection : " + e.getMessage());
            result.put("Result", "Failed");
            result.put("Message", "Unable to establish DB Connection");
            String message = e.getMessage();
            // getMessage can return null, hence the guard. A message containing "IO Error" or
            // "ORA-12514" replaces the generic Message with the listener text.
            if (message != null && (message.contains("IO Error") || message.contains("ORA-12514"))) {
                logger.fine("DBHealthChecker:getDBConnection -  DB listener not started");
                result.put("Result", "Failed");
                result.put("Message", "DB listener not started");
            }
        }

        return result;

    }

    /**
     * Runs four sub-checks in a fixed order on one map, skipping the rest once "Result" is
     * "Failed"; Objects.equals also treats a missing "Result" as not failed. For example, if
     * checkFileSystemIO throws, the log mode and password steps are skipped and the map keeps "DB
     * Processes", Failed and a Message. Otherwise "Result" is set to Passed at the end, even when
     * Warnings were recorded.
     */
    private Map<String, String> getConfiguration(Connection conn) {

        Map<String, String> result = new HashMap<String, String>();

        result.put("HealthCheckName", "Configuration");

        checkDBProcesses(result, conn);
        if (!Objects.equals(result.get("Result"), "Failed")) {
            checkFileSystemIO(result, conn);
        }
        if (!Objects.equals(result.get("Result"), "Failed")) {
            getLogMode(result, conn);
        }
        if (!Objects.equals(result.get("Result"), "Failed")) {
            getPwdProfileInfo(result, conn);
        }
        if (!Objects.equals(result.get("Result"), "Failed")) {
            result.put("Result", "Passed");
        }
        return result;

    }

    /**
     * Checks the user mapping first and checks the account status only if the mapping did not
     * fail; the status step then overwrites the mapping's Passed with its own verdict.
     */
    private Map<String, String> getE1UserAccount(Connection conn, String E1User) {

        Map<String, String> result = new HashMap<String, String>();

        result.put("HealthCheckName", "E1 User Account");

        getE1UserMapping(result, conn, E1User);

        if (!Objects.equals(result.get("Result"), "Failed")) {
            getDBUserAccountStatus(result, conn, E1User);
        }

        return result;

    }

    /**
     * Always returns the "Connection" result first, then "Configuration" and "Schema Deployment"
     * only when a connection was obtained, and "E1 User Account" for user "JDE" only on a shared
     * database. An unexpected exception is logged, and the list built so far is still returned.
     */
    @Override
    public List<Map<String, String>> check(String componentName, String componentType, String agentID) {
        List<Map<String, String>> healthCheckRes = new ArrayList<Map<String, String>>();
        // Both fields persist across calls on the same instance. Without this reset, conn would
        // still refer to the previous run's closed connection and would pass the null test below
        // after a failed connect.
        conn = null; isShared = false;
        logger.log(Level.FINE, "DBHealthChecker's Check Method is invoked");
        try {
            // Fetch individual health check results for the component
            logger.log(Level.FINE, "DBHealthChecker -  About to Invoke getDBConnection");
            healthCheckRes.add(getDBConnection());
            logger.log(Level.FINE, "DBHealthChecker -  getDBConnection Completed");

            if (conn != null) {
                logger.log(Level.FINE, "DBHealthChecker -  About to Invoke getConfiguration");
                healthCheckRes.add(getConfiguration(conn));
                logger.log(Level.FINE, "DBHealthChecker -  getConfiguration Completed");

                logger.log(Level.FINE, "DBHealthChecker -  About to Invoke getSchemaDeployment");
                healthCheckRes.add(getSchemaDeployment(conn));
                logger.log(Level.FINE, "DBHealthChecker -  getSchemaDeployment Invoke Completed");

                // Depends on getSchemaDeployment having run just before in this same call, because
                // that method is the only place that sets isShared.
                if (this.isShared) {
                    logger.log(Level.FINE, "DBHealthChecker -  About to Invoke getE1UserAccount");
                    healthCheckRes.add(getE1UserAccount(conn, "JDE"));
                    logger.log(Level.FINE, "DBHealthChecker -  getE1UserAccount Completed");
                }
            }

        } catch (Exception e) {
            // The stack trace is written into a string so the whole trace goes into a single
            // severe log record.
            StringWriter result = new StringWriter();
            PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);
            logger.severe("DBHealthChecker caught Exception:: " + e + "\n " + result.toString());
        } finally {
            try {
                // Closing the connection in finally also covers runs that end through the
                // exception handler above.
                if (conn != null) {
                    conn.close();
                }
            } catch (SQLException e) {
                StringWriter result = new StringWriter();
                PrintWriter printWriter = new PrintWriter(result);
                e.printStackTrace(printWriter);
                logger.severe("DBHealthChecker: Unable to close DB HealthCheck connection:: " + e + "\n " + result.toString());
            }
        }
        return healthCheckRes;
    }

}
