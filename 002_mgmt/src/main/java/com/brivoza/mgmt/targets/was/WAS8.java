package com.brivoza.mgmt.targets.was;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.components.ComponentCollection;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.MBeanRegistration;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A managed instance of websphere application server.
 */
public class WAS8 extends WASServer implements MBeanRegistration, NotificationListener {
	
	/**
	 * Trust Store file and password
	 */
	protected String trustStoreFile=null, trustStoreFilePass=null;
	
	/**
	 * Key Store file and password
	 */
	protected String keyStoreFile=null, keyStoreFilePass=null;
	
	/**
	 * Java Home for WAS custom installation
	 */
	protected String javaHome=null;

	/**
	 * The WAS 8.0 logger.
	 */
	private static Logger logger = Logger.getLogger(WAS8.class.getName());
	
    /**
     * Regex pattern for evaluating the product version
     */
	protected static final String versionRegex = "(8|9)\\.\\d\\..*";
    
	/**
	 * The prefix of the com.ibm.ws.admin.client jar to be installed to the 'lib/ext' directory of the JDE agent home.
	 */
	protected static final String adminClientJarPrefix="com.ibm.ws.admin.client_";
	
	/**
	 * The SDK directory location defined here
	 */
	protected static final String sdkDirLocation = new StringBuffer(File.separator).append("properties").append(File.separator).append("sdk").append(File.separator).toString();
	
	/**
     * The Crypto JAR Location
     */
	protected static final String cryptoJarLocation =new StringBuffer(File.separator).append("plugins").append(File.separator).append("com.ibm.ws.security.crypto.jar").toString();
	
	/**
     * The ibmkeyscert jar path to be copied on installation
     */
	protected static final String keyCertJarLocation = new StringBuffer(File.separator).append("jre").append(File.separator).append("lib").append(File.separator).append("ext").append(File.separator).append("ibmkeycert.jar").toString();
	
	/**
     * The IBMJgsProvider Jar to be installed on a WAS v8.0 target
     */
	protected static final String ibmjgsproviderJarLocation = new StringBuffer(File.separator).append("jre").append(File.separator).append("lib").append(File.separator).append("ibmjgssprovider.jar").toString();
	
	/**
	 * Used by solaris and Hp, located in the endorsed directory
	 */
	protected static final String ibmjgsproviderSunHpJarLocation = new StringBuffer(File.separator).append("jre").append(File.separator).append("lib").append(File.separator).append("endorsed").append(File.separator).append("ibmjgssprovider.jar").toString();
	
	/**
	 * The WAS 8.0 List of JARs list, which may not necessarily exist 
	 */
	protected final ArrayList<String> wasJarsList = new ArrayList<String>();
	
	
	/**
	 * Creates a new instance of the WebSphere managed target with the specified name and
	 * WAS_HOME directory.  <code>wasHomePath</code> is expected to be an absolute path to
	 * either a Base install of WAS or a Network Deployment install.  During construction a
	 * reference to the 'properties/version/WAS.product' file under this directory is required
	 * to validate the product version and obtain the product description
	 */
	public WAS8(String instanceName, String wasHomePath, String trustFile, String trustFilePass, String keyFile, String keyFilePass) throws Exception
	{
		this(instanceName, wasHomePath, null, null, trustFile, trustFilePass, keyFile, keyFilePass);
	}
	
