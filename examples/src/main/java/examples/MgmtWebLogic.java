package examples;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.owl.OWL1031;
import com.brivoza.mgmt.targets.owl.utils.OWLUtils;

import stubs.weblogic.WebLogicHome;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

/**
 * Plays the management agent with a WebLogic 10.3 install target on the WebLogic stand-in. It lays down a fake
 * install (stubs.weblogic.WebLogicHome) with domain dom1 and starts its admin server stand-in with the domain's
 * startWebLogic.sh. The agent registers OWL1031 on the install, which checks it and discovers the domain and its
 * servers; a JMX client on 127.0.0.1 then reads the server states, creates a server, starts and stops it, deletes it
 * and changes the admin password, each reaching the admin server. OWLUtils writes its WLST scripts, boot.properties
 * and node manager properties.
 * <p>
 * Run: {@code java -cp ... examples.MgmtWebLogic [folder]} (default: a new temporary folder).
 */
public class MgmtWebLogic {

    private static final String STRING = "java.lang.String";

    public static void main(String[] args) throws Exception {
        File root = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("owl").toFile();
        if (System.getProperty("e1agent.hostname") == null) {
            System.setProperty("e1agent.hostname", "127.0.0.1");
        }
        E1Agent agent = E1Agent.start(new File(root, "agent"), "linux");

        // The WebLogic stand-in: install, domain dom1 (AdminServer, ms1 on Machine-0), the admin server started.
        WebLogicHome weblogic = WebLogicHome.create(new File(root, "weblogic"));
        int adminPort = freePort();
        File domain = weblogic.createDomain("dom1", adminPort, 0, "weblogic", "welcome1");
        new ProcessBuilder(new File(domain, "startWebLogic.sh").getPath()).redirectErrorStream(true)
                .redirectOutput(new File(domain, "AdminServer.out")).start();
        waitForAdmin(adminPort, "weblogic", "welcome1");
        System.out.println("WebLogic stand-in: " + weblogic.getInstallDir() + ", admin server of dom1 on 127.0.0.1:" + adminPort);

        // Agent side: the install target, registered as the agent does.
        Server server = Server.getServer();
        OWL1031 owl = new OWL1031("wls1", weblogic.getInstallDir().getPath(), "weblogic", "welcome1");
        server.getRegistry().registerComponent(owl, new ObjectName("jde:targetType=owl_1031,*"), "owl_1031");
        System.out.println("java.security of the scratch Java home now: "
                + grep(new File(weblogic.getJavaHome(), "jre/lib/security/java.security"), "securerandom.source="));

        int port = freePort();
        Registry rmiRegistry = LocateRegistry.createRegistry(port);
        JMXServiceURL url = new JMXServiceURL("service:jmx:rmi://127.0.0.1:" + port + "/jndi/rmi://127.0.0.1:" + port + "/jmxrmi");
        JMXConnectorServer connectorServer = JMXConnectorServerFactory.newJMXConnectorServer(url, null, ManagementFactory.getPlatformMBeanServer());
        connectorServer.start();
        try (JMXConnector connector = JMXConnectorFactory.connect(url)) {
            MBeanServerConnection jmx = connector.getMBeanServerConnection();
            ObjectName dom1 = new ObjectName("jde:instanceName=wls1,targetType=owl_1031,metricName=owl_domain,metricType=config,domainName=dom1");
            System.out.println("MBeans of wls1:");
            for (ObjectName name : new TreeSet<ObjectName>(jmx.queryNames(new ObjectName("jde:instanceName=wls1,*"), null))) {
                System.out.println("  " + name);
            }
            printStates(jmx);
            System.out.println("dom1 admin URL: " + jmx.getAttribute(dom1, "wlstConnUrl"));

            // Domain operations, each through the admin server stand-in.
            jmx.invoke(dom1, "createServer", new Object[] { "ms2", Integer.toString(adminPort + 2), "Machine-0" }, new String[] { STRING, STRING, STRING });
            System.out.println("created ms2; config.xml: " + grep(new File(domain, "config/config.xml"), "<name>ms2"));
            jmx.invoke(dom1, "startServer", new Object[] { "ms2", false }, new String[] { STRING, "boolean" });
            printStates(jmx);
            jmx.invoke(dom1, "stopServer", new Object[] { "ms2", true, false }, new String[] { STRING, "boolean", "boolean" });
            printStates(jmx);
            jmx.invoke(dom1, "deleteServer", new Object[] { "ms2" }, new String[] { STRING });
            System.out.println("deleted ms2; config.xml names ms2: " + !grep(new File(domain, "config/config.xml"), "<name>ms2").isEmpty());
            printStates(jmx);

            System.out.println("changing the admin password (the admin server restarts; about 20 s) ...");
            jmx.invoke(dom1, "changeWlsUserPassword", new Object[] { "weblogic", "welcome2" }, new String[] { STRING, STRING });
            System.out.println("boot.properties: " + grep(new File(domain, "servers/AdminServer/security/boot.properties"), "password="));
            System.out.println("targets.xml: " + grep(agent.getTargetInstanceRepository(), "adminPassword"));
            System.out.println("admin server takes the new password: " + canConnect(adminPort, "weblogic", "welcome2")
                    + ", the old one: " + canConnect(adminPort, "weblogic", "welcome1"));
        } finally {
            connectorServer.stop();
            UnicastRemoteObject.unexportObject(rmiRegistry, true);
            server.unregisterComponent(owl.getObjectName());
        }

        // OWLUtils: the WLST scripts of a new domain and its machine, boot.properties and node manager properties.
        File script = OWLUtils.createPythonScriptFile("wls1", "dom2", "7101", "prod", owl, null);
        File machineScript = OWLUtils.createMachineScriptFile("dom2", "7101", "5557", owl);
        File dom2 = new File(weblogic.getInstallDir(), "user_projects/domains/dom2");
        new File(dom2, "servers/AdminServer").mkdirs(); // as the domain script's writeDomain leaves it
        OWLUtils.createBootPropertiesFile(dom2.getPath(), owl);
        File nmProperties = new File(dom2, "nodemanager/nodemanager.properties");
        nmProperties.getParentFile().mkdirs();
        Files.write(nmProperties.toPath(), "ListenPort=5556\nSecureListener=true\n".getBytes(StandardCharsets.UTF_8));
        OWLUtils.updateNodeManagerProperties(nmProperties.getPath(), "dom2", "5557");
        System.out.println(script + ": " + grep(script, "listenPort = "));
        System.out.println(machineScript + ": " + grep(machineScript, "setListenPort"));
        System.out.println("dom2 boot.properties: " + grep(new File(dom2, "servers/AdminServer/security/boot.properties"), "username="));
        System.out.println("dom2 nodemanager.properties: " + grep(nmProperties, "ListenPort=") + " " + grep(nmProperties, "SecureListener="));

        shutdownAdmin(adminPort, "weblogic", "welcome2");
    }

