package com.brivoza.mgmt.targets.sbf;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.webserver.WebServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.ObjectName;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This type represents SBF instances.
 */
public class SBFServer extends WebServer
{
	// Constants
	/** The class logger. */
	private static final Logger logger = Logger.getLogger(SBFServer.class.getName());

	
	/**
	 * These texts are stored in the properties file and the target MBean's deployStatus. Changing
	 * them changes what is persisted.
	 */
	final String DEPLOY_SUCCESS = "Success";
	final String DEPLOY_ERROR = "Error";
	final String DEPLOY_INPROGRESS = "Inprogress";
	final String DEPLOY_NONE = "None";
	final String propExt = ".properties";	
	private final String SERVICE_FACTORY_CLASS_PROPERTY = "-Djavax.xml.rpc.ServiceFactory=oracle.j2ee.ws.client.ServiceFactoryImpl";
	private final String SOAPCONNECTION_FACTORY_CLASS_PROPERTY = "-Djavax.xml.soap.SOAPConnectionFactory=oracle.j2ee.ws.saaj.client.p2p.HttpSOAPConnectionFactory";
	private final String WS_ADDRESSING_PROPERTY = "-Dcom.ibm.ws.wsaddressingAndDependentsDisabled=true";
	private final String JAX_RPC = "JAXRPC";
	private final String JAX_WS = "JAXWS";
	
	private String deployStatus = DEPLOY_NONE;
	private String deployPackage = DEPLOY_NONE;
	/**
	 * JAXRPC is the default when the manifest gives no type or an unknown one.
	 */
	private String packageType = JAX_RPC;
	
    /**
     * The constructors replace this with getSbfJaasClassnames(), which returns null when there is
     * no manifest.
     */
    private String[] jaasClassNames = new String[0];
    private String[] jaxwsJaasClassNames = new String[0];

	private String jaasLoginModuleName = "e1BssvLogin";
	private String jaxwsJaasLoginModuleName = "application.e1JAXWSBssvLogin";
	private String jaxwsSysJaasLoginModuleName = "wss.consume.issuedToken";

	/**
	 * This is set only through the three-argument changeComponentWithUserName, and it is then used
	 * as the context root.
	 */
	private String pathCode=null; // variable to hold pathCode value

	public SBFServer(String instanceName, String j2eeServerName, int httpPort) throws Exception
	{
		super("sbfserver", instanceName);
		logger.log(Level.FINER, "Creating a new instance of '" + SBFServer.class.getName() + "' with instance name '" + instanceName + "' using J2EEServer '" + j2eeServerName + "' and software component '" + componentName + "'.");
		this.httpPort = httpPort;

		this.j2eeServer = j2eeServerName;
		
		/* Set default Jaas Class Names */
		jaasClassNames = getSbfJaasClassnames();
		
		/* if j2ee server is was and is_secured = false then block user and return error message */
		MBeanServer mbs= Server.getServer().getMBeanServer();
		// Only targets whose type compares as "was" are checked. The server's profileObjectName
		// attribute names the profile MBean, and the profile's SecurityEnabled flag must be true
		// or construction fails with code 40002.
		if (E1AgentUtils.compareTargetType(j2eeServerName, "was") && (Boolean) mbs.getAttribute((ObjectName) mbs.getAttribute(new ObjectName(j2eeServerName), "profileObjectName"), "SecurityEnabled") == false )
		{
			String msg = "The profile of the J2EE server '" + j2eeServerName + "' is not secure.  It must be secured before creating an instance of this type.";
			logger.severe(msg);
			throw new SCFException(40002L, msg);
		}
		
		//set useSSL property 
		ObjectName onJ2eeServerName = new ObjectName(j2eeServerName);
		String targetType = onJ2eeServerName.getKeyProperty("targetType");

		// An owl_ target type turns SSL on. Nothing here turns it off.
		if (targetType.indexOf("owl_") != -1){
			setUseSsl(true);
		}
		
		/* Create the config directory */
		if (scfTargetDir != null)
		{
            // configDir is only set when scfTargetDir is non-null.
            File nweb = new File(scfTargetDir, "config");
            if (!nweb.isDirectory()) 
            {
            	nweb.mkdirs();
            }
            configDir = nweb.getAbsolutePath();
        }
		
		// fetch status from properties file
		File propsFile = new File(scfTargetDir.getAbsolutePath() + File.separatorChar + instanceName + propExt);
		// Missing keys keep the current values, which start as "None". A file that cannot be
		// loaded is logged and the defaults are kept.
		Properties dprops = new Properties();
		FileInputStream fis = null;
		
		if ( propsFile.exists() ) 
		{
		    fis = new FileInputStream(propsFile);
		    try {
		      dprops.load(fis);
		      deployStatus = dprops.getProperty("deployStatus",deployStatus);
		      deployPackage = dprops.getProperty("deployPackage",deployPackage);

		    } catch(Exception e) {
		      logger.log(Level.WARNING, "Error occurred loading the properties file '" + propsFile.getAbsolutePath() + "'", e);
		    }
		    finally
		    {
		    	if ( fis != null ) 
		    	{
				 fis.close();
			    }
		    }
		}
		
	}

	public SBFServer(String instanceName, String componentName, String j2eeServerName, int httpPort) throws Exception
	{
		// Unlike the three-argument constructor, this one does not check that a was profile is
		// secured.
		super("sbfserver", instanceName);
		logger.log(Level.FINER, "Creating instance of type '" + SBFServer.class.getName() + "' with instance name '" + instanceName + "' using J2EEServer '" + j2eeServerName + "' and software component '" + componentName + "'.");
		this.httpPort = httpPort;
		this.componentName = componentName;
		this.j2eeServer = j2eeServerName;		
		
        /* Set default Jaas Class Names */
		jaasClassNames = getSbfJaasClassnames();
		
		/* Create the config directory */
		if (scfTargetDir != null)
		{
            File nweb = new File(scfTargetDir, "config");
            if (!nweb.isDirectory()) 
            {
            	nweb.mkdirs();
            }
            configDir = nweb.getAbsolutePath();
		}

		// fetch status from properties file
		File propsFile = new File(scfTargetDir.getAbsolutePath() + File.separatorChar + instanceName + propExt);
		Properties dprops = new Properties();
		FileInputStream fis = null;
		
		if ( propsFile.exists() ) 
		{
		    fis = new FileInputStream(propsFile);
		    try {
		      dprops.load(fis);
		      deployStatus = dprops.getProperty("deployStatus",DEPLOY_NONE);
		      deployPackage = dprops.getProperty("deployPackage", DEPLOY_NONE);
		    } catch(Exception e) {
		      logger.log(Level.WARNING, "Error occurred loading the properties file '" + propsFile.getAbsolutePath() + "'", e);
		    }
		    finally
		    {
		    	if ( fis != null ) 
		    	{
				 fis.close();
			    }
		    }
		}
	      
		ObjectName onJ2eeServerName = new ObjectName(j2eeServerName);
		String targetType = onJ2eeServerName.getKeyProperty("targetType");
		
		if (targetType.indexOf("owl_") != -1){
			setUseSsl(true);
		}
		
		// Load the mbean descriptors
		try
		{
			// A descriptor load failure only logs a warning, and the instance is still created.
			getRegistry().loadDescriptors(Server.getServer().getResourceURL("/com/brivoza/mgmt/targets/sbf/mbeans-descriptors.xml"));
		}
		catch (Throwable e)
		{
			// Just log a warning.  This is not entirely fatal.
			logger.log(Level.WARNING, "Failed to load the MBean descriptors for instance '" + instanceName + "'.", e);
		}
	}

