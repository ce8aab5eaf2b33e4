package com.brivoza.mgmt.targets.owl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.owl.utils.OWLUtils;

import stubs.weblogic.AdminServer;
import stubs.weblogic.WebLogicHome;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The WebLogic 10.3 install target on the WebLogic stand-in (fake install, admin server stand-in on 127.0.0.1,
 * WLST launcher in the scratch Java home), registered and used as the agent does.
 */
class OWL1031Test {

    @TempDir
    static File root;
    static MBeanServer mbs;
    static WebLogicHome weblogic;
    static File dom1;
    static int adminPort;
    static AdminServer admin;
    static OWL1031 owl;

    @BeforeAll
    static void agentWithWebLogic() throws Exception {
        System.setProperty("e1agent.hostname", "127.0.0.1");
        E1Agent.start(new File(root, "agent"), "linux");
        mbs = Server.getServer().getMBeanServer();
        weblogic = WebLogicHome.create(new File(root, "weblogic"));
        adminPort = freePort();
        dom1 = weblogic.createDomain("dom1", adminPort, 0, "weblogic", "welcome1");
        admin = new AdminServer(dom1, null, null);
        admin.start();

        owl = new OWL1031("wls1", weblogic.getInstallDir().getPath(), "weblogic", "welcome1");
        Server.getServer().getRegistry().registerComponent(owl, new ObjectName("jde:targetType=owl_1031,*"), "owl_1031");
        // the test drives discovery itself: the agent's one-minute timer is stopped
        mbs.invoke(new ObjectName("jde:instanceName=wls1,targetType=owl_1031,metricName=timer,metricType=runtime"), "stop", null, null);
    }

    @AfterAll
    static void stop() throws Exception {
        Server.getServer().unregisterComponent(owl.getObjectName());
        for (ObjectName name : mbs.queryNames(new ObjectName("jde:instanceName=wls1,*"), null)) {
            mbs.unregisterMBean(name);
        }
        admin.stop();
        // after the password change the admin server runs as a process of its own, started by startWebLogic.sh
        for (String password : new String[] { "welcome2", "welcome1" }) {
            try (JMXConnector c = connect(adminPort, "weblogic", password)) {
                c.getMBeanServerConnection().invoke(new ObjectName("com.bea:Name=AdminServer,Type=ServerLifeCycleRuntime"), "forceShutdown", null, null);
            } catch (Exception e) {
                // not running, or another password
            }
        }
        System.clearProperty("e1agent.hostname");
    }

    @Test
    void registeringChecksTheInstallAndDiscoversTheDomainAndItsServers() throws Exception {
        ObjectName domain = domainName("dom1");
        assertTrue(mbs.isRegistered(domain));
        assertTrue(mbs.isRegistered(serverName("dom1", "AdminServer")));
        assertTrue(mbs.isRegistered(serverName("dom1", "ms1")));
        assertEquals(1, mbs.queryNames(new ObjectName("jde:instanceName=wls1,metricName=owl_cluster,clusterName=NONE,*"), null).size());
        assertEquals("t3://127.0.0.1:" + adminPort, mbs.getAttribute(domain, "wlstConnUrl"));

        // the states come from the admin server, reached through WLST and t3
        assertEquals(1, mbs.getAttribute(serverName("dom1", "AdminServer"), "state"));
        assertEquals(3, mbs.getAttribute(serverName("dom1", "ms1"), "state"));
        assertEquals(1, owl.getState());

        // discovery fixed the scratch Java home's random source and kept a backup
        File security = new File(weblogic.getJavaHome(), "jre/lib/security/java.security");
        assertTrue(read(security).contains("\nsecurerandom.source=file:/dev/./urandom"));
        assertTrue(read(new File(security.getPath() + "_bak")).contains("\nsecurerandom.source=file:/dev/urandom"));
    }

    @Test
    void anInstallThatIsNotWebLogic10_3IsRefused() throws Exception {
        WebLogicHome other = WebLogicHome.create(new File(root, "other"));
        String install = other.getInstallDir().getPath();
        File registry = new File(install, "registry.xml");
        Files.write(registry.toPath(), read(registry).replace("version=\"10.3.6.0\"", "version=\"12.1.3.0\"").getBytes(StandardCharsets.UTF_8));
        SCFException version = assertThrows(SCFException.class, () -> new OWL1031("wls2", install, "weblogic", "welcome1"));
        assertTrue(version.getMessage().contains("the version '12.1.3.0' is invalid"), version.getMessage());

        Files.write(registry.toPath(), read(registry).replace("12.1.3.0", "10.3.6.0").getBytes(StandardCharsets.UTF_8));
        new File(other.getWlServerDir(), "server/lib/weblogic.jar").delete();
        SCFException jar = assertThrows(SCFException.class, () -> new OWL1031("wls2", install, "weblogic", "welcome1"));
        assertTrue(jar.getMessage().contains("the weblogic.jar could not be found"), jar.getMessage());

        registry.delete();
        Exception none = assertThrows(Exception.class, () -> new OWL1031("wls2", install, "weblogic", "welcome1"));
        assertTrue(none.getMessage().contains("registry.xml' does not exist"), none.getMessage());
    }

