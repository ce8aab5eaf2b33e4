package com.brivoza.mgmt;

public class SCFException extends Exception {
	
	/**
	 * The message ID for this error
	 */
	private String messageID = null;
	
	private long messageNumber = 0;
	
	//constants for tracking exceptions generically
	
	/**
	 * All general errors/exceptions
	 */
	public static final long GENERAL_START = 100;
	
	/**
	 * Postmerge extraction
	 */
	public static final long JAR_EXTRACTION_FAILED = 101;

	/**
	 * Postmerge get/install components
	 */
	public static final long INVALID_SOFTWARE_COMPONENT = 102;
	
	/**
	 * BSSV & EntServer Prep
	 */
	public static final long PREP_COMPONENT_FAILED = 103;
	
	/**
	 * All jmx port listening exceptions
	 */
	public static final long UNABLE_LISTEN_JMX_PORT = 104;
	
	/**
	 * All connect to database/instances exceptions
	 */
	public static final long CONSOLE_CONNECT_TO_DATABASE = 105;
	
	/**
	 * All console errors when attempting to add or edit favorite with same name
	 */
	public static final long LOG_VIEWER_FAVORITE_EXISTS = 106;
	
	/**
	 * All console errors when user is not authorized to access a file
	 */
	public static final long FILE_NOT_AUTHORIZED = 107;
	
	/**
	 * All console errors when user attempts to create a directory with invalid characters in its name
	 */
	public static final long INVALID_DIRECTORY_NAME = 108;
	
	/**
	 * Indicates that an invalid file name was encountered during the file installation.
	 */
	public static final long INVALID_FILE_NAME = 109;
	
	/**
	 * Indicates that an file could not be uploaded successfully.
	 */
	public static final long UNABLE_SEND_FILE = 110;
	
	/**
	 * All security errors/exceptions begin here
	 */
	public static final long SECURITY_START = 1000;
	
	/**
	 * Invalid role names
	 */
	public static final long INVALID_ROLE_NAME = 1001;
	
	/**
	 * Attempt to create a role which already exists
	 */
	public static final long ROLE_ALREADY_EXISTS = 1002;
	
	/**
	 * The specified role does not exist
	 */
	public static final long ROLE_DOES_NOT_EXIST = 1003;
	
	/**
	 * The role already has the permission being added
	 */
	public static final long ROLE_ALREADY_HAS_PERMISSION = 1004;
	
	/**
	 * The role lacks the permission being removed
	 */
	public static final long ROLE_LACKS_THIS_PERMISSION = 1005;
	
	/**
	 * Unknown user
	 */
	public static final long USER_UNKNOWN = 1006;
	
	/**
	 * Attempting to explicitly add a role the user already has
	 */
	public static final long USER_ALREADY_HAS_ROLE = 1007;
	
	/**
	 * Attempting to remove a role the user lacks
	 */
	public static final long USER_LACKS_THIS_ROLE = 1008;
	
	/**
	 * user ID is already used (during creation)
	 */
	public static final long USER_ALREADY_EXISTS = 1009;
	
	/**
	 * Attempt to save the user repository failed
	 */
	public static final long SAVE_USER_REPOSITORY_FAILED = 1010;
	
	/**
	 * Invalid user name
	 */
	public static final long INVALID_USER_NAME = 1011;
	
	/**
	 * Invalid password
	 */
	public static final long INVALID_PASSWORD = 1012;
	
	/**
	 * A role is currently in use
	 */
	public static final long ROLE_IN_USE = 1013;
	
	/**
	 * Thrown when attempting to delete a fixed role
	 */
	public static final long ROLE_IS_FIXED = 1014;
	
	/**
	 * Thrown when importing users fails
	 */
	public static final long IMPORT_SYSTEM_USERS_FAILED = 1015;
	
	/**
	 * All managed target error/exceptions begin here
	 */
	public static final long MANAGED_TARGET_START = 2000;
	
