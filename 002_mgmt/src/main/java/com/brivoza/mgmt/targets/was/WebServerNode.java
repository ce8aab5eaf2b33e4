/*
 * Represents one web server of a WebSphere profile as an MBean. The constructor stores the cell,
 * node, name and ports and parses the server's XML file once into serverxml. It then runs an
 * Apache version probe, and getVersion returns that result. The XML getters each read one
 * attribute of the root's components element, and return null when parsing failed or the attribute
 * is absent. setVersion uses getServiceName or getWebserverInstallRoot, so it only works after
 * parsing. preRegister builds the JMX name in the "jde" domain, and postDeregister drops the
 * stored server and name.
 */
package com.brivoza.mgmt.targets.was;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.entserver.utils.iseries.ProcessIseriesCommands;

import java.io.File;
import java.util.Hashtable;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLException;

import org.w3c.dom.Node;

/**
 * This class represents a web server node of a WebSphere profile. Its settings
 * are read from the web server's XML configuration file.
 * 
 */
public class WebServerNode implements MBeanRegistration {
	private static final Logger logger = Logger.getLogger(WebServerNode.class.getName());

	private static final String IHS_PRODUCT_FILE_LOCATION = "properties" + File.separator
			+ "version" + File.separator + "IHS.product";
	
	/**
	 * The name of the web server node
	 */
	private String name = null;

	/**
	 * The name of the cell in which the web server node exists
	 */
	private String cell = null;

	/**
	 * The Name of the was node in which we will get the server
	 */
	private String node = null;

	private int httpPort = 0;

	private int adminPort = 0;

	/**
	 * The instance of the MBeanServer to which this node is related
	 */
	private MBeanServer mBeanServer = null;

	/**
	 * The object name
	 */
	private ObjectName objectName = null;

	/**
	 * The profile this web server node belongs to
	 */
	WASProfile profile = null;
	
	/**
	 * Stays null when the XML file cannot be parsed, which is why every XPath getter checks it
	 * before querying.
	 */
	private XMLDocument serverxml = null;
	
	/**
	 * Holds the major.minor Apache version found by setVersion, such as "2.4", or null when the
	 * probe found nothing or failed.
	 */
	private String strVersion=null;

	/**
	 * Simple Constructor
	 * 
	 * @param name
	 *            the name of the webserver node
	 * @param serverXMLFile
	 *            the XML file describing the web server
	 */
	public WebServerNode(WASProfile profile, String cell, String node,
			String name, int httpPort, int adminPort, File serverXMLFile) {
		this.cell = cell;
		this.node = node;
		this.name = name;
		this.httpPort = httpPort;
		this.adminPort = adminPort;
		this.profile = profile;

		// A parse failure is only logged, so the object is still built with serverxml null and the
		// XML getters return null.
		DOMParser serverparser = new DOMParser();
		try {
			serverparser.parse(serverXMLFile.toURL());
			serverxml = serverparser.getDocument();
		} catch (Exception e) {
			logger
					.warning("An exception occurred parsing the web server XML file '"
							+ e.getMessage() + "'");
		}
		// Must follow the parse, because the version probe reads the service name or install root
		// from serverxml.
		setVersion();

	}

	public String getName() {
		return name;
	}

	public String getCell() {

		return cell;
	}

	public String getNode() {
		return node;
	}

	public int getHttpPort() {
		return httpPort;
	}

	public int getAdminPort() {
		return adminPort;
	}

	public String getProfileName() {
		return profile.getProfileName();
	}

	public String getWebserverInstallRoot() {
		Node node = null;
		try {
			if (serverxml != null)
				node = serverxml.selectSingleNode("/*/components/@webserverInstallRoot");
		} catch (XSLException e) {
			logger
					.warning("An exception occurred getting the install root path '"
							+ e.getMessage() + "'");
		}
		return (node != null ? node.getNodeValue() : null);
	}

	public String getConfigurationFilename(){
		Node node = null;
		try {
			if (serverxml != null)
				node = serverxml.selectSingleNode("/*/components/@configurationFilename");
		} catch (XSLException e) {
			logger
					.warning("An exception occurred getting the configuration file name '"
							+ e.getMessage() + "'");
		}
		return (node != null ? node.getNodeValue() : null);
	
	}
	public String getWebserverType() {
		Node node = null;
		try {
			if (serverxml != null)
				node = serverxml.selectSingleNode("/*/components/@webserverType");
		} catch (XSLException e) {
			logger
					.warning("An exception occurred getting the web server type '"
							+ e.getMessage() + "'");
		}
		return (node != null ? node.getNodeValue() : null);
	}

