package com.brivoza.mgmt.targets.owl;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.ManagedTarget;
import com.brivoza.mgmt.targets.owl.utils.OWLUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URLClassLoader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.MBeanRegistration;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.timer.Timer;

public abstract class OWLServer extends ManagedTarget implements MBeanRegistration, NotificationListener {


	private static Logger logger = Logger.getLogger(OWLServer.class.getName());

	// Oracle Weblogic instance variables
	protected String owlHome = null;
	/**
	 * Hashtable allows no null keys or values. Values are cast to OWLDomain in reloadLogFiles.
	 */
	protected Map owlDomains = new Hashtable();
	protected String wlServerDir = null;
	protected String version = null;
	protected Timer timer;
	protected String owlInstanceName = null;
	protected String javaHomeSun = null;
	protected String javaHomeJrockit = null;
	protected String owlJmxClientJar = null;
	protected String owlWeblogicJar = null;
	protected ArrayList wlstCmdStart = null;
	protected String agentJar = null;
	protected final static String owlConfigFilename = "owlConfig.secure";
	protected final static String owlKeyFilename = "owlKey.secure";
	
	
	protected File owlConfigFile=null;
	protected File owlKeyFile=null;
	
	protected String metricName = "owl_domain";
	/**
	 * Pending credentials. adminUser is not checked when set and is only validated inside
	 * setAdminPassword.
	 */
	protected String adminUser = null;
	protected String adminPassword = null;
	/**
	 * The validated pair is the fallback for failed changes and the source of credentials for
	 * every connect statement.
	 */
	protected String validAdminUser = null;   // used for subsequent validation when changing
	protected String validAdminCredential = null;
	protected String clusterServiceURL = null;
	protected String[] adminURLs = null;
	protected URLClassLoader owlClassLoader = null;
	protected java.util.Hashtable owlHashTable = null;
	Map registeredHttpServers = new HashMap();
	
	protected ObjectName timerObjectName = null;
	protected String clusterDeployerURI = null;
	protected String deployerURI = null;
	private static final String DEFAULT_WLS_NM_LISTEN_PORT = "5556";
	private static final String DEFAULT_MACHINE_NAME = "Machine-0";
	private static final String STRING_NODE_MANAGER_LISTENING = "Plain socket listener started on port ";
	
	private enum DomainMode {
		DEV, PROD
	}

	/**
	 * OWLServer
	 * <p>
	 * Constructs an OWLServer object with the specified parameters
	 * 
	 * @param String targetType - the type of target configured
	 * @param String targetName - the name of the target instance
	 * @throws Exception
	 */
	public OWLServer(String targetType, String targetName, String owlHome) throws Exception {
		
		super(targetType, targetName);
		this.owlHome = owlHome;
		logger.fine("Instantiating an Oracle WebLogic instance of type '"+targetType+"' using install path '"+owlHome+"'.");
		// The config directory under scfTargetDir is created if it is missing. Both secure files
		// live in it.
		File configDir = new File(scfTargetDir, "config");
		if (!configDir.exists())
			configDir.mkdirs();
		// Replaces the inherited configDir with the absolute path, so later paths do not depend on
		// the working directory.
		this.configDir = configDir.getAbsolutePath();
		owlConfigFile = new File(this.configDir,owlConfigFilename);
		owlKeyFile = new File(this.configDir,owlKeyFilename);
	}

	/**
	 * getState
	 * <p>
	 * Determines if the instance is started and running
	 * 
	 * @return int- the state of th server
	 *         <ul>
	 *         <li>1 STARTED - the server is started and running</li>
	 *         <li>3 STOPPED - the server is stopped</li>
	 *         </ul>
	 */
	public int getState() {
		
		// Starts as 3 (stopped). One J2EE server reporting state 1 is enough to report the
		// instance as started (1). No matching servers, or any query or attribute failure, leaves
		// 3.
		int state = 3; // stopped
		logger.finer("Determing the state for OWL instance '"+this.instanceName+"'.");

		try {
			// count the attribute in the set
			Set names = mBeanServer.queryNames( ObjectName.getInstance("jde:metricName=owl_J2EEServer,instanceName=" + instanceName +",*"), null);
			logger.finest("Found "+names.size()+" J2EE servers for instance '"+this.instanceName+"'");
			Iterator iter = names.iterator();
			while(iter.hasNext()){
				ObjectName on = (ObjectName)iter.next();
				// if the state is running (1), then we know we are running, otherwise we are stopped
				if (((Integer)mBeanServer.getAttribute(on,"state")).intValue() == 1){
					state = 1; // started
				}
			}
		}catch (Exception e){
			logger.log(Level.WARNING,"Caught an unexpected expection while attempting te get state of the instance: '"+this.instanceName+"'.",e);
		}
		return state;
	}

	/**
	 * handleNotification
	 * <p>
	 * EventHandler which is notified of Timer events reoccurring on a schedule
	 * in order to process events from the MBeanServer of the Oracle Weblogic
	 * Server
	 * 
	 * @param Notification notification
	 * @param Object handback
	 */
	public void handleNotification(Notification notification, java.lang.Object handback) {
	}

	
	/**
	 * postRegister
	 * Does nothing but has to be implemented
	 */
	public void postRegister(Boolean registrationDone) {
	}

	/**
	 * preDeregister
	 * Does nothing but has to be implemented
	 */
	public void preDeregister() throws Exception {
	}

	/**
	 * postDeregister
	 * Does nothing but has to be implemented
	 */
	public void postDeregister() {
	}

	
	/**
	 * startHttpServer
	 * <P>
	 * Does nothing for now.
	 * 
	 * @throws Exception
	 */
	public void startHttpServer() throws Exception {
	}


	/**
	 * stopHttpServer
	 * <P>
	 * Does nothing for now.
	 * 
	 * @throws Exception
	 */
	public void stopHttpServer() throws Exception{
	}

	
	/**
	 * discover
	 * <P>
	 * This method is for implementation by subclasses. Some extract domain
	 * information, and others just extract server information.
	 * 
	 * @throws Exception
	 */
	public void discover() throws Exception {
	}

	/**
	 * install
	 * 
	 * Nothing to do here; always returns true.
	 * 
	 */
	public boolean install() throws Exception {
		return true;
	}

	/**
	 * uninstall
	 * 
	 * Nothing to do here; always returns true.
	 * 
	 * @throws Exception
	 */
	public boolean uninstall() throws Exception {
		return true;
	}

	/**
	 * reloadLogFiles
	 * <p>
	 * Called to perform rollover of log files. Processes the log file listeners
	 * from each domain
	 * 
	 */
	public void reloadLogFiles() {

		// Does nothing until the MBean server is set. Every value in owlDomains must be an
		// OWLDomain.
		if (mBeanServer == null) {
			return;
		}
		Iterator iter = owlDomains.keySet().iterator();
		OWLDomain owlDomain;
		while (iter.hasNext()) {
			owlDomain = (OWLDomain)owlDomains.get(iter.next());
			owlDomain.reloadLogFiles();
		}

	}


	/**
	 * start
	 * <p>
	 * Does nothing.
	 * 
	 * @param String
	 *            options
	 */
	public void start(String options) {
	}

	/**
	 * stop
	 * <p>
	 * Does nothing.
	 * 
	 * @param String
	 *            options
	 */
	public void stop(String options) {
	}


	/**
	 * performDefaultConfig
	 * <p>
	 * This method is unsupported at this time
	 * 
	 * @param String
	 *            options
	 */
	public void performDefaultConfig(String options) {
	}


	protected String getExeExtension(){
		// Matches "windows" anywhere in os.name, case-insensitively. Everywhere else the extension
		// is empty.
		String osName = System.getProperty("os.name").toLowerCase();
		String exeExt = "";
		if(osName.indexOf("windows") != -1)
			exeExt = ".exe"; 
		return exeExt;
	}
	
	
	////////////////////////////////////////////////////////////////////////////
	// METHODS FOR OWLSERVER

	/**
	 * getOWLHome
	 * <p>
	 * Returns the base owl home directory
	 * 
	 * @return base install directory
	 */
	public String getOwlHome(){
		return owlHome;
	}
	
	/**
	 * getVersion
	 * <p>
	 * Get the version of the oracle weblogic instance
	 * 
	 *  @return String version
	 */
	public String getVersion(){
		return version;
	}
	
	/**
	 * getWlServerDir
	 * <p>
	 * Retrieves the wlservers sub-directory
	 *  
	 * @return String wlServerDir
	 */
	public String getWlServerDir(){
		return wlServerDir;
	}

	/**
	 * getMetricName
	 * <p>
	 * Get the metric name associated with the target instance.
	 *  
	 * @return String The metric name for the target instance
	 */
	public String getMetricName(){
		return metricName;
	}

	/**
	 * getOwlConfigFile
	 * <p>
	 * Returns the owl config file object
	 *  
	 * @return File The file object specific to the target instance
	 */
	public File getOwlConfigFile(){
		return owlConfigFile;
	}

	/**
	 * getOwlKeyFile
	 * <p>
	 * Returns the owl key file object
	 *  
	 * @return File The file object specific to the target instance
	 */
	public File getOwlKeyFile(){
		return owlKeyFile;
	}

	
	/**
	 * getOwlJmxClientJar
	 * <p>
	 * Returns the owl jmx client jar which is dependent on the JRE used. 
	 *  
	 * @return String
	 */
	public String getOwlJmxClientJar(){
		return owlJmxClientJar;
	}

	
	/**
	 * getOwlWeblogicJar
	 * <p>
	 * Returns the owl weblogic jar which is dependent on the JRE used.
	 *  
	 * @return String
	 */
	public String getOwlWeblogicJar(){
		return owlWeblogicJar;
	}
	
	

	/**
	 * setValidAdminUser
	 * <p>
	 * The validated administrative use id, part of the web property requirement.
	 *  
	 * @param validAdminUser
	 */
	public void setValidAdminUser(String validAdminUser) {
		this.validAdminUser = validAdminUser;
	}

	/**
	 * getValidAdminUser
	 * <p>
	 * The validated administrative user id, part of the web property requirement.
	 *  
	 * @return validAdminUser-the validated administrative user id
	 */
	public String getValidAdminUser() {
		return validAdminUser;
	}

	/**
	 * setValidAdminCredential
	 * <p>
	 * The valid administrative credential, internally set 
	 * 
	 * @param validAdminCredential the internal credential
	 */
	public void setValidAdminCredential(String validAdminCredential) {
		this.validAdminCredential = validAdminCredential;
	}

	/**
	 * getValidAdminCredential
	 * <p>
	 * The valid administation credential
	 * 
	 * @return validAdminCredential the internal credential
	 */
	public String getValidAdminCredential() {
		return validAdminCredential;
	}

