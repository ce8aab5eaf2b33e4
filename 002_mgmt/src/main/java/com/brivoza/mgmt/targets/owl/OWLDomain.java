package com.brivoza.mgmt.targets.owl;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.log.ServerLogFile;
import com.brivoza.mgmt.targets.owl.utils.OWLMBeanServerConnection;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.Descriptor;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.QueryExp;
import javax.management.modelmbean.ModelMBeanInfo;
import javax.management.openmbean.CompositeDataSupport;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class represents a WebLogic domain and discovers the components contained within
 * it.
 */
public class OWLDomain implements MBeanRegistration {
	private ObjectName objectName = null;
	private static final Logger logger = Logger.getLogger(OWLDomain.class.getName());
	protected Map owlJ2EEServers = new Hashtable(); // key is name of owl server, value is object name representing that server
	protected Set owlMachines = new TreeSet();  // set of the machine names
	protected Map owlClusters = new Hashtable(); // key is the name of the cluster, value is the jmx object name
	protected Map owlActualJ2EEServers = new Hashtable(); // key is the name of the owl server, value is the OWLJ2EEServer object
	protected Map owlActualClusters = new Hashtable(); // key is the name of the cluster, value is the OWLCluster object
	protected OWLServer parent = null;
	protected File configXml = null;
	private String domainName = null;
	private String domainPath = null;
	private MBeanServer mBeanServer;
	private String adminServer = null;
	private boolean adminPortEnabled = false;
	private String adminPort = "7001";
	private String secureAdminPort = "9002";
	private static String protocol = "t3";
	private static String sProtocol = "t3s";
	private String wlstProtocol = protocol;
	private String wlstSprotocol = sProtocol;
	private String hostname = "localhost";
	private String wlstConnUrl = protocol + "://" + hostname + ":" + adminPort;
	protected boolean adminServerRunning = false;
	private OWLMBeanServerConnection drtMbsc = null;
	private OWLMBeanServerConnection edtMbsc = null;
	protected static String DOMAIN_RT_SERVER = "weblogic.management.mbeanservers.domainruntime";
	protected static String EDIT_SERVER = "weblogic.management.mbeanservers.edit";
	protected static String DEFAULT_AUTHENTICATOR_MBEAN = "weblogic.security.providers.authentication.DefaultAuthenticatorMBean";
	protected String owlJmxJarPath = null;
	protected int logCount = 0;
	
	// For node manager
	protected String nmHome = null;
	protected String javaHome = null;
	protected boolean owlNmSecureListener = false;
	protected int owlNmPort = 0;
	protected String owlDomainsFile = null;
	
	public static final String CTRL_FLAG_SUFFICIENT = "SUFFICIENT";
	public static final String CTRL_FLAG_REQUIRED = "REQUIRED";
	public static final String CTRL_FLAG_OPTIONAL = "OPTIONAL";
	public static final String CTRL_FLAG_REQUISITE = "REQUISITE";
    
	private static final ObjectName drService;
	static {
		try { 
			drService = new ObjectName("com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean");
		} 
			catch (MalformedObjectNameException e) { throw new AssertionError(e.getMessage()); }
		}
	
	private static final ObjectName eService;
	static {
		try { 
			eService = new ObjectName("com.bea:Name=EditService,Type=weblogic.management.mbeanservers.edit.EditServiceMBean");
		} 
			catch (MalformedObjectNameException e) { throw new AssertionError(e.getMessage()); }
		}

    private static final ObjectName mbtService;
    static {
    	try {
    		mbtService = new ObjectName("com.bea:Name=MBeanTypeService,Type=weblogic.management.mbeanservers.MBeanTypeService");
    	}
			catch (MalformedObjectNameException e) { throw new AssertionError(e.getMessage()); }  		
    	}

	/**
	 * Creates the new object representing a domain
	 * @param parent			The OWL server object
	 * @param domainName		The name of the domain
	 * @param domainPath		The path to the domain
	 * @throws Exception		Any exception thrown						
	 */
	public OWLDomain(OWLServer parent, String domainName, String domainPath) throws Exception {
		logger.fine("Creating the management object for Oracle Weblogic instance '" + parent.getInstanceName() + "', domain '" + domainName + "' in path '" + domainPath + "'.");	
		
		this.parent = parent;
		this.domainName = domainName;
		this.domainPath = domainPath;
		String hn = E1Agent.getAgent().getHostName();
		if (hn != null)
			hostname = hn;
		
		// store the filename for the config.xml
		configXml = new File(domainPath + File.separatorChar + "config" + File.separatorChar + "config.xml");
		
		// determine the path to the wljmxclient.jar and check if it exists.  We will need it
		// if we want to manage this OWL instance.
		owlJmxJarPath = parent.getWlServerDir() + File.separatorChar + "server" + File.separatorChar + "lib" + File.separatorChar + "wljmxclient.jar";
		File jarFile = new File(owlJmxJarPath);
		if (!jarFile.exists()) {
			String errorMsg = "Unable to create an managed bean for the OWL instance '" + 
				parent.getInstanceName() + "' in install home '" + parent.getInstallPath() + 
				"';  the wljmxclient.jar jmx program could not be found in the location  '" + 
				owlJmxJarPath + "'.";
			logger.log(Level.WARNING, errorMsg);
			throw new SCFException(80003L, errorMsg);
		}
	}
	
	/**
	 * Gets the object name of this object
	 * @return The object name of this object
	 */
	public ObjectName getObjectName() {
		return objectName;
	}

	/**
	 * This method comes from the MBeanRegistration interface.  It is used to process
	 * object just before registration
	 * @param mBeanServer		The mbean server to which the object will be registered
	 * @param name				The name of the object
	 * @return The name of the object
	 * @throws MalformedObjectNameException		An invalid object name exception
	 */		
	public ObjectName preRegister(MBeanServer mBeanServer, ObjectName name) throws MalformedObjectNameException {
		Hashtable nameProperties = new Hashtable();
		nameProperties.put("instanceName", parent.getInstanceName());
		nameProperties.put("targetType", parent.getTargetType());
		nameProperties.put("metricName", parent.getMetricName());
		nameProperties.put("metricType", "config");
		nameProperties.put("domainName", domainName);
		objectName = ObjectName.getInstance("jde", nameProperties);
		this.mBeanServer = mBeanServer;
		return objectName;
	}
	
	/**
	 * This method comes from the MBeanRegistration interface.  It is used to clean up
	 * the object before it is deleted
	 */		
	public void preDeregister() {
	}
	
	/**
	 * This method comes from the MBeanRegistration interface.  It is called after
	 * the object is registered and runs the discovery if the registration succeeded.
	 */
	public void postRegister(Boolean registered) {
		
		// Remove these configuration files if they exist.
		if (this.parent.getOwlConfigFile().exists()) {
			this.parent.getOwlConfigFile().delete();
		}
		if (this.parent.getOwlKeyFile().exists()) {
			this.parent.getOwlKeyFile().delete();
		}
		
		// create configfile and keys file needed for WLST
		this.parent.createWlstSecureFiles(wlstConnUrl);
		
		logger.finest("OWLDomain: Registration Done: '" + registered + "'");
		if (registered) {
			discover();
		}
	}
	
	/**
	 * This method comes from the MBeanRegistration interface.  It is used to clean up
	 * the object after it is deleted
	 */		
	public void postDeregister() {
	}
	
	/**
	 * Returns true if admin server or other servers can be accessed
	 * on secure port, false otherwise.
	 * @return
	 */
	protected boolean isAdminEnabled() {
		return adminPortEnabled;
	}
	
	/**
	 * Starts up the edit session. If the configuration manager cannot be retrieved,
	 * the edit session is not started.
	 * @return  		The edit session
	 * @throws SCFException
	 */
	public ObjectName startEditSession() throws SCFException {
		ObjectName ret;
		ObjectName configurationManager = null;
		String errorMsg = null;
		
		// Get edit service
		try {
        	configurationManager = (ObjectName) getAttribute(eService, "ConfigurationManager", EDIT_SERVER);
			errorMsg = null;  // Still able to get configuration manager.
		} catch (Exception e) {
			errorMsg = "Couldn't get the Configuration Manager object to edit: " + e.getMessage();
			logger.warning(errorMsg);
			throw new SCFException(errorMsg);
		}
		
		// Invoke startEdit on configuration object
        try {
        	ret = (ObjectName) invoke(configurationManager, "startEdit", new Object[]{new Integer(60000), new Integer(120000)}, new String[]{"java.lang.Integer", "java.lang.Integer"}, EDIT_SERVER);
        } catch (MBeanException mbe) {
        	errorMsg = "Edit session start failed. Exception: " + ((Exception)mbe.getTargetException()).getLocalizedMessage();
 			logger.warning(errorMsg);
        	throw new SCFException(80004L, errorMsg);
        } catch (Exception e) {
 			errorMsg = "Problem getting edit session. Exception: '" + e.getLocalizedMessage() + "'";
 			logger.warning(errorMsg);
 			throw new SCFException(80004L, errorMsg);
        }
		return ret;
	}
	