	/**
	 * Creates a new instance of the WebSphere managed target with the specified name and
	 * WAS_HOME directory.  <code>wasHomePath</code> is expected to be an absolute path to
	 * either a Base install of WAS or a Network Deployment install.
	 */
	public WAS8(String instanceName, String wasHomePath, String wasAdminJarURL, String wasAdminJarType , String trustFile, String trustFilePass, String keyFile, String keyFilePass) throws Exception {
	    super("was8", instanceName, wasHomePath);
	    // Set the instance attributes for SSL
	    this.trustStoreFile = trustFile;
	    this.trustStoreFilePass = trustFilePass;
	    this.keyStoreFile = keyFile;
	    this.keyStoreFilePass = keyFilePass;
	    
	    if (System.getProperty("java.vendor").indexOf("IBM") == -1) {
	    	System.setProperty("com.ibm.websphere.thinclient","true");
	    	logger.log(Level.FINER, "In WAS8 constructor, set the com.ibm.websphere.thinclient system property to true");
	    }
	    logger.log(Level.INFO, "Instantiating a new WAS8 instance '"+instanceName+"' using wasHome '"+wasHomePath+"'.");
	    
	    DOMParser parser = new DOMParser();
	    parser.setAttribute("oracle.xml.parser.XMLParser.Standalone", Boolean.TRUE);
	    parser.setValidationMode(0);
	    
	    parser.parse(new FileInputStream(wasHomePath+File.separatorChar+"properties"+File.separatorChar+"version"+File.separatorChar+"WAS.product"));
	    XMLDocument versionDoc = parser.getDocument();
	    
	    description = ((Element)versionDoc.getDocumentElement()).getAttribute("name");
	    version = E1AgentUtils.getNodeContent((Element)versionDoc.selectSingleNode("/product/version"));
	    
	    if (version != null && Pattern.matches(versionRegex, version))	    
	    {
	    	// Set the Java Home from WAS software
	    	setJavaHome();
	    	
	    	logger.log(Level.WARNING,"Found JRE Location is :"+this.getJavaHome());
	    	
	    	// Set the Ibm Jars list for further I/O operations
	    	setIbmJarList();
	    	wasJars = getIbmJars().split(", ");
	    	
	    	// Copy the required jars to ext directory if not already 
	    	verifyIbmJars();
	    }
	    else    
	    {
            String message = "Unable to create the WebSphere instance '"+instanceName+"' using WAS_HOME '"+wasHomePath+"';  "+
            			     "the product version '"+version+"' did not match the expected version";
	        logger.log(Level.WARNING, message);
	    	throw new Exception(message);
	    }
	}
	