    private static void printStates(MBeanServerConnection jmx) throws Exception {
        StringBuilder states = new StringBuilder("server states (1 running, 3 shut down):");
        for (ObjectName name : new TreeSet<ObjectName>(jmx.queryNames(new ObjectName("jde:instanceName=wls1,metricName=owl_J2EEServer,*"), null))) {
            states.append(' ').append(name.getKeyProperty("serverName")).append('=').append(jmx.getAttribute(name, "state"));
        }
        System.out.println(states);
    }

    private static JMXConnector admin(int port, String user, String password) throws Exception {
        Map<String, Object> env = new HashMap<String, Object>();
        env.put(Context.SECURITY_PRINCIPAL, user);
        env.put(Context.SECURITY_CREDENTIALS, password);
        env.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES, "weblogic.management.remote");
        return JMXConnectorFactory.connect(new JMXServiceURL("t3", "127.0.0.1", port, "/jndi/weblogic.management.mbeanservers.domainruntime"), env);
    }

    private static boolean canConnect(int port, String user, String password) {
        try (JMXConnector c = admin(port, user, password)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void waitForAdmin(int port, String user, String password) throws Exception {
        for (int i = 0; i < 100 && !canConnect(port, user, password); i++) {
            Thread.sleep(200);
        }
    }

    /** Stops the admin server stand-in through its life cycle MBean, as WLST's shutdown does. */
    private static void shutdownAdmin(int port, String user, String password) throws Exception {
        try (JMXConnector c = admin(port, user, password)) {
            c.getMBeanServerConnection().invoke(new ObjectName("com.bea:Name=AdminServer,Type=ServerLifeCycleRuntime"), "forceShutdown", null, null);
        }
    }

    private static String grep(File file, String text) throws Exception {
        StringBuilder found = new StringBuilder();
        for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
            if (line.contains(text)) {
                found.append(found.length() == 0 ? "" : " | ").append(line.trim());
            }
        }
        return found.toString();
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
