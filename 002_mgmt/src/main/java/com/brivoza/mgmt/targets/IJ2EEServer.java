package com.brivoza.mgmt.targets;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.targets.webserver.WebServer;

import java.util.Map;

/**
 * Interface that provides common J2EE server operations.  A J2EE server, as the name implies, must provide
 * J2EE capabilities.  This includes the artifacts and definitions surrounding the J2EE stack.  
 * 
 */
public interface IJ2EEServer
{
    /**
     * The types of web/J2EE targets.
     */
    public static final String[] 
        WEB_TARGET_TYPES = 
        { 
            "webserver", 
            "pimsync", 
            "rteserver", 
            "sbfserver", 
            "restserver", 
            "adfserver",
            "orchestratorstudio" 
        };
    
    /**
     * Gets the type of server that this instance represents (e.g., WebSphere,
     *  WebLogic).
     * @return The type of server.
     */
    public String getType();
    
    /**
     * Gets the current state of the server from the server integration framework 
     * (e.g., WebSphere, WebLogic, Glassfish).
     * 
     * Use the E1ConstantsIntf to verify expected return values for this method.
     * 
     * @return The state of the server.
     */
    public int getState();
    
    /**
     * Gets the current state of the specified application as managed by the server.
     * 
     * Use the E1ConstantsIntf to verify expected return values for this method.
     * 
     * @param appName The name of the application for which state will be retrieved
     * @return The state of the specified application.
     */
    public int getApplicationState(final String appName);
    
    /**
     * Gets a description of the J2EE server instance.
     * @return A String describing the J2EE server instance.
     */
    public String getDescription();
    
    /**
     * Gets the name of the server that this instance represents.
     * @return The name of the server.
     */
    public String getName();
    
    /**
     * Starts the server.
     * @throws Exception If an error occurs while starting the server.
     */
    public void start() throws Exception;
    
    /**
     * Stops the server.
     * @throws Exception If an error occurs while stopping the server.
     */
    public void stop() throws Exception;
    
    /**
     * Restarts the server.
     * @throws Exception If an error occurs while restarting the server.
     */
    public void restart() throws Exception;

    /**
     * Starts the provided application.  In the event that the specified application
     * cannot be started, this method will throw an Exception.
     * @param name name of application to start.
     * @throws Exception If an error occurs while starting the application.
     */
    public void startApplication(final String name) throws Exception;
    
    /**
     * Stops the provided application.  In the event that the specified application
     * cannot be stopped, this method will throw an Exception.
     * @param name name of application to stop.
     * @throws Exception If an error occurs while stopping the application.
     */
    public void stopApplication(final String name) throws Exception;
    
    /**
     * Restarts the provided application.  In the event that the specified application
     * cannot be restarted, this method will throw an Exception.
     * @param name name of application to restart.
     * @throws Exception If an error occurs while restarting the application.
     */
    public void restartApplication(final String name) throws Exception;

    /**
     * Deploys the provided EAR file (full path) to the server.  In the event that the
     * EAR file cannot be deployed, this method will throw an Exception.
     * @param earFile The file to deploy to the server.
     * @param contextRoot The context root of the deployed application.
     * @param roles The security role definition used during deployment.
     * @throws Exception If an error occurs while deploying the EAR.
     */
    public String deployEAR(final String earFile, final String contextRoot, final Map roles) throws Exception;
    
    /**
     * Undeploy the provided application from the server.  In the event that the
     * specified application cannot be undeployed, this method will throw an Exception.
     * @param appName name of application to undeploy.
     * @throws Exception If an error occurs while undeploying the application.
     */
    public boolean undeployApplication(final String appName) throws Exception;
    
    /**
     * Installs the provided JDBC driver onto the server.
     * 
     * @param driverFilename File name of the driver to install.
     * @param resModuleType Resource module type with which the JDBC driver is
     *                      associated.
     * @throws Exception If the driver cannot be installed.
     */
    public void installJDBCDriver(String driverFilename, String resModuleType) throws Exception;
    
    public String[] getInstalledJDBCDrivers();
    
    public void uninstallJDBCDriver(String driverName) throws Exception;

