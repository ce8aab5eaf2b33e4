/*
 * Builds WLST Python scripts that create a WebLogic domain and its node manager machine, writes
 * them to disk, and edits the properties files the domain reads at start. createPythonScriptFile
 * and createMachineScriptFile each call a package-private generator that builds the script text in
 * a StringBuilder, then write that text to a file named from the domain name and port.
 * updateNodeManagerProperties and createBootPropertiesFile load a properties file, overwrite a
 * fixed set of keys and store it back to the same path. Both generators take the agent host name
 * from E1Agent as the listen and connect address.
 */
package com.brivoza.mgmt.targets.owl.utils;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.targets.owl.OWLServer;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class for generating python script for configuring node manager, machine ids
 * and creating domain.
 * 
 */

public class OWLUtils {

	private static final Logger logger = Logger.getLogger(OWLUtils.class.getName());

	/**
	 * Platform line separator, so generated scripts end their lines with \r\n on Windows and \n
	 * elsewhere.
	 */
	private static final String lineSeparator = System.getProperty("line.separator");

	/**
	 * Escapes a value for use inside a single-quoted python string literal.
	 */
	private static String toPythonString(String value) {
		// Backslashes are doubled first, so the backslashes added afterwards for quotes and line
		// breaks are not doubled again. For example, it's becomes it\'s, and a value ending in a
		// backslash cannot close the literal early. A null value becomes the four characters null
		// through String.valueOf instead of throwing.
		return String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r")
				.replace("\n", "\\n");
	}