	/**
	 * Stops the edit session
	 */
	protected void stopEdit() throws SCFException {
		ObjectName configurationManager = null;
		String errorMsg = null;
		
		// Get configuration service
		try {
			configurationManager = (ObjectName) getAttribute(eService, "ConfigurationManager", EDIT_SERVER);
		} catch (Exception e) {
			errorMsg = "Couldn't get the Configuration Manager object to edit." + e.getLocalizedMessage();
			throw new SCFException(errorMsg);
		}

        // Invoke stopEdit on the config mbean
        try {
        	invoke(configurationManager, "stopEdit", null, null, EDIT_SERVER);
        } catch (MBeanException e1) {
        } catch (Exception e1) {
			errorMsg = "Exception when stopping edit session. Exception: " + e1.getLocalizedMessage();
			logger.warning(errorMsg);
			throw new SCFException("Couldn't stop the edit." + e1.getLocalizedMessage());
		}
		logger.finer("Stopped edit session successfully.");
	}
	
	/**
	 * Saves edit only on the configuration manager mBean.
	 * @throws SCFException
	 */
	protected void saveEdit() throws SCFException {
		ObjectName configurationManager = null;
		
		// Get configuration service
		try {
			configurationManager = (ObjectName) getAttribute(eService, "ConfigurationManager", EDIT_SERVER);
		} catch (Exception e) {
			throw new SCFException("Couldn't get the Configuration Manager object to edit." + e.getLocalizedMessage());
		}
		try {
        	invoke(configurationManager, "save", null, null, EDIT_SERVER);
		} catch (Exception e) {
			logger.warning("Save failed, will now stop edit session.");
			stopEdit();
			throw new SCFException("Couldn't save the edit." + e.getLocalizedMessage());
		}
        logger.finer("Saved edit session successfully.");
	}		
	
	/**
	 * Activates the changes made on the server.
	 */
	public void activate() throws SCFException {
		ObjectName configurationManager = null;
		ObjectName task = null;
		int activateState = -1;
		String msg = null;
		
		// Get configuration service
		try {
			configurationManager = (ObjectName) getAttribute(eService, "ConfigurationManager", EDIT_SERVER);
		} catch (Exception e) {
			logger.finer("Can't get the configuration object to activate the changes.");
		}

		// Invoke activate now on service.
       	try {
			task = (ObjectName) invoke(configurationManager, "activate", new Object[]{new Long(120000)}, new String[]{"java.lang.Long"}, EDIT_SERVER);
        	activateState = ((Integer)getAttribute(task, "State", EDIT_SERVER)).intValue();
        	
        	if (activateState != 4) {
        		msg = "Activation failed: status '" + activateState + "'";
        		CompositeDataSupport compositeDataSupport = (CompositeDataSupport)getAttribute(task, "Error", DOMAIN_RT_SERVER);
                // Append the error message to the main message
                if (compositeDataSupport != null) {
                    Object[] values = compositeDataSupport.values().toArray();
                    msg = msg + " - " + values[1].toString();
                }
        		throw new Exception(msg);
        	}
        } catch (Exception e) {
			logger.finer(e.getLocalizedMessage());
        	// undo the unactivated changes, then call stop edit.
			try {
		    	invoke(configurationManager, "undoUnactivatedChanges", null, null, EDIT_SERVER);
            } catch (MBeanException e1) {
            } catch (Exception e1) {
                logger.warning("Issue with undo unactivated changes. Exception: " + e1.getLocalizedMessage());
            }
            stopEdit();
            throw new SCFException(80004L, "Reason for activation failure: " + msg);
		}
	}
	
	/**
	 * Creates an authentication provider
	 * @param root				The mbean on which the authentication provider is created
	 * @param name				The name of the authentication provider
	 * @param type				The type of the authentication provider
	 */
	public void createAuthenticationProvider(ObjectName root, String name, String type) throws SCFException {
		
		if (name == null || type == null || name.equals("") || type.equals("")) {			
			String msg = "Invalid parameters sent to createAuthenticationProvider: Name='" + name + "', Type='" + type + "'";
			logger.fine(msg);
			throw new SCFException(80008L, msg);
		} else {
			logger.finer("Creating authentication provider '" + name + "' of type '" + type + "'");
		}
		// begin edit session
		try {
			startEditSession();
		} catch (SCFException e) {
			logger.warning("Edit session could not be started for create authentication provider.");
			throw new SCFException(80004L, "Edit session could not be started for create authentication provider.");
		}
		// Get default authenticator
		ObjectName defaultAuthenticator = null;
		try {
			defaultAuthenticator = (ObjectName) invoke(root, "lookupAuthenticationProvider", new Object[]{"DefaultAuthenticator"}, new String[]{"java.lang.String"}, EDIT_SERVER);
			// create authentication provider
        	invoke(root, "createAuthenticationProvider", new Object[] {name, type}, new String[]{"java.lang.String", "java.lang.String"}, EDIT_SERVER);
        } catch (Exception e) {
            logger.warning("Error during create create authentication provider");
            stopEdit();
            throw new SCFException(80008L, "Error during create create authentication provider");
        }
		
		// set control flag to sufficient
		try {
			setAttribute(defaultAuthenticator, new Attribute("ControlFlag", CTRL_FLAG_SUFFICIENT));
		} catch (Exception e) {
			logger.warning("Exception: " + e.getLocalizedMessage());
			stopEdit();
			throw new SCFException(80005L, "Exception: " + e.getLocalizedMessage());
		}
		
		// save edit session
		try {
			saveEdit();
		} catch (SCFException e) {
			logger.warning("Exception during saveEdit: " + e.getLocalizedMessage());
			throw new SCFException(80008L, "Exception during saveEdit: " + e.getLocalizedMessage());
		}
		
		// activate the changes
		try {
			activate();
		} catch (SCFException e) {
			logger.warning("Exception during activate: " + e.getLocalizedMessage());
			throw new SCFException(80008L, "Exception during activate: " + e.getLocalizedMessage());
		}
		logger.info("Created authentication provider '" + name + "' of type '" + type + "'");
	}
	
	
	/**
	 * Updates the node manager credentials in the domain security configuration.
	 * 
	 * @param nmUsername
	 * @param nmPassword
	 * @throws Exception 
	 */
	private void updateNodeManagerCredentials(String nmUsername, String nmPassword) throws Exception {
		if (nmUsername == null || nmPassword == null || nmUsername.equals("") || nmPassword.equals("")) {
			String msg = "OWLDomain:updateNodeManagerCredentials null or empty arguments passed to the API.";
			logger.severe(msg);
			throw new Exception(msg);
		} else {
			logger.finer("OWLDomain:updateNodeManagerCredentials Proceeding with Updating NodeManager Credentials with username '" + nmUsername + "'");
		}
		// begin edit session
		try {
			startEditSession();
		} catch (SCFException e) {
			String msg = "Edit session could not be started for updating NodeManager Credentials. " + e.getLocalizedMessage();
			logger.severe(msg);
			throw new Exception(msg);
		}
		
		// Get nodemanager configuration
		try {
			ObjectName domainConfig = (ObjectName)getAttribute(eService, "DomainConfiguration", EDIT_SERVER);
			ObjectName securityConfig = (ObjectName)getAttribute(domainConfig, "SecurityConfiguration", EDIT_SERVER);
			logger.finer("OWLDomain:updateNodeManagerCredentials SecurityConfiguration MBean ObjectName '" + securityConfig + "'");
			
			String currentUsername = (String)getAttribute(securityConfig, "NodeManagerUsername", EDIT_SERVER);
			logger.finer("OWLDomain:updateNodeManagerCredentials Determined the NodeManager Username to be '" + currentUsername + "'");
			if (currentUsername.equalsIgnoreCase(nmUsername)) {	// Username unchanged, only the password is set
				setAttribute(securityConfig, new Attribute("NodeManagerPassword", nmPassword), EDIT_SERVER);
			} else {
				// Set NodeManager Username
				setAttribute(securityConfig, new Attribute("NodeManagerUsername", nmUsername), EDIT_SERVER);
				// Set NodeManager password
				setAttribute(securityConfig, new Attribute("NodeManagerPassword", nmPassword), EDIT_SERVER);
			}
		} catch (Exception e) {
			String msg = "OWLDomain:updateNodeManagerCredentials Exception occurred while Updating NodeManager Credentials. " + e.getMessage();
			logger.severe(msg);
			stopEdit();
			throw e;
		}
		// save edit session
		try {
			saveEdit();
		} catch (SCFException e) {
			String msg = "Edit session could not be saved for updating NodeManager Credentials. " + e.getLocalizedMessage();
			logger.severe(msg);
			throw new Exception(msg);
		}
		
		// activate the changes
		try {
			activate();
		} catch (SCFException e) {
			String msg = "Edit session could not be activated for updating NodeManager Credentials. " + e.getLocalizedMessage();
			logger.severe(msg);
			throw new Exception(msg);
		}
		logger.finer("OWLDomain:updateNodeManagerCredentials Successfully Updated the NodeManager Credentials with username '" + nmUsername + "'");
	}
	