    @Test
    void domainOperationsChangeTheAdminServer() throws Exception {
        OWLDomain domain = (OWLDomain) owl.owlDomains.get("dom1");
        assertEquals(1, domain.getParent().getState()); // as the agent reads the state first, connecting the domain
        domain.createServer("ms2", Integer.toString(adminPort + 2), "Machine-0");
        assertTrue(read(new File(dom1, "config/config.xml")).contains("<name>ms2</name><listen-port>" + (adminPort + 2) + "</listen-port><machine>Machine-0</machine>"));
        assertTrue(mbs.isRegistered(serverName("dom1", "ms2")));

        assertTrue(domain.startServer("ms2", false));
        assertEquals(1, mbs.getAttribute(serverName("dom1", "ms2"), "state"));
        assertEquals("RUNNING:Y:N", read(new File(dom1, "servers/ms2/data/nodemanager/ms2.state")).trim());
        assertTrue(domain.stopServer("ms2", true, false));
        assertEquals(3, mbs.getAttribute(serverName("dom1", "ms2"), "state"));

        domain.deleteServer("ms2");
        assertFalse(read(new File(dom1, "config/config.xml")).contains("ms2"));
        assertFalse(mbs.isRegistered(serverName("dom1", "ms2")));
    }

    @Test
    void failedDomainOperationsLeaveTheConfigurationAsItWas() throws Exception {
        OWLDomain domain = (OWLDomain) owl.owlDomains.get("dom1");
        assertEquals(1, domain.getParent().getState());
        String config = read(new File(dom1, "config/config.xml"));

        // ms1 listens on adminPort + 1 on Machine-0: the activation fails, the changes are undone and the lock is freed
        SCFException conflict = assertThrows(SCFException.class, () -> domain.createServer("ms3", Integer.toString(adminPort + 1), "Machine-0"));
        assertTrue(conflict.getMessage().contains("both listen on port " + (adminPort + 1)), conflict.getMessage());
        assertEquals(config, read(new File(dom1, "config/config.xml")));
        assertFalse(mbs.isRegistered(serverName("dom1", "ms3")));

        // an unknown machine leaves the new server without one: its node manager can't start it
        domain.createServer("ms4", Integer.toString(adminPort + 4), "Machine-9");
        Exception start = assertThrows(Exception.class, () -> domain.startServer("ms4", false));
        assertTrue(start.getMessage().startsWith("Start task failed: The server ms4 is not associated with a machine"), start.getMessage());
        domain.deleteServer("ms4");

        assertTrue(assertThrows(SCFException.class, () -> domain.deleteServer("AdminServer")).getMessage().contains("administration server"));
        assertTrue(assertThrows(SCFException.class, () -> domain.deleteServer("ms9")).getMessage().contains("not found in the server list"));
        assertFalse(read(new File(dom1, "config/config.xml")).contains("<name>ms4</name>"));
    }

    @Test
    void aDomainRemovedFromTheNodeManagerIsUnregisteredAndRegisteredAgainWhenItComesBack() throws Exception {
        weblogic.createDomain("dom2", freePort(), 0, "weblogic", "welcome1");
        owl.discover();
        assertTrue(mbs.isRegistered(domainName("dom2")));

        File domainsFile = new File(weblogic.getNodeManagerDir(), "nodemanager.domains");
        Properties domains = load(domainsFile);
        String path = (String) domains.remove("dom2");
        store(domains, domainsFile);
        owl.discover();
        assertFalse(mbs.isRegistered(domainName("dom2")));
        assertFalse(owl.owlDomains.containsKey("dom2"));

        domains.setProperty("dom2", path);
        store(domains, domainsFile);
        owl.discover();
        assertTrue(mbs.isRegistered(domainName("dom2")));
        domains.remove("dom2");
        store(domains, domainsFile);
        owl.discover();
        unregister("dom2");
    }

    @Test
    void aDomainWithAnAdministrationPortIsReachedThroughIt() throws Exception {
        int administrationPort = freePort();
        File dom3 = weblogic.createDomain("dom3", freePort(), administrationPort, "weblogic", owl.getValidAdminCredential());
        AdminServer admin3 = new AdminServer(dom3, null, null);
        assertEquals(administrationPort, admin3.start());
        try {
            owl.discover();
            OWLDomain domain = (OWLDomain) owl.owlDomains.get("dom3");
            assertEquals("t3s://127.0.0.1:" + administrationPort, domain.getWlstConnUrl());
            assertEquals(1, mbs.getAttribute(serverName("dom3", "AdminServer"), "state"));
            assertTrue(admin3.openConnections() > 0);
            domain.cleanupConnections();
            assertEquals(0, admin3.openConnections());
        } finally {
            admin3.stop();
            Properties domains = load(new File(weblogic.getNodeManagerDir(), "nodemanager.domains"));
            domains.remove("dom3");
            store(domains, new File(weblogic.getNodeManagerDir(), "nodemanager.domains"));
            owl.discover();
            unregister("dom3");
        }
    }