    /**
     * Method to add a port to a Web Server
     * This method will do nothing if the port being added already exists
     *
     * @param endPoint    String with the end-point to add
     *                    valid values are:
     *                    AdminService,INIT,TEMP,TEMP,SIB_ENDPOINT_ADDRESS,SIB_MQ_ENDPOINT_ADDRESS,SIB_MQ_ENDPOINT_SECURE_ADDRESS,SIB_ENDPOINT_SECURE_ADDRESS,
     *                    OvirtualHostRegistration,KERNEL_INER_WORK_QUEUE_ADMIN,ORB_LISTENER_ADDRESS
     *
     * @param portNumber  port number to be added
     * @param ipAddress   ip address to be associated with the port
     * @throws exception if the end point isn't valid
     */
    public void configureHttpPort(String endPoint, int portNumber, String ipAddress) throws Exception;
    
    /**
     * Method to add a SSL port to a Web Server
     * This method will do nothing if the port being added already exists
     *
     * @param endPoint    String with the end-point to add
     *                    valid values are:
     *                    AdminService,INIT,TEMP,TEMP,SIB_ENDPOINT_ADDRESS,SIB_MQ_ENDPOINT_ADDRESS,SIB_MQ_ENDPOINT_SECURE_ADDRESS,SIB_ENDPOINT_SECURE_ADDRESS,
     *                    OvirtualHostRegistration,KERNEL_INER_WORK_QUEUE_ADMIN,ORB_LISTENER_ADDRESS
     *
     * @param portNumber  port number to be added
     * @param ipAddress   ip address to be associated with the port
     * @throws Exception if the end point isn't valid
     */
    void configureHttpsPort(String endPoint, int portNumber, String ipAddress) throws Exception;
    
    /**
     * Retrieve the Initial Heap Size of the JVM.
     * @return The initial heap size of the JVM.
     */
    public String getInitialHeapSize() throws Exception;
    
    /**
     * Set the Initial Heap Size of the JVM.
     * @param initialHeapSize The new Initial Heap Size of the JVM.
     */
    public void setInitialHeapSize(String initialHeapSize) throws Exception;
    
    /**
     * Retrieves the Max Heap Size of the JVM.
     * @return The maximum heap size of the JVM.
     */
    public String getMaxHeapSize() throws Exception;
    
    /**
     * Sets the Max Heap Size of the JVM.
     * @param maxHeapSize The maximum heap size of the JVM.
     */
    public void setMaxHeapSize(String maxHeapSize) throws Exception;
    
    /**
     * Method to specify if you may deploy to this web server instance
     * @return flag
     * @throws Exception
     */
    public boolean isDeployable() throws Exception;    
    
    public void createJmsEntity(String jndiName, String name, String description, String type, String jndiQueueName, String jmsServerName, Map h) throws Exception;    
    public void createJmsEntityFactory(String jmsFactoryName, String name, String description, String jmsServer, String factoryType) throws Exception;    
    public void createActivationSpec(String activationName, String description, String queueName, String jmsServerName) throws Exception;    
    public void cleanupJMSEntities() throws Exception;    
    public void createSIBus(String busName, String description, String jmsServerName) throws Exception;    
    public void removeSIBus(String busName, String sibuuid) throws Exception;
    
    /**
     * Retrieve RMI Port for this server.
     * @return
     * @throws Exception
     */
    public String retrieveRMIPort() throws Exception; 
   
    /**
     * Retrieves JMS Port for this server.
     * @return
     * @throws Exception
     */
    public String retrieveJMSServerQueuedPort() throws Exception; 
    
    /**
     * Configures a JVM option of the J2EE server.
     * 
     * @param property The server property to configure
     * @param value The value to apply to the server property
     * @throws SCFException If an error occurs applying the configuration.
     */
    public void configureJVMOption(String property, String value) throws SCFException;
    
    /**
     * Hooks the WebServer to its application.
     * @param application
     */
    public void setApplication(WebServer application);

    /**
     * Attach policy binding specified in the policyURI to application specified in appName
     * @param appName
     * @param policyURI
     * @throws Exception
     */
    public void attachPolicyBinding(String appName, String policyURI) throws Exception;
}