	/**
	 * Destroys an authentication provider
	 * @param root
	 * @param authProviderObjName
	 * @throws SCFException
	 */
	public void destroyAuthProvider(ObjectName root, ObjectName authProviderObjName) throws SCFException {
		logger.finer("Trying to Destroy the Authenticator provider" + authProviderObjName.getCanonicalName());
		
		// begin edit session
		try {
			startEditSession();
		} catch (SCFException e) {
			logger.warning("Edit session could not be started for destroyAuthenticationProvider.");
			throw new SCFException(80004L, "Edit session could not be started for destroyAuthenticationProvider.");
		}
		
		// destroy the authentication provider
		try {
        	invoke(root, "destroyAuthenticationProvider", new Object[] {authProviderObjName}, new String[]{"javax.management.ObjectName"}, EDIT_SERVER);
        } catch (Exception e) {
        	System.out.println("Error during destroyAuthenticationProvider");
        	
        	String msg = e.getMessage();
        	logger.warning("Error during destroyAuthenticationProvider " + msg);
            stopEdit();
            throw new SCFException(80008L, "Error during destroyAuthenticationProvider");
        }
		
		// save edit
		try {
			saveEdit();
		} catch (SCFException e) {
			System.out.println("Exception during saveEdit :(destroy authentication provider) " + e.getLocalizedMessage());
			logger.warning("Exception during saveEdit :(destroy authentication provider) " + e.getLocalizedMessage());
			throw new SCFException(80008L, "Exception during saveEdit :(destroy authentication provider) " + e.getLocalizedMessage());
		}
		
		// activate
		try {
			activate();
		} catch (SCFException e) {
			System.out.println("Exception during destroy authentication provider (activate): " + e.getLocalizedMessage());
			logger.warning("Exception during destroy authentication provider (activate): " + e.getLocalizedMessage());
			throw new SCFException(80008L, "Exception during destroy authentication provider (activate): " + e.getLocalizedMessage());
		}
		logger.info("destroyed authentication provider");
	}
	
	/**
	 * Creates a server under a specific machine.
	 * @param name				The name of the new server.
	 * @param port				The port of the new server.
	 * @param machineName		The machine of the new server.
	 */
	public void createServer(String name, String port, String machineName) throws SCFException {
		
		if (name == null || port == null || machineName == null || name.equals("") || port.equals("") || machineName.equals("")) {
			String msg = "Invalid parameters sent to create server: name='" + name + "', port='" + port + "', machineName='" + machineName + "'";
			logger.fine(msg);
			throw new SCFException(80005L, msg);
		} else {
			logger.info("Beginning to create server '" + name + "' on port '" + port + "' with machine '" + machineName + "'");
		}
		ObjectName configurationManager = null;
		ObjectName newServer = null;
		ObjectName machineObj = null;
		String errorMsg = null;
		
		// begin edit session
		try {
			configurationManager = startEditSession();
		} catch (SCFException e) {
			errorMsg = "Edit session could not be started to create server '" + name + "' with port '" + port + "' machine '" + machineName + "'.";
			logger.warning(errorMsg);
			throw new SCFException(80004L, errorMsg);
		}
		
        // Create the Server and set its properties
        try {
        	newServer = (ObjectName) invoke(configurationManager, "createServer", new Object[] { name }, new String[]{"java.lang.String"}, EDIT_SERVER);
        } catch (Exception e) {
        	errorMsg = "Error during create server invokation, server '" + name + "'"; 
        	logger.warning(errorMsg);
			stopEdit();
        	throw new SCFException(80005L, errorMsg);
        }
		// set machine
        try { 
			machineObj = (ObjectName) invoke(configurationManager, "lookupMachine", new Object[]{machineName}, new String[]{"java.lang.String"}, EDIT_SERVER);
        } catch (Exception e) {
        	errorMsg = "Exception: " + e.getLocalizedMessage();
        	logger.warning(errorMsg);
			stopEdit();
			throw new SCFException(80005L, errorMsg);	
        }
        try {
        	setAttribute(newServer, new Attribute("Machine", machineObj));
		} catch (Exception e) {
        	errorMsg = "Exception: " + e.getLocalizedMessage();
			logger.warning(errorMsg);
			stopEdit();
			throw new SCFException(80005L, errorMsg);
		}
        // Set the listen port.
        try {
			setAttribute(newServer, new Attribute("ListenPort", new Integer(port)));
        } catch (Exception e) {
        	errorMsg = "Exception: " + e.getLocalizedMessage();
        	logger.warning(errorMsg);
			stopEdit();
			throw new SCFException(80005L, errorMsg);
        }
		// save edit
        try {
        	saveEdit();
        } catch (SCFException e) {
        	errorMsg = "Exception: " + e.getLocalizedMessage();
        	logger.warning(errorMsg);
			throw new SCFException(80005L, errorMsg);
        }
		// activate
        try {
        	activate();
        } catch (SCFException e) {
        	errorMsg = "Exception: " + e.getLocalizedMessage();
        	logger.warning(errorMsg);
			throw new SCFException(80005L, errorMsg);
        }
		logger.info("Created a new Server '" + name + "', Listen port '" + port + "', machine '" + machineName + "'");
		// re-perform discovery, ignoring any failure
		try {
			discover();
		} catch (Throwable e) {}
	}
	
	
	/**
	 * Deletes a server
	 * @param name				The name of the server
	 */
	public synchronized void deleteServer(String name) throws SCFException {
		if (name.equals(adminServer)) {
			throw new SCFException(80006L, "Cannot delete the WebLogic administration server.");
		}
		
		logger.info("Beginning to remove server '" + name + "'");
		// check if server is being used by an instance
		if ((owlActualJ2EEServers != null) && owlActualJ2EEServers.containsKey(name)) {
			OWLJ2EEServer owlServer = (OWLJ2EEServer)owlActualJ2EEServers.get(name);
			String instance = owlServer.getApplicationName();
			if (instance != null) {
				String errorMsg = "Unable to delete the managed server '" + name + "';  it is being used by the instance '" + instance + "'";
				logger.log(Level.WARNING, errorMsg);
				throw new SCFException(80006L, errorMsg);
			}			
		} else {
			String errorMsg = "Unable to delete the managed server '" + name + "'; the server was not found in the server list for this domain.";
			logger.log(Level.WARNING, errorMsg);
			throw new SCFException(80006L, errorMsg);
		}
		
		// Begin the edit session
		ObjectName configurationManager = null;
		try {
			configurationManager = startEditSession();
		} catch (SCFException e) {
			String errorMsg = "Edit session could not be started to remove server '" + name + "' (" + e.getLocalizedMessage() + ")";
			logger.warning(errorMsg);
			throw new SCFException(80006L, errorMsg);
		}
		
		// Look for the server
		synchronized (configurationManager) {
			ObjectName serverObjName = null;
	        try {
	        	serverObjName = (ObjectName) invoke(configurationManager, "lookupServer", new Object[] { name }, new String[]{"java.lang.String"}, EDIT_SERVER);
	        } catch (Exception e) {
	        	String errorMsg = "Error invoking 'lookupServer' (" + e.getLocalizedMessage() + ")"; 
	        	logger.warning(errorMsg);
	        	throw new SCFException(80006L, errorMsg);
	        }
	        // If server is not found.  Just close an edit session and return
	        if (serverObjName == null) {
	        	logger.warning("Server '" + name + "' was not found so it will not be removed.");
	        	stopEdit();
	        	return;
	        }
			
			// Delete the server
	        try {
	        	invoke(configurationManager, "destroyServer", new Object[] {serverObjName}, new String[]{"javax.management.ObjectName"}, EDIT_SERVER);
	        } catch (Exception e) {
	        	String errorMsg = "Error invoking 'destroyServer': server '" + name + "', object name '" + serverObjName + "' (" + e.getLocalizedMessage() + ")";  
	        	logger.warning(errorMsg);
				stopEdit();
	        	throw new SCFException(80006L, errorMsg);
	        }
			
			// save the edit
	        try {
	        	saveEdit();
	        } catch (SCFException e) {
	        	String errorMsg = "Exception during 'saveEdit': " + e.getLocalizedMessage();
	        	logger.warning(errorMsg);
	        	throw new SCFException(80006L, errorMsg);
	        }
			// activate the change
	        try {
	        	activate();
	        } catch (SCFException e) {
	        	String errorMsg = "Exception during 'activate': " + e.getLocalizedMessage();
	        	logger.warning(errorMsg);
	        	throw new SCFException(80006L, errorMsg);
	        }
			logger.info("Removed server '" + name + "'");
		}		
		// re-perform discovery, ignoring any failure
		try {
			discover();
		} catch (Throwable e) {}			
					
	}
	