	/**
	 * Creates Weblogic Domain python script.
	 * 
	 **/
	static String generateWeblogicDomainScript(String domainName, String serverPort, String domainMode,
			OWLServer server, String jvmArgs) {
		// Starts at 3072 chars to limit resizing; the builder still grows when paths or names make
		// the script longer.
		StringBuilder scriptContent = new StringBuilder(3 * 1024);

		// The Python function definitions come first, and the three calls at the end run them in
		// order. intialize sets the module globals that createCustomDomain and
		// startAndConnnectToAdminServer read, so those calls must stay in that order. Names, ports
		// and credentials pass through toPythonString, while path values pass through
		// E1AgentUtils.escapeSpecialChars. The connection loop calls connect at most 60 times and
		// breaks on the first success. A failed attempt only prints the remaining count and
		// decrements it.
		scriptContent.append("import time").append(lineSeparator).append("import getopt").append(lineSeparator)
				.append("import sys").append(lineSeparator).append("import re").append(lineSeparator)

				// initialize
				.append("domainName = '';").append(lineSeparator).append("domainLocation = '';").append(lineSeparator)
				.append("jvmLocation = '';").append(lineSeparator).append("domainTemplate = '';")
				.append(lineSeparator).append("adminUserName = '';").append(lineSeparator)
				.append("adminPassword = '';").append(lineSeparator)

				.append("listenAddress = '';").append(lineSeparator).append("listenPort = '';").append(lineSeparator)
				.append("domainMode = '';").append(lineSeparator)

				.append(lineSeparator).append("def intialize():").append(lineSeparator)

				.append("    global domainName;").append(lineSeparator).append("    global domainLocation;")
				.append(lineSeparator).append("    global jvmLocation;").append(lineSeparator)
				.append("    global domainTemplate;").append(lineSeparator).append("    global adminUserName;")
				.append(lineSeparator).append("    global adminPassword;").append(lineSeparator)

				.append("    global listenAddress;").append(lineSeparator).append("    global listenPort;")
				.append(lineSeparator).append("    global domainMode;").append(lineSeparator)

				.append(lineSeparator).append("    print 'Starting the initialization process';")
				.append(lineSeparator).append(lineSeparator).append("    domainName = '").append(toPythonString(domainName))
				.append("';").append(lineSeparator).append("    domainLocation = '")
				.append(E1AgentUtils
						.escapeSpecialChars(server.getOwlHome() + File.separator + "user_projects" + File.separator
								+ "domains" + File.separator + domainName)
						+ "'" + ";")
				.append(lineSeparator).append("    print 'Domain Location: ' + domainLocation;")
				.append(lineSeparator).append(lineSeparator).append("    jvmLocation = '")
				.append(E1AgentUtils.escapeSpecialChars(server.getJavaHomeSun())).append("';")
				.append(lineSeparator).append("    print 'JVM Location: ' + jvmLocation;").append(lineSeparator)
				.append(lineSeparator).append("    domainTemplate = '")
				.append(E1AgentUtils.escapeSpecialChars(server.getWlServerDir() + File.separator + "common"
						+ File.separator + "templates" + File.separator + "wls" + File.separator + "wls.jar"))
				.append("';").append(lineSeparator).append("    print 'Using Domain Template: ' + domainTemplate;")
				.append(lineSeparator).append(lineSeparator).append("    adminUserName = '" + toPythonString(server.getAdminUser()))
				.append("';").append(lineSeparator).append("    adminPassword = '" + toPythonString(server.getAdminPassword()))
				.append("';").append(lineSeparator).append(lineSeparator).append("    listenAddress = '")
				.append(toPythonString(E1Agent.getAgent().getHostName())).append("';").append(lineSeparator)
				.append("    listenPort = '").append(toPythonString(serverPort)).append("';").append(lineSeparator)
				.append("    domainMode = '").append(toPythonString(domainMode)).append("';").append(lineSeparator)
				.append(lineSeparator).append("    print 'Initialization completed';").append(lineSeparator)

				// configure server

				.append(lineSeparator).append("def configureAdminServer():").append(lineSeparator)
				.append("    print 'Starting Admin Server Configuration...';").append(lineSeparator)
				.append(lineSeparator).append("    print 'Setting listen address/port...';")
				.append(lineSeparator).append("    cd('/');").append(lineSeparator)
				.append("    cd('Server/AdminServer');").append(lineSeparator)
				.append("    cmo.setListenAddress('" + toPythonString(E1Agent.getAgent().getHostName()) + "');")
				.append(lineSeparator).append("    cmo.setListenPort(int(listenPort));").append(lineSeparator)
				.append(lineSeparator).append("    print 'Setting the username/password...';")
				.append(lineSeparator).append("    cd('/');").append(lineSeparator)
				.append("    cd('Security/base_domain/User/weblogic');").append(lineSeparator)
				.append("    cmo.setName('" + toPythonString(server.getAdminUser()) + "');").append(lineSeparator)
				.append("    cmo.setPassword('" + toPythonString(server.getAdminPassword()) + "');").append(lineSeparator)

				.append("    print 'Admin Server Configuration Completed.';").append(lineSeparator)

				// setStartupOptions

				.append(lineSeparator).append("def setStartupOptions():").append(lineSeparator)
				.append("    print('Setting StartUp Options...');").append(lineSeparator)
				.append("    setOption('CreateStartMenu', 'false');").append(lineSeparator)
				.append("    setOption('ServerStartMode', domainMode);").append(lineSeparator)
				.append("    setOption('JavaHome', jvmLocation);").append(lineSeparator)
				.append("    setOption('OverwriteDomain', 'false');").append(lineSeparator)

				// creating domain

				.append(lineSeparator).append("def createCustomDomain():").append(lineSeparator)
				.append("    print 'Creating the domain...';").append(lineSeparator)
				.append("    readTemplate(domainTemplate);").append(lineSeparator).append(lineSeparator)
				.append("    configureAdminServer();").append(lineSeparator)
				.append("    setStartupOptions();").append(lineSeparator).append(lineSeparator)
				.append("    writeDomain(domainLocation);").append(lineSeparator)
				.append("    closeTemplate();").append(lineSeparator)
				.append("    print 'Domain Created';").append(lineSeparator)

				// startAndConnnectToAdminServer

				.append(lineSeparator).append("def startAndConnnectToAdminServer():").append(lineSeparator)
				.append("    connUri = 't3://' + listenAddress + ':%s' % listenPort;").append(lineSeparator)
				.append("    print 'Connection URI : ' + connUri;").append(lineSeparator)

				.append(lineSeparator).append("    print 'Starting the Admin Server...';").append(lineSeparator)
				.append(
						"    startServer('AdminServer', domainName , connUri, adminUserName, adminPassword, domainLocation,jvmArgs='-XX:MaxPermSize=300m');")
				.append(lineSeparator).append("    print 'Check if AdminServer is in running state';")
				.append(lineSeparator)

				.append(lineSeparator).append("    count=60;").append(lineSeparator)
				.append("    interval=1;").append(lineSeparator).append("    while count > 0:")
				.append(lineSeparator).append("        try:").append(lineSeparator)
				.append(
						"            connect(adminUserName, adminPassword, 't3://' + listenAddress + ':%s' % listenPort);")
				.append(lineSeparator).append("            print 'Successfully connected to AdminServer';")
				.append(lineSeparator).append("            break;").append(lineSeparator)
				.append("        except:").append(lineSeparator)
				.append("            print 'Failed to connect to AdminServer. Retrying: ', count;")
				.append(lineSeparator).append("        count = count - 1;")
				.append(lineSeparator)

				.append(lineSeparator)

				.append("intialize();").append(lineSeparator).append("createCustomDomain();")
				.append(lineSeparator).append("startAndConnnectToAdminServer();").append(lineSeparator)

				.append(lineSeparator).append("exit()").append(lineSeparator);

		String returnStr = scriptContent.toString();

		// the script embeds the admin credentials, so its content is not logged
		logger.log(Level.INFO, "OWLUtils.generateWeblogicDomainScript : Generated script for domain " + domainName);

		return returnStr;
	}