	/**
	 * Performs WebSphere component discovery on a periodic basis.  The following actions
	 * are performed: 
	 * <ul>
	 * <li>All managed components are checked for state/status changes</li>
     * <li>All unmanaged components are searched for in this target's home install</li>
     * </ul>
	 */
	public void discover() 
	{
		if(getWasJarStatus() == WASServer.JARSTATUS_JARS_FOUND){
			logger.log(Level.FINE, "Performing discovery for the WAS home '"+wasHome+"'.");
			ClassLoader ctxCl = Thread.currentThread().getContextClassLoader();
	    	try 
	    	{
	    		File profileRegFile;
	    		DOMParser parser = new DOMParser();
	    		// Check whether it is OS400 architecture or not
	    		if (!("os400").equals(E1Agent.getAgent().getPlatform())) {
	    			profileRegFile = new File(this.wasHome+File.separatorChar+"properties"+File.separatorChar+"profileRegistry.xml");
	    		}
	    		else {
	    			Pattern wasPatern = Pattern.compile("ProdData");
	            	Matcher wasMatcher= wasPatern.matcher(wasHome);
	            	String wasDataHome= wasMatcher.replaceAll("UserData");
	            	profileRegFile = new File(wasDataHome+File.separatorChar+"profileRegistry"+File.separatorChar+"profileregistry.xml");
	        	}
	    	
	    	if (profileRegFile.exists() && profileRegFile.canRead())
	    	{
	            logger.log(Level.FINE, "Parsing the profile registry located at '"+profileRegFile.getAbsolutePath()+"'.");
	    	    parser.parse(profileRegFile.toURI().toURL());
	    	}
	    	else
	    	{
	            String message = "Unable to find the profile registry in the expected location of '"+profileRegFile.getAbsolutePath()+"';  "+
	                             "profiles will not be discovered for this WAS instance.";
	    	    logger.log(Level.WARNING, message);
	    	    throw new Exception(message);
	    	}
	    	
	    	// there can be multiple profiles under a single websphere install
	    	NodeList listProfilesXnodes = parser.getDocument().selectNodes("/profiles/profile");
	    			
	    	Map discoveredProfiles = new Hashtable();
	    			
	    	for (int i=0; i < listProfilesXnodes.getLength(); i++)
	    	{
	    		XMLElement profElement = (XMLElement)listProfilesXnodes.item(i);
	    		String profName = profElement.getAttribute("name");
	    		
	    		if (profName == null || profName.length() == 0) 
	    			continue;
	    		
    			try 
    			{
    				discoveredProfiles.put(profName, profElement);
    			}
    			catch (Throwable t) 
    			{
    				logger.log(Level.WARNING, "Failed to register the websphere profile '"+profName+"'.");
    			}
	    	}
	    	
	    	// check the discovered/registered profiles against those found, and then
	    	// remove any profiles that weren't found
	    	Object[] discoveredKeys = discoveredProfiles.keySet().toArray();
            for (int idx=0; idx < discoveredKeys.length; ++idx)
	    	{
	    		if (!profileMap.containsKey(discoveredKeys[idx]))
	    		{
	    			// not found through discovery, so create a new one. waiting until
	    			// we've successfully located the profile to create the mbean        			
	    			XMLElement profElement = (XMLElement)discoveredProfiles.get(discoveredKeys[idx]);
	    			
	        		String profilePath = profElement.getAttribute("path");
	        		String profileTemplate = profElement.getAttribute("template");
	        		
	        		boolean isDmgrTemplate = false;
	        		if (profileTemplate.endsWith("dmgr")) {
	        			isDmgrTemplate = true;
	        		}
	        		else if (profileTemplate.endsWith("management")) {
	        			isDmgrTemplate = true;
	        		}
	        		try 
	        		{
	        			Object instName = discoveredKeys[idx];
	        		    WASProfile newProfile = new WASProfile(this, (String)instName, profilePath, isDmgrTemplate ? "dmgr" : "default");
	        			ObjectName profName = new ObjectName("jde:type=was_profile,*");
	        			Server.getServer().getRegistry().registerComponent(newProfile, profName, "was_profile");
	        			
	        			profileMap.put(discoveredKeys[idx], newProfile);
	        		}
	        		catch (Throwable t) 
	        		{
	        			// do nothing
	        		}
	    		}
	    		else
	    		{
	    			// already found the profile, so do some discovery to
	    			// update the state of the profile
	    			((WASProfile)profileMap.get(discoveredKeys[idx])).discover();
	    		}
	    	}
	    	
	    	// unregister the profiles that are no longer present
	    	Object[] existingKeys = profileMap.keySet().toArray();        		        		
	    	for (int idx=0; idx < existingKeys.length; ++idx)
	        {
	       		if (!discoveredProfiles.containsKey(existingKeys[idx]))
	        	{
	       			WASProfile profile = (WASProfile)profileMap.get(existingKeys[idx]);
	        		Server.getServer().unregisterComponent(profile.getObjectName());
	        		profileMap.remove(existingKeys[idx]);
	        	}
	        }
	    	
	    }
	    catch (Throwable t)
	    {
	        logger.log(Level.WARNING, "Caught an unhandled exception while discovering WAS components in '"+wasHome+"'.", t);
	    }
	    finally
	    {
	        Thread.currentThread().setContextClassLoader(ctxCl);
	    }
		}
	}
		
