package com.brivoza.mgmt;

import java.util.List;
import java.util.Map;

/**
 * Base class for health check implementations.
 */
public abstract class HealthChecker {
    protected String port = "";
    protected String installPath = "";
    protected boolean useSsl = false;
    protected String hostName = "";
    
    /**
     * Class name for the Html Server health checker
     */
    public static final String HTML_SERVER_HEALTH_CHECKER = "com.brivoza.runtime.base.HtmlServerHealthChecker";
    public static final String ENT_SERVER_HEALTH_CHECKER = "com.brivoza.system.kernel.jdesaw.EntServerHealthChecker";
    public static final String AIS_SERVER_HEALTH_CHECKER = "com.oracle.e1.rest.AisServerHealthChecker";
    public static final String BSSV_SERVER_HEALTH_CHECKER = "oracle.e1.bssvfoundation.impl.base.BssvServerHealthChecker";
    public static final String DB_SERVER_HEALTH_CHECKER = "com.brivoza.mgmt.targets.oradb.DBHealthChecker";
    public static final String RTE_SERVER_HEALTH_CHECKER = "com.peoplesoft.pt.e1.server.enterprise.events.health.RTEHealthChecker";
    
    /**
     * A map name key representing the name of the test
     */
    public static final String HEALTH_TASK_NAME = "HealthCheckName";
    
    /**
     * A map name key representing the status of the test.
     */
    public static final String HEALTH_TASK_STATUS = "Result";
    
    /**
     * A map name key representing the error message of the test, if failed.
     */
    public static final String HEALTH_TASK_ERROR_MESSAGE = "Message";
    
    /**
     * A map name key representing the warning message - used when a test passes, but there's a potential problem
     */
    public static final String HEALTH_TASK_WARNING_MESSAGE = "Warning";
    
    /**
     * A map value representing success
     */
    public static final String HEALTH_TASK_STATUS_PASSED = "Passed";
    
    /**
     * A map value representing failure
     */
    public static final String HEALTH_TASK_STATUS_FAILED = "Failed";
    
    /**
     * A map value representing inability to determine success/failure
     */
    public static final String HEALTH_TASK_STATUS_UNKNOWN = "UNKNOWN";
    
    /**
     * A name of a health check implemented by the DB Server health checker
     */
    public static final String DB_PROCESS_COUNT = "DB Processes";
    
    /**
     * A name of a health check implemented by the DB Server health checker
     */
    public static final String DB_FILEIO_OPTION = "File I/O";
    
    /**
     * A name of a health check implemented by the DB Server health checker
     */
    public static final String DB_ARCHLOG_OPTION = "Log Mode";
    
    /**
     * A name of a health check implemented by the DB Server health checker
     */
    public static final String DB_PWD_LIFETIME = "Password Lifetime";
    
    /**
     * Runs the health check.  This method should return a list of result maps.
     * @param connectHost
     * @param connectPort
     * @param useSsl
     */
    abstract public List<Map<String, String>> check(String connectHost, String connectPort, String useSsl);
    
    /**
     * Setter for port
     * @param port
     */
    public void setPort(String port) {
        this.port = port;
    }
    
    /**
     * Getter for port
     */
    public String getPort() {
        return this.port;
    }
    
    /**
     * Setter for install path
     * @param installPath
     */
    public void setInstallPath(String installPath) {
        this.installPath = installPath;
    }
    
    /**
     * Getter for install path
     */
    public String getInstallPath() {
        return this.installPath;
    }
    
    /**
     * Setter for useSsl
     * @param bool
     */
    public void setUseSsl(boolean bool) {
        this.useSsl = bool;
    }
    
    /**
     * Getter for useSsl
     */
    public boolean isUseSsl() {
        return this.useSsl;
    }
    
    /**
     * Setter for hostname
     * @param hostname
     */
    public void setHostName(String hostname) {
        this.hostName = hostname;
    }
    
    /**
     * Getter for hostname
     */
    public String getHostName() {
        return this.hostName;
    }
}