	public String getServiceName() {
		Node node = null;
		try {
			if (serverxml != null)
				node = serverxml.selectSingleNode("/*/components/@serviceName");
		} catch (XSLException e) {
			logger
					.warning("An exception occurred getting the service name '"
							+ e.getMessage() + "'");
		}
		return (node != null ? node.getNodeValue() : null);
	}
	private void setVersion(){
		String strTMPVersion=null;
		// "os400" runs an iSeries command whose output is read from a spool file, and every other
		// platform runs the server binary with -V and reads stdout.
		String strOS = E1Agent.getAgent().getPlatform();
		String[] cmdArgs = null;
		String cmd = null;
		try {
			String strKey=null;
			if ("os400".equals(strOS)) {
				cmdArgs = new String[3];
				cmdArgs[0] = "localhost";
				cmdArgs[1] = "*CURRENT";
				cmdArgs[2] = "*CURRENT";
				// The service name from the XML is placed inside HTTPSVR together with the '-V'
				// option, so a null name becomes the text "null".
				cmd = "STRTCPSVR SERVER(*HTTP) HTTPSVR(" + getServiceName()+"  '-V')";
				/* Invoke the process to execute */
				ProcessIseriesCommands pVersion = new ProcessIseriesCommands(cmdArgs, cmd,null, 20000L);
				pVersion.spawnChildProcess();
				String strVersion=pVersion.readObjLckSpoolFile();
				strKey="Server version: Apache/";
				if(strVersion != null){
					logger.info("Command Output:"+strVersion);
					// "(.*)" captures the rest of the line after the key, because "." does not
					// match a line break.
					Pattern pat = Pattern.compile(strKey+"(.*)");
					Matcher mat = pat.matcher(strVersion);
					if(mat.find()){
						strTMPVersion=mat.group(1);
						// Keeps the text up to the second dot. For "2.4.52 (Unix)" the dots are at
						// 1 and 3, giving "2.4". With only one dot the inner indexOf returns -1,
						// substring throws, and the outer catch leaves the version null.
						strTMPVersion=strTMPVersion.substring(0,strTMPVersion.indexOf(".",strTMPVersion.indexOf(".")+1));
						strTMPVersion=strTMPVersion.trim();
						logger.info("Found apache version for http:"+strTMPVersion);
					}
				}else{
					logger.fine("Unable to execute coomand as command output is null.");
				}
			} else {
				String strHTTPRoot = getWebserverInstallRoot();
				String strHTTPRootBin=strHTTPRoot+File.separator+"bin"+File.separator;
				cmdArgs=new String[2];
				// Windows and Linux call httpd, while Solaris, AIX and HP-UX call apachectl, both
				// from the install root's bin directory.
				if(strOS.equals("windows") || strOS.equals("linux")){
					cmdArgs[0]= strHTTPRootBin+"httpd";
					cmdArgs[1]="-V";
				}else if(strOS.equals("solaris") || strOS.equals("aix") || strOS.equals("hpia64")){
					cmdArgs[0]=strHTTPRootBin+"apachectl";
					cmdArgs[1]="-V";
				}

				E1AgentUtils.CommandLineReader cmdReader=E1AgentUtils.CommandLineReader.getInstance(cmdArgs);
				// A non-zero exit code is only logged, and the stdout that was captured is still
				// searched for the version.
				if(cmdReader.getExitCode()!=0){
					logger.fine("Failed to get apache version of http server.");
				}
				String strOutput=cmdReader.getStdout();
				strKey="Apache version:";
				if(strOutput != null){
					logger.info("Command Output:"+strOutput);
					Pattern pat = Pattern.compile(strKey+"(.*)");
					Matcher mat = pat.matcher(strOutput);
					if(mat.find()){
						strTMPVersion=mat.group(1);
						// The captured text starts with the space after the colon. " 2.4.52" has
						// dots at 2 and 4, giving " 2.4", and trim then yields "2.4".
						strTMPVersion=strTMPVersion.substring(0,strTMPVersion.indexOf(".",strTMPVersion.indexOf(".")+1));
						strTMPVersion=strTMPVersion.trim();
						logger.info("Found apache version for http:"+strTMPVersion);
					}
				}else{
					logger.fine("Unable to execute coomand as command output is null.");
				}
			}			
		} catch (Exception e) {
			logger
					.warning("An exception occurred while get version using command execution '"
							+ e.getMessage() + "'");
		
		}
		// Assigned once at the end, so any exception during the probe leaves the version null
		// instead of partly parsed.
		strVersion=strTMPVersion;
	}

	public String getVersion(){
		return strVersion;
	}
	/**
	 * Ignores the proposed name and builds one from the profile, instance and node keys. A
	 * Hashtable rejects null values, so a null cell, node or name makes this throw and
	 * registration fails.
	 */
	public ObjectName preRegister(MBeanServer server, ObjectName name) throws Exception {
		Hashtable attrs = new Hashtable();
		attrs.put("instanceName", profile.getWasInstance().getInstanceName());
		attrs.put("targetType", profile.getWasInstance().getTargetType());
		attrs.put("profileName", profile.getProfileName());
		attrs.put("name", this.name);
		attrs.put("cell", cell);
		attrs.put("node", node);
		attrs.put("metricName", "was_webserver");
		attrs.put("metricType", "config");
		this.mBeanServer = server;
		this.objectName = ObjectName.getInstance("jde", attrs);
		return this.objectName;
	}

	public void postRegister(Boolean registrationDone) {
		// Nothing to do
	}

	public void preDeregister() {
		// Nothing to do
	}

	/**
	 * Clears both references so a deregistered node keeps no link to the server.
	 */
	public void postDeregister() {
		this.mBeanServer = null;
		this.objectName = null;
	}

}