	/**
	 * userPwdValidation
	 * 
	 * This routine checks a user, password, url tuple by issuing a wlst command, 
	 * which is parsed by the WSLTEmbedded program, for the expected result. 
	 * 
	 * @param adminUser
	 * @param adminPassword
	 * @return the first admin url that accepted the credentials, or null
	 */
	private String userPwdValidation(String adminUser, String adminPassword)  {
		
		logger.finer("Attempting to connect for user and pwd validation. User '"+adminUser+"'");
		
		// The admin URLs must have been set through setAdminURL or addAdminUrl before this runs.
		// They are tried in array order and the first success wins.
		String[] array = this.getAdminURLs();
		for (int i=0;i<array.length;i++) {
			ArrayList cmdArray;

			// getWlstCmdStart builds a fresh list on every call, so the connect command added
			// below never piles up across iterations.
			cmdArray = getWlstCmdStart();
			logger.finest("Validating user '"+adminUser+"' with url '"+array[i]+"'");
			String cmd = wlstValidateConnect(adminUser,adminPassword,array[i]);
			cmdArray.add(cmd);

			E1AgentUtils.CommandLineReader cmdreader;
			String stdoutStr=null;
			
			cmdreader = E1AgentUtils.CommandLineReader.getWlstInstance((String[])cmdArray.toArray(new String[cmdArray.size()]),null,null);
			stdoutStr = cmdreader.getStdout();
			String stderrStr = cmdreader.getStderr();
			logger.finest("Stdout: "+stdoutStr);
			logger.finest("Stderr: "+stderrStr);
			
			// Success needs exit code 0, plus either the connect banner in stdout or an empty
			// stderr. A clean exit that writes to stderr without the banner counts as a failure
			// for that URL.
			if (cmdreader.getExitCode() == 0 && (stdoutStr.indexOf("Successfully connected") != -1 || stderrStr == null || stderrStr.length() == 0)) {
				logger.finer("Successfully executed the creation of the secure files '" + this.owlConfigFile.getAbsolutePath() + "' and '"
						+ this.owlKeyFile.getAbsolutePath() + "' Return code " + cmdreader.getExitCode()+"'");
				return array[i];
			} else {
				logger.finer("Failed to connect with user '"+adminUser+"' and url '"+array[i]+"'");
			}
			
		}
		
		return null;
	}
	
	/**
	 * setAdminUser
	 * <p>
	 * The administrative user id.  This value can not be trusted and is verified later when starting or setting the password.
	 * 
	 * @param adminUser the admin user name
	 */
	public void setAdminUser(String adminUser) throws Exception {
			logger.finest("User set to '"+adminUser+"'.  No validation at this time.");
			this.adminUser = adminUser;

	}

	/**
	 * getAdminUser
	 * <p>
	 * Returns the user name that can administer the oracle weblogic domain.
	 * 
	 * @return String - adminUser
	 */
	public String getAdminUser(){
		return adminUser;
	}
	
	/**
	 * setAdminPassword
	 * <p> 
	 * The administrative password associated with the admin user.
	 * 
	 * @param adminPassword the password to validate.  Throws an exception of validation fails
	 */
	public void setAdminPassword(String adminPassword) throws Exception{
		// Order matters here. The new password is stored first and then validated against
		// adminUser, which setAdminUser accepts without checking. Every failure path restores
		// adminUser and adminPassword from the last validated pair before throwing.
		this.adminPassword = adminPassword;
		
		/*
		 * The password is being tested here.  If it is OK, execute the system instance property commands...persist the change and then clean up the secure files since these are created dynamically.
		 * NOTE: could have created the secure file and keep them valid if we use the admin URL.
		 */
		String validUrl = userPwdValidation(adminUser,adminPassword);
		if (validUrl == null) {
			String msg = "User '"+adminUser+"' cannot be validated with password provided.  <br>"+
					"Credentials for instance '"+this.instanceName+"' will be set back to the valid values. <br>"+
					"Check user and password and try again.";
			logger.finer(msg);
			// reset the values to the valid values
			adminUser = this.validAdminUser;
			this.adminPassword = this.validAdminCredential;
			throw new Exception(msg);
		}
		
		
		// The password is persisted before the user. Both failures are reported with SCFException
		// code 2001.
		try { // persist the changed value to the instance server
			mBeanServer.invoke(new ObjectName("jde:targetType=ManagedTargets"), "changeInstanceProperty", new String[] { instanceName, "adminPassword", adminPassword },
					new String[] { "java.lang.String", "java.lang.String", "java.lang.String" });
		} catch (Throwable e) {
			String msg = "The managed instance '" + this.getInstanceName()
					+ "' was unable to change the administrative password instance property.";
			logger.log(Level.WARNING, msg, e);
			
			// reset the values to the valid values
			adminUser = this.validAdminUser;
			this.adminPassword = this.validAdminCredential;
			
			throw new SCFException(2001L, msg, e);
		}
		
		try { // persist the changed value to the instance server
			mBeanServer.invoke(new ObjectName("jde:targetType=ManagedTargets"), "changeInstanceProperty", new String[] { instanceName, "adminUser", adminUser },
					new String[] { "java.lang.String", "java.lang.String", "java.lang.String" });
		} catch (Throwable e) {
			String msg = "The managed instance '" + this.getInstanceName()
					+ "' was unable to change the administrative user instance property.";
			logger.log(Level.WARNING, msg, e);

			// reset the values to the valid values
			adminUser = this.validAdminUser;
			this.adminPassword = this.validAdminCredential;

			throw new SCFException(2001L, msg, e);
		}
		
		// remove the secure files so they are recreated with the new credentials on the next connect
		if (owlConfigFile.exists()) {
			owlConfigFile.delete();
		}
		if (owlKeyFile.exists()) {
			owlKeyFile.delete();
		}
		

		// The validated pair is updated only after both properties are persisted. It is the
		// rollback value for every failure above, and the credential set used by every connect
		// statement.
		this.validAdminUser = adminUser;
		this.validAdminCredential = adminPassword;
	}
	
	/**
	 * getAdminPassword
	 * <p>
	 * The administrative password associated with the adminUser.
	 * 
	 * @return String - adminPassword
	 */
	public String getAdminPassword(){
		return this.adminPassword;
	}

	
	/**
	 * addAdminUrl
	 * <p>
	 * Adds the url on which the admin listens to an array of URLs to be used to connect to the instance.
	 * 
	 * @param url-the url on which admin listens
	 */
	public void addAdminUrl(String url){
		
		// add the url to the array if not already there
		ArrayList list;
		// Keeps insertion order and skips a URL equal to one already present. The comparison is
		// case-sensitive. The field is always replaced with a new array.
		String array[] = this.getAdminURLs();
		if (array == null) {
			 list = new ArrayList();
			 list.add(url);
		} else {
			list = new ArrayList(Arrays.asList(array));
			if (list.contains(url)){
				
			} else {
				list.add(url);
			}
		}
		array = new String[list.size()];
		array = (String[])list.toArray(array);
		setAdminURL(array);
	}


	/**
	 * setAdminURL
	 * <p>
	 * Sets the url(s) on which the admin server listens.
	 * 
	 * @param adminURLs-an array of URLs
	 */
	public void setAdminURL(String[] adminURLs){
		this.adminURLs = adminURLs;
	}

	/**
	 * getAdminURLs
	 * <p>
	 * Returns the admin server listens on
	 * 
	 * @return String adminURLs-array of urls
	 */
	public String[] getAdminURLs(){
		return adminURLs;
	}
	
	/***
	 * Wlst Command Line
	 * <p>
	 * Session-less
	 * Return value is the exit code of the wlst process
	 * throws  Exception, IO Exception 
	 * @param String command To execute
	 * @return int
	 * @throws Exception 
	 * @throws IOException
	 * ***/
	
	 public int getWlstCmdLine(final String commandToExecute) throws Exception{
			
			String WLS_SCRIPT = null;
			String WLS_SCRIPT_DIR = null;

			logger.log(Level.FINER, "OWLServer.getWlstCmdLine: Command to Execute " + commandToExecute);

			String osName=E1Agent.getAgent().getPlatform();
			
			WLS_SCRIPT_DIR =
					this.owlHome + File.separator + "oracle_common" + File.separator + "common" + File.separator + "bin";
			
			// Platform names come from the agent, not the os.name property. A platform outside
			// these lists leaves WLS_SCRIPT unset.
			if(osName.equals("windows")){
				
				WLS_SCRIPT = WLS_SCRIPT_DIR + File.separator + "wlst.cmd";
				
			} else if (osName.equals("linux")||osName.equals("solaris") || osName.equals("hpia64") || osName.equals("aix")){
				
				WLS_SCRIPT = WLS_SCRIPT_DIR + File.separator + "wlst.sh";
				
			} else if (osName.equals("os400")){
				
				throw new Exception("OWLServer.getWlstCmdLine: No Weblogic Support on AS/400 Platform.");			
			}
			
			File wlstCmdOut = null;
			File wlstCmdErr = null;
			int returnCode = -1;
			Process process = null;
			String stdout = null;
			String stderr = null;

			// The script and its output files have fixed names under installPath, so calls sharing
			// that directory share the files. A leftover script is deleted first, and
			// redirectOutput/redirectError truncate any leftover .out/.err files, so each run
			// starts from empty files.
			final File wlstFile = new File(installPath+File.separator+"wlstCommand.py");
			
			
			//TODO: It may be diff as I'm now running a single command with start operation.  May also check the if the exception messages need to be trapped.
			if(wlstFile.exists()) {
				
				wlstFile.delete();
			}
			
			wlstFile.createNewFile();
			final FileWriter writer = new FileWriter(wlstFile);
			writer.write(commandToExecute);
			writer.flush();
			writer.close();
			
			
			final String[] cmdArray = {WLS_SCRIPT, wlstFile.getAbsolutePath()};

			final ProcessBuilder processBuilder = new ProcessBuilder(cmdArray);
			wlstCmdOut = new File(installPath+File.separator+"wlstCommand.out");
			wlstCmdErr = new File(installPath+File.separator+"wlstCommand.err");

			// Output goes to files rather than pipes, so waitFor below cannot stall on a full pipe
			// buffer. Both files are read only after the process has exited.
			processBuilder.redirectOutput(wlstCmdOut);
			processBuilder.redirectError(wlstCmdErr);

			// The process runs with the script's own directory as its working directory.
			processBuilder.directory(new File(WLS_SCRIPT_DIR));

			try {
				
				process = processBuilder.start();
				
			} catch (final IOException e) {

				logger.log(Level.SEVERE, "OWLServer.getWlstCmdLine: Exception occurred while Running " + WLS_SCRIPT + " on platform " + osName + ".", e);
				throw e;
			}

			try {

				returnCode = process.waitFor();

			} catch (final InterruptedException e) {

				logger.log(Level.SEVERE, "OWLServer.getWlstCmdLine:  Exception occurred while Executing " + commandToExecute + " using "
						+ WLS_SCRIPT + " on platform " + osName + ".", e);
				throw e;
			}

			// Reading Messages to STDO & STDERR and logging these

			final char[] cbuf = new char[128];

			// FileReader decodes with the platform default charset, reading in 128-character
			// chunks.
			final FileReader reader = new FileReader(wlstCmdOut);
			int length = reader.read(cbuf);
			final StringBuffer stringBufferOut = new StringBuffer(1024);

			while (length != -1) {

				stringBufferOut.append(cbuf, 0, length);

				length = reader.read(cbuf);
			}

			stdout = stringBufferOut.toString();

			length = -1;

			logger.log(Level.FINER, "OWLServer.getWlstCmdLine:  Stdout " + stdout);

			reader.close();

			final FileReader reader1 = new FileReader(wlstCmdErr);
			length = reader1.read(cbuf);
			final StringBuffer stringBufferErr = new StringBuffer(1024);

			while (length != -1) {

				stringBufferErr.append(cbuf, 0, length);

				length = reader1.read(cbuf);
			}

			stderr = stringBufferErr.toString();

			length = -1;

			logger.log(Level.FINER, "OWLServer.getWlstCmdLine:  Stderr " + stderr);

			reader1.close();

			// Cleanup runs only when everything above completed without an exception. Files left
			// behind by an earlier failure are replaced by the next call.
			if (wlstCmdOut.exists()) {

				wlstCmdOut.delete();
			}

			if (wlstCmdErr.exists()) {

				wlstCmdErr.delete();
			}

			if (wlstFile.exists()) {

				wlstFile.delete();
			}

			// Any of the four words anywhere in stderr, then stdout, raises an exception whatever
			// the exit code. For example a stdout line reading "0 errors" throws. The exit code is
			// returned only when neither stream contains them, so a nonzero code with clean output
			// comes back normally and callers must check it.
			if (stderr.contains("Exception") || stderr.contains("exception") || stderr.contains("Error") | stderr.contains("error")) {
				
				throw new Exception("OWLServer.getWlstCmdLine: Exception or Error Occurred " + stderr);
				
			} else if (stdout.contains("Exception") || stdout.contains("exception") || stdout.contains("Error") | stdout.contains("error")){
				
				throw new Exception("OWLServer.getWlstCmdLine: Exception or Error Occurred " + stdout);			
			}

			return returnCode;

		}

	 
	/**
	 * getWlstCmdStart
	 * <p>
	 * Array that contains Java to launch Weblogic's Embedded WLST 
	 * 
	 * @return array that contains the java and param to launch wlst
	 */
	 public ArrayList getWlstCmdStart(){
		// Each call returns a new list and also caches it in wlstCmdStart, so callers may append
		// to it. The classpath is the JMX client jar, then the weblogic jar, then the agent jar,
		// joined by ':' on Unix and ';' on Windows.
		ArrayList cmd = new ArrayList();
		cmd.add(javaHomeSun+File.separatorChar+"bin"+File.separatorChar+"java");
		// The 64-bit flags are added only when using64BitJVMFlags is set. The same check is
		// repeated in every launcher builder.
		if (this.using64BitJVMFlags) {
			cmd.add("-d64");
			cmd.add("-XX:MaxPermSize=128m");
		}
		cmd.add("-Dweblogic.management.confirmKeyfileCreation=true");
		cmd.add("-classpath");
		cmd.add(this.owlJmxClientJar+File.pathSeparatorChar+this.owlWeblogicJar+File.pathSeparatorChar+this.agentJar);
		cmd.add("com.brivoza.mgmt.targets.owl.utils.OWLEmbWlst");
		wlstCmdStart = cmd;
		return wlstCmdStart;
	}