	/**
	 * Starts the admin server, either by launching the domain script
	 * startWebLogic when a boot.properties file is present, or through WLST
	 * with the admin credentials otherwise.
	 * returns true for successful start of admin server
	 * @return true or false  
	 */
	public boolean startAdminServer() throws Exception {
		logger.finer("Attempting to start the admin server '" + adminServer + "'");
	
		String staticUserBootFile = domainPath + File.separator + "servers" + File.separator + adminServer + File.separator + "security" + File.separator + "boot.properties";
		File staticUserBootFileObj = new File(staticUserBootFile);
		
		// boot.properties present: start through the domain start script
		if (staticUserBootFileObj.canRead()) {
			
			Thread startAdminServerThread = new Thread (new Runnable () {
				public void run() {
					String osName = E1Agent.getAgent().getPlatform();
					String scriptExtension = null;
					if (osName.equals("linux") || osName.equals("aix") || osName.equals("solaris") || osName.equals("hpia64")) {
						scriptExtension = ".sh";
					} else if (osName.equalsIgnoreCase("windows")) {
						scriptExtension = ".cmd";
					}
					
					
					String execString = domainPath + File.separator + "startWebLogic" + scriptExtension;
					logger.finest("About to run command: " + execString);
					E1AgentUtils.CommandLineReader.getWlstInstance(new String[] { execString }, null, domainPath);
				}
			});
			startAdminServerThread.start();
			
			// Logic: 120 seconds timeout for admin server to start,
			// iterating 12 times in 10 second intervals
			int timeout = 120;
			int iterations = timeout / 10;
			// Wait here till admin server starts completely
			for (int count = 0; count < iterations; ++count) {				
				Thread.sleep(10000);
				
				// Test weblogic connection directly.  If successful, then
				// proceed to check if state of admin server mbean is "running"
				if (isDrtConnected()) {
					OWLJ2EEServer mbean = (OWLJ2EEServer)owlActualJ2EEServers.get(adminServer);
					if (mbean.getState() == 1) {	// running
						logger.finer("Successfully executed start of the Admin server '" + adminServer + "'");
						return true;
					}
				}	
			}	// end for 
			 
			throw new Exception("Did not start the admin server within the timeout of " + timeout + " seconds.  Check the admin server log for possible problems.");
		}
		
		// Continuing for admin server user with protected users		
		ArrayList execString = parent.getWlstCmdAdminStart();
		Map env = null;
		String wlsHome = null;
		execString.add(parent.wlstStartAdminServerWithUserPassword(adminServer, domainName, wlstConnUrl, domainPath));
		logger.finest("About to run command with credentials to start admin server");
		E1AgentUtils.CommandLineReader clr = null;
		try {
			clr = E1AgentUtils.CommandLineReader.getWlstInstance((String[]) execString.toArray(new String[] { }), env, wlsHome);
		} catch (Throwable e) {
		}
		String stdOut = clr.getStdout();
		String stdErr = clr.getStderr();
		if ((stdOut.indexOf("Server started successfully.") != -1) || (clr.getExitCode() == 0)) {
			// Logic: 120 seconds timeout for admin server to start,
			// iterating 12 times in 10 second intervals
			int timeout = 120;
			int iterations = timeout / 10;
			logger.finer("Successfully executed the start of the Admin server '" + adminServer + "' Return code '" + clr.getExitCode() + "'");
			logger.finest("Stdout: " + stdOut);
			logger.finest("Stderr: " + stdErr);
			for (int count = 0; count < iterations; ++count) {				
				Thread.sleep(10000);
				logger.finer("Successfully executed start of the Admin server '" + adminServer + "'");
				OWLJ2EEServer mbean = (OWLJ2EEServer)owlActualJ2EEServers.get(adminServer);
				if (mbean.getState() == 1) {	// running
					return true;
				}
			}		
		}
		logger.finer("Start of the admin server '" + adminServer + "' failed: Return code '" + clr.getExitCode() + "'");
		logger.finest("Stdout: " + stdOut);
		logger.finest("Stderr: " + stdErr);
		throw new Exception("Failed to start the admin server.  Check the agent log and admin server log for possible problems.");		
	}	// end startAdminServer
	
	
	/**
	 * Runs a WLST shutdown command to stop the admin server.
	 * returns true if the admin server reached the shutdown state,
	 * false otherwise 
	 * @return true or false  
	 */
	public boolean stopAdminServer() throws Exception {
		logger.finer("Attempting to stop the admin server '" + adminServer + "'");
		
		ArrayList execString = parent.getWlstCmdStart();
		Map env = null;
		String wlsHome = null;
		execString.add(parent.wlstConnect(wlstConnUrl) + "\n" + parent.wlstShutdown(adminServer, null, null, null));
		// only log the command when it uses the config file rather than the credentials
		String debugStatement = execString.toString();
		if (debugStatement.indexOf("userConfigFile") > -1)
			logger.finest("About to run command: " + debugStatement);
		else
			logger.finest("About to run command to stop admin server.");
		E1AgentUtils.CommandLineReader clr = E1AgentUtils.CommandLineReader.getWlstInstance((String[]) execString.toArray(new String[] { }), env, wlsHome);
		String stdOut = clr.getStdout();
		String stdErr = clr.getStderr();

		// Exit status equaling -1 as a returnOnFailure
		if (clr.getExitCode() != -1) {
			// Logic: 120 seconds timeout for admin server to stop,
			// iterating 12 times in 10 second intervals
			int timeout = 120;
			int iterations = timeout / 10;
			for (int count = 0; count < iterations; ++count) {				
				Thread.sleep(10000);
				OWLJ2EEServer mbean = (OWLJ2EEServer)owlActualJ2EEServers.get(adminServer);
				if (mbean.getState() == 3) {	// shutdown
					cleanupConnections();
					adminServerRunning = false;
					logger.finer("Successfully executed the stop of the Admin server '" + adminServer + "' Return code " + clr.getExitCode() + "'");
					return true;
				}	
			}		
		}
		logger.finer("Stop of the admin server '" + adminServer + "' failed.");
		logger.finest("Stdout: " + stdOut);
		logger.finest("Stderr: " + stdErr);
		return false;
	}	
	
	/**
	 * Stops a server within the domain.
	 * @param name				The name of the server
	 * @param force				Whether the stop is forced or not
	 * @param bitIsAdmin		True if stopping admin server.  False otherwise
	 */
	public boolean stopServer(String name, boolean force, boolean bitIsAdmin) throws Exception {
		if (bitIsAdmin) {
			return stopAdminServer();
		}
		Object[] params = null;
		String[] sig = null;			
		try {
			ObjectName serverLifeCycleRt = getOwlServerRtLifeCycleObjName(name);
			if (serverLifeCycleRt == null) {
				throw new Exception("Could not get server lifecycle runtime object for " + name);
			} 
			// Perform the stop on the server itself
			ObjectName task;
			if (force) {
				task = (ObjectName)invoke(serverLifeCycleRt, "forceShutdown", params, sig, DOMAIN_RT_SERVER);
			} else {
				task = (ObjectName)invoke(serverLifeCycleRt, "shutdown", params, sig, DOMAIN_RT_SERVER);
			}

			logger.finest("Task: '" + (task == null ? "[NULL]" : task.getCanonicalName()) + "'");
			
			boolean hasStopped = isServerStopped(name);
			if (!hasStopped) {
				String msg = "Server '" + name + "' could not be stopped after 300 seconds.";
				throw new Exception(msg);
			}
		} catch (Exception e) {
			logger.finest("Exception occurred: " + e.getLocalizedMessage());
			throw e;
		}
		logger.finer("Completed execution of stopping the server '" + name + "'");
		return true;
	}
	