	/**
	 * Generates the python script that creates the node manager machine.
	 * 
	 **/
	static String generateCreateNodeManagerMachine(String adminServerPort, String nodeManagerPort,
			OWLServer owlServer) {
		String connectUrl = "'" + "t3://" + toPythonString(E1Agent.getAgent().getHostName()) + ":"
				+ toPythonString(adminServerPort) + "'";

		StringBuilder scriptContent = new StringBuilder(512);

		// The script runs top to bottom in one WLST session. It connects to the admin server,
		// opens an edit session, creates Machine-0 with a plain node manager, then saves and
		// activates with blocking, so Done prints only after activation returns. Integer.parseInt
		// runs in Java while the text is built: a non-numeric port throws NumberFormatException
		// before any script exists, and 05556 is written as setListenPort(5556).
		scriptContent.append("import sys").append(lineSeparator).append("import re").append(lineSeparator)
				.append(lineSeparator).append("print 'Starting createMachine script ....'").append(lineSeparator)
				.append("connect('").append(toPythonString(owlServer.getAdminUser())).append("', '")
				.append(toPythonString(owlServer.getAdminPassword())).append("',").append(connectUrl).append(")")
				.append(lineSeparator).append(lineSeparator).append("edit()").append(lineSeparator)
				.append("startEdit()").append(lineSeparator).append("cd('/')").append(lineSeparator)

				.append(lineSeparator).append("nmMachine = cmo.createMachine(\"Machine-0\")")
				.append(lineSeparator).append(lineSeparator)
				.append("nmMachine.getNodeManager().setNMType('plain')").append(lineSeparator)
				.append("nmMachine.getNodeManager().setListenAddress('')").append(lineSeparator)
				.append("nmMachine.getNodeManager().setListenPort(" + Integer.parseInt(nodeManagerPort) + ")")
				.append(lineSeparator).append(lineSeparator)

				.append("save()").append(lineSeparator).append("activate(block=\"true\")")
				.append(lineSeparator).append(lineSeparator).append("print 'Done'").append(lineSeparator)
				.append(lineSeparator).append("exit()").append(lineSeparator);

		String returnStr = scriptContent.toString();

		// the script embeds the admin credentials, so its content is not logged
		logger.log(Level.INFO, "OWLUtils.generateCreateNodeManagerMachine : Generated script for port "
				+ adminServerPort);

		return returnStr;
	}