	 /**
	  * getWlstCmdAdminStart
	  * <p>
	  * Array that contains Java to launch Weblogic's Embedded WLST 
	  * without the jmx client jar
	  * @return array that contains the java and param to launch wlst
	  */
	 public ArrayList getWlstCmdAdminStart(){
		// Same as getWlstCmdStart without the JMX client jar. It does not touch the cached
		// wlstCmdStart.
		ArrayList cmd = new ArrayList();
		cmd.add(javaHomeSun+File.separatorChar+"bin"+File.separatorChar+"java");
		if (this.using64BitJVMFlags) {
			cmd.add("-d64");
			cmd.add("-XX:MaxPermSize=128m");
		}
		cmd.add("-Dweblogic.management.confirmKeyfileCreation=true");
		cmd.add("-classpath");
		cmd.add(this.owlWeblogicJar+File.pathSeparatorChar+this.agentJar);
		cmd.add("com.brivoza.mgmt.targets.owl.utils.OWLEmbWlst");
		return cmd;
	}


	 /**
		 * getDeployerCmdStart
		 * <p>
		 * Array that contains Java to launch weblogic.Deployer
		 * 
		 * @return array that contains the java and param to launch the deployer
		 */
	public ArrayList getDeployerCmdStart(){
		// The deployer launch carries only the weblogic jar and no keyfile property.
		ArrayList cmd = new ArrayList();
		cmd.add(javaHomeSun+File.separatorChar+"bin"+File.separatorChar+"java");
		if (this.using64BitJVMFlags) {
			cmd.add("-d64");
			cmd.add("-XX:MaxPermSize=128m");
		}
		cmd.add("-classpath");
		cmd.add(this.owlWeblogicJar);
		cmd.add("weblogic.Deployer");
		return cmd;
	}

	 /**
		 * getWlstCmdStart
		 * <p>
		 * Array that contains Java from the given java home to launch Weblogic's Embedded WLST
		 * 
		 * @return array that contains the java and param to launch wlst
		 */

	public ArrayList getWlstCmdStart(String javaHome){
		// Same as getWlstCmdStart() but with java taken from javaHome. It also replaces the cached
		// wlstCmdStart.
		ArrayList cmd = new ArrayList();
		cmd.add(javaHome+File.separatorChar+"bin"+File.separatorChar+"java");
		if (this.using64BitJVMFlags) {
			cmd.add("-d64");
			cmd.add("-XX:MaxPermSize=128m");
		}
		cmd.add("-Dweblogic.management.confirmKeyfileCreation=true");
		cmd.add("-classpath");
		cmd.add(this.owlJmxClientJar+File.pathSeparatorChar+this.owlWeblogicJar+File.pathSeparatorChar+this.agentJar);
		cmd.add("com.brivoza.mgmt.targets.owl.utils.OWLEmbWlst");
		wlstCmdStart = cmd;
		return wlstCmdStart;
	}

	/**
		 * getDeployerCmdStart
		 * <p>
		 * Array that contains Java from the given java home to launch weblogic.Deployer
		 * 
		 * @return array that contains the java and param to launch the deployer
		 */
		public ArrayList getDeployerCmdStart(String javaHome){
			ArrayList cmd = new ArrayList();
			cmd.add(javaHome+File.separatorChar+"bin"+File.separatorChar+"java");
			if (this.using64BitJVMFlags) {
				cmd.add("-d64");
				cmd.add("-XX:MaxPermSize=128m");
			}
			cmd.add("-classpath");
			cmd.add(this.owlWeblogicJar);
			cmd.add("weblogic.Deployer");
			return cmd;
		}


	/**
	 * wlstConnect
	 * <p>
	 * The text that contains the wlst command to connect to the admin server
	 * for the instance
	 * <p>
	 * The wlst command is "connect()" which establishes a connection to an 
	 * active running Admin Server. When connecting, the Admin Server being 
	 * connected to must be up and running. If it is down, the 
	 * following error will be shown to the user:
	 * weblogic.management.scripting.WLScriptException if it takes more than 60 
	 * seconds to establish the connection.
	 * 
	 * @return wlst connect
	 */
	protected String wlstConnect(String url){
		StringBuffer cmd = new StringBuffer();
		// Both secure files must exist to use them. If either one is missing, building this string
		// launches a WLST process to create them. The returned statement then uses the stored
		// validated credentials, so it is usable whether or not the creation succeeded.
		if (owlConfigFile.exists() && owlKeyFile.exists()) {
			if (url == null) {
				cmd.append("connect(userConfigFile='" + E1AgentUtils.escapeSpecialChars(owlConfigFile.getAbsolutePath()) + "',userKeyFile='"
						+ E1AgentUtils.escapeSpecialChars(owlKeyFile.getAbsolutePath()) + "')");
			} else {
				cmd.append("connect(userConfigFile='" + E1AgentUtils.escapeSpecialChars(owlConfigFile.getAbsolutePath()) + "',userKeyFile='"
						+ E1AgentUtils.escapeSpecialChars(owlKeyFile.getAbsolutePath()) + "',url='" + url + "')");
			}
		} else {
			// need to create the files and connect
			createWlstSecureFiles(url);

			// now that the files have been created, send the first connect using user name and password
			cmd.append(wlstFirstConnect(url));
		}
		
		return cmd.toString();
	}


	/**
	 * createWlstSecureFiles
	 * 
	 * This method issues a connect with the user/password used when installing. It is used to create the secure files used for subsequent sessions.
	 * 
	 * @param url
	 */
	protected boolean createWlstSecureFiles(String url) {
		logger.finer("Attempting to create secure files for WLST use. Config '"+owlConfigFile.getAbsolutePath()+"' and Key '"+owlKeyFile.getAbsolutePath()+"'");
		ArrayList cmdArray;

		cmdArray = getWlstCmdStart();
		String cmd = wlstStoreUserConfig(owlConfigFile.getAbsolutePath(),owlKeyFile.getAbsolutePath(),false,url);
		cmdArray.add(cmd);

		E1AgentUtils.CommandLineReader cmdreader;
		String stdoutStr=null;
		
		cmdreader = E1AgentUtils.CommandLineReader.getWlstInstance((String[])cmdArray.toArray(new String[cmdArray.size()]),null,null);
		stdoutStr = cmdreader.getStdout();
		String stderrStr = cmdreader.getStderr();
		//TODO: OWL seems to write some messages if the datastructures do not match up.  Non-fatal problem for now, but may want to correct MBeans that have inperformant ones.
		//		Namely, having an int instead of an integer.  User names have to be strings.
		if (stdoutStr.indexOf("Creating new key")==-1 || !(cmdreader.getStderr().length()==0)) {
			logger.finer("Failed to create the secure files.");
			logger.finest("Stdout: "+stdoutStr);
			logger.finest("Stderr: "+stderrStr);
			return false;
		}
		
		logger.finer("Successfully executed the creation of the secure files '"+this.owlConfigFile.getAbsolutePath()+"' and '"+this.owlKeyFile.getAbsolutePath()+
									"' Return code "+cmdreader.getExitCode() +"'");
		return true;
	}
	
	/**
	 * wlstFirstConnect
	 * 
	 * Return the connect statement using the user name and password used to create the server.
	 * 
	 * @param url-url of the admin server.  null if default is used
	 * @return String-connect statement
	 */
	protected String wlstFirstConnect(String url){
		StringBuffer cmd = new StringBuffer();
		if (url==null) {
			// Always uses the validated pair, never adminUser/adminPassword, so credentials set by
			// setAdminUser or setAdminPassword reach WLST only after setAdminPassword has
			// validated and persisted them.
			cmd.append("connect('"+E1AgentUtils.escapeSpecialChars(this.validAdminUser)+"','"+E1AgentUtils.escapeSpecialChars(this.validAdminCredential)+"')");
		} else {
			cmd.append("connect('"+E1AgentUtils.escapeSpecialChars(this.validAdminUser)+"','"+E1AgentUtils.escapeSpecialChars(this.validAdminCredential)+"','"+url+"')");
		}
		return cmd.toString();
	}
	