	private boolean isServerStopped(String name) throws Exception {
		// poll state every 3 seconds for maximum 300 seconds
		int maxAttempts = 100;
		int state = ((OWLJ2EEServer)owlActualJ2EEServers.get(name)).getState();
		int count = 0;
		while (count < maxAttempts && !(state == 3)) {	// 3: shutdown
			Thread.sleep(3000);
			++count;
			state = ((OWLJ2EEServer)owlActualJ2EEServers.get(name)).getState();
		}
		if (state == 3) {
			return true;
		} else { 
			return false;
		}
	}
	
	
	private boolean isServerStarted(String name) throws Exception {
		// poll state every 3 seconds for maximum 300 seconds
		int maxAttempts = 100;
		int state = ((OWLJ2EEServer)owlActualJ2EEServers.get(name)).getState();
		int count = 0;
		while (count < maxAttempts && !(state == 1)) {	// 1: running
			Thread.sleep(3000);
			++count;
			state = ((OWLJ2EEServer)owlActualJ2EEServers.get(name)).getState();
		}
		if (state == 1) {
			return true;
		} else { 
			return false;
		}
	}	
	
	/**
	 * Moves the ldap data directory of a server to a backup directory,
	 * removing any previous backup.
	 * @param wlsServer		The name of the server
	 */
	private void clearLdapDirContents(String wlsServer) {
		File ldapDir = new File (this.domainPath + File.separator + "servers" + File.separator + wlsServer + File.separator + "data" + File.separator + "ldap");
		File ldapBakDir = new File(ldapDir.getAbsolutePath() + "_bak");
		
		// if bak directory exists, remove it 
		if (ldapBakDir.exists() && ldapBakDir.isDirectory()) {
			E1AgentUtils.recursiveDelete(ldapBakDir);
		}
		if (ldapDir.exists() && ldapDir.isDirectory()) {
			ldapDir.renameTo(ldapBakDir);
		}
	}
	
	/**
	 * Starts a server within the domain.
	 * @param name				The name of the server
	 * @param bitIsAdmin		True if starting admin server.  False otherwise
	 */
	public boolean startServer(String name, boolean bitIsAdmin) throws Exception {
		if (bitIsAdmin) {
			return startAdminServer();
		}
		
		try { 
			clearLdapDirContents(name);
			
			ObjectName owlServerRt = getOwlServerRtLifeCycleObjName(name);
			if (owlServerRt == null) {
				throw new Exception("Could not get server lifecycle runtime object for " + name + ". You may need to start the WebLogic node manager. Try starting this server from the WebLogic administration console.");
			} 
			
			// Perform the start
			Object[] params = null;
			String[] sig = null;			
			ObjectName task = (ObjectName)invoke(owlServerRt, "start", params, sig, DOMAIN_RT_SERVER);

			String status = null;
			int attempts = 5;
			int failCount = 0;
			String msg = null;
			while (failCount < attempts) {
				status = (String)getAttribute(task, "Status", DOMAIN_RT_SERVER);
				if (status.equals("TASK_IN_PROGRESS")) {
					// sleep for 10 seconds and check again
					Thread.sleep(10000);
				}
				failCount++;
			}	// end while
			 
			logger.finest("Task: '" + task.getCanonicalName() + "', return status: '" + status + "'");
			if (status.equals("FAILED")) {
				CompositeDataSupport compositeDataSupport = (CompositeDataSupport)getAttribute(task, "Error", DOMAIN_RT_SERVER);
				// Take the error message and append it to the main message
				Object[] values = compositeDataSupport.values().toArray();
				msg = "Start task failed: " + values[1].toString(); 
				throw new Exception(msg);
			}
			
			boolean hasStarted = isServerStarted(name);
			if (!hasStarted) {
				msg = "Server '" + name + "' could not be started after 300 seconds.";
				throw new Exception(msg);
			}
			
		} catch (Exception e) {
			logger.finest("Exception occurred: " + e.getLocalizedMessage());
			throw e;
		}
		return true;
	}
	
	/**
	 * Looks through all instances of the child node type.
	 * @param node			The node under whom the children are to be discovered
	 * @param childType		The node type of the children
	 * @param children		The table of children (key is name of the child, 
	 * 							value is its object name
	 */
	@SuppressWarnings("unchecked")
	private void findChildren(Node node, String childType, Hashtable children) { 
		String name = null;
		Set foundNames = new HashSet();   // new Set used to record names found in XML vs those on hashmap argument
		
		NodeList children1 = ((XMLElement)node).getElementsByTagName(childType);
		for (int i = 0; i < children1.getLength(); ++i) {
			// get the name.  If the name is null then we don't know what this child is.  Skip over it.
			name = E1AgentUtils.getChildElementValue((XMLElement)children1.item(i), "name");
			if (name != null && !name.equals("")) {
			foundNames.add(name);
				// if we didn't already know about this child, then register it
			if (!children.containsKey(name)) {
				if (childType.equals("cluster")) {
					try {
						OWLCluster cluster = new OWLCluster(this, name, (XMLElement) children1.item(i));
						// Since these objects are created here, they will not be automatically registered.
						// Therefore, they are registered into the server registry to be cleaned up later.
						Server.getServer().getRegistry().registerComponent(cluster, new ObjectName("jde:type=owl_cluster,*"), "owl_cluster");
						// keep the actual cluster objects in addition to the JMX object names
						owlClusters.put(name, cluster.getObjectName());
						owlActualClusters.put(name, cluster);
					} catch (Throwable t) {
						logger.warning("Error registering WebLogic cluster '" + name + "'.");
					}					
				} else if (childType.equals("server")) {
					try {
						OWLJ2EEServer j2eeServer = new OWLJ2EEServer(this, name, (XMLElement) children1.item(i));
						// See comment in above branch.
						Server.getServer().getRegistry().registerComponent(j2eeServer, new ObjectName("jde:type=owl_J2EEServer,*"), "owl_J2EEServer");
						// keep both the map of objects and the map of jmx object names
						owlJ2EEServers.put(name, j2eeServer.getObjectName());
						owlActualJ2EEServers.put(name, j2eeServer);
						try { 
							// Do a discovery with this JMX object.
							j2eeServer.discover(name, (XMLElement) children1.item(i));
						} catch (Exception e) {
							logger.warning("Problem encountered in discover of OWLJ2EEServer '" + name + "'.  Not a failure point.");
							logger.finest("Exception: '" + e.getLocalizedMessage() + "'");
						}
					} catch (Throwable t) {
						logger.warning("Error registering WebLogic server '" + name + "'.");
					}					
				} else if (childType.equals("machine")) {
					owlMachines.add(name);
				}
			} else {
					// else use the discovered XML element to just discover the server.
				if (childType.equals("server")) {
					try {
						OWLJ2EEServer tempSrv = (OWLJ2EEServer)owlActualJ2EEServers.get(name);
						tempSrv.discover(name, (XMLElement) children1.item(i));
					} catch (Exception e) {
						logger.warning("Problem in server discovery, server '" + name + "' Exception: " + e.getLocalizedMessage());
					}
				} else if (childType.equals("cluster")) {
					try {
						OWLCluster cluster = (OWLCluster)owlActualClusters.get(name);
						cluster.discover();
					} catch (Exception e) {
						logger.warning("Problem in cluster discovery, cluster '" + name + "'" +
								"Exception: " + e.getLocalizedMessage());
					}					
				}
			}
			}		
		}
			// Now cleanup any children that no longer exist, compare all the keys list of already known types 
			// that no longer exist in the XML config
		Object[] keys = null;
		int keyIndx = 0;
		Iterator iterator = children.keySet().iterator();
		while (iterator.hasNext()) {
			Object key = iterator.next();
			if (key != null) {
				if (!foundNames.contains(key)) {
					if (!key.equals("NONE")) {
						if (null == keys) {
							keys = new Object[children.size()];
						}
						keys[keyIndx++] = key;
					}
				}
			}				
		}
		for (int i = 0; i < keyIndx; ++i) {
			Object key = keys[i];
    		if (childType.equals("cluster")) {
    			try {
    				Server.getServer().getRegistry().unregisterComponent((ObjectName)owlClusters.get(key));
    				// Save removal on actual clusters
    				owlClusters.remove(key);
    				owlActualClusters.remove(key);
    			} catch (Throwable t) {
    				logger.warning("Error unregistering WebLogic cluster '" + key + "'.");
    			}					    			
        	} else if (childType.equals("server")) {
        		try {
        			Server.getServer().getRegistry().unregisterComponent((ObjectName)owlJ2EEServers.get(key));
        			// Save removal to actual owlJ2eeServers
        			owlJ2EEServers.remove(key);
        			owlActualJ2EEServers.remove(key);
        		} catch (Throwable t) {
        			logger.warning("Error unregistering WebLogic server '" + key + "'.");
        		}
        	} else if (childType.equals("machine")) {
        		owlMachines.remove(key);
        	}
		}
	}
	