	/**
	 * Generates the python script with configuration for the weblogic domain
	 * 
	 * @param owlHomeId
	 * @param domainName
	 * @param serverPort
	 * @param domainMode
	 * @param server
	 * @param jvmArgs
	 * @return File
	 * @throws Exception
	 */
	public static File createPythonScriptFile(String owlHomeId, String domainName, String serverPort, String domainMode,
			OWLServer server, String jvmArgs) throws Exception {
		// Domain d1 on port 7001 gives d1_7001.py; a later call with the same pair reuses that
		// name and replaces the file's content.
		String fileName = domainName + "_" + serverPort + ".py";
		String script = generateWeblogicDomainScript(domainName, serverPort, domainMode, server, jvmArgs);
		// The file goes under <JdeHome>/targets/<owlHomeId>, which must already exist, because
		// createNewFile and FileWriter create no parent directories and throw IOException instead.
		String filePath = E1Agent.getAgent().getJdeHome() + File.separator + "targets" + File.separator + owlHomeId
				+ File.separator + fileName;
		File f = new File(filePath);
		FileWriter fstream = null;
		BufferedWriter bufferedWriter = null;
		try {
			// An existing file is kept here and is truncated when FileWriter opens it below.
			if (!f.exists()) {
				f.createNewFile();
			}
			fstream = new FileWriter(f);
			bufferedWriter = new BufferedWriter(fstream);
			bufferedWriter.write(script);
			logger.log(Level.INFO, "Created Python script file " + fileName + " to create weblogic domain");
		} catch (Exception e) {
			String errorMessage = "Failed to create python script file " + fileName + " at location " + filePath
					+ " Exception:"
					+ e.getLocalizedMessage();
			logger.log(Level.WARNING, errorMessage);
			throw e;
		} finally {
			// The BufferedWriter is closed first so that its buffered script is flushed into
			// fstream; closing fstream first would leave the buffer with nowhere to go.
			try {
				if (bufferedWriter != null) {
					bufferedWriter.close();
				}
				if (fstream != null) {
					fstream.close();
				}
			} catch (Exception e) {
				String errorMessage = "Error in closing stream" + e.getLocalizedMessage();
				logger.log(Level.WARNING, errorMessage);
				// A close failure is rethrown. If the try block had already thrown, this exception
				// replaces the earlier one.
				throw e;
			}
		}
		return f;
	}