	/**
	 * wlstValidateConnect
	 * 
	 * Return the connect statement using the given user name and password.
	 * 
	 * @param user
	 * @param password
	 * @param url-url of the admin server
	 * @return String-connect statement
	 */
	protected String wlstValidateConnect(String user, String password, String url){
		StringBuffer cmd = new StringBuffer();
		cmd.append("connect('"+E1AgentUtils.escapeSpecialChars(user)+"','"+E1AgentUtils.escapeSpecialChars(password)+"','"+url+"')");
		return cmd.toString();
	}
	
	
	/**
	 * wlstStoreUserConfig
	 * <p>
	 * The text that contains the wlst command to store the user configuration
	 * files
	 * <p>
	 * The userConfigFile and userKeyFile exist to reduce the exposure of the
	 * username and password to outside eavesdropping. In addition, the security
	 * tac security/boot.properties allows storage of the username and password
	 * to be retrieved without having to authenticate it to the administrative
	 * server. Weblogic must be up and running. Weblogic uses two files to hold
	 * the database credentials. One includes the encrypted user credentials
	 * (userconfigfile) and the other (userconfigkey) holding the key
	 * information used to encrypt the credentials. Both of these files must be
	 * available to the client that uses these credentials to connect to BEA
	 * Administration server. These files can be created using the
	 * storeUserConfig command.
	 * 
	 * @param configFile
	 *            - the owl config file
	 * @param keyFile
	 *            - the owl key file
	 * @param nodeMgr
	 *            - true stores credentials in boot.properties file instead of
	 *            label file (default is false)
	 * @return wlst storeUserConfig
	 */
	protected String wlstStoreUserConfig(String configFile, String keyFile, boolean nodeMgr, String url){
		StringBuffer cmd = new StringBuffer();
		// The script connects, stores the config and key files, and disconnects, one statement per
		// line. nodeMgr=true only adds a third positional argument, true, to storeUserConfig.
		cmd.append(wlstFirstConnect(url)+"\n");
		if (nodeMgr) {
			cmd.append("storeUserConfig('" + E1AgentUtils.escapeSpecialChars(configFile) + "','" + E1AgentUtils.escapeSpecialChars(keyFile) + "',true)\n");
		} else {
			cmd.append("storeUserConfig('" + E1AgentUtils.escapeSpecialChars(configFile) + "','" + E1AgentUtils.escapeSpecialChars(keyFile) + "')\n");
		}
		cmd.append(wlstDisconnect()+"\n");
		return cmd.toString();
	}
	
	/**
	 * wlstDisconnect
	 * <p>
	 * Closes the connection to the current administration MBeanServer.
	 * <p>
	 * Disconnecting is always a good idea. The disconnect command cleans up
	 * resources used for the current connection on the client side and releases
	 * the session on the server side. On the WLST client side, a call to
	 * disconnect is functionally equivalent to a call to exit. In each case,
	 * WLST closes the connection and then terminates the program resources of
	 * the WLST instance itself. To interact with another server, you must
	 * reenter WLST.
	 * 
	 * @return wlst disconnect
	 */
	protected String wlstDisconnect() {
		StringBuffer cmd = new StringBuffer();
		cmd.append("disconnect()");
		return cmd.toString();
	}

	/**
	 * wlstStartTransaction
	 * <p>
	 * Begins a transaction.
	 * 
	 * Used to start a transaction to edit the server.  For more information 
	 * about working with a client-server transaction, see "Using WLST in a 
	 * Client-Server Configuration" in Oracle Fusion Middleware Configuring and 
	 * Managing JDBC for Oracle WebLogic Server.
	 * 
	 * @return String-The start transaction statements concatenated
	 */
	protected String wlstStartTransaction() {
		
		StringBuffer cmd = new StringBuffer();
		// Every statement between this and wlstEndTransaction runs in one edit session.
		cmd.append("edit()\n");
		cmd.append("startEdit()\n");
		return cmd.toString();
	}

	/**
	 * wlstEndTransaction
	 * <p>
	 * Ends the current transaction.
	 * 
	 * @return String-The end transaction statements concatenated 
	 */
	protected String wlstEndTransaction() {

		StringBuffer cmd = new StringBuffer();
		cmd.append("save()\n");
		// block='true' makes activation finish before the following disconnect runs.
		cmd.append("activate(block='true')\n");
		return cmd.toString();
		
	}
	
	/**
	 * wlstNm
	 * <p>
	 * Connects WLST to Node Manager. When WLST is in Node Manager scripting
	 * mode, you can use WLST Node Manager scripting commands.
	 * <p>
	 * 
	 * @return wlst nm
	 */
	protected String wlstNm(){
		StringBuffer cmd = new StringBuffer();
		cmd.append("nm()");
		return cmd.toString();
	}


	/**
	 * wlstNmConnect
	 * <p>
	 * Connects to the Node Manager.
	 * <p>
	 * 
	 * @param host
	 *            - the host name
	 * @param port
	 *            - the node manager port
	 * @param domainName
	 *            - the weblogic domain name
	 * @param domainDir
	 *            - the home directory for the weblogic domain
	 * @return wlst nmConnect
	 */
	protected String wlstNmConnect(String host, String port, String domainName, String domainDir) {
		StringBuffer cmd = new StringBuffer();
		// Positional order is user, password, host, port, domain name, domain directory, and
		// connection type 'ssl'.
		cmd.append("nmConnect('" + this.validAdminUser + "','" + this.validAdminCredential + "','" + host + "','" + port + "','" + domainName
				+ "','" + E1AgentUtils.escapeSpecialChars(domainDir) + "','ssl')");
		return cmd.toString();
	}
	
	
	/**
	 * wlstNmDisconnect
	 * <p>
	 * Closes the connection to the Node Manager.
	 * <p>
	 * 
	 * @return wlst disconnect
	 */
	protected String wlstNmDisconnect() {
		StringBuffer cmd = new StringBuffer();
		cmd.append("nmDisconnect()");
		return cmd.toString();
	}

	/**
	 * wlstStartAdminServer
	 * <p>
	 * Starts an Administration Server for a WebLogic domain using Node Manager.
	 * @param AdminServerName - the Admin Server Name
	 * @param DomainName - the Domain Name
	 * @param adminUrl - the URL
	 * @param the domain directory
	 * @return wlst start Administration Server command
	 */
	protected String wlstStartAdminServer(String adminServerName, String domainName, String adminUrl, String domainDir) {

		StringBuffer cmd = new StringBuffer();
		cmd.append("startServer(");
		cmd.append("'" + adminServerName + "','" + domainName + "'");
		cmd.append(",domainDir='" + E1AgentUtils.escapeSpecialChars(domainDir) + "'");
		// Builds a path like <domainDir>/servers/<adminServerName>/security/boot.properties, so
		// the server can boot without a prompt for credentials.
		String bootIdentFile = domainDir + File.separator + "servers" + File.separator + adminServerName + File.separator + "security"
				+ File.separator + "boot.properties";
		cmd.append(",systemProperties='weblogic.system.BootIdentityFile=" + E1AgentUtils.escapeSpecialChars(bootIdentFile) + "'");
		
		if(this.using64BitJVMFlags){
			cmd.append(",jvmArgs='-d64 -XX:MaxPermSize=300m'");
		} else cmd.append(",jvmArgs='-XX:MaxPermSize=300m'");
		
		// block='false' returns without waiting for the admin server to come up.
		cmd.append(",block='false'");
		cmd.append(")");
		return cmd.toString();
	}
	
	/**
	 * wlstStartAdminServerWithUserPassword
	 * <p>
	 * Starts an Administration Server for a WebLogic domain 
	 * using username/password.
	 * @param AdminServerName - the Admin Server Name
	 * @param DomainName - the Domain Name
	 * @param adminUrl - the URL
	 * @param the domain directory
	 * @return wlst start Administration Server command
	 */
	protected String wlstStartAdminServerWithUserPassword(String adminServerName, String domainName, String adminUrl, String domainDir){
		
		StringBuffer cmd = new StringBuffer(1024);
		cmd.append("startServer(");
		// Here the admin URL is the third positional argument. No block argument is given.
		cmd.append("'" + adminServerName + "','" + domainName + "','" + adminUrl +"'");
		cmd.append(",username='" + E1AgentUtils.escapeSpecialChars(this.validAdminUser) + "',password='" + E1AgentUtils.escapeSpecialChars(this.validAdminCredential) +"'");
		cmd.append(",domainDir='" + E1AgentUtils.escapeSpecialChars(domainDir) + "'");
		if(this.using64BitJVMFlags){
			cmd.append(",jvmArgs='-d64 -XX:MaxPermSize=300m'");
		} else cmd.append(",jvmArgs='-XX:MaxPermSize=300m'");
		cmd.append(")");
		return cmd.toString();
	}
	

	/***
	 * wlstNmServerStatus
	 * This will return the status either "running" or "shut down"
	 * @param name - machine name
	 * @return wlst nmServer
	 */
	protected String wlstNmServerStatus(String name) {
		// A null name returns null rather than a statement. Callers must check before appending it
		// to a script.
		if (name == null){
			logger.warning("Name value is [NULL], nmServerStatus commmand can't be run.");
			return null;
		} 
		StringBuffer cmd = new StringBuffer();
		cmd.append("nmServerStatus('"+ name + "')");
		return cmd.toString();
	}
	
	
	/**
	 * wlstState
	 * <p>
	 * Connects WLST to the server The name and type parameters are optional.
	 * When no parameters are specified, the default server name is the local
	 * server.
	 * <p>
	 * 
	 * @param name
	 *            - the name of a machine or cluster
	 * @param type
	 *            - the type of target which can be either Machine or Cluster
	 * @return wlst getState
	 */
	protected String wlstState(String name, String type) {
		
			if (name == null){
				
				logger.warning("Name value is [NULL], state commmand can't be run.");
				return null;
				
			} else {
				
				StringBuffer cmd = new StringBuffer();
				// A null type defaults to "Server". A null name returns null, so callers must
				// check before appending.
				cmd.append("state('"+name+"','"+(type == null?"Server":type)+"')");			
				return cmd.toString();
			}
	}

	
	/**
	 * wlstShutdown
	 * This command will connect to server to shutdown depending on
	 * where you have your connection (Domain Runtime or Server Runtime)
	 * @param name - name of the machine or cluster
	 * @param type - Machine or Cluster
	 * @param force - set to true
	 * @return wlst shutdown Machine or Cluster command
	 */
	protected String wlstShutdown(String name, String type, String force, String block) {
			StringBuffer cmd = new StringBuffer();
			// force and block default to "true", and type to "Server".
			if (force == null) force = "true";
			if (block==null) block = "true";
			if (type == null) type = "Server";

			
			// A null name produces shutdown() for the connected server and ignores the other
			// arguments.
			if(name == null){
				cmd.append("shutdown()");
			
			} else {
				
				cmd.append("shutdown('"+name+"','"+type+"',force='"+force+"',block='"+block+"')");				
			}
			return cmd.toString();
	}


	/**
	 * wlstStart
	 * 
	 * Connects WLST to a server or Node Manager and starts it,
	 *
	 * when executing from a client-server configuration you can also start a new server in the 
	 * context of a cluster to get the cluster address. 
	 * @param name - name of the domain, cluster, or machine
	 * @param type - Type of the domain, cluster, or machine
	 * @return the wlst start command, or null when name is null
	 */
	