	/**
	 * Verifies that the required WebSphere jar files can be found and copied into the <code>Jdehome/lib/ext</code> folder
	 * of the agent. The following status will be set:
	 * <ul>
     * <li>WASServer.JARSTATUS_RESTART_NEEDED - jar file is found, copied, then a restart is required</li>
     * <li>WASServer.JARSTATUS_JARS_FOUND - doesn't need to be copied b/c it exists, then no restart required</li>
     * <li>WASServer.JARSTATUS_JARS_NEEDED - an error condition occurs, i.e. the file is not found etc</li>
     * </ul>
	 */
	private void verifyIbmJars() 
	{	 
		logger.fine("WebSphere Application Server version: " + version + ".");
		ArrayList ibmJarList= this.getIbmJarList();
		this.setWasJarStatus(WASServer.JARSTATUS_JARS_FOUND);
	    File  libExtFolder = new File(E1Agent.getAgent().getJdeHome(), "lib"+File.separator+"ext");      
	    if(!libExtFolder.exists())
	    	libExtFolder.mkdir();
	    	
	    File  sourceJarFile ;
	    File destJarFile ;
	    
	    for(int i=0; i<ibmJarList.size(); i++){
	    	
	    		sourceJarFile =  new File((String)ibmJarList.get(i)) ;
	    		destJarFile =  new File(libExtFolder,sourceJarFile.getName()) ;
	    		logger.fine("Was home= "+wasHome);
	    		logger.fine("Checking "+destJarFile.getName()+" against a "+E1Agent.getAgent().getPlatform() +" WAS 8.0 or greater configuration.");
	    		
	    
    			if ((!destJarFile.exists()) || destJarFile.length() != sourceJarFile.length())
    			{
    				try
    				{
    					FileInputStream rdr = new FileInputStream(sourceJarFile);
    					FileOutputStream wr = new FileOutputStream(destJarFile);
    					try 
    					{
    						logger.info("Copying file "+sourceJarFile.getAbsolutePath()+" to "+destJarFile.getAbsolutePath());
    						E1AgentUtils.copy(rdr, wr);
    						logger.fine("Source size:" + sourceJarFile.length() + "; Dest size:" + destJarFile.length());
    						// restart is required after copy
    						this.setWasJarStatus(WASServer.JARSTATUS_RESTART_NEEDED);
    					}
    					catch (Exception e)
    					{
    						this.setWasJarStatus(WASServer.JARSTATUS_JARS_NEEDED);
    						break;			
    					} 
    					finally 
    					{
    						rdr.close();
    						wr.close();
    					}
    				}
    				catch (Throwable t)
    				{
    					this.setWasJarStatus(WASServer.JARSTATUS_JARS_NEEDED);
    					break;
    				}
    			}
    		
	    }
	    logger.fine("Was JAR status = " + this.getWasJarStatus());
	}
	
	/**
	 * Returns the list of required WebSphere jar paths
	 */	
	private ArrayList<String> getIbmJarList(){
		
		return wasJarsList; 
	}
	
	/**
	 * Returns the names of the required WebSphere jars, separated by commas
	 */
	public String getIbmJars(){
		ArrayList ibmJarsList= this.getIbmJarList();
		File wasJar;
		String wasjarNames="";
		int i=0;
		wasJar = new File((String)ibmJarsList.get(i));
		wasjarNames = wasJar.getName();
		i++;
		while(i<ibmJarsList.size()){
			wasJar = new File((String)ibmJarsList.get(i));
			wasjarNames +=", "+wasJar.getName();
			i++;
		}
		return wasjarNames;
	}
	