	/**
	 * modifying instance properties failed
	 */
	public static final long CHANGE_INSTANCE_PROPERTY_FAILED = 2001;
	
	/**
	 * All OAS agent errors/exceptions begin here
	 */
	public static final long OAS_START = 10000;
	
	/**
	 * Unsupported version of OAS
	 */
	public static final long OAS_UNSUPPORTED_VERSION = 10001;
	
	/**
	 * Invalid path to admin client library
	 */
	public static final long OAS_INVALID_ADMINCLIENT_PATH = 10002;
	
	/**
	 * Cluster connection failed
	 */
	public static final long OAS_CLUSTER_CONNECT_FAILED = 10003;
	
	/**
	 * An error was encountered during an MBean call
	 */
	public static final long OAS_GENERAL_MBEAN_FAILURE = 10004;
	
	/**
	 * OPMN reload failed for OAS
	 */
	public static final long OAS_OPMN_RELOAD_FAILED = 10005;
	
	/**
	 * OC4J Create container failed
	 */
	public static final long OAS_CREATE_OC4J_FAILED = 10006;
	
	/**
	 * OC4J Delete container failed
	 */
	public static final long OAS_DELETE_OC4J_FAILED = 10007;
	
	/**
	 * Unable to get name of group
	 */
	public static final long OAS_QUERY_GROUP_NAMES_FAILED = 10008;
	
	/**
	 * jmx tunnel error
	 */
	public static final long OAS_JMX_TUNNEL_FAILED = 10009;
	
	/**
	 * Oc4j instance start failed
	 */
	public static final long OAS_OC4J_START_FAILED = 10010;
	
	/**
	 * Oc4j instance stop failed
	 */
	public static final long OAS_OC4J_STOP_FAILED = 10011;
	
	/**
	 * Oc4j instance restart failed
	 */
	public static final long OAS_OC4J_RESTART_FAILED = 10011;
	
	/**
	 * get JVM Parameter failed
	 */
	public static final long OAS_OC4J_GET_JVM_PARAMETER_FAILED = 10012;
	
	/**
	 * set JVM Parameter failed
	 */
	public static final long OAS_OC4J_SET_JVM_PARAMETER_FAILED = 10013;
	
	/**
	 * set OC4J Option  failed
	 */
	public static final long OAS_OC4J_SET_OC4J_OPTION_FAILED = 10014;
	
	/**
	 * get OC4J Option failed
	 */
	public static final long OAS_OC4J_GET_OC4J_OPTION_FAILED = 10015;
	
	/**
	 * Get numProcs failed
	 */
	public static final long OAS_OC4J_GET_OC4J_NUMPROCS_FAILED = 10016;
	
	/**
	 * Set numProcs failed
	 */
	public static final long OAS_OC4J_SET_OC4J_NUMPROCS_FAILED = 10017;
	
	/**
	 * Unable to Configure JVM Parameter is OPMN
	 */
	public static final long OAS_UNABLE_CONFIGURE_JVM_PARAMETER = 10018;

	
	/**
	 * All monitors errors/exceptions begin here
	 */
	public static final long MONITORS_START = 20000;
	
	/**
	 * Delete a protected monitor
	 */
	public static final long DELETE_PROTECTED_MONITOR = 20001;
	
	/**
	 * Invalid SMTP mail server
	 */
	public static final long INVALID_SMTP_MAIL_SERVER = 20002;
	
	/**
	 * Invalid sender email address
	 */
	public static final long INVALID_SENDER_EMAIL = 20003;
	
	/**
	 * Invalid email address
	 */
	public static final long INVALID_EMAIL_ADDRESS = 20004;
	
	/**
	 * Failed to send message
	 */
	public static final long SEND_MESSAGE_FAILURE = 20005;
	
	/**
	 * All Enterprise Server errors/exceptions begin here
	 */
	public static final long ENTSERVER_START = 30000;
	