	/**
	 * Sets an attribute on an mbean within an edit session and activates the change.
	 */
	protected void editAttribute(ObjectName mbeanName, Attribute attrib) throws SCFException {
		logger.fine("Beginning to edit (set) attribute '" + attrib.getName() + "' of mbean '" + mbeanName.getCanonicalName() + "'");
		ObjectName configurationManager = null;	
		String errorMsg = null;
		try {
			// begin edit session
			try {
				configurationManager = startEditSession();
			} catch (SCFException e) {
				errorMsg = "Edit session could not be started to set the attribute '" + attrib.getName() + "' on mbean '" + mbeanName.getCanonicalName() + "'.";
				logger.finer(errorMsg);
				throw new SCFException(80004L, errorMsg);
			}

			// Perform the set attribute operation.
			try {
				setAttribute(mbeanName, attrib);
			} catch(Exception e) {
				logger.finer("Failed to set the attribute.  Exception: " + e.getLocalizedMessage());
				stopEdit();
				throw new Exception("Set Failed.");
			}
			 
			// save the edit
			try {
				saveEdit();
			} catch (SCFException e) {
				errorMsg = "Exception: " + e.getLocalizedMessage();
				logger.warning(errorMsg);
				stopEdit();
				throw new SCFException(80005L, errorMsg);	
			}
			// activate
			try {
				activate();
			} catch (SCFException e) {
				errorMsg = "Exception: " + e.getLocalizedMessage();
				logger.warning(errorMsg);
				try {
					invoke(configurationManager, "undoUnactivatedChanges", null, null, EDIT_SERVER);
		        } catch (MBeanException e1) {
		        } catch (Exception e1) {
					logger.warning("Exception when stopping edit session. Exception: " + e1.getLocalizedMessage());
		        }
				throw new SCFException(80009L, errorMsg);
			}			
		} catch (Exception e) {
			logger.finer("Failure occurred, see previous logging for cause. End of editAttribute.");
			throw new SCFException(80009L, e.getLocalizedMessage());						
		}
		logger.info("Set attribute '" + attrib.getName() + "' to value '" + attrib.getValue().toString()+ "' for mbean '" + mbeanName.getCanonicalName() + "'");
	}	
	
	/**
	 * Runs a discovery on this domain and all of its owlMachines/servers/clusters
	 */
	public void discover() {
		logger.finest("Discovering the servers contained within WebLogic domain '" + domainName + "' in instance '" + parent.getInstanceName() + "' at file path '" + domainPath + "'.");  
		DOMParser parser = new DOMParser();
		
		try {
			// Get the XML document.
			parser.parse(configXml.toURI().toURL());
			Element root =  parser.getDocument().getDocumentElement();
			// Get the name of the admin server.
			adminServer = E1AgentUtils.getChildElementValue((XMLElement)root, "admin-server-name");
			// check whether the administration port is enabled, and if so get the administration-port property.
			String tempPortEnabled = E1AgentUtils.getChildElementValue((XMLElement)root, "administration-port-enabled");
			// inside of config.xml, it can only be set to true or false default is false.
			if ((tempPortEnabled != null) && !(tempPortEnabled.equalsIgnoreCase(""))) {
				adminPortEnabled = Boolean.parseBoolean(tempPortEnabled);
			}
			// if admin is accessible through admin port. The secure port defaults to 9002
			// unless the administration-port property is set explicitly in config.xml.
			if (adminPortEnabled) {
				String adminPortTempVal = E1AgentUtils.getChildElementValue((XMLElement)root, "administration-port");
				if ((adminPortTempVal != null) && !(adminPortTempVal.equalsIgnoreCase(""))) {
					secureAdminPort = adminPortTempVal;
					adminPort = secureAdminPort;
					// Change the protocol were using
					wlstProtocol = wlstSprotocol;
				} else {
					// no explicit administration port: fall back to the secure default port
					adminPort = secureAdminPort;
					// Change the protocol were using
					wlstProtocol = wlstSprotocol;
				}
			} 
			
			OWLCluster noCluster = null;
			if (!owlClusters.containsKey("NONE")) {
				// Create the placeholder no cluster
				noCluster = new OWLCluster(this, "NONE", (XMLElement)null);
				// register this created object
				Server.getServer().getRegistry().registerComponent(noCluster, new ObjectName("jde:type=owl_cluster,*"), "owl_cluster");
				// Put the cluster object name into the clusters map
				owlClusters.put("NONE", noCluster.getObjectName());
			}
			findChildren(root, "cluster", (Hashtable) owlClusters);
			findChildren(root, "server", (Hashtable) owlJ2EEServers);						
			Map machineMap = new Hashtable();
			// need this conversion here because rest of code treats machines as
			// a set rather than a map and this is used to pick up removed machines
			for (Object machine : owlMachines) {
				machineMap.put(machine, "");
			}
			findChildren(root, "machine", (Hashtable) machineMap);
			
			// register the connection URL for the server - at this point we have figured out what the admin 
			// configuration is
			wlstConnUrl=wlstProtocol + "://" + hostname + ":" + getAdminPort();				
			this.parent.addAdminUrl(wlstConnUrl);
			// create keys and config files for WLST
			if (!this.parent.getOwlConfigFile().exists() || !this.parent.getOwlKeyFile().exists())   // if either doesn't exist, call creation wrapper method again
				this.parent.createWlstSecureFiles(wlstConnUrl);						
		} catch (Throwable t) {
			// if there is an error parsing config.xml then it may not exist for the domain.
			logger.fine("Error parsing config.xml for domain '" + domainName +  "'.");
			logger.finest("Exception: " + t.getMessage());
		}			
	}

	/**
	 * Returns the name of this admin server
	 * @return The name of this admin server
	 */
	public String getAdminServer() {
		return adminServer;
	}
	/**
	 * Returns the name of this domain
	 * @return The name of this domain
	 */
	public String getDomainName() {
		return domainName;
	}
			
	/**
	 * Returns the file path to this domain
	 * @return The file path to this domain
	 */
	public String getDomainPath() {
		return domainPath;
	}
	/**
	 * Getter method for the parent OWL Server 
	 * @return
	 */	
	public OWLServer getParent() {
		return parent;
	}

	/**
	 * Getter for public map typed list of known weblogic servers
	 * @return
	 */
	public Map getOwlJ2EEServers() {
		return owlJ2EEServers;
	}
	/**
	 * Returns list of clusters
	 * @return
	 */
	public Map getOwlClusters() {
		return owlClusters;
	}	
	
	/**
	 * Sets the port of the administration server
	 */
	public void setAdminPort(String port) {
		adminPort = port;
	}	

	/**
	 * Gets the port of the administration server
	 * @return
	 */
	public String getAdminPort() {
		return adminPort;
	}		
	/**
	 * Reloads the log files of the domain servers and of the node manager
	 */
	public void reloadLogFiles() {
		Hashtable requiredProperties = new Hashtable();
		requiredProperties.put("domainName", this.domainName);
		logCount = ServerLogFile.discoverLogs(
			parent.getInstanceName(), 
			parent.getTargetType(), 
			requiredProperties,
			domainPath + File.separatorChar + "servers",
			new FilenameFilter() {
				public boolean accept(final File dir, final String name) {
					if (new File(dir, name).isDirectory()) {
						return true;
					} else {
						return (name.toLowerCase().endsWith(".log") || name.toLowerCase().endsWith(".out")) && !name.toLowerCase().endsWith("ptf.log") && new File(dir, name).canRead();
					}
				}
			},
			true);
		
		// now reload the node manager logs.
		logCount = ServerLogFile.discoverLogs(
				parent.getInstanceName(), 
				parent.getTargetType(), 
				nmHome,
				new FilenameFilter() {
					public boolean accept(final File dir, final String name) {
						if (name.toLowerCase().endsWith(".log") && new File(dir, name).canRead()) {
							return true;
						} 
						return false;
					}
				},
				false);		
	}
	