	/**
	 * Downloads the WebSphere Admin Client JARs listed in <code>wasJars</code> from the given URL into the
	 * <code>lib/ext</code> folder of the agent home.
	 * @param adminJarURL the http URL for downloading the admin client jar
	 * @param adminJarType the type of WAS admin client jar to install
	 * @throws Exception if the jar does not exist or otherwise cannot be retrieved
	 */
	public void installWebSphereAdminClientJars(String adminJarURL, String adminJarType) throws Exception 
	{
		if (adminJarURL == null)
			throw new NullPointerException("adminJarURL");
		
		if (adminJarType == null)
			throw new NullPointerException("adminJarType");
		
		String adminJarLibExtDirectory=E1Agent.getAgent().getJdeHome()+File.separatorChar+"lib"+File.separatorChar+"ext";
		logger.log(Level.INFO, "Installing the WebSphere Admin Client Jar type '"+adminJarType+"' to location '"+adminJarLibExtDirectory+"'.");
		
		File libExtFolder = new File(adminJarLibExtDirectory);
	    
		if(!libExtFolder.exists())
	    	libExtFolder.mkdir();
		
		String[] wasJars  = super.wasJars;
		if (wasJars != null){
			if (wasJars.length != 0){
				if (adminJarType != null)
				{
					File adminJar;
					if(adminJarURL.length() >= 1) 
					{
						try 
						{
							for(int i=0; i<wasJars.length; i++){
								adminJar= new File(adminJarLibExtDirectory,wasJars[i]);
								if(!adminJar.exists()){
									ComponentCollection.downloadFile(adminJarURL+wasJars[i], adminJarLibExtDirectory);
									this.setWasJarStatus(WASServer.JARSTATUS_RESTART_NEEDED);
								}else{
									String message = wasJars[i]+" already exists in '"+adminJarLibExtDirectory+"'.  Skipping the copy process for this jar file.";
									logger.log(Level.INFO, message);
								}
							}						
						}
						catch (Exception e) 
						{
							String message = "Unable to download the WebSphere Admin Client Jar type'"+adminJarType+"' from URL '"+adminJarURL+"' to location '"+adminJarLibExtDirectory+"';  an exception occurred during the transfer.";
							logger.log(Level.WARNING, message, e);
							throw new Exception(message, e);
						}
					}
					else 
					{  				
						String message = "Unable to download the WebSphere Admin Client Jar from url '"+adminJarURL+"' to location '"+libExtFolder.getAbsolutePath()+"';  the URL does not specify an actual file to download.";
						logger.log(Level.WARNING, message);
						throw new Exception(message);
					}
				}
			}
			else {		
				String message = "Unable to install the WebSphere Admin Client Jar of type '"+adminJarType+"' to '"+libExtFolder.getAbsolutePath()+"';  the jar was not recognized.";
				logger.log(Level.WARNING, message);
				throw new Exception(message);
			}
		}else {		
			String message = "Unable to install the WebSphere Admin Client Jar of type '"+adminJarType+"' to '"+libExtFolder.getAbsolutePath()+"';  the jar was not recognized.";
			logger.log(Level.WARNING, message);
			throw new Exception(message);
		}
	}

	/**
	 * Returns the SSL Truststore Location
	 *
	 */
	public String getTrustStoreFile() {
		return trustStoreFile;
	}

	/**
	 * Returns the SSL Truststore Password
	 *
	 */
	public String getTrustStoreFilePass() {
		return trustStoreFilePass;
	}

	/**
	 * Returns the SSL Keystore Location
	 */
	public String getKeyStoreFile() {
		return keyStoreFile;
	}

	/**
	 * Returns the SSL Keystore password
	 */
	public String getKeyStoreFilePass() {
		return keyStoreFilePass;
	}

	/**
	 * Sets the SSL Truststore Location
	 */
	public void setTrustStoreFile(String trustStoreFile) {
		try {
			mBeanServer.invoke(new ObjectName("jde:targetType=ManagedTargets"), "changeInstanceProperty", new String[]{this.instanceName,"trustStoreFile",trustStoreFile}, new String[]{String.class.getName(),String.class.getName(), String.class.getName()});
			this.trustStoreFile = trustStoreFile;
		} catch (Exception e) {
			String message = "The managed instance '"+this.getInstanceName()+"' was unable to change the TrustStoreFile property.";
			logger.log(Level.WARNING, message, e);
		}
	}

	/**
	 * Sets the SSL Truststore Password
	 *
	 */
	public void setTrustStoreFilePass(String trustStoreFilePass) {
		try {
			mBeanServer.invoke(new ObjectName("jde:targetType=ManagedTargets"), "changeInstanceProperty", new String[]{this.instanceName,"trustStoreFilePass",trustStoreFilePass}, new String[]{String.class.getName(),String.class.getName(), String.class.getName()});
			this.trustStoreFilePass = trustStoreFilePass;
		} catch (Exception e) {
			String message = "The managed instance '"+this.getInstanceName()+"' was unable to change the TrustStoreFile password property.";
			logger.log(Level.WARNING, message, e);
		}
	}