	/**
	 * Unsupported Visual Studio Version
	 */
	public static final long ENTSERVER_INVALID_VISUAL_STUDIO_VERSION = 30001;
	
	/**
	 * The specified compiler configuration has no matching metric.
	 */
	public static final long ENTSERVER_MISSING_CONFIGURATION_METRIC = 30002;
	
	/**
	 * Enterprise Server reconfigure compiler request failed
	 */
	public static final long ENTSERVER_RECONFIGURE_COMPILER_FAILED = 30003;
	
	/**
	 * Unable to create scripts directory.
	 */
	public static final long ENTERPRISE_SERVER_CREATE_SCRIPTS_DIRECTORY_FAILED = 30004;    

	/**
	 * Unable to create start script.
	 */
	public static final long ENTERPRISE_SERVER_CREATE_START_SCRIPT_FAILED = 30005;    
	
	/**
	 * Unable to create stop script.
	 */
	public static final long ENTERPRISE_SERVER_CREATE_STOP_SCRIPT_FAILED = 30006;    
	
	/**
	 * Unable to change permissions.
	 */
	public static final long ENTERPRISE_SERVER_CHMOD_FAILED = 30007;    
	
	/**
	 * A directory already exist in this location.
	 */
	public static final long ENTERPRISE_SERVER_INSTALL_PATH_EXISTS = 30008;    
	
	/**
	 * An error was encountered trying to start the Enterprise Server. 
	 */
	public static final long ENTERPRISE_SERVER_START_FAILED = 30009; 
	
	/**
	 * An error was encountered trying to stop the Enterprise Server. 
	 */
	public static final long ENTERPRISE_SERVER_STOP_FAILED = 30010;
	
	/**
	 * An error was encountered while trying to change the component.  
	 */
	public static final long ENTERPRISE_SERVER_CHANGE_COMPONENT_FAILED = 30011;
	
	/**
	 * All business services server errors/exceptions begin here
	 */
	public static final long SBFSERVER_START = 40000;
	
	/**
	 * The endpoint URI cannot be determined
	 */
	public static final long UNABLE_ENDPOINT_URI_BSSV = 40001;
	
	/**
	 * The profile is not of type "secured" and thus can not be added to a managed target.
	 */
	public static final long PROFILE_NOT_SECURED = 40002;
	
	/**
	 * All Jas agent errors/exceptions begin here
	 */
	public static final long JAS_START = 50000;
	
	/**
	 * WSRP Artifacts Missing
	 */
	public static final long WSRP_ARTIFACTS_MISSING = 50001;
	
	/**
	 * Error reading configuration specific data for WSRP
	 */
	public static final long WSRP_CONFIG_DATA_ERROR = 50002;
	
	/**
     * Error extracting WSRP zip files into deployment jars
     */
    public static final long WSRP_ZIP_EXTRACT_FAILURE = 50003;
    
    /**
	 * Error deploying WSRP EAR file
	 */
	public static final long JAS_DEPLOY_ERROR = 50004;
	
	/**
	 * Error re-deploying WSRP EAR file
	 */
	public static final long JAS_REDEPLOY_ERROR = 50005;
	
	/**
	 * All JDBC server errors/exceptions begin here
	 */
	public static final long JDBCSERVER_START = 60000;
	
	/**
	 * Install path for jdbc server not empty
	 */
	public static final long JDBCSERVER_INSTALL_PATH_IS_NOT_EMPTY = 60001;
	
	/**
	 * All DA driver errors/exceptions begin here
	 */
	public static final long DADRIVER_START = 70000;
	
	/**
	 * The usage type specified in the server loading session is not valid
	 */
	public static final long DADRIVER_INVALID_USAGE_TYPE = 70001;
	
	/**
	 * The install path specified for the centralized driver location (on managed target) is not valid.
	 */
	public static final long DADRIVER_INSTALL_PATH_NOT_FOUND = 70002;
	