	/**
	 * Gets the owlMachines found in the discovery of this domain
	 * @return
	 */
	public Set getOwlMachines() {
		return owlMachines;
	}	
	
	private boolean isConnected(String serverName) {
		if (!this.adminServerRunning) {
			return false;
		}
		if (serverName.equals(DOMAIN_RT_SERVER))
			return isDrtConnected();
		else if (serverName.equals(EDIT_SERVER))
			return isEdtConnected();
		else {
			logger.finer("Wrong connection type value '" + serverName + "'.");
			return false;
		}
	}
	
	private synchronized boolean isDrtConnected() {
		// short circuit here if connection object has been created and reference is non-null
		if (drtMbsc != null) {
			return true;  
		}
		try {
			logger.finest("Creating new connection to " + DOMAIN_RT_SERVER);
			drtMbsc = new OWLMBeanServerConnection(
				this,
				DOMAIN_RT_SERVER,
				(adminPortEnabled ? sProtocol : protocol),  // secure protocol when the admin port is enabled
				hostname,
				adminPortEnabled ? secureAdminPort : adminPort, // Set this based on admin port enabled
				this.parent.getValidAdminUser(),
				this.parent.getValidAdminCredential(),
				owlJmxJarPath);
		} catch (Exception e) {
			logger.fine("Failed to get MBean connection to '" + DOMAIN_RT_SERVER + "': " + e.getMessage());
			return false;
		}
		if (drtMbsc == null) {
			return false; 
		} else {
			return true;
		}
	}

	private synchronized boolean isEdtConnected() {
		// short circuit here if connection object has been created and reference is non-null
		if (edtMbsc != null) {
			return true;  
		}

		try {
			logger.finest("Creating new connection to " + EDIT_SERVER);
			edtMbsc = new OWLMBeanServerConnection(
					this,
					EDIT_SERVER,
					(adminPortEnabled ? sProtocol : protocol),  // secure protocol when the admin port is enabled
					hostname,
					adminPortEnabled ? secureAdminPort : adminPort,  // Set this based on admin port enabled
					this.parent.getValidAdminUser(),
					this.parent.getValidAdminCredential(),
					owlJmxJarPath);
		} catch (Exception e) {
			logger.fine("Failed to get MBean connection to '" + EDIT_SERVER + "': " + e.getMessage());
			return false;
		}
		if (edtMbsc == null) {
			return false; 
		} else {
			return true;
		}
	}	
	
	

	/**
	 * Checks if the admin server is running by connecting to it through WLST
	 */
	protected synchronized void checkIfAdminServerRunning() {
		// short circuit
		if (this.adminServerRunning == true) {
			return;
		}
		
		ArrayList execString = parent.getWlstCmdStart();
		String adminHostPort = null;
        if (adminPortEnabled) {
        	adminHostPort = sProtocol + "://" + hostname + ":" + secureAdminPort;
        } else {
        	adminHostPort = protocol + "://" + hostname + ":" + adminPort;
        }
        execString.add(parent.wlstConnect(adminHostPort) + "\n" + parent.wlstDisconnect());
        Map env=null;
	    String wlsHome=null;
		// only log the command when it uses the config file rather than the credentials
	    String debugStatement= execString.toString();
		if  (debugStatement.toString().indexOf("userConfigFile") > -1)  
			logger.finest("Checking if admin server is running: " + debugStatement.toString());
		else 
		    logger.finest("Checking if admin server is running.");
		
		E1AgentUtils.CommandLineReader clr = E1AgentUtils.CommandLineReader.getWlstInstance((String[]) execString.toArray(new String[] { }), env, wlsHome);
		if (clr.getExitCode() != 0) {
			logger.finest("Failed to connect to admin server.");
		} else {
			adminServerRunning = true;
		}
	}

	/**
	 * Gets the WLST connection URL 
	 * @return
	 */
	public String getWlstConnUrl() {
		return wlstConnUrl;
	}	
	
	/**
	 * Gets the real list of OWLJ2EEServers
	 * @return
	 */
	public Map getOwlActualJ2EEServers() {
		return owlActualJ2EEServers;
	}

	public MBeanInfo getMBeanInfo(ObjectName name, String serverName) throws Exception {
		if (serverName.equals(DOMAIN_RT_SERVER))
			return drtMbsc.getOwlMbsc().getMBeanInfo(name);
		else if (serverName.equals(EDIT_SERVER))
			return edtMbsc.getOwlMbsc().getMBeanInfo(name);
		else { 	// default option
			throw new SCFException(80001L, "Wrong type of mbean server connection '" + serverName + "'");
		}
	}
	
	public void setAttribute(ObjectName object, Attribute attr) throws Exception {
		// Sets the attribute through the edit mbean server.
		edtMbsc.getOwlMbsc().setAttribute(object, attr);
	}
	
	public void setAttribute(ObjectName object, Attribute attr, String serverName) throws Exception {
		if (serverName.equals(DOMAIN_RT_SERVER)) {
			// Don't allow set attributes on domain runtime object
			logger.warning("An attempt to edit object '" + object.getCanonicalName() + "' attribute '" + attr.getClass() + "'");
			logger.finer("The mbean server '" + serverName + "' cannot be edited.");
			throw new Exception("Invalid call to setAttribute");
		}
		else if (serverName.equals(EDIT_SERVER)) {
			edtMbsc.getOwlMbsc().setAttribute(object, attr);
		} // no else if here since we are erroring the domain-runtime attempts
		
	}	

	public Set queryNames(ObjectName name, javax.management.QueryExp query, String serverName) throws Exception {
		if (!isConnected(serverName)) {
			String errMsg = "Couldn't get a JMX connection to the OWL mbean server type '" + serverName + "'";
			logger.finest(errMsg);
			throw new Exception("Failed to connect to WebLogic.  Make sure the domain administration server is running.");
		}
		if (serverName.equals(DOMAIN_RT_SERVER))
			return drtMbsc.getOwlMbsc().queryNames(name, query);
		else if (serverName.equals(EDIT_SERVER))
			return edtMbsc.getOwlMbsc().queryNames(name, query);
		else { 	// default option
			throw new SCFException(80001L, "Wrong type of mbean server connection '" + serverName + "'");
		}
	}
	
	public Object getAttribute(ObjectName object, String attr) throws Exception {
	        // Default type of retrieval is for domain-runtime server
		if (!isConnected(DOMAIN_RT_SERVER)) {
			String errMsg = "Couldn't get a JMX connection to the OWL mbean server type '" + DOMAIN_RT_SERVER + "'";
			logger.finest(errMsg);
			throw new Exception("Failed to connect to WebLogic.  Make sure the domain administration server is running.");
		}
		return drtMbsc.getOwlMbsc().getAttribute(object, attr);
	}
	
	public Object getAttribute(ObjectName object, String attr, String serverName) throws Exception {
		if (!isConnected(serverName)) {
			String errMsg = "Couldn't get a JMX connection to the OWL mbean server type '" + serverName + "'";
			logger.finest(errMsg);
			throw new Exception("Failed to connect to WebLogic.  Make sure the domain administration server is running.");
		}
		if (serverName.equals(DOMAIN_RT_SERVER))
			return drtMbsc.getOwlMbsc().getAttribute(object, attr);
		else if (serverName.equals(EDIT_SERVER))
			return edtMbsc.getOwlMbsc().getAttribute(object, attr);
		else {
			throw new SCFException(80001L, "Wrong type sent in, type '" + serverName + "'");
		}
	}	
	