	/**
	 * Updates the node manager properties file at the given path
	 * 
	 * @param filePath
	 * @param domainName
	 * @param listenPort
	 */
	public static void updateNodeManagerProperties(String filePath, String domainName, String listenPort) {
		FileInputStream in = null;
		FileOutputStream out = null;
		// Failures are only logged as warnings, never thrown, so callers cannot tell from this
		// method whether the file changed.
		try {
			Properties props = new Properties();
			// load
			in = new FileInputStream(filePath);
			props.load(in);
			// store
			out = new FileOutputStream(filePath);
			// The output stream opened above has already truncated the file, which is why load ran
			// first. Every key read there is written back, and only these four are set.
			// ListenAddress becomes empty, and the port string is stored exactly as given, e.g.
			// 5556. A null listenPort throws NullPointerException from setProperty after
			// truncation; the exception is caught and logged.
			props.setProperty("NativeVersionEnabled", "false");
			props.setProperty("ListenPort", listenPort);
			props.setProperty("ListenAddress", "");
			props.setProperty("SecureListener", "false");
			// store adds a timestamp comment line at the top even when the comment argument is
			// null; keys come out in hash order, not file order.
			props.store(out, null);
			logger.log(Level.INFO, "Updated weblogic domain " + domainName
					+ "'s node manager properties file attribute ListenPort to " + listenPort);
		} catch (Exception e) {
			String errorMessage = "Failed to update node manager properties file. Exception: "
					+ e.getLocalizedMessage();
			logger.log(Level.WARNING, errorMessage);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				String errorMessage = "Failed to close file input/output istreams Exception: "
						+ e.getLocalizedMessage();
				logger.log(Level.WARNING, errorMessage);
			}
		}
	}

	/**
	 * Updates domain>servers>AdminServer>security>boot.properties file
	 * 
	 * @param domainLocation
	 * @param server
	 */
	public static void createBootPropertiesFile(String domainLocation, OWLServer server) {
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			// mkdir creates only the final security directory. If servers/AdminServer does not
			// exist yet, mkdir returns false, createNewFile then throws IOException, and the
			// failure is only logged.
			File securityDir = new File(domainLocation + File.separator + "servers" + File.separator + "AdminServer"
					+ File.separator + "security");
			if (!securityDir.exists()) {
				securityDir.mkdir();
			}
			File f = new File(securityDir, "boot.properties");
			if (!f.exists()) {
				f.createNewFile();
			}
			// Loading an existing boot.properties keeps any other keys it holds; a freshly created
			// file loads as empty.
			Properties props = new Properties();
			// load
			in = new FileInputStream(f);
			props.load(in);
			// store
			out = new FileOutputStream(f);
			// A null admin user or password throws NullPointerException here, after the output
			// stream has truncated the file; the catch below logs it.
			props.setProperty("username", server.getAdminUser());
			props.setProperty("password", server.getAdminPassword());
			props.store(out, null);
			logger.log(Level.INFO, "Updated the boot.properties file located at " + f.getAbsoluteFile()
					+ "'s with the Weblogic Credentials.");
		} catch (Exception e) {
			String errorMessage = "Failed to update node manager properties file. Exception: "
					+ e.getLocalizedMessage();
			logger.log(Level.WARNING, errorMessage);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				String errorMessage = "Failed to close file input/output istreams Exception: "
						+ e.getLocalizedMessage();
				logger.log(Level.WARNING, errorMessage);
			}
		}
	}

	/**
	 * Generates the python script with the machine configuration
	 * 
	 * @param domainName
	 * @param serverPort
	 * @param port
	 * @param server
	 * @return File
	 * @throws Exception
	 */
	public static File createMachineScriptFile(String domainName, String serverPort, String port, OWLServer server)
			throws Exception {
		// Domain d1 on admin port 7001 gives d1_7001_nm.py. The file goes directly in the server's
		// install path, not the targets directory used by createPythonScriptFile.
		String fileName = domainName + "_" + serverPort + "_nm" + ".py";
		// serverPort is the admin port used in the connect URL, and port is the node manager port.
		// The call sits outside the try, so a NumberFormatException from a non-numeric port
		// propagates without the warning logged below.
		String script = generateCreateNodeManagerMachine(serverPort, port, server);
		String filePath = server.getInstallPath() + File.separator + fileName;
		File f = new File(filePath);
		FileWriter fstream = null;
		BufferedWriter bw = null;
		try {
			if (!f.exists()) {
				f.createNewFile();
			}
			fstream = new FileWriter(f);
			bw = new BufferedWriter(fstream);
			bw.write(script);
			logger.log(Level.INFO,
					"Created Python script file " + fileName + " to create machine for weblogic domain " + domainName);
		} catch (IOException e) {
			String errorMessage = "Failed to create python script file " + fileName + " at location " + filePath
					+ " Exception:"
					+ e.getLocalizedMessage();
			logger.log(Level.WARNING, errorMessage);
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			String errorMessage = "Failed to python script file " + fileName + " at location " + filePath
					+ " Exception:"
					+ e.getLocalizedMessage();
			logger.log(Level.WARNING, errorMessage);
			throw e;
		} finally {
			// Same close order as in createPythonScriptFile, so the BufferedWriter flushes its
			// script into the file before fstream closes.
			try {
				if (bw != null) {
					bw.close();
				}
				if (fstream != null) {
					fstream.close();
				}
			} catch (Exception e) {
				String errorMessage = "Error in closing stream" + e.getLocalizedMessage();
				logger.log(Level.WARNING, errorMessage);
				throw e;
			}
		}
		return f;
	}
}
