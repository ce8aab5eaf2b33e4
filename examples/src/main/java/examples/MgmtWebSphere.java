package examples;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.was.WAS8;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.TreeSet;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

import stubs.was.AdminJarServer;
import stubs.was.WasHome;

/**
 * Plays the management agent for a WebSphere install. On the agent stand-in it creates the WebSphere target
 * (WAS8) on a fake WAS home (stubs.was.WasHome): the first construction copies the admin-client and security jars
 * into the agent's lib/ext and asks for a restart, the next one finds them. Registered, the target discovers one
 * profile MBean per profile of the profile registry, and the profile a web-server node read from its server XML,
 * whose version comes from the IBM HTTP Server's {@code httpd -V}. A JMX client on 127.0.0.1 reads them, has a
 * removed profile dropped and a restored one found again, and has the admin jars downloaded from a local HTTP server
 * (stubs.was.AdminJarServer). A WAS home of another product version is refused.
 * <p>
 * Run: {@code java -cp ... examples.MgmtWebSphere [workDir]} (default: a new temporary folder).
 */
public class MgmtWebSphere {

    public static void main(String[] args) throws Exception {
        File work = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("was-example").toFile();
        E1Agent agent = E1Agent.start(new File(work, "agent"), "linux");
        File libExt = new File(agent.getJdeHome(), "lib/ext");
        File ihs = new File(work, "IBM/HTTPServer");
        WasHome.installIhs(ihs, "9.0.5.0", "2.4.12");
        WasHome was = new WasHome(new File(work, "IBM/WebSphere/AppServer")).install("8.5.5.20")
                .addProfile("Dmgr01", "management", false)
                .addProfile("AppSrv01", "default", true)
                .addWebServer("AppSrv01", "webserver1", 80, 8008, ihs);
        String wasHome = was.getHome().getAbsolutePath();
        System.out.println("agent home: " + agent.getJdeHome() + "\nWAS home:   " + wasHome);
        Server server = Server.getServer();
        ObjectName targetPattern = new ObjectName("jde:targetType=was8,*");

        // First construction: the jars are copied, the agent must restart before it can discover anything.
        WAS8 first = new WAS8("was1", wasHome, null, null, null, null);
        System.out.println("first construction: jar status " + first.getWasJarStatus() + " (2 = restart needed), lib/ext: " + list(libExt));
        server.getRegistry().registerComponent(first, targetPattern, "was8");
        System.out.println("profiles before the restart: " + names(server.getMBeanServer(), "jde:type=was_profile,*"));
        server.unregisterComponent(first.getObjectName());

        // After the restart: the jars are found, registration discovers the profiles.
        WAS8 target = new WAS8("was1", wasHome, null, null, null, null);
        System.out.println("next construction: jar status " + target.getWasJarStatus() + " (0 = jars found)");
        server.getRegistry().registerComponent(target, targetPattern, "was8");

        // A WAS home of another version is refused.
        WasHome old = new WasHome(new File(work, "IBM/WebSphere7")).install("7.0.0.45");
        try {
            new WAS8("was7", old.getHome().getAbsolutePath(), null, null, null, null);
        } catch (Exception e) {
            System.out.println("WAS 7 home refused: " + e.getMessage());
        }

        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Registry rmiRegistry = LocateRegistry.createRegistry(port);
        JMXServiceURL url = new JMXServiceURL("service:jmx:rmi://127.0.0.1:" + port + "/jndi/rmi://127.0.0.1:" + port + "/jmxrmi");
        JMXConnectorServer connectorServer = JMXConnectorServerFactory.newJMXConnectorServer(url, null, ManagementFactory.getPlatformMBeanServer());
        connectorServer.start();
        File jarSite = new File(work, "download");
        try (JMXConnector connector = JMXConnectorFactory.connect(url); AdminJarServer download = new AdminJarServer(jarSite)) {
            MBeanServerConnection jmx = connector.getMBeanServerConnection();
            ObjectName was1 = target.getObjectName();
            System.out.println(was1 + ": version " + jmx.getAttribute(was1, "version") + ", jars " + jmx.getAttribute(was1, "ibmJars"));
            for (ObjectName profile : names(jmx, "jde:type=was_profile,*")) {
                System.out.println("  " + profile + ": SecurityEnabled=" + jmx.getAttribute(profile, "SecurityEnabled"));
            }
            for (ObjectName node : names(jmx, "jde:metricName=was_webserver,*")) {
                System.out.println("  " + node);
                for (String attribute : new String[] { "httpPort", "adminPort", "webserverInstallRoot", "configurationFilename", "webserverType", "serviceName", "version" }) {
                    System.out.println("    " + attribute + " = " + jmx.getAttribute(node, attribute));
                }
            }

            // A profile deleted from the registry is dropped at the next discovery; restored, it is found again.
            was.removeProfile("Dmgr01");
            jmx.invoke(was1, "discover", null, null);
            System.out.println("after Dmgr01 left the registry: " + names(jmx, "jde:type=was_profile,*"));
            was.addProfile("Dmgr01", "management", false);
            jmx.invoke(was1, "discover", null, null);
            System.out.println("after Dmgr01 came back:         " + names(jmx, "jde:type=was_profile,*"));

            // The admin jars downloaded from a local HTTP server into an emptied lib/ext.
            jarSite.mkdirs();
            for (File jar : libExt.listFiles()) {
                Files.move(jar.toPath(), new File(jarSite, jar.getName()).toPath());
            }
            download.start(0);
            jmx.invoke(was1, "installWebSphereAdminClientJars", new Object[] { download.baseUrl(), "was8" }, new String[] { "java.lang.String", "java.lang.String" });
            System.out.println("downloaded from " + download.baseUrl() + ": lib/ext " + list(libExt) + ", jar status " + jmx.getAttribute(was1, "wasJarStatus"));
        } finally {
            connectorServer.stop();
            UnicastRemoteObject.unexportObject(rmiRegistry, true);
            server.unregisterComponent(target.getObjectName());
        }
        System.out.println("MBeans of was1 left: " + names(server.getMBeanServer(), "jde:instanceName=was1,*").size());
    }

    private static TreeSet<ObjectName> names(MBeanServerConnection jmx, String pattern) throws Exception {
        return new TreeSet<ObjectName>(jmx.queryNames(new ObjectName(pattern), null));
    }

    private static String list(File dir) {
        String[] names = dir.list();
        if (names == null) {
            return "[]";
        }
        Arrays.sort(names);
        return Arrays.toString(names);
    }
}