	public Object invoke(ObjectName object, String operation, Object[] params,  String[] sig, String serverName) throws Exception {
		if (!isConnected(serverName)) {
			String errMsg = "Couldn't get a JMX connection to the OWL mbean server type '" + serverName + "'";
			logger.finest(errMsg);
			throw new SCFException("Failed to connect to WebLogic.  Make sure the domain administration server is running.");
		}
		
		if (serverName.equals(DOMAIN_RT_SERVER))
			return drtMbsc.getOwlMbsc().invoke(object, operation, params,sig);
		else if (serverName.equals(EDIT_SERVER))
			return edtMbsc.getOwlMbsc().invoke(object, operation, params,sig);
		else {
			throw new SCFException(80001L, "Wrong type sent in, type '" + serverName + "'");
		}
	}
	
	public ObjectName getOwlServerRtObjName(String serverName) throws Exception {
		Set owlServerRt = 
			queryNames(
					ObjectName.getInstance("com.bea:Name=" + serverName + ",Location=" + serverName + ",Type=ServerRuntime"),
					null, DOMAIN_RT_SERVER);
		// If it is not there or cannot find it just return, don't do anything.
		if (owlServerRt.isEmpty()) {
			return null;
		} else if (owlServerRt.size() > 1) {
			logger.warning("Can't get the unique value of the OWL Server object representing '" + serverName + "' found '" + owlServerRt.size() + "' representing this object name.");
			return null;
		} else {
			Iterator it = owlServerRt.iterator();
			return (ObjectName)(it.next());						
		}
	}	
	
	protected ObjectName getOwlServerRtLifeCycleObjName(String serverName) throws Exception {
		Set owlSrvRtLifeCycle =
			queryNames(
					ObjectName.getInstance("com.bea:Name=" + serverName + ",Type=ServerLifeCycleRuntime"),
					null, DOMAIN_RT_SERVER);
		// If it is not there or cannot find it just return, don't do anything.
		if (owlSrvRtLifeCycle.isEmpty()) {
			return null;
		} else if (owlSrvRtLifeCycle.size() > 1) {
			logger.warning("Can't get the unique value of the OWL ServerRuntimeLifeCycle mbean representing '" + serverName + "' found '" + owlSrvRtLifeCycle.size() + "' representing this object name.");
			return null;
		} else {
			Iterator it = owlSrvRtLifeCycle.iterator();
			return (ObjectName)(it.next());						
		}		
	}
	
	public void cleanupConnections() {
		if (drtMbsc != null) {
			drtMbsc.close();
		}
		if (edtMbsc != null) {
			edtMbsc.close();
		}
		drtMbsc = null;
		edtMbsc = null;
	}
	
	public Map getOwlActualClusters() {
		return owlActualClusters;
	}

	public int getLogCount() {
		return logCount;
	}

	public void setNmHome(String nmHome) {
		this.nmHome = nmHome;
	}

	public String getNmHome() {
		return nmHome;
	}

	public void setJavaHome(String javaHome) {
		this.javaHome = javaHome;		
	}
	
	public String getJavaHome() {
		return javaHome;
	}

	public void setOwlDomainsFile(String owlDomainsFile) {
		this.owlDomainsFile = owlDomainsFile;		
	}
	
	public String getOwlDomainsFile() {
		return owlDomainsFile;
	}	
	
	public void setOwlNmPort(int owlNmPort) {
		this.owlNmPort = owlNmPort;		
	}	
	
	public int getOwlNmPort() {
		return owlNmPort;
	}

	public void setOwlNmSecureListener(boolean owlNmSecureListener) {
		this.owlNmSecureListener = owlNmSecureListener;
	}

	public boolean isOwlNmSecureListener() {
		return owlNmSecureListener;
	}
	
	/**
	 * Finds the authentication provider of the default realm whose interface
	 * is a subtype of the default authenticator mbean interface.
	 * @return 					The object name of the matching authentication
	 * 							provider, or null if none matches.
	 */
	public ObjectName getAuthenticationProviderObjectName() throws Exception {
		if (!isConnected(DOMAIN_RT_SERVER)) {
			String errMsg = "Couldn't get a JMX connection to the OWL mbean server type '" + DOMAIN_RT_SERVER + "'";
			logger.finest(errMsg);
			throw new Exception("Failed to connect to WebLogic.  Make sure the domain administration server is running.");
		}
		ObjectName authenticationProviderObjectName = null;
		ObjectName[] unfilteredProviders = null;
		// get all authentication providers, filter down to the DefaultAuthenticatorMBean list
		ObjectName defaultRealm = getDefaultRealm();
		unfilteredProviders = (ObjectName[]) drtMbsc.getOwlMbsc().getAttribute(defaultRealm, "AuthenticationProviders");
		for (int i = 0; unfilteredProviders!= null && i < unfilteredProviders.length; i++) {			
			ObjectName unfilteredAP = unfilteredProviders[i];
			// get the value for fieldvalue 'interfaceClassName'
			ModelMBeanInfo mmbiAP = (ModelMBeanInfo) drtMbsc.getOwlMbsc().getMBeanInfo(unfilteredAP);
			Descriptor d = mmbiAP.getMBeanDescriptor();
			String interfaceValue = (String)d.getFieldValue("interfaceClassName");
			
			// pick the provider if its interface name matches one of the subtypes
			// of the default authenticator mbean interface
			String[] subTypes = (String[]) drtMbsc.getOwlMbsc().invoke(mbtService, "getSubtypes", 
					new Object[]{DEFAULT_AUTHENTICATOR_MBEAN}, 
					new String[]{"java.lang.String"});
			for (int x = 0; x < subTypes.length; x++) {
				if (subTypes[x].equals(interfaceValue))
					// this should be value returned
					authenticationProviderObjectName=unfilteredAP;
			}			
		}
		return authenticationProviderObjectName;			
	}
	
	/**
	 * Returns the default realm of the domain
	 * @return 					The object name of the default realm
	 */
	public ObjectName getDefaultRealm() throws Exception {
		if (!isConnected(DOMAIN_RT_SERVER)) {
			String errMsg = "Couldn't get a JMX connection to the OWL mbean server type '" + DOMAIN_RT_SERVER + "'";
			logger.finest(errMsg);
			throw new Exception("Failed to connect to WebLogic.  Make sure the domain administration server is running.");
		}
	    ObjectName domainConfig = (ObjectName)drtMbsc.getOwlMbsc().getAttribute(drService, "DomainConfiguration");
	    ObjectName securityConfig = (ObjectName)drtMbsc.getOwlMbsc().getAttribute(domainConfig, "SecurityConfiguration");
	    ObjectName defaultRealm = (ObjectName)drtMbsc.getOwlMbsc().getAttribute(securityConfig, "DefaultRealm");
		return defaultRealm;
	}
	
	/**
	 * Uses WebLogic API to get a list of Providers and reset the password of the appropriate user 
	 * @param userName
	 * @param password
	 * @throws Exception
	 */
	public boolean changeWlsUserPassword(String userName, String password) throws Exception {
	
		// if user is undefined or nonexistent use the admin 
		if (userName == null || userName.trim().equalsIgnoreCase("")) {
		    userName = parent.getAdminUser();
		}
		try {
			ObjectName authenticationProviderObjectName = getAuthenticationProviderObjectName();
			drtMbsc.getOwlMbsc().invoke(authenticationProviderObjectName, "resetUserPassword", new Object[]{userName, password}, new String[]{"java.lang.String","java.lang.String"});    

			// make all the necessary files to preserve credentials for successful restarts
			parent.setAdminPassword(password);

			// update config and key file for new credentials
			this.parent.createWlstSecureFiles(wlstConnUrl);
			
			// update node manager credentials
			updateNodeManagerCredentials(userName, password);
			
			// stop weblogic admin server
			stopAdminServer();
			
			// create boot.properties file within the admin server security directory
			File bootPropertiesFile = new File(domainPath + File.separator + "servers" + File.separator + adminServer + File.separator + "security" + File.separator + "boot.properties");
			if (bootPropertiesFile.exists())  {
				bootPropertiesFile.delete();
			}
			bootPropertiesFile.createNewFile();
			Properties bootProperties = new Properties();
			bootProperties.setProperty("username", userName);
			bootProperties.setProperty("password", password);
			OutputStream out = new FileOutputStream(bootPropertiesFile);
			try {
				bootProperties.store(out, null);
				out.flush();
			} finally {
				out.close();
			}
			
			startAdminServer();
			return true; // success		
		} catch (Exception e) {
			logger.log(Level.SEVERE, "Couldn't changes the password for WebLogic user '" + userName + "'.", e);
			throw e;
		}
	}
	
	/**
	 * returns boolean indicating if admin server is running
	 * @return true or false
	 */
	public boolean isAdminServerRunning() {
		return adminServerRunning;
	}
	
}