	protected String wlstStart(String name, String serverType, String clusterURL){
		
			// A null name returns null. Otherwise, with clusterURL null, the result is connect,
			// start('<name>','Server'), disconnect, one per line.
			if(name == null){
				logger.warning("Name value is [NULL], start commmand can't be run.");
				return null;
			
			} else {
				
				StringBuffer cmd = new StringBuffer();
				// wlstConnect may launch a process to create the secure files, as in every builder
				// that starts with it.
				cmd.append(wlstConnect(clusterURL)+"\n");
				if(serverType==null){
					serverType = "Server";
				}
				if(clusterURL==null){
					cmd.append("start('"+name+"','"+serverType+"')\n");
				} else 	cmd.append("start('"+name+"','"+serverType+"','"+clusterURL+"')\n");
				cmd.append(wlstDisconnect());				
				return cmd.toString();				
			}			
	}

	
	/**
	 * wlstDeployApp
	 * <p>
	 * Deploys the enterprise application in the domain.
	 * @param url - url of Admin Server
	 * @param appName - name of the application
	 * @param appPath - application path of file
	 * @param serverName - name of the target server
	 * @return wlst weblogic deploy command
	 */
	protected String wlstDeployApp(String url, String appName, String appPath, String serverName) {
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		// stageMode='stage' copies the archive to the targets, so appPath is read on the admin
		// side.
		cmd.append("progress=deploy('"+appName+"','"+E1AgentUtils.escapeSpecialChars(appPath)+"', stageMode='stage', targets='"+serverName+"')\n");
		cmd.append("progress.printStatus()\n");
		cmd.append(wlstDisconnect());
		return cmd.toString();
	}

	/**
	 * wlstDeployLibrary
	 * <p>
	 * Deploys the shared library in the domain.
	 * @param url - url of Admin Server
	 * @param libName - name of the library
	 * @param libPath - library path of file
	 * @param serverName - name of the target server
	 * @return wlst weblogic deploy command
	 */
	protected String wlstDeployLibrary(String url, String libName, String libPath, String serverName) {
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append("progress=deploy('"+libName+"','"+E1AgentUtils.escapeSpecialChars(libPath)+"', stageMode='stage', targets='"+serverName+"', libraryModule='true')\n");
		cmd.append("progress.printStatus()\n");
		cmd.append(wlstDisconnect());
		return cmd.toString();
	}
	
	
	/**
	 * wlstUndeployApp
	 * <p>
	 * undeploys the enterprise application in the domain.
	 * @param url - admin server url
	 * @param appName - name of the application
	 * @param serverName - name of the target server
	 * @return wlst weblogic undeploy command
	 */
	protected String wlstUndeployApp(String url, String appName, String serverName) {
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		// The undeploy timeout is in milliseconds: 300000 is five minutes.
		cmd.append("progress=undeploy('"+appName+"', targets='"+serverName+"', timeout=300000)\n");
		cmd.append("progress.printStatus()\n");
		cmd.append(wlstDisconnect());
		return cmd.toString();
	}
	
	
	/**
	 * wlstUndeployLibrary
	 * <p>
	 * undeploys the enterprise library in the domain.
	 * @param url - admin server url
	 * @param libName - name of the shared library
	 * @param serverName - name of the target server
	 * @return wlst weblogic undeploy command
	 */
	protected String wlstUndeployLibrary(String url, String libName, String serverName) {
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append("progress=undeploy('"+libName+"', targets='"+serverName+"' , libraryModule='true' , timeout=300000)\n");
		cmd.append("progress.printStatus()\n");
		cmd.append(wlstDisconnect());
		return cmd.toString();
	}
	
	/**
	 * stopApplication
	 * <p>
	 * stop the Enterprise Application
	 * @param url - admin server url
	 * @param appName - name of the application
	 * @param serverName - name of the target server
	 * @return wlst stop application command
	 */
	protected String wlstStopApplication(String url, String appName, String serverName){
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append("progress=stopApplication('"+appName+"', targets='"+serverName+"')\n");
		cmd.append("progress.printStatus()\n");
		cmd.append(wlstDisconnect());
		return cmd.toString();
	
	}
	
	
	/**
	 * startApplication
	 * <p>
	 * start the Enterprise Application
	 * @param url - admin server url
	 * @param appName - name of the application
	 * @param serverName - name of the target server
	 * @return wlst start application command
	 */
	protected String wlstStartApplication(String url, String appName, String serverName){
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append("progress=startApplication('"+appName+"', targets='"+serverName+"')\n");
		cmd.append("progress.printStatus()\n");
		cmd.append(wlstDisconnect());
		return cmd.toString();
	
	}
	
	
	/**
	 * wlstRedeployApp
	 * <p>
	 * redeploy the enterprise application in the domain.
	 * @param url - the admin URL
	 * @param appName - the application name
	 * @return wlst weblogic redeploy command
	 */
	protected String wlstRedeployApp(String url, String appName) {
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append("progress=redeploy('"+appName+"')\n");
		cmd.append("progress.printStatus()\n");
		cmd.append(wlstDisconnect());
		return cmd.toString();
	}

	/**
	 * wlstCreateJMSServer
	 * <p>
	 * This creates both a JMS Server and a JDBC Store for the JMS module.
	 * @param url - the admin URL
	 * @param serverName - the server name
	 * @param jmsServerName - the Server Name
	 * @param targetName - the target name
	 * @param storeName  - the name of the store
	 * @param useJdbcStore - if false, then a FileStore is used.
	 * @return wlst command to create a JMS Server
	 */
	protected String wlstCreateJMSServer(String url,
										 String serverName,
										 String jmsServerName,
										 String targetName,
										 String storeName,
										 boolean useJdbcStore) {
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append(wlstStartTransaction());
		cmd.append("cd('/')\n");
		cmd.append("cmo.createJMSServer('"+jmsServerName+"')\n");
		// This is the JDBC Store case
		if(useJdbcStore){
			// The data source must already exist under this name. For example, serverName "ms1"
			// gives data source "RTEDS-ms1" and store prefix "MS1".
			String dataSourceName = "RTEDS-" + serverName;
			String prefixName = serverName.toUpperCase();
			// Create the JDBC Store entry
			cmd.append("cmo.createJDBCStore('"+storeName+"')\n");
			cmd.append("cd('/JDBCStores/"+storeName+"')\n");
			cmd.append("cmo.setDataSource(getMBean('/SystemResources/"+dataSourceName+"'))\n");
			cmd.append("cmo.setPrefixName('"+prefixName+"')\n");
			// targetName is used verbatim as an ObjectName string, unlike the cluster variant,
			// which builds the ObjectName from a plain name.
			cmd.append("set('Targets',jarray.array([ObjectName('"+targetName+"')], ObjectName))\n");
			cmd.append("cd('/JMSServers/"+jmsServerName+"')\n");
			cmd.append("cmo.setPersistentStore(getMBean('/JDBCStores/"+storeName+"'))\n");
			cmd.append("set('Targets',jarray.array([ObjectName('"+targetName+"')], ObjectName))\n");
			// The File Store Case
		} else {
			// Create the File Store entry and set up directory info, and set the message maximum
			cmd.append("cmo.createFileStore('"+storeName+"')\n");
			cmd.append("cd('/FileStores/"+storeName+"')\n");
			// The file store directory is set to the store name itself.
			cmd.append("cmo.setDirectory('"+storeName+"')\n");
			cmd.append("set('Targets',jarray.array([ObjectName('"+targetName+"')], ObjectName))\n");
			// reference the JMS Server Deployment
			cmd.append("cd('/Deployments/"+jmsServerName+"')\n");
			// set the persistent store, the targets and the Message Maximum.
			cmd.append("cmo.setPersistentStore(getMBean('/FileStores/"+storeName+"'))\n");
			cmd.append("set('Targets',jarray.array([ObjectName('"+targetName+"')], ObjectName))\n");
			// MessagesMaximum is set only in the file store case.
			cmd.append("set('MessagesMaximum',Long(5000000))\n");
		}
		cmd.append(wlstEndTransaction());
		cmd.append(wlstDisconnect());
		return cmd.toString();
	}

	/**
	 * wlstCreateClusterJMSServer
	 * <p>
	 * This creates both a JMS Server and a JDBC Store for the JMS module.
	 * @param url - the admin URL
	 * @param serverName - the server name, used as the store prefix
	 * @param dataStoreName - the name used for the RTE data source
	 * @param jmsServerName - the JMS Server Name
	 * @param migratableTargetName - the migratable target name
	 * @param storeName  - the name of the store
	 * @param useJdbcStore - if false, then a FileStore is used.
	 * @return wlst command to create a JMS Server
	 */
	protected String wlstCreateClusterJMSServer(String url,
									String serverName,
	                                String dataStoreName,
				                    String jmsServerName,
				                    String migratableTargetName,
				                    String storeName,
									boolean useJdbcStore) {
	
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append(wlstStartTransaction());
		cmd.append("cd('/')\n");
		cmd.append("cmo.createJMSServer('"+jmsServerName+"')\n");
		// This is the JDBC Store case
		if(useJdbcStore){
			// The data source name comes from dataStoreName while the prefix comes from
			// serverName. For example, dataStoreName "cl1" and serverName "ms1" give "RTEDS-cl1"
			// and prefix "MS1".
			String dataSourceName = "RTEDS-" + dataStoreName;
			String prefixName = serverName.toUpperCase();
			// Create the JDBC Store entry
			cmd.append("cmo.createJDBCStore('"+storeName+"')\n");
			cmd.append("cd('/JDBCStores/"+storeName+"')\n");
			cmd.append("cmo.setDataSource(getMBean('/SystemResources/"+dataSourceName+"'))\n");
			cmd.append("cmo.setPrefixName('"+prefixName+"')\n");
			cmd.append("set('Targets',jarray.array([ObjectName('com.bea:Name="+migratableTargetName+",Type=MigratableTarget')], ObjectName))\n");
			// reference the JMS Server
			cmd.append("cd('/JMSServers/"+jmsServerName+"')\n");
			// set the persistent store and the targets
			cmd.append("cmo.setPersistentStore(getMBean('/JDBCStores/"+storeName+"'))\n");
			cmd.append("set('Targets',jarray.array([ObjectName('com.bea:Name="+migratableTargetName+",Type=MigratableTarget')], ObjectName))\n");
		   // The File Store Case
		} else {
		    // Create the File Store entry and set up directory info, and set the message maximum
			cmd.append("cmo.createFileStore('"+storeName+"')\n");
			cmd.append("cd('/FileStores/"+storeName+"')\n");
			cmd.append("cmo.setDirectory('"+storeName+"')\n");
			cmd.append("set('Targets',jarray.array([ObjectName('com.bea:Name="+migratableTargetName+",Type=MigratableTarget')], ObjectName))\n");
			// reference the JMS Server Deployment
			cmd.append("cd('/Deployments/"+jmsServerName+"')\n");
			// set the persistent store, the targets and the Message Maximum.
			cmd.append("cmo.setPersistentStore(getMBean('/FileStores/"+storeName+"'))\n");
			cmd.append("set('Targets',jarray.array([ObjectName('com.bea:Name="+migratableTargetName+",Type=MigratableTarget')], ObjectName))\n");
			cmd.append("set('MessagesMaximum',Long(5000000))\n");
	    }
		cmd.append(wlstEndTransaction());
		cmd.append(wlstDisconnect());
		return cmd.toString();
	}
	
	

