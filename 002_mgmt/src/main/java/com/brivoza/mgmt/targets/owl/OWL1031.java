/*
 * Represents one installed application server home of the 10.3 line as a JMX-managed target and
 * keeps its set of domains in step with the node manager's domains file. The constructor checks
 * the install directory, its registry.xml, file ownership, the version and two required jars,
 * throwing on the first failure. After successful MBean registration, a JMX Timer fires a
 * discovery notification every minute. handleNotification turns each firing into discover(), which
 * rebuilds the node-manager settings and adds, refreshes or removes OWLDomain MBeans in
 * owlDomains. preDeregister stops the timer before unregistering the domains, and
 * createWeblogicDomain relies on discover() to pick up the domain the superclass has just created.
 */
package com.brivoza.mgmt.targets.owl;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.management.MBeanRegistration;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.timer.Timer;

public class OWL1031 extends OWLServer implements MBeanRegistration,
        NotificationListener
{
    private static final Logger logger = Logger
            .getLogger(OWL1031.class.getName());
    private static final String versionRegex = "10\\.3\\..*(\\..$)?";

    /**
     * Prefix for this class's timer notifications. The scheduled type is this value plus
     * ".discover", and handleNotification compares against that exact string.
     */
    private final String timerNotification = OWL1031.class.getName() + ".timer";

    public OWL1031(String instanceName, String installPath, String adminUser, String adminPassword)
            throws Exception
    {
        super("owl_1031", instanceName, installPath);

        File p = new File(installPath);

        // validate location
        if (!p.exists() || !p.isDirectory())
        {
            String msg = "Unable to instantiate the Oracle WebLogic instance:  the specified install location '"
                    + installPath + "' does not exist.";
            logger.warning(msg);

            throw new Exception("The specified install location '"
                    + installPath + "' does not exist.");
        }

        File registry = new File(
                p.getAbsolutePath() + File.separatorChar + "registry.xml");

        if (registry == null || !registry.exists())
        {
            String msg = "Unable to instantiate the Oracle WebLogic instance:  the specified install location is not a valid Oracle WebLogic Server install location:  The file '"
                    + registry.getAbsolutePath() + "' does not exist.";
            logger.warning(msg);

            throw new Exception(msg);
        }
        
        // When an owner can be found, it must equal the JVM's user.name. A null owner skips this
        // check.
        String wlOwner = E1AgentUtils.getFileOwner(registry);
        String currentUser = System.getProperty("user.name");
        
        if (wlOwner != null && !wlOwner.equals(currentUser))
        {
            String msg = "Unable to instantiate the Oracle WebLogic instance:  the user running the Server Manager agent does not own the WebLogic installation. The user running the agent is '" + 
                currentUser + "', the WebLogic file owner is '" + wlOwner + "'";
            logger.warning(msg);
            
            throw new Exception(msg); 
        }
        
        logger.finer("Reading the version from '" + registry.getAbsolutePath()
                + "'.");

        // The version is taken from the registry.xml attribute of the server component. A null
        // result means that component entry was not found and aborts construction.
        version = (String) E1AgentUtils
                .extractXMLValue(
                        registry.getAbsolutePath(),
                        "/bea-product-information/host/product[@name='WebLogic Platform']/release/component[@name='WebLogic Server']/@version",
                        String.class.getCanonicalName(), null);

        if (version == null)
        {
            String msg = "Did not find 'WebLogic Server' component in '"
                    + registry.getAbsolutePath()
                    + "'.  Unable to instantiate instance.";
            logger.warning(msg);

            throw new Exception(msg);
        }
        else
        {
            logger.info("Found Oracle WebLogic Server version '" + version
                    + "'.");
        }

        // A version mismatch gets its own error code through SCFException, separate from the
        // generic exceptions above.
        if (!Pattern.matches(versionRegex, version))
        {
            String msg = "Unable to create an managed bean for the OWL instance '"
                    + instanceName
                    + "' in '"
                    + installPath
                    + "';  the version '"
                    + version
                    + "' is invalid.";

            logger.log(Level.WARNING, msg);

            // give a specific error code for this failure
            throw new SCFException(10001L, msg);
        }
        else
        {
            logger.config("The managed instance '"
                    + instanceName
                    + "' in '"
                    + installPath
                    + "' is running version '"
                    + version
                    + "' of Oracle WebLogic Server.");
        }

        // wlServerDir comes from the same registry.xml component and is the base for the jar
        // checks below and for the node manager directory in discover().
        this.wlServerDir = (String) E1AgentUtils
                .extractXMLValue(
                        registry.getAbsolutePath(),
                        "/bea-product-information/host/product[@name='WebLogic Platform']/release/component[@name='WebLogic Server']/@InstallDir",
                        String.class.getCanonicalName(), null);

        // The same credentials are stored both as the admin credentials and as the valid ones.
        this.adminUser = adminUser;
        this.adminPassword = adminPassword;
        this.validAdminUser = adminUser;
        this.validAdminCredential = adminPassword;

        description = "Oracle WebLogic Server 11g";

        owlJmxClientJar = wlServerDir + File.separatorChar + "server"
                + File.separatorChar + "lib" + File.separatorChar
                + "wljmxclient.jar";

        // Both jars under "<wlServerDir>/server/lib" must exist. Each missing one is reported with
        // the same code, and the message names the path that was tried.
        if (!new File(owlJmxClientJar).exists())
        {
            String msg = "Unable to create an managed bean for the OWL instance '"
                    + getInstanceName()
                    + "' in install home '"
                    + getInstallPath()
                    + "';  the wljmxclient.jar could not be found in the location  '"
                    + owlJmxClientJar + "'.";

            logger.log(Level.WARNING, msg);

            // give a specific error code for this failure
            throw new SCFException(80003L, msg);
        }

        // also check weblogic.jar
        owlWeblogicJar = wlServerDir + File.separatorChar + "server"
                + File.separatorChar + "lib" + File.separatorChar
                + "weblogic.jar";

        if (!new File(owlWeblogicJar).exists())
        {
            String msg = "Unable to create an managed bean for the OWL instance '"
                    + getInstanceName()
                    + "' in install home '"
                    + getInstallPath()
                    + "';  the weblogic.jar could not be found in the location  '"
                    + owlWeblogicJar + "'.";

            logger.log(Level.WARNING, msg);

            // give a specific error code for this failure
            throw new SCFException(80003L, msg);
        }

        // The agent jar path is built from the agent's JDE home; the file's existence is not
        // checked here.
        agentJar = E1Agent.getAgent().getJdeHome() + File.separatorChar + "lib"
                + File.separatorChar + "ManagementAgent_JAR.jar";
    }

    /*************************************************************************
     *                    MBeanRegistrationManagement methods
     *************************************************************************/
    /**
     *  Post-registration - starts a timer which runs domain discovery each minute
     */
    @Override
    public void postRegister(Boolean done)
    {
        super.postRegister(done);

        if (logger.isLoggable(Level.FINEST))
            logger.finest("OWL1031: Registration Done: '" + done.booleanValue()
                    + "'");

        // if registeration was done successfully, then start the discovery timer
        if (done)
        {
            try
            {
                timer = new Timer();
                // With past notifications off, a start time that has already passed is not
                // replayed when the timer starts; it moves on to the next period.
                timer.setSendPastNotifications(false);

                Hashtable attrs = new Hashtable();
                attrs.put("instanceName", instanceName);
                attrs.put("targetType", targetType);

                // The timer is itself registered as a runtime metric, tagged with this instance's
                // name and type, and its object name is kept.
                String timerName = Server.getServer()
                        .registerRuntimeMetric(timer, attrs, "timer");

                timerObjectName = (ObjectName) ObjectName.getInstance(timerName);

                // schedule the periodic timer; discovery will occur
                // once every minute
                timer.addNotification(timerNotification + ".discover", null,
                        null, new Date(), 60000L);

                timer.addNotificationListener(this, null, null);
                // Discovery runs once right away. Any failure during setup, including this first
                // discovery, is swallowed, and the timer is still started after the catch.
                discover(); // run discover immediately
            }
            catch (Throwable t)
            {}

            timer.start();
        }
    }

    @Override
    public void preDeregister() throws Exception
    {
        logger.log(Level.FINE, "pre-deregistering the mbean for webLogic instance '"
                + instanceName + "'.");

        // The timer is stopped and detached first, so no discovery pass runs while the domains are
        // being unregistered.
        if (timer != null)
        {
            logger.log(Level.FINE, "stopping the discovery timer for webLogic instance '"
                    + instanceName + "'.");

            timer.stop();
            timer.removeNotificationListener(this);
            timer.removeAllNotifications();

            timer = null;
        }

        // weblogic domains are JMX targets too; they should be removed
        // when the instance is destroyed.
        logger.log(Level.FINE, "unregistering any domains for the weblogic instance '"
                + instanceName + "'.");

        // Each discovered domain is unregistered from JMX. The entries are left in owlDomains.
        for (Object key : owlDomains.keySet())
        {
            OWLDomain domain = (OWLDomain) owlDomains.get(key);

            Server.getServer().unregisterComponent(
                    domain.getObjectName());
        }

        super.preDeregister();
    }

    @Override
    public void postDeregister()
    {}
    
    @Override
    public void createWeblogicDomain(String instanceName, String domainName, String portNum, String nodeManagerPort, String devMode) throws Exception
    {
        super.createWeblogicDomain(instanceName, domainName, portNum, nodeManagerPort, devMode);
        
        // refresh our list of discovered domains.
        discover();

        OWLDomain newDomain = (OWLDomain) owlDomains.get(domainName);

        if (newDomain != null)
        {
            newDomain.discover();
            newDomain.reloadLogFiles();

            // Creation counts as successful only when the new domain's admin server is seen
            // running; otherwise this method throws after the superclass has already created the
            // domain.
            newDomain.checkIfAdminServerRunning();
            if (!newDomain.isAdminServerRunning())
            {
                String msg = "OWL1031.createWeblogicDomain : The Weblogic Domain Creation for " + domainName + " failed because the Admin Server is Not Running.";
                logger.severe(msg);
                throw new Exception(msg);
            }
            logger.finer("OWL1031.createWeblogicDomain : Successfully created Weblogic Domain " + domainName + " Weblogic Instance " + instanceName);
        }
        else
        {
            String msg = "OWL1031.createWeblogicDomain : Failed to create Weblogic Domain " + domainName + " Weblogic Instance "
                    + instanceName + " Check the Server Manager Agent log for errors.";
            logger.severe(msg);
            throw new Exception(msg);
        }
    }
    
    @Override
    public void discover() throws Exception
    {
        String nodeMgrDir = wlServerDir + File.separatorChar + "common"
                + File.separatorChar + "nodemanager";

        File nmProps = new File(nodeMgrDir + File.separatorChar
                + "nodemanager.properties");

        // unable to lookup attributes using the node manager
        if (!nmProps.exists())
        {
            String msg = "Unable to complete discovery of the Oracle WebLogic instance: "
                    + " Cannot find '"
                    + wlServerDir
                    + File.separatorChar
                    + "common"
                    + File.separatorChar
                    + "nodemanager"
                    + File.separatorChar
                    + "nodemanager.properties"
                    + "'.  You must have started the WebLogic nodemanager at least once to create this file.  "
                    + "Try starting the WebLogic node manager and then restarting the Server Manager agent.";

            logger.warning(msg);
            throw new Exception(msg);
        }

        logger.finer("Loading properties from " + nmProps.getAbsolutePath());
        Properties nmProperties = new Properties();
        // The properties file is read again on every pass, so edits are picked up within a minute.
        nmProperties.load(new FileInputStream(nmProps));

        String domainsEnabledStr = nmProperties
                .getProperty("DomainsFileEnabled");
        // Both flags are true only for the text "true" in any case; a missing or other value means
        // false.
        boolean domainsEnabled = domainsEnabledStr != null
                && domainsEnabledStr.equalsIgnoreCase("true");

        String domainsList = nmProperties.getProperty("DomainsFile");

        String secureListenerStr = nmProperties.getProperty("SecureListener");
        boolean secureListener = (secureListenerStr != null && secureListenerStr
                .equalsIgnoreCase("true"));

        boolean listenPortFound = false;
        int listenPort = -1;

        try
        {
            String listenPortStr = nmProperties.getProperty("ListenPort");
            // A missing port makes trim() throw, and a non-numeric one makes parseInt throw. Both
            // end up in the catch and abort discovery with a single message.
            listenPort = Integer.parseInt(listenPortStr.trim());
        }
        catch (Throwable t)
        {
            String msg = "Unable to complete discovery of the Oracle WebLogic instance"
                    + ": Invalid 'ListenPort' in nodemanager.properties.  You must have a "
                    + "valid nodemanager.properties file to allow Server Manager to manage "
                    + "WebLogic.  Try deleting the existing nodemanager.properties file, "
                    + "restarting the WebLogic node manager, and then restarting the "
                    + "Server Manager agent.";

            logger.warning(msg);
            throw new Exception(msg);
        }

        // The lower-case "javaHome" key is preferred, and "JavaHome" is used only when it is
        // absent. If neither is set, discovery aborts.
        javaHomeSun = nmProperties.getProperty("javaHome");
        javaHomeJrockit = nmProperties.getProperty("JavaHome");

        if (javaHomeSun == null)
            javaHomeSun = javaHomeJrockit;
        if (javaHomeSun == null)
        {
            String msg = "Did not find either the 'javaHome' or "
                    + "'JavaHome' property in the nodemanager.properties "
                    + "file.  You must have a valid nodemanager.properties file "
                    + "to allow Server Manager to manage WebLogic.  Try deleting "
                    + "the existing nodemanager.properties file, restarting the WebLogic "
                    + "node manager, and then restarting the Server Manager agent.";

            logger.warning(msg);
            throw new Exception(msg);
        }

        String platform = System.getProperty("os.name");

        // The Java security file update runs only when os.name contains "linux", ignoring case.
        if (platform.toLowerCase().indexOf("linux") != -1)
        {
            updateJavaSecurityFile(javaHomeSun);
        }

        // A disabled domains file leaves owlDomains exactly as it was, with nothing added or
        // removed.
        if (!domainsEnabled)
        {
            logger.info("Domains file is disabled in nodemanager.properties.");
        }
        else
        {
            File domainsFile = new File(domainsList);

            if (domainsFile != null && domainsFile.exists())
            {
                Properties domainsProps = new Properties();

                try
                {
                    // If reading fails, the properties stay empty, so no domain is added and the
                    // pruning step below removes every known domain.
                    domainsProps.load(new FileInputStream(domainsFile));
                }
                catch (IOException e)
                {
                    logger.info("Cannot read '" + domainsList + "'.");
                }

                Enumeration propEnumerator = domainsProps.propertyNames();
                // Collects every name seen in this pass. The pruning step keeps only these.
                Map<String, String> domainsBeingManaged = new Hashtable<String, String>();

                while (propEnumerator.hasMoreElements())
                {
                    // get the next domain from the properties
                    String name = (String) propEnumerator.nextElement();
                    String path = domainsProps.getProperty(name);

                    // do not process the default domain
                    if (name.equalsIgnoreCase("DefaultDomain"))
                        continue;

                    try
                    {
                        // The name is recorded before registration is tried, so a domain whose
                        // registration fails is not pruned. It is not in owlDomains either, so the
                        // next pass tries again.
                        domainsBeingManaged.put(name, path);

                        if (!owlDomains.containsKey(name))
                        {
                            try
                            {
                                // Create the domain, and register it with JMX.
                                OWLDomain newDomain = new OWLDomain(this, name,
                                        path);

                                // New domains get the node manager directory, Java home, domains
                                // file path, secure-listener flag and port from this pass. Domains
                                // that already exist keep the settings they were created with.
                                newDomain.setNmHome(nodeMgrDir);
                                newDomain.setJavaHome(javaHomeSun);
                                newDomain.setOwlDomainsFile(domainsList);
                                newDomain
                                        .setOwlNmSecureListener(secureListener);
                                newDomain.setOwlNmPort(listenPort);

                                Server
                                        .getServer()
                                        .getRegistry()
                                        .registerComponent(
                                                newDomain,
                                                new ObjectName(
                                                        "jde:type=metric_name,*"),
                                                metricName);

                                // The domain is added to the map only after JMX registration
                                // succeeds.
                                owlDomains.put(name, newDomain);
                            }
                            catch (Throwable t)
                            {
                                logger.log(
                                        Level.WARNING,
                                        "Error registering WebLogic domain '"
                                                + name + "'.");
                            }
                        }
                        else
                        {
                            ((OWLDomain) owlDomains.get(name)).discover();
                        }
                    }
                    catch (Throwable t)
                    {
                        logger.log(Level.WARNING,
                                "Error putting '" + name
                                        + "' into WebLogic domain list.");
                    }
                }

                // remove any domains that were registered but should not be registered
                Enumeration<?> keys = ((Hashtable) owlDomains).keys();

                while (keys.hasMoreElements())
                {
                    Object nextKey = keys.nextElement();

                    if (!domainsBeingManaged.containsKey(nextKey))
                    {
                        OWLDomain oldDomain = (OWLDomain) owlDomains
                                .get(nextKey);

                        // completely remove from JMX
                        Server.getServer().unregisterComponent(
                                oldDomain.getObjectName());
                        owlDomains.remove(nextKey);
                    }
                }
            }
            else
            {
                logger.info("Cannot find '" + domainsList + "'.");
            }
        }
    }

    @Override
    public void handleNotification(Notification notification, java.lang.Object handback)
    {
        String type = notification.getType();

        // Only the timer's discovery type is handled. Other notifications are ignored.
        if ((timerNotification + ".discover").equals(type))
        {
            try
            {
                discover();
            }
            catch (Throwable t)
            {
                logger.warning("auto-discovery failed ("
                        + t.getMessage() + ")");
            }

            return;
        }
    }
}