	/**
	 * The install path specified for the centralized driver location is full
	 */
	public static final long DADRIVER_INSTALL_PATH_FULL = 70003;
	
	/**
	 * All OWL module errors/exceptions begin here
	 */
	public static final long OWL_START = 80000;
	
	/**
	 * OWL Deployment - Unsupported Connection Type
	 */
	public static final long OWL_UNSUPPORTED_CONN_TYPE = 80001;
	
	/**
	 * OWL Deployment - JMX Connection failure
	 */
	public static final long OWL_JMX_CONNECT_FAILED = 80002;
	
	/**
	 * OWL Deployment - WLJAR path not valid
	 */
	public static final long OWL_INVALID_WLJAR_PATH = 80003;
	
	//OWL - General edit session error
	public static final long OWL_EDIT_SESSION_ERROR = 80004;
	
	//OWL - Create Server Error
	public static final long OWL_CREATE_SERVER_ERROR = 80005;
	
	//OWL - Delete Server Error
	public static final long OWL_DELETE_SERVER_ERROR = 80006;
	
	//OWL - Configure Authentication Provider Error
	public static final long OWL_CONFIG_AUTH_PROVIDER_ERROR = 80007;
	
	//OWL - CreateAuthentication Provider Error
	public static final long OWL_CREATE_AUTH_PROVIDER_ERROR = 80008;
	
	//OWL - Edit Attribute Error
	public static final long OWL_EDIT_ATTRIBUTE_ERROR = 80009;
	
	/**
	 * Deployment service - General errors/exceptions begin here
	 */
	public static final long DEPSERVER_START = 90000;
	
	/**
	 * The install path is not empty
	 */
	public static final long DEPLOYMENT_SERVER_INSTALL_PATH_EXISTS = 90001;
	
	/**
	 * Error in stop deployment server.
	 */
	public static final long DEPLOYMENT_SERVER_STOP_FAILED = 90002;
	
	/**
	 * The specified deployment server configuration has no matching metric.
	 */
	public static final long DEPLOYMENT_MISSING_CONFIGURATION_METRIC = 90003;
	
	/**
	 * An error was encountered while trying to change the component.  
	 */
	public static final long DEPLOYMENT_SERVER_CHANGE_COMPONENT_FAILED = 90004;

	/**
	 * Constructor for a a SCFException
	 * @param messageID The message ID, also used as the error message
	 */
	public SCFException(String messageID) {
		super(messageID);
		this.messageID = messageID;
	}

	/**
	 * Constructor for a a SCFException
	 * @param messageID The message ID for the exception
	 * @param message The error message
	 */
	public SCFException(String messageID, String message) {
		super(message);
		this.messageID = messageID;
	}
	
	/**
	 * Constructor for a SCFException
	 * @param messageID The message ID for the exception
	 * @param e a Throwable referred to in the exception chain
	 */
	public SCFException(String messageID, Throwable e) {
		super(messageID, e);
		this.messageID = messageID;
	}

	/**
	 * Constructor for a SCFException
	 * @param messageID The message ID for the exception
	 * @param message The message text
	 * @param e a Throwable referred to in the exception chain
	 */
	public SCFException(String messageID, String message, Throwable e) {
		super(message, e);
		this.messageID = messageID;
	}
	
	/**
	 * Constructor for a a SCFException
	 * @param messageNumber The error message number
	 * @param message The error message
	 */
	public SCFException(long messageNumber, String message) {
		this(messageNumber, message, null);
	}

	/**
	 * Constructor for a SCFException
	 * @param messageNumber The message number for the exception
	 * @param message The error message
	 * @param cause a Throwable referred to in the exception chain
	 */
	public SCFException(long messageNumber, String message, Throwable cause) {
		super(message, cause);
		this.messageNumber = messageNumber;		
	}
	
}