	/**
	 * wlstCreateJMSSystemResAndSubDeploy
	 * 
	 * Creates the JMS System Resource, and the subdeployment to which the 
	 * Resources will be added.
	 * 
	 * @param url- the administration URL
	 * @param resourceName - the name of the JMS module
	 * @param targetName - the name of the managed server
	 * @param sunbDeploymentName - the name of the subdeployment to create
	 * @param jmsServerName -valid target to which the sub deployment will be added.
	 * @return wlst to create the JMS System resource
	 */
	protected String wlstCreateJMSSystemResAndSubDeploy(String url, String resourceName, String targetName, String sunbDeploymentName, String jmsServerName) {
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append(wlstStartTransaction());				
		cmd.append("cd('/')\n");					
		cmd.append("cmo.createJMSSystemResource('"+resourceName+"')\n");							
		cmd.append("cd('/SystemResources/"+resourceName+"')\n");							
		// Both targetName and jmsServerName must be complete ObjectName strings.
		cmd.append("set('Targets',jarray.array([ObjectName('"+targetName+"')], ObjectName))\n");
		cmd.append("cmo.createSubDeployment('"+sunbDeploymentName+"')\n");
		cmd.append("cd('/SystemResources/"+resourceName+"/SubDeployments/"+sunbDeploymentName+"')\n");
		cmd.append("set('Targets',jarray.array([ObjectName('"+jmsServerName+"')], ObjectName))\n");
		cmd.append(wlstEndTransaction());
		cmd.append(wlstDisconnect());
		return cmd.toString();
	}

	/**
	 * wlstCreateClusterJMSSystemResAndSubDeploy
	 * 
	 * Creates the JMS System Resource, and the subdeployment to which the Resources will be added.
	 * 
	 * @param url- the administration URL
	 * @param resourceName - the name of the JMS module
	 * @param subDeploymentName - the name of the subdeployment to create
	 * @param clusterName -valid target to which the sub deployment will be added.
	 * @return wlst to create the JMS System resource
	 */
	protected String wlstCreateClusterJMSSystemResAndSubDeploy(String url,  String resourceName, String subDeploymentName, String clusterName) {
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append(wlstStartTransaction());				
		cmd.append("cd('/')\n");					
		cmd.append("cmo.createJMSSystemResource('"+resourceName+"')\n");							
		cmd.append("cd('/SystemResources/"+resourceName+"')\n");							
		// The module and its subdeployment both target the cluster, built as
		// com.bea:Name=<clusterName>,Type=Cluster.
		cmd.append("set('Targets',jarray.array([ObjectName('com.bea:Name="+clusterName+",Type=Cluster')], ObjectName))\n");
		cmd.append("cmo.createSubDeployment('"+subDeploymentName+"')\n");
		cmd.append("cd('/SystemResources/"+resourceName+"/SubDeployments/"+subDeploymentName+"')\n");
		cmd.append("set('Targets',jarray.array([ObjectName('com.bea:Name="+clusterName+",Type=Cluster')], ObjectName))\n");
		cmd.append(wlstEndTransaction());
		cmd.append(wlstDisconnect());
		return cmd.toString();
	}

	
	/**
	 * wlstCreateConnFactory
	 * <p>
	 * This method creates a ConnectionFactory within a JMS Module created for the RTE.
	 * 
	 * @param url - the admin URL
	 * @param moduleName - the name of the JMS module
	 * @param subDeploymentName - the name of a subdeployment within the JMS module  
	 * @param factoryName -the name of the connection factory
	 * @param jndiName  - the JNDI lookup name, which has to be unique within the server
	 * @return the wlst commands to create the connection factory
	 */
	protected String wlstCreateConnFactory(String url, String moduleName, String subDeploymentName, String factoryName, String jndiName) {
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append(wlstStartTransaction());				
		// Each parameter bean sits at a path that repeats factoryName, so every cd below must use
		// the same name as the create call.
		cmd.append("cd('/JMSSystemResources/"+moduleName+"/JMSResource/"+moduleName+"')\n");			
		cmd.append("cmo.createConnectionFactory('"+factoryName+"')\n");						
		cmd.append("cd('/JMSSystemResources/"+moduleName+"/JMSResource/"+moduleName+"/ConnectionFactories/"+factoryName+"')\n");			
		cmd.append("cmo.setJNDIName('"+jndiName+"')\n");						
		cmd.append("cmo.setSubDeploymentName('"+subDeploymentName+"')\n");
		// Security Params
		cmd.append("cd('/JMSSystemResources/"+moduleName+"/JMSResource/"+moduleName+"/ConnectionFactories/"+factoryName+"/SecurityParams/"+factoryName+"')\n");						
		cmd.append("cmo.setAttachJMSXUserId(false)\n");
		// Transaction Params
		cmd.append("cd('/JMSSystemResources/"+moduleName+"/JMSResource/"+moduleName+"/ConnectionFactories/"+factoryName+"/TransactionParams/"+factoryName+"')\n");					
		// The transaction timeout is 3600 seconds, one hour.
		cmd.append("cmo.setTransactionTimeout(3600)\n");
		cmd.append("cmo.setXAConnectionFactoryEnabled(true)\n");
		// Load Balancing Params
		cmd.append("cd('/JMSSystemResources/"+moduleName+"/JMSResource/"+moduleName+"/ConnectionFactories/"+factoryName+"/LoadBalancingParams/"+factoryName+"')\n");						
		cmd.append("cmo.setServerAffinityEnabled(false)\n");
		//Client Params
		cmd.append("cd('/JMSSystemResources/"+moduleName+"/JMSResource/"+moduleName+"/ConnectionFactories/"+factoryName+"/ClientParams/"+factoryName+"')\n");						
		cmd.append("cmo.setMessagesMaximum(1)\n");
		cmd.append(wlstEndTransaction());
		cmd.append(wlstDisconnect());
		return cmd.toString();
	}
	
	
	/**
	 * wlstCreateJMSResource
	 * <p>
	 * The method creates either a Topic or Queue as the resource linked to the subdeployment.
	 * 
	 * @param url - the admin URL
	 * @param moduleName - the name of the JMS Module
	 * @param subDeployName  - the name of the subdeployment
	 * @param resourceName - the name of the resourcec, Topic, or Queue
	 * @param jndiName - the fully qualified JNDI name
	 * @param resourceType - whether the resource will be a Topic or Queue
	 * @return the wlst commands to create a JMS Module Resource
	 */
	protected String wlstCreateJMSResource(String url, String moduleName, String subDeployName,String resourceName,String jndiName, String resourceType) {
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append(wlstStartTransaction());				
		cmd.append("cd('/JMSSystemResources/"+moduleName+"/JMSResource/"+moduleName+"')\n");
		// The type is matched case-insensitively, so "Topic" and "QUEUE" are accepted.
		if(resourceType.equalsIgnoreCase("topic")) {
			cmd.append("cmo.createTopic('"+resourceName+"')\n");				
			cmd.append("cd('/JMSSystemResources/"+moduleName+"/JMSResource/"+moduleName+"/Topics/"+resourceName+"')\n");
			}
		if (resourceType.equalsIgnoreCase("queue")) {
			cmd.append("cmo.createQueue('"+resourceName+"')\n");						
			cmd.append("cd('/JMSSystemResources/"+moduleName+"/JMSResource/"+moduleName+"/Queues/"+resourceName+"')\n");
			}
		
		// Any type other than topic or queue returns null and drops the partly built script.
		// Callers must check for null before running it.
		if((resourceType==null)||(!(resourceType.equalsIgnoreCase("queue")||(resourceType.equalsIgnoreCase("topic"))))){
			logger.warning("Error: wrong type of resource sent in '"+resourceType+"', types of resources must be either topic or queue.");
			return null;
			}	
		
		cmd.append("cmo.setJNDIName('"+jndiName+"')\n");						
		cmd.append("cmo.setSubDeploymentName('"+subDeployName+"')\n");
		cmd.append(wlstEndTransaction());
		cmd.append(wlstDisconnect());
		return cmd.toString();
		}

	/**
	 * wlstCreateClusterJMSResource
	 * <p>
	 * The method creates either a UniformDistributedTopic or UniformDistributedQueue as the resource linked to the subdeployment.
	 * @param url - the admin URL
	 * @param moduleName - the name of the JMS Module
	 * @param subDeployName  - the name of the subdeployment
	 * @param resourceName - the name of the resourcec, Topic, or Queue
	 * @param jndiName - the fully qualified JNDI name
	 * @param resourceType - whether the resource will be a Topic or Queue
	 * @return the wlst commands to create a JMS Module Resource
	 */
	protected String wlstCreateClusterJMSResource(String url, String moduleName, String subDeployName,String resourceName,String jndiName, String resourceType) {
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append(wlstStartTransaction());				
		cmd.append("cd('/JMSSystemResources/"+moduleName+"/JMSResource/"+moduleName+"')\n");
		// Same type rules as wlstCreateJMSResource, but this creates uniform distributed
		// destinations for a cluster.
		if (resourceType.equalsIgnoreCase("topic")) {
			cmd.append("cmo.createUniformDistributedTopic('"+resourceName+"')\n");						
			cmd.append("cd('/JMSSystemResources/"+moduleName+"/JMSResource/"+moduleName+"/UniformDistributedTopics/"+resourceName+"')\n");
		}
		if (resourceType.equalsIgnoreCase("queue")) {
			cmd.append("cmo.createUniformDistributedQueue('"+resourceName+"')\n");						
			cmd.append("cd('/JMSSystemResources/"+moduleName+"/JMSResource/"+moduleName+"/UniformDistributedQueues/"+resourceName+"')\n");
		}
		
		if((resourceType==null)||(!(resourceType.equalsIgnoreCase("queue")||(resourceType.equalsIgnoreCase("topic"))))){
			logger.warning("Error: wrong type of resource sent in '"+resourceType+"', types of resources must be either topic or queue.");
			return null;
		}	
		
		cmd.append("cmo.setJNDIName('"+jndiName+"')\n");						
		cmd.append("cmo.setSubDeploymentName('"+subDeployName+"')\n");
		cmd.append(wlstEndTransaction());
		cmd.append(wlstDisconnect());
		return cmd.toString();
	}

	
	/**
	 * wlstDeleteJMSResource
	 * <p>
	 * This method allows the user to delete JMS Resources (Queues, Topics, ConnectionFactories) 
	 * 
	 * @param url - the admin URL
	 * @param moduleName - the name of the JMS Module
	 * @param resourceName  - the name of the resource, Connection Factory, Topic, Queue
	 * @param resourceType - whether the resource will be a Topic or Queue or ConnectionFactory
	 * @return the wlst command to delete a JMS Resource (Queue, Topic, ConnectionFactory)
	 */
	