	/**
	 * Install the web server and deploy the application.
	 * 
	 * @return <b>true</b> if install succeeded OR <b>false</b> if the install did not possibly succeeds.
	 */
	@Override
	public boolean install() throws Exception
	{
		/* Add the following parameters to java options:
		 *  -Ddefault_path to the config home directory.
		 *  -Djde.home, -Djde.instance.name and -Djde.targetType.
		 */
		ArrayList<String> jvmArgs = new ArrayList<String>();
		jvmArgs.add("-Ddefault_path=" + getConfigDir());
		jvmArgs.add("-Djde.home=" + E1Agent.getAgent().getJdeHome());
		jvmArgs.add("-Djde.instance.name=" + instanceName);
		jvmArgs.add("-Djde.targetType=" + targetType);
		
		//Now read the jde_interop_http_proxy metrics and then apply those properties to this JVM Settings
		ObjectName proxyObjectName = getMetricObjectName("config", "jde_interop_http_proxy"); //javax.management.ObjectName
		// Proxy arguments are added only when both nonProxyHosts and proxyHost are non-empty.
		// uninstall() uses the same rule so that the same strings are removed.
		String nonProxyHosts = mBeanServer.getAttribute(proxyObjectName,"nonProxyHosts").toString();
		String proxyHost = mBeanServer.getAttribute(proxyObjectName,"proxyHost").toString();
		if (nonProxyHosts != null && nonProxyHosts.length() > 0 && !nonProxyHosts.equals(""))
		{	
			if (proxyHost != null && proxyHost.length() > 0 && !proxyHost.equals(""))
			{
				int proxyPort = (Integer) mBeanServer.getAttribute(proxyObjectName,"proxyPort");
				
				// The RPC service factory property is added only for servers other than was7 and
				// was8.
				if (!E1AgentUtils.compareTargetType(j2eeServer, "was7") && !E1AgentUtils.compareTargetType(j2eeServer, "was8"))
				{
					jvmArgs.add("-Djavax.xml.rpc.ServiceFactory=oracle.j2ee.ws.client.ServiceFactoryImpl");
				}
				jvmArgs.add("-Dhttp.nonProxyHosts=" + nonProxyHosts);
				jvmArgs.add("-Dhttp.proxyHost=" + proxyHost);
				jvmArgs.add("-Dhttp.proxyPort=" + new Integer(proxyPort).toString());
				jvmArgs.add("-Dhttp.proxySet=true");
				logger.info("Setting up proxy settings nonProxyHosts='" + nonProxyHosts + "' proxyHost='" + proxyHost + "' proxyPort='" + proxyPort + "' proxySet=true");
				
				String proxyUser = mBeanServer.getAttribute(proxyObjectName,"proxyUser").toString();
				String proxyPassword = mBeanServer.getAttribute(proxyObjectName,"proxyPassword").toString();
				if (proxyUser != null && proxyUser.length() > 0 && !proxyUser.equals(""))
				{
					jvmArgs.add("-Dhttp.proxyUser=" + proxyUser);
					jvmArgs.add("-Dhttp.proxyPassword=" + proxyPassword);
					logger.info("Setting up proxy user settings proxyUser='" + proxyUser + "'");
				}
			}
		}
		
		// The proxy password is masked in the log line but passed to the server unmasked.
		logger.log(Level.FINEST, "Complete jvm setting to be added will be:'" + maskProxyPassword(jvmArgs).toString() + "'");
   	    String[] jvmArgsArray  = (String[])(jvmArgs.toArray(new String[jvmArgs.size()]));
		// "[Ljava.lang.String;" is the JMX signature name for String[].
		mBeanServer.invoke(getAppServerObjectName(), "setGenericJvmArguments", new Object[]{jvmArgsArray}, new String[]{"[Ljava.lang.String;"});
			
		// Configure the port information for the target.
		String message = "Configuring the HTTP port to '" + httpPort + "'.";
		logger.log(Level.FINE, message);
        sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), message));
		// The context sent here is the one saved by the last component change.
		mBeanServer.invoke(getAppServerObjectName(), "configureHttpPort", new Object[] { instanceName, new Integer(httpPort), context }, new String[] {"java.lang.String", "int", "java.lang.String"});
		
		logger.fine("Finished confiuring HTTP port for instance " + instanceName);

		ObjectName onJ2eeServerName = new ObjectName(j2eeServer);
		String targetType = onJ2eeServerName.getKeyProperty("targetType");
		
		if (targetType.indexOf("owl_") != -1){
			setUseSsl(true);
		}
		
		if (useSsl)
		{
			// The HTTPS port is always the HTTP port plus one, e.g. 8080 gives 8081.
			int securePort = new Integer(httpPort).intValue()+1;
			String securemessage = "Configuring the HTTPS port to '" + securePort + "'.";
			logger.log(Level.FINE, securemessage);
	        sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), securemessage));
			mBeanServer.invoke(getAppServerObjectName(), "configureHttpsPort", new Object[] { instanceName, new Integer(securePort), context }, new String[] {"java.lang.String", "int", "java.lang.String"});
			
			// After this, httpPort holds the server's listenPort rather than the value passed in.
			// The callback endpoint below and the DftUri in repackWar use this updated value.
			setHttpPort(new Integer((String)mBeanServer.getAttribute(new ObjectName(j2eeServer), "listenPort")));
			logger.fine("Finished configuring HTTPS port for instance " + instanceName);
		}
		
		
		/* Set the jde.interop.http.callback.httpCallbackEndpoint metrics */
		ObjectName onHttpCallback = getMetricObjectName("config", "jde_interop_http_callback"); //javax.management.ObjectName
		// No scheme is added. For example, host "h1", port 9081 and context "bssv" give
		// "h1:9081/bssv".
		String httpCallbackEndpointProp = E1Agent.getAgent().getHostName() + ":" + httpPort + "/" + context;
		Attribute httpCallbackEndpoint = new Attribute("httpCallbackEndpoint", httpCallbackEndpointProp); 
		mBeanServer.setAttribute(onHttpCallback,httpCallbackEndpoint);
		
		// This runs before the server start below. Its failures only log a warning.
		EncodeDecodePassword();
		
		//  Start the web server, if not already running
		boolean isRunning = (getState() == 1);
		// The server is started only when it is not already running.
		if (!isRunning) {
			mBeanServer.invoke(getAppServerObjectName(), "start", null, null);
		}

		return true;		
	}
	
	/**
	 * Uninstall the web server and undeploy the application.
	 * 
	 * @return <b>true</b> if install succeeded OR <b>false</b> if the install did not possibly succeeds.
	 */
	@Override
	public boolean uninstall() throws Exception
	{
		/* Remove the following parameters from java options:
		 *  -Ddefault_path to the config home directory.
		 *  -Djde.home, -Djde.instance.name and -Djde.targetType.
		 */
		ArrayList<String> jvmArgs = new ArrayList<String>();
		// This list has to match the one install() built, argument for argument, so that
		// removeGenericJvmArguments finds the same strings.
		jvmArgs.add("-Ddefault_path=" + getConfigDir());
		jvmArgs.add("-Djde.home=" + E1Agent.getAgent().getJdeHome());
		jvmArgs.add("-Djde.instance.name=" + instanceName);
		jvmArgs.add("-Djde.targetType=" + targetType);
		
		// Check if BSSV is of JAX-WS type and proceed accordingly.
		if(E1AgentUtils.compareTargetType(j2eeServer, "was7") || E1AgentUtils.compareTargetType(j2eeServer, "was8"))
		{
			// These package-type arguments are the ones changeComponentWithUserName added on a new
			// was7 or was8 install. They are read back from the manifest so the matching strings
			// are removed.
			if ( installPath != null && new File(installPath, "scf-manifest.xml").exists() ) 
			{
				//From scf-manifest.xml get the BSSV package Type 
				String packageTypeObtained = getSbfPackageType();
	       	    // The package type read from the manifest is accepted only if it is JAXRPC or
	       	    // JAXWS, ignoring case. Otherwise the current value is kept.
	       	    if ( packageTypeObtained != null  && (packageTypeObtained.equalsIgnoreCase("JAXRPC") || packageTypeObtained.equalsIgnoreCase("JAXWS")) ) 
	       	    {
	       	    	packageType = packageTypeObtained;
	       	    }
	       	    
	       	    logger.log(Level.FINER,"packageType is "+packageType);
	       	    
	    		//Remove the jvm settings that were added for the BSSV package type.
				if(packageType != null  && packageType.equalsIgnoreCase(JAX_WS)) 
				{
					logger.log(Level.FINE, "Removing JVM args for JAXWS ");
					jvmArgs.add(WS_ADDRESSING_PROPERTY);
				}
				else if(packageType != null  && packageType.equalsIgnoreCase(JAX_RPC)) 
				{
					logger.log(Level.FINE, "Removing JVM args for JAXRPC ");
					jvmArgs.add(SERVICE_FACTORY_CLASS_PROPERTY);
					jvmArgs.add(SOAPCONNECTION_FACTORY_CLASS_PROPERTY);				
				}
			}
		}
		
		//Now read the jde_interop_http_proxy metrics and then remove those properties from this JVM Settings
		ObjectName proxyObjectName = getMetricObjectName("config", "jde_interop_http_proxy"); //javax.management.ObjectName
		String nonProxyHosts = mBeanServer.getAttribute(proxyObjectName,"nonProxyHosts").toString();
		String proxyHost = mBeanServer.getAttribute(proxyObjectName,"proxyHost").toString();
		if (nonProxyHosts != null && nonProxyHosts.length() > 0 && !nonProxyHosts.equals(""))
		{	
			if (proxyHost != null && proxyHost.length() > 0 && !proxyHost.equals(""))
			{
				// A null proxyPort is removed as "-Dhttp.proxyPort=0". That string only matches
				// what was added if the port was 0 then as well.
				Integer proxyPortObj = (Integer) mBeanServer.getAttribute(proxyObjectName,"proxyPort");
				int proxyPort = 0; //default port 0 since it can be null
				if (proxyPortObj != null)
				{
					proxyPort = proxyPortObj.intValue();
				}
				
				if (!E1AgentUtils.compareTargetType(j2eeServer, "was7") && !E1AgentUtils.compareTargetType(j2eeServer, "was8"))
				{
					jvmArgs.add("-Djavax.xml.rpc.ServiceFactory=oracle.j2ee.ws.client.ServiceFactoryImpl");
				}
				jvmArgs.add("-Dhttp.nonProxyHosts=" + nonProxyHosts);
				jvmArgs.add("-Dhttp.proxyHost=" + proxyHost);
				jvmArgs.add("-Dhttp.proxyPort=" + new Integer(proxyPort).toString());
				jvmArgs.add("-Dhttp.proxySet=true");
				logger.info("Removing proxy settings nonProxyHosts='" + nonProxyHosts + "' proxyHost='" + proxyHost + "' proxyPort='" + proxyPort + "' proxySet=true");
				
				String proxyUser = mBeanServer.getAttribute(proxyObjectName,"proxyUser").toString();
				String proxyPassword = mBeanServer.getAttribute(proxyObjectName,"proxyPassword").toString();
				if (proxyUser != null && proxyUser.length() > 0 && !proxyUser.equals(""))
				{
					jvmArgs.add("-Dhttp.proxyUser=" + proxyUser);
					jvmArgs.add("-Dhttp.proxyPassword=" + proxyPassword);
					logger.info("Removing proxy user settings proxyUser='" + proxyUser + "'");
				}
			}
		}
		
		logger.log(Level.FINEST, "Complete jvm setting to be removed will be:'" + maskProxyPassword(jvmArgs).toString() + "'");
   	    String[] jvmArgsArray  = (String[])(jvmArgs.toArray(new String[jvmArgs.size()]));
		
		try{
			// A failure here only logs a warning. The package is still uninstalled below.
			mBeanServer.invoke(getAppServerObjectName(), "removeGenericJvmArguments", new Object[]{jvmArgsArray}, new String[]{"[Ljava.lang.String;"});
		} catch ( Exception e ) {
			//Removing the jvm arguments may fail; the uninstall continues and only a warning is logged.
			String jvmWarnMessage = "Could not remove generic jvm arguments, uninstall will continue. Admin should remove jvm arguments for the J2EE Server '" + j2eeServer + "'";
			logger.warning(jvmWarnMessage + " Reason: " + e.getMessage());
	    }
		
		/*
		 * Uninstall package
		 */
		
		super.uninstall();
		// This returns true whenever super.uninstall() returns without throwing.
		return true;
	}
	
	/**
	 * Returns a copy of the jvm arguments for logging, with the proxy password masked.
	 */
	private static ArrayList<String> maskProxyPassword(ArrayList<String> jvmArgs)
	{
		ArrayList<String> masked = new ArrayList<String>();
		for (String arg : jvmArgs)
		{
			// Only entries that start with the proxy password prefix are replaced. The caller's
			// list is not changed.
			masked.add(arg.startsWith("-Dhttp.proxyPassword=") ? "-Dhttp.proxyPassword=****" : arg);
		}
		return masked;
	}
	
	/**
	 * Changes the software component for this web server using the given pathcode as context root.
	 */
	public void changeComponentWithUserName(String componentName, String userName,String pathCode) throws Exception {
		// The path code stays in the field, so later two-argument calls and repackWar keep using
		// it until it is replaced.
		this.pathCode=pathCode;
		changeComponentWithUserName(componentName, userName);
	}

	@Override
	public void changeComponentWithUserName(String componentName, String userName) throws Exception
	{
		// A null value means nothing is installed yet, and this call is a first install rather
		// than a replacement.
		String oldComponentName = this.componentName;		
		
		//State of BSSV TargetInstance which is Running will be returned here.
		boolean initialState=(getState()==1);
		// This is captured before any change so the end of the method can decide whether to
		// restart. getState() == 1 is treated as running.
		if(initialState)
		{
			logger.info("State of BSVS Instance while entering SBFServer.changeComponentWithUserName is in Running State.");
		}
		else
		{
			logger.info("State of BSVS Instance while entering SBFServer.changeComponentWithUserName is Not in Running State.");
		}
		logger.info("InstanceName is :"+instanceName);
		
		// The target's deployStatus is Inprogress from here on. Every path that catches a
		// deployment failure sets it to Error.
		ObjectName onNewTarget = new ObjectName("jde:targetType=sbfserver,instanceName=" + instanceName);
		mBeanServer.setAttribute(onNewTarget , new Attribute("deployStatus", DEPLOY_INPROGRESS));
		
		// Reset the SSL port information.
		if (useSsl)
		{
			// The HTTPS port is reset to httpPort plus one, and then httpPort is reloaded from
			// listenPort, as in install().
			int securePort = new Integer(httpPort).intValue()+1;
			String message = "Configuring the HTTPS port to '" + securePort + "'.";
			logger.log(Level.FINE, message);
	        sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), message));
			mBeanServer.invoke(getAppServerObjectName(), "configureHttpsPort", new Object[] { instanceName, new Integer(securePort), context }, new String[] {"java.lang.String", "int", "java.lang.String"});
			
			setHttpPort(new Integer((String)mBeanServer.getAttribute(new ObjectName(j2eeServer), "listenPort")));
			logger.fine("Finished confiuring HTTPS port for instance " + instanceName);
		}

        //Configure the cluster settings for OWL servers
		if(E1AgentUtils.compareTargetType(j2eeServer, "owl"))
		{
		    // Cluster settings are configured for owl servers on every component change.
		    mBeanServer.invoke(getAppServerObjectName(), "configureClusterSettingsforJCS", null, null);
        }
		
		// Extract the new component into the BSSV trunk. First, delete any existing ear files and staging directories.
		File[] earFiles = scfTargetDir.listFiles(new FilenameFilter(){
			public boolean accept(File directory, String name)
			{
				if (name.toLowerCase().endsWith(".ear") && ! (new File(directory.getAbsolutePath() + "/" + name).isDirectory()))
				{	
		
					return true;
				}
				if (name.toLowerCase().endsWith(".tmp")) 
				{
					return true;
				}
				if (name.toLowerCase().equals("owl_deployment")) 
				{
					return true;
				}
				
				return false;
			}
		});

		for (int i=0; i<earFiles.length; i++)
		{
			E1AgentUtils.recursiveDelete(earFiles[i]);
		}

		logger.log(Level.FINER,"Extracting component :"+componentName);
		extractComponent(componentName, installPath, true);
		// Only an EAR whose lowercased name carries the server's tag is kept: "was" for was, "oas"
		// for oas and "wls" for owl. For example, "Pkg_WAS.ear" matches on was. When targetType is
		// not "sbfserver", every EAR file is kept.
		earFiles = scfTargetDir.listFiles(new FilenameFilter(){
			public boolean accept(File directory, String name)
			{
				if (name.toLowerCase().endsWith(".ear") && ! (new File(directory.getAbsolutePath() + "/" + name).isDirectory()))
				{
					if ("sbfserver".equals(targetType)) {
						if (E1AgentUtils.compareTargetType(j2eeServer, "was") && name.toLowerCase().indexOf("was") != -1)						
							return true;
						else if (E1AgentUtils.compareTargetType(j2eeServer, "oas")&& name.toLowerCase().indexOf("oas") != -1)						
							return true;
						else if (E1AgentUtils.compareTargetType(j2eeServer, "owl")&& name.toLowerCase().indexOf("wls") != -1)						
							return true;
						else
							return false;
					}
					return true;
				}
                return false;
			}
		});

		// Verify a single ear file was produced.
		if (earFiles.length != 1)
		{
	        // Zero EARs and more than one EAR both fail here. This happens after the HTTPS port
	        // has already been reconfigured.
	        String msg = "Invalid component detected: '" + componentName + "' must contain a single EAR file of the appropriate type.";
			logger.warning(msg);
			throw new Exception(msg);
		}
			
		// Save the context root and the EAR file name.
		if(pathCode != null){
			// A path code set through the three-argument overload replaces the context root from
			// application.xml.
			context = pathCode;
		}else{
			context = E1AgentUtils.getApplXmlElementValue(earFiles[0].getAbsolutePath(), "context-root");
		}
		String deploymentName = E1AgentUtils.getApplXmlElementValue(earFiles[0].getAbsolutePath(), "web-uri");
		// The context maps to the web-uri of the same single EAR.
		contextMapping.put(context, deploymentName);

		// If this is a new install, set the callback endpoint, the default jaas class names and login module names,
		// the deploy package and the package type read from scf-manifest.xml
		ObjectName onHttpCallback = null;
		// A null oldComponentName marks a new install. Only then are the callback endpoint, JAAS
		// settings, deploy package and package type written to the target MBean.
		if ( oldComponentName == null ) {
			onHttpCallback = getMetricObjectName("config", "jde_interop_http_callback"); //javax.management.ObjectName
			String httpCallbackEndpointProp = E1Agent.getAgent().getHostName() + ":" + httpPort + "/" + context;
			Attribute httpCallbackEndpoint = new Attribute("httpCallbackEndpoint", httpCallbackEndpointProp); 
			mBeanServer.setAttribute(onHttpCallback,httpCallbackEndpoint);			
			
			/* Set default Jaas Class Names */
			setJaasClassNames(getSbfJaasClassnames());
			
			mBeanServer.setAttribute(onNewTarget , new Attribute("jaasClassNames", jaasClassNames));
			mBeanServer.setAttribute(onNewTarget , new Attribute("jaasLoginModuleName", jaasLoginModuleName));
			
			//Get package information to set deployPackage string
			deployPackage = getSbfDeployPackage();
			mBeanServer.setAttribute(onNewTarget , new Attribute("deployPackage", deployPackage));
			
			//Read the BSSV package type from scf-manifest.xml to set the packageType String
			logger.log(Level.FINER, "Read the BSSV package type from scf-manifest.xml to set the packageType String");
			String packageTypeObtained = getSbfPackageType();
			if( packageTypeObtained != null  && (packageTypeObtained.equalsIgnoreCase("JAXRPC") || packageTypeObtained.equalsIgnoreCase("JAXWS")) ) 
       	    {
				packageType = packageTypeObtained;
       	    }
			
			logger.log(Level.FINER, "packageType is:: " + packageType);
	           
			//Set the packageType String attribute in the target
			mBeanServer.setAttribute(onNewTarget , new Attribute("packageType", packageType));	

			//If the packageType is of type JAXRPC
			if( (E1AgentUtils.compareTargetType(j2eeServer, "was7") || E1AgentUtils.compareTargetType(j2eeServer, "was8")) && packageType != null && packageType.equalsIgnoreCase(JAX_RPC) ) 
			{
			 	 // This branch is for was7 or was8 with a JAXRPC package. A failure to add the
			 	 // arguments only logs a warning and deployment continues.
			 	 ArrayList<String> jvmArgs = new ArrayList<String>();
			 	 logger.log(Level.FINE, "Adding JVM args for JAXRPC on WAS: ");
				 jvmArgs.add(SERVICE_FACTORY_CLASS_PROPERTY);
				 jvmArgs.add(SOAPCONNECTION_FACTORY_CLASS_PROPERTY);
	  	   	     
				 logger.log(Level.FINEST, "Complete jvm setting to be added for JAX-RPC package will be:'" + jvmArgs.toString() + "'");
		   	     String[] jvmArgsArray  = (String[])(jvmArgs.toArray(new String[jvmArgs.size()]));
			   
			   	 try 
				 {
					 mBeanServer.invoke(getAppServerObjectName(), "setGenericJvmArguments", new Object[]{jvmArgsArray}, new String[]{"[Ljava.lang.String;"});
				 } 
				catch ( Exception e ) 
				{
					//We cannot sent out the failure message, Just Warn the admin to set the jvm arg for the BSSV on j2ee server.
					String jvmWarnMessage = "Could not add generic jvm arguments for JAX-RPC. Admin should add jvm arguments for the J2EE Server '" + j2eeServer + "'";
					logger.warning(jvmWarnMessage + " Reason: " + e.getMessage());
			    }
				 
				logger.log(Level.FINER, "Finished settingGenericJvmArguments for " + JAX_RPC + " on WAS ");
		  	}
			
			//If the packageType is of type JAXWS
			if( (E1AgentUtils.compareTargetType(j2eeServer, "was7") || E1AgentUtils.compareTargetType(j2eeServer, "was8")) && packageType != null && packageType.equalsIgnoreCase(JAX_WS) ) 
			{	
				//Get Classnames for JAXWS BSSV JAAS (Java and System) and Java JAAS LoginModule (e1JAXWSBssvLogin) from scf-manifest.xml 
				
				//For JAXWS JAAS
				setJaxwsJaasClassNames(getJAXWSSbfJaasClassnames());
				// This branch is for was7 or was8 with a JAXWS package. The JAXWS JAAS class names
				// can be null when scf-manifest.xml is missing.
				mBeanServer.setAttribute(onNewTarget , new Attribute("jaxwsJaasClassNames", jaxwsJaasClassNames));
				logger.log(Level.FINER, "Finished Setting the JAXWSJAAS classnames");
				
				//For JAXWSJaasLoginModuleName
				mBeanServer.setAttribute(onNewTarget , new Attribute("jaxwsJaasLoginModuleName", jaxwsJaasLoginModuleName));	
				logger.log(Level.FINER, "Finished Setting the JAXWSJAAS Login module name");
				
				//For SystemJaasLoginModuleName
				mBeanServer.setAttribute(onNewTarget , new Attribute("jaxwsSysJaasLoginModuleName", jaxwsSysJaasLoginModuleName));	
				logger.log(Level.FINER, "Finished Setting the JAXWSSYSTEMJAAS Login module name");
				
				ArrayList<String> jvmArgs = new ArrayList<String>();
			 	logger.log(Level.FINE, "Adding JVM args for JAXWS: ");
				jvmArgs.add(WS_ADDRESSING_PROPERTY);
				
				logger.log(Level.FINEST, "Complete jvm setting to be added for JAX-WS package will be:'" + jvmArgs.toString() + "'");
		   	    String[] jvmArgsArray  = (String[])(jvmArgs.toArray(new String[jvmArgs.size()]));
			  
		   	    try 
			  	{
					mBeanServer.invoke(getAppServerObjectName(), "setGenericJvmArguments", new Object[]{jvmArgsArray}, new String[]{"[Ljava.lang.String;"});
			  	} 
		   	    catch ( Exception e ) 
			  	{
					//We cannot sent out the failure message, Just Warn the admin to set the jvm arg for the BSSV on j2ee server.
			  		String jvmWarnMessage = "Could not add generic jvm arguments for JAX-WS. Admin should add jvm arguments for the J2EE Server '" + j2eeServer + "'";
					logger.warning(jvmWarnMessage + " Reason: " + e.getMessage());
				}
		   	    
		   	    logger.log(Level.FINER, "Finished settingGenericJvmArguments for " + JAX_WS + " on WAS ");
		  	}
		}
		
		// componentName must name the component being acted on. super.uninstall() and
		// super.install() work from it, so the old name is set before the uninstall and the new
		// name before the install.
		try
		{
			// If this is a new install,
			if (oldComponentName == null)
			{
				// Register the web application.
				this.componentName = componentName;
				registerAppToWebServer();				

				// Install the application.
				super.install();
			}
			else
			{
				// Call uninstall on the old version of the component.
				this.componentName = oldComponentName;
				// isRedeploy is invoked on the app server before the old component is removed.
				mBeanServer.invoke(getAppServerObjectName(), "isRedeploy", null, null);
				super.uninstall();

				// Register the web application.
				this.componentName = componentName;
				registerAppToWebServer();
				
				// Install the application.
				super.install();
			}
		}
		catch (Exception e)
		{
			// Always uninstall the component if an exception is thrown here.
			setDeployStatus(DEPLOY_ERROR);
			// Rollback order: mark Error, uninstall the new component, restore the old name, and
			// reinstall it only if there was one. On a first install nothing is reinstalled. The
			// original exception is always rethrown as a plain Exception.
			mBeanServer.setAttribute(onNewTarget , new Attribute("deployStatus",DEPLOY_ERROR));
			super.uninstall();
			
			// Reinstall the old component.
			this.componentName = oldComponentName;
			if (oldComponentName != null)
			{
				logger.log(Level.SEVERE, "Failed to install component '" + componentName + "'. Attempting to install the old component '" + this.componentName + "'", e);
				super.install();
			}

			// The message names both the old and the new component.
			throw new Exception("Unable to change component '" + oldComponentName + " with new '" + componentName + "': " + e.getLocalizedMessage());
		}
		  
		// Update the managed targets with the new component name.
		ObjectName onListener = new ObjectName("jde:targetType=ManagedTargets");
		Object[] args = new Object[] { instanceName, "componentName", componentName };
		String[] sig = new String[] { "java.lang.String", "java.lang.String", "java.lang.String" };
		
		// invoke call to managed target to update attribute
		mBeanServer.invoke(onListener, "changeInstanceProperty", args, sig);
		
		XMLElement historyElement = recordHistoricalEvent("changeComponent");
		historyElement.setAttribute("instanceName", instanceName);
		
		// Set the mbean object name that was used to install if it was an agent requested install
		if(objectName != null){
			historyElement.setAttribute("objectName", objectName.toString());
		}
		
		historyElement.setAttribute("targetType", targetType);
		historyElement.setAttribute("oldComponent", oldComponentName);
		if ( userName != null ){
			historyElement.setAttribute("userName", userName);
		}
		
		// Get the version information for the SBF installed
		try {
			if( oldComponentName != null ){
				// Version lookups are optional. Any failure just leaves the attribute off.
				historyElement.setAttribute("oldVersion", mBeanServer.getAttribute(ObjectName.getInstance(oldComponentName) , "version" ).toString() );
			}
		} catch ( Throwable e ) { /* don't set this value if this fails */ }
		
		try {
			historyElement.setAttribute("newVersion", mBeanServer.getAttribute(ObjectName.getInstance(this.componentName) , "version" ).toString() );
		} catch ( Throwable e ) { /* don't set this value if this fails */ }
		
		historyElement.setAttribute("newComponent", componentName);
		saveHistoryDocument();
		
		//If the packageType is of type JAXWS
		if( (E1AgentUtils.compareTargetType(j2eeServer, "was7") || E1AgentUtils.compareTargetType(j2eeServer, "was8")) && packageType != null && packageType.equalsIgnoreCase(JAX_WS))  
		{	
			// This runs after the history entry is saved, so a rollback here leaves that entry in
			// place. The rollback steps match the install failure path above.
			try 
			{
				logger.log(Level.INFO, "Before Call to runJAXWSWASScript ");
				runJAXWSWASScript(instanceName);
				logger.log(Level.INFO, "After Call to runJAXWSWASScript ");
			}
			catch (Exception e) 
			{
				// Always uninstall the component if an exception is thrown here.
				setDeployStatus(DEPLOY_ERROR);
				mBeanServer.setAttribute(onNewTarget , new Attribute("deployStatus", DEPLOY_ERROR));
				logger.log(Level.SEVERE, "Failed to run the jython script to configure security for JAXWS BSSVs on WAS, so we will un-install the new component and re-install the old component ");
				
				// Reinstall the old component.
				super.uninstall();
				this.componentName = oldComponentName;
				if (oldComponentName != null)
				{
					logger.log(Level.SEVERE, "Failed to install component '" + componentName + "'. Attempting to install the old component '" + this.componentName + "'", e);
					super.install();
				}

				throw new Exception("Unable to change component '" + oldComponentName + " with new '" + componentName + "': " + e.getLocalizedMessage());
			}
		}
		
		//  If the component was changed, set the deploystate to SUCCESS
		setDeployStatus(DEPLOY_SUCCESS);
		// Success is recorded only after any JAXWS script has run.
		mBeanServer.setAttribute(onNewTarget , new Attribute("deployStatus",DEPLOY_SUCCESS));
		
		// Update the manageable targets repository.
		DOMParser parser = new DOMParser();
		File targetInstanceRepositoryFile = E1Agent.getAgent().getTargetInstanceRepository();
		XMLDocument targetInstanceRepositoryDocument = null;
		try 
		{
			parser.parse(targetInstanceRepositoryFile.toURL());
			targetInstanceRepositoryDocument = parser.getDocument();
		}
		catch (Exception e)
		{
			logger.log(Level.WARNING, "Unable to parse targets.xml in '" + targetInstanceRepositoryFile.getAbsolutePath() + "', no targets will be managed.", e);
		}
		
		// Find the node for this instance
		Element instanceElement = (Element)targetInstanceRepositoryDocument.selectSingleNode("/Targets/Target[@NAME='"+ instanceName + "']");

		// Update the component name in the XML.
		Element property = targetInstanceRepositoryDocument.createElement("Property");
		property.setAttribute("NAME", "componentName");
		property.setAttribute("VALUE", this.componentName);
		// A new componentName Property is appended to this target's entry. Existing ones are not
		// removed.
		instanceElement.appendChild(property);
		logger.log(Level.FINER, "Saving the managed targets repository to '" + targetInstanceRepositoryFile.getAbsolutePath() + "'.");

		// Save the document.
		FileOutputStream fos = new FileOutputStream(targetInstanceRepositoryFile, false);
		// The stream was opened with append false, so targets.xml is truncated before the document
		// is printed.
		try
		{
			targetInstanceRepositoryDocument.print(fos);
		}
		catch (Throwable t)
		{
			logger.log(Level.WARNING, "Unable to save the managed targets repository to '" + targetInstanceRepositoryFile.getAbsolutePath() + "'.  Changes will be lost.", t);
		}
		finally
		{
			fos.close();
		}
		
		// Update deploy package property file 
		File propsFile = new File(scfTargetDir.getAbsolutePath() + File.separatorChar + instanceName +  propExt );
		// The file is rebuilt from scratch with only deployStatus and deployPackage. The
		// constructors read it back under the same keys.
		if ( propsFile.exists() ) {
			propsFile.delete();
		}

		propsFile.createNewFile();
		
		FileOutputStream fos2 = null;
		
		Properties dprops = new Properties();
		dprops.setProperty("deployStatus", getDeployStatus());
		dprops.setProperty("deployPackage", getDeployPackage());
		
		try {
			fos2 = new FileOutputStream(propsFile);
			dprops.store(fos2, "Persisted package deploy state information.");
		} catch (Exception eProp) {
			logger.log(Level.WARNING, "There was a problem persisting the deploy state to file '" + propsFile.getAbsolutePath() + "'", eProp);
        }
		finally
		{
			if ( fos2 != null ) 
			{
				fos2.close();
			}
		}

		// This is run again after deployment, as install() also does.
		EncodeDecodePassword();
			
		// We want to start the server only if the server was already running before this
		
		boolean currentState=(getState()==1); 
		
		// A clustered owl server is always stopped and restarted through the cluster, whatever its
		// state was on entry. Otherwise a restart happens only if it was running on entry and is
		// not running now.
		if((Boolean)mBeanServer.invoke(getAppServerObjectName(), "isClustered", null, null)&& E1AgentUtils.compareTargetType(j2eeServer, "owl")){
			logger.finer("BSSV OWL Clustered scenario");
			ObjectName onAppServerName = getAppServerObjectName();
			logger.finer("About to call stopAll to stop all the Servers in the Cluster");
			mBeanServer.invoke(onAppServerName, "stopAll", new Object[]{instanceName}, new String[] {"java.lang.String"});
			logger.finer("About to call startApplication to start the cluster");
			mBeanServer.invoke(onAppServerName, "startApplication", new Object[]{instanceName}, new String[] {"java.lang.String"});
			logger.finer("BSSV OWL Cluster restart process completed");
		}else{	
			if (initialState)
			{
				if(currentState)
				{
					logger.finer("State of BSSV Instance while exiting SBFServer.changeComponentWithUserName is already in Running State, hence doing nothing.");
				}
				else
				{
					logger.finer("State of BSSV Instance while exiting SBFServer.changeComponentWithUserName is Not in Running State, hence explicitly starting it.");
				
					try 
					{					
						registerAppToWebServer();
						//  Restart the plugin, if not in RUNNING state earlier
						if(E1AgentUtils.compareTargetType(j2eeServer, "owl") || (E1AgentUtils.compareTargetType(j2eeServer, "was"))){
							// owl and was are restarted through the app server MBean, while oas is
							// stopped and started with the user name. Any other type is only
							// re-registered.
							mBeanServer.invoke(getAppServerObjectName(), "restart", null, null);
						}else if(E1AgentUtils.compareTargetType(j2eeServer, "oas")){
							stop(userName);
							start(userName);
						}
						
						logger.fine("In SBFServer.changeComponentWithUserName, successfully started BSSV Instance after BSSV Package Deployment.");
					}
					catch (Exception e)
					{
						logger.warning("InSBFServer.changeComponentWithUserName Exception occured trying to start BSSV Instance " + e.getMessage() + " , manual start might be necessary.");
					}
				}
			}
		}
		
	}
	
	/**
	 * Update the application.xml packed with an E1 ear file.
	 * 
	 * @param elementsPath the absolute path to the application.xml.
	 * @returns True if successful, False otherwise.
	 */
	protected boolean updateApplicationXml(String elementsPath) throws SCFException
	{
		try
		{
			// the document that has been saved thru the com.oracle.xmlparserv2.parser   
			XMLDocument applicationXML; 
			XMLElement displayName;

			// create a parser and parse the xml desc of the app module   
			DOMParser parser = new DOMParser();    
			parser.setValidationMode(0);   
			parser.setAttribute("oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE); 
		
			// parse out elementsPath
			parser.parse( (new File(elementsPath)).toURL() );
			applicationXML = parser.getDocument();	    

			// create initial elements
		  	NodeList nlDisplayName = applicationXML.getElementsByTagName("display-name");
		  	
		 	// for each element within /applications.xml
		  	for (int i=0; i<nlDisplayName.getLength(); i++)
		  	{
			    // do only if there is more then 1 <display-name> element
		  		if (i>0)
		  		{   
		  			// Only the first display-name element is renamed.
		  			logger.log(Level.INFO, "Processing can only handle one display-name node. Using the first found.");
		  			continue; //display-name should be 1 only
				}
			    
		  		// create a pointer to the new display-name's child nodes. 
		  		displayName = (XMLElement)nlDisplayName.item(i);
		  		NodeList childNodes = (displayName.getChildNodes()); 

			    // we only want to process <display-name>stuff</display-name>, so the element
			    // must have exactly one child node.
			    if (childNodes.getLength()!=1) 
			    { 
		    	
			    	// This exception is caught below and rethrown as SCFException 103 with the
			    	// general message.
			    	logger.log(Level.SEVERE, "There is no TEXT_NODE associated with this element.");
			    	//we can't safely change the element
			    	throw new SCFException("There is no TEXT_NODE associated with this element."); 
			    }
		      
			    // Get the child node as a node
			    Node the_node = (Node)childNodes.item(0);

			    // check for text node
			    if (the_node.getNodeType() == Node.TEXT_NODE)
			    {
			    	// Only a text child is replaced with the instance name. A single child of
			    	// another node type is left unchanged without any error.
			    	the_node.setNodeValue(instanceName);
			    	logger.log(Level.FINER, "Text node value is changed to: " + the_node.getNodeValue());
			    }
		 	}    
   
		  	//saves the xml into the file
		  	applicationXML.print(new FileOutputStream(elementsPath));
	        // The file is rewritten even when no display-name was found.
	        return true;
		} 
		catch(Exception exc)
		{
			// TODO: Localize
			String msg = "Failure to change the file '" + elementsPath + "' and set the application name correctly.";
			logger.log(Level.SEVERE, (msg + exc.getMessage()), exc);
			throw new SCFException(103L, msg, exc);
		} 
 
	}


	/**
	 * Update the orion-application.xml packed with an E1 ear file.
	 * 
	 * @param elementsPath the absolute path to the orion-application.xml.
	 * @returns True if successful, False otherwise.
	 */
	protected boolean updateOrionApplicationXml(String elementsPath) throws SCFException
	{
		try
		{
			// the document that has been saved thru the com.oracle.xmlparserv2.parser
			XMLDocument applicationXML;
			XMLElement applicationName;

			// create a parser and parse the xml desc of the app module
			DOMParser parser = new DOMParser();
			parser.setValidationMode(0);
			parser.setAttribute("oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE);

			// parse out elementsPath
			parser.parse( (new File(elementsPath)).toURL() );
			applicationXML = parser.getDocument();	    

			// create initial elements
			NodeList nlApplicationName = applicationXML.getElementsByTagName("name");

			// for each element within /orion-applications.xml
			for (int i=0; i<nlApplicationName.getLength(); i++)
			{
				// do only if there is more then 1 <application> element
				if (i>0)
				{   
					logger.log(Level.INFO, "Processing can only handle one application node. Using the first found.");
					continue; //name should be 1 only
				}

				// create a pointer to the new application's child nodes.
				applicationName = (XMLElement)nlApplicationName.item(i);
				// getElementsByTagName matches every "name" element in document order, so the
				// parent is logged to show which one was changed.
				logger.info("Parent node is :"+applicationName.getParentNode().getNodeName());
				
				NodeList childNodes = (applicationName.getChildNodes());

				// we only want to process <name>stuff</name>, so the element
				// must have exactly one child node.
				if (childNodes.getLength() != 1)
				{ 

					logger.log(Level.SEVERE, "There is no TEXT_NODE associated with this element.");
					//we can't safely change the element
					throw new SCFException("There is no TEXT_NODE associated with this element."); 
				}

				// Get the child node as a node
				Node the_node = (Node)childNodes.item(0);

				// check for text node
				if (the_node.getNodeType() == Node.TEXT_NODE)
				{
					// Only the first "name" element in the document gets the instance name.
					the_node.setNodeValue(instanceName);
					logger.log(Level.FINER, "Text node value is changed to: " + the_node.getNodeValue());
				}
			}    

			//saves the xml into the file
			applicationXML.print(new FileOutputStream(elementsPath));
			return true;
		} 
		catch(Exception exc)
		{
			// TODO: Localize
			String msg = "Failure to change the file '" + elementsPath + "' and set the application name correctly.";
			logger.log(Level.SEVERE, (msg + exc.getMessage()), exc);
			throw new SCFException(103L, msg, exc);
		} 

	}	
	
	/**
	 * Update the application and web deployment descriptors in the ear file.
	 * 
	 * @param componentName The object name of the component to prepare the the EAR file for.
	 */
	@Override
	protected File[] prepEarFiles(ObjectName componentName) throws com.brivoza.mgmt.SCFException, Exception
	{
		// A null name throws NullPointerException before any file is touched.
		if (componentName == null)
		{
			// TODO - localize.
			throw new NullPointerException("null component name specified.");
		}

		// The EAR files can only be prepared in an existing scf target directory.
		if (scfTargetDir != null && scfTargetDir.exists())
		{
			// Only EARs that contain at least one WAR are repacked and returned, so the result can
			// be shorter than the list of EARs found.
			ArrayList<File> retVal = new ArrayList<File>();
			
			// Check that the component exists.
			if (!mBeanServer.isRegistered(componentName))
			{
				// TODO:  localize
				String message = "Unable to prepare the EAR files contained in software component '" + componentName + "';  the component could not be located.";
				logger.log(Level.WARNING, message);
				throw new SCFException(102L, message);
			}
			
			// Remove the existing EAR files.
			String message = "Inspecting the software component '" + componentName.toString() + "'.";
			logger.log(Level.FINE, message);
	        sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), message));
			File[] existingEars = scfTargetDir.listFiles(new FilenameFilter(){
				public boolean accept(File directory, String name)
				{
					if (name.toLowerCase().endsWith(".ear") && ! (new File(directory.getAbsolutePath() + "/" + name).isDirectory()))
						return true;
					return false;
				}
			});
			boolean success = true;
			if (existingEars != null)
			{
				for (int i=0; i<existingEars.length; i++)
				{
					logger.log(Level.FINE, "Removing the existing ear file '" + existingEars[i].getAbsolutePath());
					if (!existingEars[i].delete())
					{
						// TODO:  localize
						logger.log(Level.WARNING, "Unable to delete the file '" + existingEars[i].getAbsolutePath() + "';  the file may be in use or the agent is running with insufficient privelages.");
						// Every EAR is tried before failing, so all files that could not be
						// removed are logged.
						success &= false;
					}
				}

				// Check for failure.
				if (!success)
				{
					// TODO:  localize
					message = "Unable to prepare the EAR files contained within '" + componentName.toString() + "';  one or more existing EAR files could not be removed from '" + scfTargetDir.getAbsolutePath() + "'";
					logger.log(Level.WARNING, message);
					throw new SCFException(103L, message);
				}
				
	            // Extract the component.
				message = "Extracting the software component '" + componentName.toString() + "' to '" + scfTargetDir.getAbsolutePath() + "'.";
	    		logger.log(Level.FINE, message);
	            sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), message));
				try
				{
					extractComponent(componentName.toString(), scfTargetDir.getAbsolutePath(), true);
				}
				catch (Exception e)
				{
					// TODO:  localize.
					message = "Unable to extract the software component '" + componentName + "' to location '" + scfTargetDir.getAbsolutePath() + "';  the EAR files will not be prepared.";
					logger.log(Level.WARNING, message);
					// Only the message is passed on; the cause is not attached to the
					// SCFException.
					throw new SCFException(101L, message);
				}
				
	            existingEars = scfTargetDir.listFiles(new FilenameFilter(){
	    			public boolean accept(File directory, String name)
	    			{
	    				if (name.toLowerCase().endsWith(".ear") && ! (new File(directory.getAbsolutePath() + "/" + name).isDirectory()))
	    				{	
	    					// This is the same server-type filter as in
	    					// changeComponentWithUserName.
	    					if ("sbfserver".equals(targetType)) {
	    						if (E1AgentUtils.compareTargetType(j2eeServer, "was") && name.toLowerCase().indexOf("was") != -1)						
	    							return true;
	    						else if (E1AgentUtils.compareTargetType(j2eeServer, "oas")&& name.toLowerCase().indexOf("oas") != -1)						
	    							return true;
	    						else if (E1AgentUtils.compareTargetType(j2eeServer, "owl")&& name.toLowerCase().indexOf("wls") != -1)						
	    							return true;
	    						else
	    							return false;
	    					}
	    					return true;
	    				}
	    				
	    				return false;
	    			}
	    		});
			}
			
			// First, check that there is actually an ear file contained.
			if (existingEars == null || existingEars.length == 0)
			{
				// TODO: localize
				String msg = "Unable to prep the EAR files contained in the software component '" + componentName + "';  no ear files were found";
				// This covers both a null list and an empty list.
				logger.log(Level.WARNING, msg);
				throw new SCFException(103L, msg);
			}
			
			for (int i=0; i<existingEars.length; i++)
			{
				// Extract the ear file just created.
				File tmpDir = new File(scfTargetDir, existingEars[i].getName() + ".tmp");
				// Each EAR is unpacked into "<ear name>.tmp" beside it.
				// changeComponentWithUserName deletes these directories on the next change.
				if (tmpDir.exists()) 
				{ 
					tmpDir.delete(); 
				}
				
				tmpDir.mkdirs();
				
				// Extract the ear file.
				message = "Extracting the EAR file '" + existingEars[i].getAbsolutePath() + "'.";
				logger.log(Level.FINE, message);
		        sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), message));
				try
				{
					// An SCFException from the descriptor updates is not an IOException, so it
					// propagates unchanged past the catch below.
					E1AgentUtils.extractJarFile(existingEars[i].getAbsolutePath(), tmpDir.getAbsolutePath(), true);
										
					// Update application.xml
					updateApplicationXml(tmpDir.getAbsolutePath() + File.separatorChar + "META-INF" + File.separatorChar + "application.xml");

					// For oas we need to update orion-application.xml 
					if ( E1AgentUtils.compareTargetType(j2eeServer, "oas"))  {
						// orion-application.xml is only updated for oas servers.
						updateOrionApplicationXml(tmpDir.getAbsolutePath() + File.separatorChar + "META-INF" + File.separatorChar + "orion-application.xml");
					}
					
					// Repack each war file.
					File[] webFiles = tmpDir.listFiles(new FilenameFilter(){
						public boolean accept(File directory, String name)
						{
							if (name.toLowerCase().endsWith(".war"))
								return true;
							return false;
						}
					});
					
					if (webFiles != null && webFiles.length != 0)
					{
						for (int j=0; j<webFiles.length; j++)
						{
							message = "Repackaging the WAR file '" + webFiles[j].getAbsolutePath() + "'.";
							logger.log(Level.FINE, message);
					        sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), message));
							repackWar(webFiles[j].getParentFile().getAbsolutePath(), webFiles[j].getName());
						}
						
						// Recreate the ear file.
						message = "Repackaging the EAR file '" + existingEars[i].getAbsolutePath() + "'.";
						logger.log(Level.FINE, message);
				        sendNotification(new Notification("com.brivoza.mgmt.instance.deploy", objectName, System.currentTimeMillis(), message));
						// The EAR is rebuilt at its original path from the updated tmp directory.
						E1AgentUtils.createJarFile(existingEars[i].getAbsolutePath(), tmpDir.getAbsolutePath(), true);
						
						// Set the ear file for return.
						retVal.add(existingEars[i]);
					}
				}
				catch (IOException e)
				{
					message = "Error preparing EAR files: " + e.getLocalizedMessage();
					logger.log(Level.WARNING, message);
					throw new SCFException(103L, message);
				}
			}
			
			return retVal.toArray(new File[retVal.size()]);		
		}
		else
		{
			String message = "Unable to prep the ear files for component name '" + componentName + "';  an internal error has " +
						     "occurred (scf target directory is null or invalid).";
			logger.log(Level.WARNING, message);
			// A missing or nonexistent scfTargetDir is reported as IllegalStateException rather
			// than SCFException.
			throw new IllegalStateException(message);
		}
	}
	
	/**
	 * This method will accept the basepath of the repackaged ear, the WAR's staging
	 * file and the new pathcode to modify the two deployment descriptors related to 
	 * pathcodes.
	 * 
	 * @param  basePath     The staging area which will be used for the installation
	 * @param  stagingDir   the current staging file of the WAR
	 * @param  pathCode     the new pathcode which will be in place instead of default
	 */
	private void updatePathcode(String basePath, String stagingDir, String pathCode) throws Exception{
		 
		// basePath is the extracted EAR directory, so META-INF/application.xml is the EAR's
		// descriptor. local-name() makes the XPath match regardless of namespace.
		E1AgentUtils.updateXMLNodeValue(basePath + File.separatorChar + "META-INF" + File.separatorChar + "application.xml", 
				"//*[local-name()='application']/*[local-name()='module']/*[local-name()='web']/*[local-name()='context-root']",
				pathCode, true);
		
			
		// weblogic.xml is updated for every server type, not only owl.
		E1AgentUtils.updateXMLNodeValue(basePath + File.separatorChar + stagingDir + File.separatorChar + "WEB-INF" + File.separatorChar + "weblogic.xml",
				"//*[local-name()='weblogic-web-app']/*[local-name()='context-root']",
				pathCode, true);
	}

	/**
	 * This overrides the method in WebServer to remove the local ini files from the war file
	 * and to update the web service endpoint binding for JAXRPC packages on WAS.
	 * 
	 * @param dir The directory where the war file is located.  
	 * @param warName The name of the war file being repackaged.
	 * TODO: Localize messages
	 * @return True if successful, false otherwise.
	 */
	@Override
	protected boolean repackWar(String dir, String warName) throws Exception
	{
		String ibm_webservicesFileName=null;
	    String endpointBaseUri=null;
		
		// Extract the war file to a directory.
		String stagingDirName = "_staging";
		// Every WAR in a directory shares the same "_staging" name. The staging directory is
		// deleted after each successful repack so the next WAR does not pick up the previous one's
		// files. mkdir() does nothing if the directory already exists.
		File staging = new File(dir, stagingDirName);
		staging.mkdir();
		try
		{

			File warFile = new File(dir, warName);
			E1AgentUtils.extractJarFile(warFile.getAbsolutePath(), staging.getAbsolutePath(), true);
			
			// Update the deployment descriptors
			if(pathCode!=null && !pathCode.isEmpty()){
				// Descriptors are only changed for a non-empty path code.
				updatePathcode(dir, stagingDirName, pathCode);
			}
			
			//Delete JDBJ.ini, JDEInterop.ini and JDELog.properties Files in the exploded BSSV
			File[] fileArray = new File(staging.getAbsolutePath() + File.separatorChar + "WEB-INF" + File.separatorChar + "classes").listFiles(new FilenameFilter(){
			// jdbj.ini, jdeinterop.ini and jdelog.properties in WEB-INF/classes are matched
			// ignoring case.
			public boolean accept(File directory, String name){
					if ( ( name.equalsIgnoreCase("jdbj.ini") ) || 
							(name.equalsIgnoreCase("jdeinterop.ini")) || 
							(name.equalsIgnoreCase("jdelog.properties"))  )
					return true;
					return false;
				}
			});
			
			for(int i=0; i<fileArray.length; i++){
				E1AgentUtils.recursiveDelete(fileArray[i]);
			}
			
			// An unknown or missing manifest type keeps the current packageType.
			String packageTypeObtained = getSbfPackageType();
       	    if ( packageTypeObtained != null  && (packageTypeObtained.equalsIgnoreCase("JAXRPC") || packageTypeObtained.equalsIgnoreCase("JAXWS")) ) 
       	    {
       	    	packageType = packageTypeObtained;
       	    }
       	    
       	    logger.log(Level.FINE, "packageType is:: " + packageType);
       	    
       	    if ( E1AgentUtils.compareTargetType(j2eeServer, "was") && packageType != null  && packageType.equalsIgnoreCase(JAX_RPC)) {
	   	        //Modify the ibm-webservices-bnd.xmi file with the right value for DftUri parameter. This is to support random ports on wsdl endpoints.
	        	ibm_webservicesFileName = staging.getAbsolutePath() + File.separatorChar + "WEB-INF" + File.separatorChar + "ibm-webservices-bnd.xmi";
	        	String protocol="http://";
		   	    if(useSsl){
		   	    	protocol="https://";
		   	    }
		        endpointBaseUri=protocol + E1Agent.getAgent().getHostName()+":"+new Integer(httpPort).toString(); 
		        E1AgentUtils.dftUriUpdateXmi_bnd(ibm_webservicesFileName,endpointBaseUri);
   	        }

	        // Zip the directory back to the original name
	        E1AgentUtils.createJarFile(warFile.getAbsolutePath(), staging.getAbsolutePath(), true);
	        
	        // Delete the staging directory
	        E1AgentUtils.recursiveDelete(staging);
	        
		}
        catch (IOException e)
        {
            String message = "Caught exception while repacking WAR File '" + dir+ File.separatorChar + warName + "'.";
            logger.log(Level.WARNING, message, e);
            // I/O failures return false instead of throwing. The staging directory is not deleted
            // on this path.
            return false;
        }
        catch(SCFException xe)
        {
        	String exMes = "Caught an exception while updating the file '" + ibm_webservicesFileName + "' You may need to manually configure the endpoint information '" + endpointBaseUri + "'";
            logger.log(Level.WARNING, exMes);
            // An SCFException from the xmi update also returns false.
            return false;
        }
        
        return true;
	}
	
	public void setDeployStatus(String status){
		deployStatus = status;
	}
	
	public String getDeployStatus(){
		return deployStatus;
	}
	
	public void setDeployPackage(String deployPackage){
		this.deployPackage = deployPackage;
	}
	
	public String getDeployPackage(){
		return deployPackage;
	}
	
	private String getSbfDeployPackage() throws SCFException {
		// This reads the name attribute of Package in scf-manifest.xml under installPath.
		return (String)E1AgentUtils.extractXMLValue(new File(installPath, "scf-manifest.xml").getAbsolutePath(), "/scf-manifest/SBFAppServer/PackageInfo/Package/@name", "java.lang.String", null);
	}
	
	private String[] getSbfJaasClassnames(){
		if ( ! new File(installPath, "scf-manifest.xml").exists() )
		{
			logger.log(Level.INFO,"The scf-manifest.xml doesn't exist so the jaasClassNames attribute cannot be set at this time.");
			// Callers assign this null to jaasClassNames, replacing the empty-array default.
			return null;
		}
		
		String wasE1LoginModule = (String)E1AgentUtils.extractXMLValue(new File(installPath, "scf-manifest.xml").getAbsolutePath(), "/scf-manifest/SBFAppServer/JAASConfig/was/@E1LoginModule", "java.lang.String", null);
		String wasWASLoginModule = (String)E1AgentUtils.extractXMLValue(new File(installPath, "scf-manifest.xml").getAbsolutePath(), "/scf-manifest/SBFAppServer/JAASConfig/was/WASLoginModule/@name", "java.lang.String", null);
		
		// The order is fixed: the E1 login module first, then the WAS login module.
		return new String[]{wasE1LoginModule, wasWASLoginModule};
	}
	
	/*
	 * This method shall get Classnames for SYSTEM JAAS and Java JAAS LoginModule for JAXWS BSSVs from scf-manifest.xml
	 */
	private String[] getJAXWSSbfJaasClassnames(){
		if ( ! new File(installPath, "scf-manifest.xml").exists() )
		{
			logger.log(Level.INFO,"The scf-manifest.xml doesn't exist so the jaxwsJaasClassNames attribute cannot be set at this time.");
			return null;
		}
		
		String wasE1LoginModule1 = (String)E1AgentUtils.extractXMLValue(new File(installPath, "scf-manifest.xml").getAbsolutePath(), "/scf-manifest/SBFAppServer/JAASConfig/was/WASLoginModule1/@name", "java.lang.String", null);
		String wasE1LoginModule2 = (String)E1AgentUtils.extractXMLValue(new File(installPath, "scf-manifest.xml").getAbsolutePath(), "/scf-manifest/SBFAppServer/JAASConfig/was/WASLoginModule2/@name", "java.lang.String", null);
		String wasE1LoginModule3 = (String)E1AgentUtils.extractXMLValue(new File(installPath, "scf-manifest.xml").getAbsolutePath(), "/scf-manifest/SBFAppServer/JAASConfig/was/WASLoginModule3/@name", "java.lang.String", null);
		// The fourth entry is the E1LoginModule attribute, between WASLoginModule3 and
		// WASLoginModule4. The array keeps this order.
		String wasE1LoginModule4 = (String)E1AgentUtils.extractXMLValue(new File(installPath, "scf-manifest.xml").getAbsolutePath(), "/scf-manifest/SBFAppServer/JAASConfig/was/@E1LoginModule", "java.lang.String", null);
		String wasE1LoginModule5 = (String)E1AgentUtils.extractXMLValue(new File(installPath, "scf-manifest.xml").getAbsolutePath(), "/scf-manifest/SBFAppServer/JAASConfig/was/WASLoginModule4/@name", "java.lang.String", null);
		String wasE1LoginModule6 = (String)E1AgentUtils.extractXMLValue(new File(installPath, "scf-manifest.xml").getAbsolutePath(), "/scf-manifest/SBFAppServer/JAASConfig/was/WASLoginModule5/@name", "java.lang.String", null);
		
		return new String[]{wasE1LoginModule1, wasE1LoginModule2, wasE1LoginModule3, wasE1LoginModule4, wasE1LoginModule5, wasE1LoginModule6};
	}
	
	/*
	 * This method shall get package type of BSSV from scf-manifest.xml
	 */
	private String getSbfPackageType(){
		// This returns null when there is no manifest. Callers accept only JAXRPC or JAXWS,
		// compared without regard to case.
		if ( ! new File(installPath, "scf-manifest.xml").exists() )
		{
			logger.log(Level.INFO,"The scf-manifest.xml doesn't exist so the packageType attribute cannot be set at this time.");
			return null;
		}
		logger.log(Level.FINER,"Read the BSSV package type from scf-manifest.xml to get the packageType String");
		String getSbfPackageType = (String)E1AgentUtils.extractXMLValue(new File(installPath, "scf-manifest.xml").getAbsolutePath(), "/scf-manifest/SBFAppServer/PackageInfo/Package/@type", "java.lang.String", null);
		return getSbfPackageType;
	}


	public void setJaasClassNames(String[] jaasClassNames) {
		this.jaasClassNames = jaasClassNames;
	}
	
	public String[] getJaasClassNames() {
		return jaasClassNames;
	}

		
	public void setJaasLoginModuleName(String jaasLoginModuleName) {
		this.jaasLoginModuleName = jaasLoginModuleName;
	}	
	
	public String getJaasLoginModuleName() {
		return jaasLoginModuleName;
	}

	@Override
	public void setHttpPort(int httpPort)
	{
		// An unchanged port returns at once, so targets.xml is only rewritten on a real change.
		if (httpPort == this.httpPort) return;
		this.httpPort = httpPort;
		logger.finer("About to save the https port to the targets.xml file. '" + this.httpPort + "'");

		DOMParser parser = new DOMParser();
		File targetInstanceRepositoryFile = E1Agent.getAgent().getTargetInstanceRepository();

		XMLDocument targetInstanceRepositoryDocument = null;

		try 
		{
			parser.parse(targetInstanceRepositoryFile.toURL());
			targetInstanceRepositoryDocument = parser.getDocument();
		}
		catch (Exception e)
		{
			logger.log(Level.WARNING, "Unable to parse targets.xml in '" + targetInstanceRepositoryFile.getAbsolutePath() + "', no targets will be managed.", e);
			return;
		}
		
		// Find the httpPort node for this instance
		try 
		{
			// Only an existing httpPort Property element is updated. If it is missing, the
			// in-memory port changes but the file does not.
			Node httpPortNode = targetInstanceRepositoryDocument.selectSingleNode("/Targets/Target[@NAME = '"+ instanceName +"']/Property[@NAME ='httpPort']");
			if (httpPortNode == null || httpPortNode.getNodeType() != Node.ELEMENT_NODE)
			{
				return;
			}
			
			((Element)httpPortNode).setAttribute("VALUE", new Integer(this.httpPort).toString());
		}
		catch(XSLException se) 
		{
			logger.log(Level.WARNING, "Unable to find target name in targets.xml '" + instanceName + "' file will not be updated.", se);
			return;
		}

		logger.log(Level.FINER, "Saving the managed targets repository to '" + targetInstanceRepositoryFile.getAbsolutePath() + "'.");
		FileOutputStream fos;
		try 
		{
			// Opening with append false truncates targets.xml before printing.
			fos = new FileOutputStream(targetInstanceRepositoryFile, false);
		}
		catch (FileNotFoundException e1) 
		{
			logger.log(Level.WARNING, "Unable to find targets.xml '" + targetInstanceRepositoryFile.getAbsolutePath() + "' file will not be updated.", e1);
			return;
		}
		try
		{
			targetInstanceRepositoryDocument.print(fos);
		}
		catch (Throwable t)
		{
			logger.log(Level.WARNING, "Unable to save the managed targets repository to '" + targetInstanceRepositoryFile.getAbsolutePath() + "'.  Changes will be lost.", t);
		}
		finally
		{
			// Close failures are ignored so the port update is not reported as failed.
			try{ fos.close(); }catch(Exception e){}
		}
			
		logger.finer("Saved the https port to the targets.xml file. '" + this.httpPort + "'");

	}
	
	/*
	 * For JAXWS BSSVs deployed on .ear package, this method shall run the jython script on WAS
	 * to attach Policy and Binding to JAXWS BSSVs on WAS.
	 */ 
	private void runJAXWSWASScript(String instanceName) throws Exception 
	{
		logger.log(Level.INFO, "Run the bssvjaxwsbinding.py script script to attach Policy and Binding to JAXWS BSSVs on WAS ");
		
		File scriptLoc = null;
		// The script lives two directories above scfTargetDir. For example, "/a/targets/inst1"
		// gives "/a/bin/bssvjaxwsbinding.py".
		scriptLoc = new File(scfTargetDir.getParentFile().getParentFile(), "bin");
		Object[] params = new Object[] {instanceName, new File(scriptLoc, "bssvjaxwsbinding.py").getAbsolutePath()};  
		String[] signature = new String[] {"java.lang.String","java.lang.String"};
		mBeanServer.invoke(getAppServerObjectName(), "attachPolicyBinding", params, signature);
        logger.log(Level.INFO, "Finished running the bssvjaxwsbinding.py script to attach Policy and Binding");
    
	}
	private void EncodeDecodePassword() {
		try{
			ObjectName jdbj_bootstrap_session=getMetricObjectName("config",	"jdbj_bootstrap_session");
			// The same marker value is written to each password attribute in turn.
			mBeanServer.setAttribute(jdbj_bootstrap_session, new Attribute("password",";;**<ENCODEDECODE>**;;"));
			ObjectName jdbj_bootstrap_session1=getMetricObjectName("config","jdbj_spec_datasource");
			mBeanServer.setAttribute(jdbj_bootstrap_session1,new Attribute("password" ,";;**<ENCODEDECODE>**;;"));
			ObjectName jde_interop_http_async=getMetricObjectName("config","jde_interop_http_async");
			mBeanServer.setAttribute(jde_interop_http_async,new Attribute("keystorePasswd" ,";;**<ENCODEDECODE>**;;"));
			ObjectName jde_interop_http_async1=getMetricObjectName("config","jde_interop_http_async");
			mBeanServer.setAttribute(jde_interop_http_async1,new Attribute("certificatePasswd" ,";;**<ENCODEDECODE>**;;"));
			ObjectName jde_interop_http_async2=getMetricObjectName("config","jde_interop_http_async");
			mBeanServer.setAttribute(jde_interop_http_async2,new Attribute("trustStorePasswd" ,";;**<ENCODEDECODE>**;;"));
			ObjectName jde_interop_mediaobject=getMetricObjectName("config","jde_interop_mediaobject");	
			mBeanServer.setAttribute(jde_interop_mediaobject,new Attribute("ftpPwd" ,";;**<ENCODEDECODE>**;;"));
		} catch(Exception e){
			// The first failure stops the remaining writes. It is only logged, and the caller
			// continues.
			logger.log(Level.WARNING, "Failed when configuring metrics for instance "+instanceName, e);	
		}
	}

	public void setPackageType(String packageType) {
		this.packageType = packageType;
	}

	public String getPackageType() {
		return packageType;
	}	
	
	public void setJaxwsJaasClassNames(String[] jaxwsJaasClassNames) {
		this.jaxwsJaasClassNames = jaxwsJaasClassNames;
	}
	
	public String[] getJaxwsJaasClassNames() {
		return jaxwsJaasClassNames;
	}

	public void setJaxwsJaasLoginModuleName(String jaxwsJaasLoginModuleName) {
		this.jaxwsJaasLoginModuleName = jaxwsJaasLoginModuleName;
	}	
	
	public String getJaxwsJaasLoginModuleName() {
		return jaxwsJaasLoginModuleName;
	}	
	
	public void setJaxwsSysJaasLoginModuleName(String jaxwsSysJaasLoginModuleName) {
		this.jaxwsSysJaasLoginModuleName  = jaxwsSysJaasLoginModuleName ;
	}	
	
	public String getJaxwsSysJaasLoginModuleName() {
		return jaxwsSysJaasLoginModuleName;
	}

	@Override
	public String retrieveInstanceVersion() {
		// This only delegates to WebServer.
		return super.retrieveInstanceVersion();
	}
}