    @Test
    void changingTheAdminPasswordRestartsTheAdminServerWithIt() throws Exception {
        OWLDomain domain = (OWLDomain) owl.owlDomains.get("dom1");
        assertEquals(1, domain.getParent().getState());
        assertTrue(domain.changeWlsUserPassword("weblogic", "welcome2"));

        assertTrue(canConnect("welcome2"));
        assertFalse(canConnect("welcome1"));
        assertEquals("welcome2", load(new File(dom1, "servers/AdminServer/security/boot.properties")).getProperty("password"));
        assertTrue(read(E1Agent.getAgent().getTargetInstanceRepository()).contains("<Property NAME=\"adminPassword\" VALUE=\"welcome2\"/>"));
        assertTrue(read(new File(dom1, "config/config.xml")).contains("<node-manager-password-encrypted>{SHA-256}"));
        assertEquals("welcome2", owl.getValidAdminCredential());
        assertEquals(1, mbs.getAttribute(serverName("dom1", "AdminServer"), "state"));
    }

    @Test
    void owlUtilsWritesTheWlstScriptsAndTheDomainsProperties() throws Exception {
        OWL1031 quoted = new OWL1031("wls3", weblogic.getInstallDir().getPath(), "weblogic", "it's\\pw");
        File script = OWLUtils.createPythonScriptFile("wls3", "dom5", "7101", "prod", quoted, null);
        assertEquals(new File(E1Agent.getAgent().getTargetsDirectory(), "wls3/dom5_7101.py"), script);
        String domainScript = read(script);
        assertTrue(domainScript.contains("    adminPassword = 'it\\'s\\\\pw';"), domainScript);
        assertTrue(domainScript.contains("    listenPort = '7101';"));
        assertTrue(domainScript.contains("    domainMode = 'prod';"));
        assertTrue(domainScript.contains("    domainLocation = '" + new File(weblogic.getInstallDir(), "user_projects/domains/dom5") + "';"));
        assertTrue(domainScript.contains("    cmo.setListenAddress('127.0.0.1');"));

        String machineScript = read(OWLUtils.createMachineScriptFile("dom5", "7101", "5557", quoted));
        assertTrue(machineScript.contains("connect('weblogic', 'it\\'s\\\\pw','t3://127.0.0.1:7101')"), machineScript);
        assertTrue(machineScript.contains("nmMachine.getNodeManager().setListenPort(5557)"));
        assertThrows(NumberFormatException.class, () -> OWLUtils.createMachineScriptFile("dom5", "7101", "nm", quoted));

        File domain = new File(root, "dom5");
        new File(domain, "servers/AdminServer").mkdirs();
        OWLUtils.createBootPropertiesFile(domain.getPath(), quoted);
        Properties boot = load(new File(domain, "servers/AdminServer/security/boot.properties"));
        assertEquals("weblogic", boot.getProperty("username"));
        assertEquals("it's\\pw", boot.getProperty("password"));

        File nm = new File(domain, "nodemanager.properties");
        Files.write(nm.toPath(), "ListenPort=5556\nSecureListener=true\nCrashRecoveryEnabled=true\n".getBytes(StandardCharsets.UTF_8));
        OWLUtils.updateNodeManagerProperties(nm.getPath(), "dom5", "5557");
        Properties props = load(nm);
        assertEquals("5557", props.getProperty("ListenPort"));
        assertEquals("false", props.getProperty("SecureListener"));
        assertEquals("true", props.getProperty("CrashRecoveryEnabled"));
        OWLUtils.updateNodeManagerProperties(new File(domain, "none.properties").getPath(), "dom5", "5557");
        assertFalse(new File(domain, "none.properties").exists());
    }

    /** The servers and clusters a domain leaves registered when it goes. */
    private static void unregister(String domain) throws Exception {
        for (ObjectName name : mbs.queryNames(new ObjectName("jde:instanceName=wls1,domainName=" + domain + ",*"), null)) {
            mbs.unregisterMBean(name);
        }
    }

    private static ObjectName domainName(String domain) throws Exception {
        return new ObjectName("jde:instanceName=wls1,targetType=owl_1031,metricName=owl_domain,metricType=config,domainName=" + domain);
    }

    private static ObjectName serverName(String domain, String server) throws Exception {
        return new ObjectName("jde:instanceName=wls1,targetType=owl_1031,metricName=owl_J2EEServer,metricType=config,domainName=" + domain + ",serverName=" + server);
    }

    private static JMXConnector connect(int port, String user, String password) throws Exception {
        Map<String, Object> env = new HashMap<String, Object>();
        env.put(Context.SECURITY_PRINCIPAL, user);
        env.put(Context.SECURITY_CREDENTIALS, password);
        env.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES, "weblogic.management.remote");
        return JMXConnectorFactory.connect(new JMXServiceURL("t3", "127.0.0.1", port, "/jndi/" + AdminServer.DOMAIN_RUNTIME), env);
    }

    private static boolean canConnect(String password) {
        try (JMXConnector c = connect(adminPort, "weblogic", password)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static Properties load(File file) throws Exception {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
        }
        return props;
    }

    private static void store(Properties props, File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
        }
    }
}