	protected String wlstDeleteJMSResource(String url, String moduleName, String resourceName, String resourceType) {
	
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append(wlstStartTransaction());				
		cmd.append("cd('/JMSSystemResources/"+moduleName+"/JMSResource/"+moduleName+"')\n");
		// Types are matched case-insensitively. An unrecognised type yields a script that only
		// opens and activates an edit session without changing anything.
		if(resourceType.equalsIgnoreCase("queue")) {
			cmd.append("queue=cmo.lookupQueue('"+resourceName+"')\n");	
			cmd.append("cmo.destroyQueue(queue)\n");
		} else if(resourceType.equalsIgnoreCase("topic")) {
			cmd.append("topic=cmo.lookupTopic('"+resourceName+"')\n");	
			cmd.append("cmo.destroyTopic(topic)\n");
		} else if(resourceType.equalsIgnoreCase("connectionfactory")) {
			cmd.append("cf=cmo.lookupConnectionFactory('"+resourceName+"')\n");	
			cmd.append("cmo.destroyConnectionFactory(cf)\n");
		}	
		
		cmd.append(wlstEndTransaction());
		cmd.append(wlstDisconnect());
		
		return cmd.toString();
	}
	
 
	/**
	 * wlstDeleteJMSModule
	 * 
	 * This method allows the user to delete the entire JMS Module.
	 * 
	 * @param url - the admin URL
	 * @param moduleName - the name of the JMS Module
	 * @return the wlst command to delete the JMS Module
	 */
	protected String wlstDeleteJMSModule(String url, String moduleName){
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append(wlstStartTransaction());
		cmd.append("cd('/JMSSystemResources')\n");
		cmd.append("delete('"+moduleName+"','JMSSystemResources')\n");
		cmd.append(wlstEndTransaction());
		cmd.append(wlstDisconnect());
		
		return cmd.toString();
	}


	/**
	 * applyJRFLibrariesToServerOrCluster
	 * 
	 * This method adds the target(server/cluster) value to the JRF libraries 
	 * 
	 * @param target - name of the server or cluster
	 * @param domainDir - domain home directory
	 * @return the wlst command to add the Server or cluster to the JRF libraries
	 */
	protected String applyJRFLibrariesToServerOrCluster(String target, String domainDir){
		
		StringBuffer cmd = new StringBuffer(128);
		// This carries no connect or disconnect. The caller must supply the WLST context it runs
		// in.
		cmd.append("applyJRF(target='"+ target + "', domainDir='"+ domainDir + "')");
		return cmd.toString();
	}
	
	/**
	 * wlstDeleteJMSServer
	 * 
	 * This method allows user to destroy a JMSServer in the config.xml file
	 * 
	 * @param url - the admin URL
	 * @param jmsServerName - name of the jms server to delete
	 * @return the wlst command to delete the JMSServer 
	 */
	protected String wlstDeleteJMSServer(String url, String jmsServerName) {
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append(wlstStartTransaction());
		cmd.append("cd('/')\n");
		cmd.append("delete('"+jmsServerName+"','JMSServer')\n");
		cmd.append(wlstEndTransaction());
		cmd.append(wlstDisconnect());
		
		return cmd.toString();
	}

	/**
	 * wlstDeleteFileStore
	 * 
	 * This method allows user to destroy a FileStore in the config.xml file
	 * 
	 * @param url - the admin URL
	 * @param fileStoreName - name of the file store to delete
	 * @return the wlst command to delete the FileStore 
	 */
	protected String wlstDeleteFileStore(String url, String fileStoreName) {
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append(wlstStartTransaction());
		cmd.append("cd('/FileStores')\n");
		cmd.append("delete('"+fileStoreName+"','FileStores')\n");
		cmd.append(wlstEndTransaction());
		cmd.append(wlstDisconnect());
		
		return cmd.toString();
	}
	
	/**
	 * wlstDeleteJDBCStore
	 * 
	 * This method allows user to destroy a JDBCStore in the config.xml file
	 * 
	 * @param url - the admin URL
	 * @param jdbcStoreName - name of the jdbc store to delete
	 * @return the wlst command to delete the JDBCStore 
	 */
	protected String wlstDeleteJDBCStore(String url, String jdbcStoreName) {
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append(wlstStartTransaction());
		cmd.append("cd('/JDBCStores')\n");
		cmd.append("delete('"+jdbcStoreName+"','JDBCStores')\n");
		cmd.append(wlstEndTransaction());
		cmd.append(wlstDisconnect());
		
		return cmd.toString();
	}
	
	/**
	 * wlstDeleteJDBCDataSource
	 * <p>
	 * This method is used to destroy JDBC DataSources
	 * 
	 * @param url- the admin URL
	 * @param dataSourceName - the name of the ds
	 * @return the wlst command to delete a JDBC DataSource
	 */
	protected String wlstDeleteJDBCDataSource(String url, String dataSourceName){
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append(wlstStartTransaction());
		cmd.append("cd('/')\n");
		cmd.append("delete('"+dataSourceName+"','JDBCSystemResources')\n");
		cmd.append(wlstEndTransaction());
		cmd.append(wlstDisconnect());
		
		return cmd.toString();
	}

	/**
	 * updateCmdLineParms
	 * 
	 * Appends the admin url, secure files, application name and redeploy
	 * arguments to the given command line.
	 * 
	 * @param cmdArray
	 * @return the updated command line
	 */
	protected ArrayList updateCmdLineParms(ArrayList cmdArray, String appName, String adminUrl, String redeploy){
		// The list passed in is changed in place and returned. The new ArrayList is discarded
		// immediately.
		ArrayList args = new ArrayList();
		args=cmdArray;
		// Arguments are appended in flag/value pairs: admin URL, secure config file, key file,
		// application name, redeploy flag. The secure files must already exist for the launched
		// tool to authenticate.
		args.add("-adminurl");
		args.add(adminUrl);
		args.add("-userconfigfile");
		args.add(E1AgentUtils.escapeSpecialChars(owlConfigFile.getAbsolutePath()));
		args.add("-userkeyfile");
		args.add(E1AgentUtils.escapeSpecialChars(owlKeyFile.getAbsolutePath()));
		args.add("-name");
		args.add(appName);
		args.add("-redeploy");
		args.add(redeploy);
		return args;
	}

	/**
	 * updateJavaSecurityFile
	 * <p>
	 * This method is to to update the java security file and change 
	 * securerandom.source=file:/dev/urandom to 
	 * securerandom.source=file:/dev/./urandom
	 * This file is a new java security file that is created and overwrites the 
	 * existing one
	 */
	public void updateJavaSecurityFile(String javaHome){
		// The path expects javaHome to contain jre/lib/security. Forward slashes are accepted by
		// Paths on Windows as well.
		Path securityFilePath = Paths.get(javaHome + "/jre/lib/security/java.security");
		Path securityFilePathBak = Paths.get(javaHome + "/jre/lib/security/java.security_bak");
		
		// The backup file works as a done marker, so each java home is edited at most once. If the
		// backup copy fails, the edit below still goes ahead.
		if (Files.exists(securityFilePathBak)) {
			return;
		}
		
		try {
			Files.copy(securityFilePath,securityFilePathBak);
		}
		catch (IOException e){
			logger.info("updateJavaSecurityFile - Backup java.security file failed: " + e);
		}

	    Charset charset = StandardCharsets.UTF_8;

	    String content = "";
		try {
			content = new String(Files.readAllBytes(securityFilePath), charset);
	        // replaceAll takes a regex, so each dot in the pattern matches any character. An
	        // already edited line (file:/dev/./urandom) does not match, because "/dev/" is
	        // followed by "." rather than "u". Running the edit again therefore leaves the file
	        // unchanged.
	        content = content.replaceAll("securerandom.source=file:/dev/urandom", 
	        		"# Change done by JDE to resolve Low Entropy on Linux VMs. \n"
	        		+ "securerandom.source=file:/dev/./urandom");
	        Files.write(securityFilePath, content.getBytes(charset));
		} catch (IOException e) {
			logger.info("updateJavaSecurityFile - Update of java.security file failed: " + e);
			e.printStackTrace();
		}
	

        
	}
	
	/**
	 * wlstCreateJdbcDatasource
	 */
	protected String wlstCreateJDBCDatasource(String url, String serverName, String clusterName, String dataSourceName, Map propertyList) {
			
		String jdbcUrl = null;
		String driverName = null;
		String testQuery = null;
		String dbType = (String)propertyList.get("dbType");
		String dbName = (String)propertyList.get("dbName");
		String dbService = (String)propertyList.get("dbService");
		String dbHost = (String)propertyList.get("dbHost");
		// dbPort must be present and parse as an int, as a string or any object whose toString is
		// numeric. Otherwise this throws before any script is built.
		int dbPort = Integer.parseInt(propertyList.get("dbPort").toString());
		String dbUser = (String)propertyList.get("dbUser");
		String dbPwd = (String)propertyList.get("dbPwd");
		
		// Only dbType "O" sets the URL, driver and test query. For example, host "db1", port 1521
		// and service "svc" give jdbc:oracle:thin:@db1:1521/svc.
		if(dbType.equals("O")){
			jdbcUrl = "jdbc:oracle:thin:@" + dbHost + ":" + dbPort + "/" + dbService;
			driverName = "oracle.jdbc.driver.OracleDriver";
			// The "SQL " prefix marks the test table value as a full statement rather than a table
			// name.
			testQuery = "SQL SELECT 1 FROM DUAL";
		}
	    
		
		StringBuffer cmd = new StringBuffer();
		cmd.append(wlstConnect(url)+"\n");
		cmd.append(wlstStartTransaction());
		cmd.append("cd('/')\n");
		cmd.append("cmo.createJDBCSystemResource('"+dataSourceName+"')\n");
		cmd.append("cd('/JDBCSystemResources/"+dataSourceName+"/JDBCResource/"+dataSourceName+"')\n");
		cmd.append("cmo.setName('"+dataSourceName+"')\n");
		cmd.append("cd('/JDBCSystemResources/"+dataSourceName+"/JDBCResource/"+dataSourceName+"/JDBCDataSourceParams/"+dataSourceName+"')\n");
        // The JNDI name is always "jdbc/" plus the data source name, e.g. "jdbc/RTEDS-ms1".
        cmd.append("set('JNDINames',jarray.array([String('jdbc/"+dataSourceName+"' )], String))\n");
        cmd.append("cd('/JDBCSystemResources/"+dataSourceName+"/JDBCResource/"+dataSourceName+"/JDBCDriverParams/"+dataSourceName+"')\n");
		cmd.append("cmo.setUrl('"+jdbcUrl+"')\n");
		cmd.append("cmo.setDriverName('"+driverName+"')\n");
		cmd.append("cmo.setPassword('"+dbPwd+"')\n");
        cmd.append("cd('/JDBCSystemResources/"+dataSourceName+"/JDBCResource/"+dataSourceName+"/JDBCConnectionPoolParams/"+dataSourceName+"')\n");
        cmd.append("cmo.setTestTableName('" + testQuery + "')\n");
        cmd.append("cd('/JDBCSystemResources/"+dataSourceName+"/JDBCResource/"+dataSourceName+"/JDBCDriverParams/"+dataSourceName+"/Properties/"+dataSourceName+"')\n");
        cmd.append("cmo.createProperty('user')\n");
        cmd.append("cd('/JDBCSystemResources/"+dataSourceName+"/JDBCResource/"+dataSourceName+"/JDBCDriverParams/"+dataSourceName+"/Properties/"+dataSourceName+"/Properties/user"+"')\n");
        cmd.append("cmo.setValue('" + dbUser + "')\n");
        cmd.append("cd('/JDBCSystemResources/"+dataSourceName+"/JDBCResource/"+dataSourceName+"/JDBCDriverParams/"+dataSourceName+"/Properties/"+dataSourceName+"')\n");
        cmd.append("cmo.createProperty('databaseName')\n");
        cmd.append("cd('/JDBCSystemResources/"+dataSourceName+"/JDBCResource/"+dataSourceName+"/JDBCDriverParams/"+dataSourceName+"/Properties/"+dataSourceName+"/Properties/databaseName"+"')\n");
        cmd.append("cmo.setValue('" + dbName + "')\n");
	    cmd.append("cd('/JDBCSystemResources/"+dataSourceName+"/JDBCResource/"+dataSourceName+"/JDBCDataSourceParams/"+dataSourceName+"')\n");
	    cmd.append("cmo.setGlobalTransactionsProtocol('None')\n");
	    cmd.append("cd('/JDBCSystemResources/"+dataSourceName+"')\n");
		
	    // A cluster name takes precedence. The server is targeted only when clusterName is null.
	    if(clusterName != null)
	    	cmd.append("set('Targets',jarray.array([ObjectName('com.bea:Name="+clusterName+",Type=Cluster')], ObjectName))\n");
	    else
	    	cmd.append("set('Targets',jarray.array([ObjectName('com.bea:Name="+serverName+",Type=Server')], ObjectName))\n");
		
	    cmd.append(wlstEndTransaction());
	    cmd.append(wlstDisconnect());
	    
		return cmd.toString();
	}