	/**
	 * Sets the SSL Keystore Location
	 */
	public void setKeyStoreFile(String keyStoreFile) {
		try {
			mBeanServer.invoke(new ObjectName("jde:targetType=ManagedTargets"), "changeInstanceProperty", new String[]{this.instanceName,"keyStoreFile",keyStoreFile}, new String[]{String.class.getName(),String.class.getName(), String.class.getName()});
			this.keyStoreFile = keyStoreFile;
		} catch (Exception e) {
			String message = "The managed instance '"+this.getInstanceName()+"' was unable to change the KeyStoreFile property.";
			logger.log(Level.WARNING, message, e);
		}
	}

	/**
	 * Sets the SSL Keystore Password
	 *
	 */
	public void setKeyStoreFilePass (String keyStoreFilePass) {
		try {
			mBeanServer.invoke(new ObjectName("jde:targetType=ManagedTargets"), "changeInstanceProperty", new String[]{this.instanceName,"keyStoreFilePass",keyStoreFilePass}, new String[]{String.class.getName(),String.class.getName(), String.class.getName()});
			this.keyStoreFilePass = keyStoreFilePass;
		} catch (Exception e) {
			String message = "The managed instance '"+this.getInstanceName()+"' was unable to change the KeyStoreFile password property.";
			logger.log(Level.WARNING, message, e);
		}
	}
	
	/**
	 * Set the required Ibm Jars List
	 */
	private void setIbmJarList(){
		
		try{
			
			File runtimes= new File(wasHome+File.separator+"runtimes");

			String platform = E1Agent.getAgent().getPlatform();
			
			//List the jar file for admin.client
		    File[] files=runtimes.listFiles( new FileFilter() {
				public boolean accept(File pathname) {
					return pathname.getName().toLowerCase().startsWith(adminClientJarPrefix);
				}
			});

			
		    
		    if(files!=null && files.length>0)
		    {
		    	 for (int i = 0; i < files.length; i++) {
		    		 wasJarsList.add(files[i].getAbsolutePath());
				}
		    }
		    else {
				logger.log(Level.WARNING, "Admin Client jar for WAS not found at :"+runtimes.getAbsolutePath());
			}
		    
		    //Crypto jar
		    wasJarsList.add(wasHome+cryptoJarLocation);
		    
		    if (!("os400").equalsIgnoreCase(platform)){
				//Key cert jar
		    	wasJarsList.add(javaHome+keyCertJarLocation);
				
				if("solaris".equals(E1Agent.getAgent().getPlatform()) || "hpia64".equals(E1Agent.getAgent().getPlatform()))
					wasJarsList.add(javaHome+ibmjgsproviderSunHpJarLocation);
				else
					wasJarsList.add(javaHome+ibmjgsproviderJarLocation);
		    }
		    
		    logger.log(Level.INFO, "Final Jar List Prepared:"+wasJarsList);
		    
		} catch (Exception e) {
				logger.log(Level.WARNING,"Exception occurred while setting required jar list.",e);
		}
	
	}

	/**
	 * Method to set the Java Home of the required WAS Installation
	 */
	private void setJavaHome(){
		
		try
		{	
			// Read properties file to get the Java Home
			String sdklocation = this.wasHome+sdkDirLocation;
			
			Properties sdkprop = new Properties();
			sdkprop.load(new FileInputStream(sdklocation+"cmdDefaultSDK.properties"));
			
			String defaultSdk=(String) sdkprop.get("COMMAND_DEFAULT_SDK");

			sdkprop.clear();
			
			sdkprop.load(new FileInputStream(sdklocation+File.separator+defaultSdk+".properties"));
			
			javaHome=((String)sdkprop.get("com.ibm.websphere.sdk.location."+defaultSdk)).replace("${WAS_INSTALL_ROOT}", this.wasHome);
			
		} catch (Exception e) {
			logger.log(Level.WARNING,"Exception occurred while setting required jar list.",e);
		}
	}

	/**
	 * Method to return the Java Home
	 */
	public String getJavaHome(){
		return javaHome;
	}
}