	public String getJavaHomeSun() {
		return this.javaHomeSun;
	}


	public String getJavaHomeJrockit() {
		return this.javaHomeJrockit;
	}
	
	/**
	 * For example, "wlst" becomes "wlst.cmd" on windows and "wlst.sh" on the Unix platforms
	 * listed. os400 throws. Any other platform gets the name unchanged.
	 */
	private String getFileNameByOSName(String fileName) throws Exception {
		String ext = "";
		String osName = E1Agent.getAgent().getPlatform();
		if (osName.equals("windows")) { // windows
			ext = ".cmd";
		} else if (osName.equals("linux") || osName.equals("solaris") || osName.equals("hpia64") || osName.equals("aix")) { // unix
			ext = ".sh";
		} else if (osName.equals("os400")) { // as400
			throw new Exception("OWLServer.getWlstCmdLine: No Weblogic Support on AS/400 Platform.");
		}
		
		return fileName + ext;
	}
	
	private String getValueOrDefault(String value, String defaultValue) {
		// Only null or the empty string falls back to the default. A blank string such as " " is
		// kept.
		return ((value == null) || (value.isEmpty()))?defaultValue:value;
	}

	protected void createWeblogicDomain (String instanceName, String domainName, String portNum, String nodeManagerPort, String devMode) throws Exception{
		boolean deleteDomain = false;
		String hostName = E1Agent.getAgent().getHostName();
		logger.info("Beginning to create weblogic domain '" +domainName+ "',port '"+ portNum + "' on machine '"+hostName+"'");
		String domainDir = this.getOwlHome() + File.separator + "user_projects" + File.separator + "domains" + File.separator + domainName;
		// devMode falls back to "prod" when null or empty, since PROD lowercased gives "prod". The
		// domain lands in owlHome/user_projects/domains/<domainName>.
		File file = OWLUtils.createPythonScriptFile(instanceName, domainName, portNum, getValueOrDefault(devMode, DomainMode.PROD.toString()).toLowerCase(), this, domainDir); 
		String[] cmdArray = new String[2];
		cmdArray[0] = this.getOwlHome() + File.separator+"oracle_common" + File.separator + "common" + File.separator + "bin" +  File.separator  + getFileNameByOSName("wlst");
		cmdArray[1] = file.getAbsolutePath(); 
		logger.info("Executing the command <"+cmdArray[0]+" "+cmdArray[1]+">. This command is used to create weblogic domain for instance "+instanceName+" on machine "+hostName);
		try{
			Object processId = null;
			E1AgentUtils.CommandLineReader cmdreader = null;
			// Launching the domain script and, later, the node manager and machine steps hold this
			// object's lock, so these steps never overlap with other blocks synchronized on the
			// same instance.
			synchronized (this) {
				cmdreader = E1AgentUtils.CommandLineReader.getInstance(cmdArray);
			}
			String[] stdoutArray = cmdreader.getStdoutAsArray();
			if(stdoutArray != null ) {
				for (int i=0;i<stdoutArray.length;i++) {
					logger.log(Level.FINER,stdoutArray[i]);
				}
			}
			// The boot properties file is written before the exit code is checked, so it is
			// written even when the domain script fails.
			OWLUtils.createBootPropertiesFile(domainDir,this);
			// Only a nonzero exit from the domain script sets deleteDomain. An exception from the
			// node manager or machine steps leaves the domain directory in place.
			if(cmdreader.getExitCode() != 0){
				deleteDomain = true;
				String message = "Failed to create weblogic domain using python script. Exit Reason: "+cmdreader.getStderr();
				logger.log(Level.WARNING, message);
				throw new Exception(message);
			}
			logger.log(Level.INFO, "Weblogic domain "+domainName+" created successfully");
			synchronized (this) {
				// A null or empty node manager port falls back to 5556. The same resolved port is
				// passed to both steps so the machine points at the port the node manager listens
				// on.
				startNodeManager(instanceName, domainName, getValueOrDefault(nodeManagerPort, DEFAULT_WLS_NM_LISTEN_PORT), domainDir);
				createMachine(domainName, portNum, getValueOrDefault(nodeManagerPort, DEFAULT_WLS_NM_LISTEN_PORT));
			}
		}finally{
			// The generated script is deleted whether or not creation succeeded.
			file.delete();
			logger.log(Level.INFO,"Deleted python script file "+file.getAbsolutePath());
			// On failure, the node manager is stopped, then the domain's stopWebLogic script is
			// run, and the domain directory is removed last. This order makes sure nothing is
			// still running from the directory when it is deleted.
			if (deleteDomain) {
				// the domain creation failed: stop the node manager and the server, then remove the domain directory
				synchronized (this) {
					stopNodeManager(instanceName, domainName, domainDir);
					String[] stopT3Server = new String[] { domainDir + File.separator + "bin" + File.separator + getFileNameByOSName("stopWebLogic") };
					E1AgentUtils.CommandLineReader.getInstance(stopT3Server);
					E1AgentUtils.recursiveDelete(new File(domainDir));
				}
			}
		}
	}
	
	void startNodeManager(String instanceName,String domainName,String nodeManagerPort, String domainDir) throws Exception{
		// updating the node manager listen port in node manager properties
		OWLUtils.updateNodeManagerProperties(E1AgentUtils.escapeSpecialChars(domainDir + File.separator + "nodemanager" + File.separator + "nodemanager.properties"), domainName,nodeManagerPort);
		String commandScriptPath = E1AgentUtils.escapeSpecialChars(domainDir + File.separator + "bin" + File.separator + getFileNameByOSName("startNodeManager"));
		String[] cmdArray = new String[1];
		cmdArray[0] = commandScriptPath; 
		logger.info("Executing the command <"+cmdArray[0]+">. This command is used to start node manager for weblogic domain "+domainName+" for instance "+instanceName+" on machine "+E1Agent.getAgent().getHostName());
		E1AgentUtils.CommandLineReader cmdreader = E1AgentUtils.CommandLineReader.getWlstInstance(cmdArray, null, null, 60000L);
		String[] stdoutArray = cmdreader.getStdoutAsArray();
		if(stdoutArray != null ) {
			for (int i=0;i<stdoutArray.length;i++) {
				logger.log(Level.FINER,stdoutArray[i]);
			}
		}
		String stderr = cmdreader.getStderr();
		// Success is judged only by the listener message on stderr, not by the exit code. For
		// example, port "5556" requires the text "Plain socket listener started on port 5556".
		if(stderr.contains(STRING_NODE_MANAGER_LISTENING+nodeManagerPort)){
			logger.log(Level.INFO,"Node manager started for weblogic domain "+domainName+" for instance "+instanceName+" on machine "+E1Agent.getAgent().getHostName());
			return;
		}
		String message = "Failed to start node manager for weblogic domain "+domainName+". Reason: "+cmdreader.getStderr();
		logger.log(Level.WARNING, message);
		throw new Exception(message);
	}
	
	void stopNodeManager(String instanceName,String domainName,String domainDir) throws Exception{
		String commandScriptPath = E1AgentUtils.escapeSpecialChars(domainDir + File.separator + "bin" + File.separator + getFileNameByOSName("stopNodeManager"));
		String[] cmdArray = new String[1];
		cmdArray[0] = commandScriptPath; 
		logger.info("Executing the command <"+cmdArray[0]+">. This command is used to stop node manager for weblogic domain "+domainName+" for instance "+instanceName+" on machine "+E1Agent.getAgent().getHostName());
		E1AgentUtils.CommandLineReader cmdreader = E1AgentUtils.CommandLineReader.getInstance(cmdArray);
		String[] stdoutArray = cmdreader.getStdoutAsArray();
		if(stdoutArray != null ) {
			for (int i=0;i<stdoutArray.length;i++) {
				logger.log(Level.FINER,stdoutArray[i]);
			}
		}
		int exitCode = cmdreader.getExitCode();
		// Only exit code 0 counts as stopped. Any other code throws with the script's stderr.
		if (exitCode == 0) {
			logger.log(Level.INFO,"Node manager stopped for weblogic domain "+domainName+" for instance "+instanceName+" on machine "+E1Agent.getAgent().getHostName()+" using script "+commandScriptPath);
			return;
		}
		String message = "Failed to stop node manager for weblogic domain "+domainName+". Reason: "+cmdreader.getStderr();
		logger.log(Level.WARNING, message);
		throw new Exception(message);
	}
	
	void createMachine(String domainName, String portNum, String nodeManagerPort) throws Exception{
		// The machine name appears here only in log text.
		logger.info("Beginning to create machine '"+DEFAULT_MACHINE_NAME+" for weblogic domain "+domainName);
		File file = OWLUtils.createMachineScriptFile(domainName, portNum, nodeManagerPort, this); 
		String[] cmdArray = new String[2];
		cmdArray[0] = this.getOwlHome() + File.separator+ "oracle_common" + File.separator + "common" + File.separator + "bin" +  File.separator  + getFileNameByOSName("wlst");
		cmdArray[1] = file.getAbsolutePath(); 
		logger.info("Executing the command <"+cmdArray[0]+" "+cmdArray[1]+">. This command is used to create machine "+DEFAULT_MACHINE_NAME+" for weblogic domain "+domainName);
		try{
			E1AgentUtils.CommandLineReader cmdreader = E1AgentUtils.CommandLineReader.getInstance(cmdArray);
			String[] stdoutArray = cmdreader.getStdoutAsArray();
			if(stdoutArray != null ) {
				for (int i=0;i<stdoutArray.length;i++) {
					logger.log(Level.FINER,stdoutArray[i]);
				}
			}
			// A nonzero exit throws. The finally block still deletes the generated script either
			// way.
			if(cmdreader.getExitCode() != 0){
				String message = "Failed to create machine "+DEFAULT_MACHINE_NAME+" for weblogic domain "+domainName+". Exit Reason: "+cmdreader.getStderr();
				logger.log(Level.WARNING, message);
				throw new Exception(message);
			}
			logger.log(Level.INFO,"Created Machine "+DEFAULT_MACHINE_NAME+" for weblogic domain "+domainName);
		}finally{
			file.delete();
			logger.log(Level.INFO,"Deleted python script file "+file.getAbsolutePath());
		}
	}
}
