package examples;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.components.ManagedComponent;
import com.brivoza.mgmt.targets.sbf.SBFServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

import stubs.appserver.AppServerStandIn;

/**
 * M7: plays the management agent with web instances on an application server. It sets up the agent stand-in on a
 * folder, registers an application-server stand-in (a WebLogic managed server) in the JDK's MBeanServer, makes a
 * business-services component archive for the run (scf-manifest.xml, a WebLogic and a WebSphere EAR) and registers
 * it, then creates a business-services server (SBFServer). A JMX client on 127.0.0.1 installs it, changes its
 * component and uninstalls it, printing what the application server holds after each step.
 * <p>
 * Run: {@code java -cp ... examples.MgmtWebInstances [jdeHome]} (default: a new temporary folder).
 */
public class MgmtWebInstances {

    static final String OWL = "jde:instanceName=wls1,targetType=owl_1031,metricName=owl_J2EEServer,serverName=";
    static final String[] STRING_STRING = { "java.lang.String", "java.lang.String" };

    public static void main(String[] args) throws Exception {
        File home = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("e1agent").toFile();
        E1Agent agent = E1Agent.start(home, "linux");
        if (System.getProperty(E1AgentUtils.SITE_KEY_PROPERTY) == null) {
            System.setProperty(E1AgentUtils.SITE_KEY_PROPERTY, "example site key");
        }
        System.out.println("agent home: " + agent.getJdeHome());
        Server server = Server.getServer();
        server.getRegistry().loadDescriptors(server.getResourceURL("/com/brivoza/mgmt/targets/sbf/mbeans-descriptors.xml"));

        // The application server, as the agent's WebLogic target would have discovered it.
        ObjectName bssvMs = new ObjectName(OWL + "bssv_ms");
        server.getMBeanServer().registerMBean(new AppServerStandIn("bssv_ms", "12.2.1.4.0", false), bssvMs);

        // The software component, made for the run, in the agent's components folder.
        String bssv = component(agent, "bssv_920", "sbfserver", "scf-manifest.xml", "<scf-manifest version=\"9.2.5.3\"><SBFAppServer><PackageInfo>"
                + "<Package name=\"BSSV_PKG_920\" type=\"JAXRPC\"/></PackageInfo></SBFAppServer></scf-manifest>",
                "E1BSSV_wls.ear", ear("E1BSSV", "DV920"), "E1BSSV_was.ear", ear("E1BSSV", "DV920"));

        // The business services server: its configuration files, its record in targets.xml, its registration.
        File config = new File(agent.getTargetsDirectory(), "bssv1/config");
        config.mkdirs();
        write(new File(config, "jdeinterop.ini"), "[HTTPPROXY]\nproxyHost=proxy.example\nproxyPort=3128\nnonProxyHosts=127.0.0.1\nproxyUser=\nproxyPassword=\n");
        write(new File(config, "jdbj.ini"), "[JDBj-BOOTSTRAP SESSION]\nuser=JDE\npassword=JDE\n");
        SBFServer sbf = new SBFServer("bssv1", bssvMs.toString(), 8091);
        sbf.savePersistedProperty("httpPort", "8091");
        server.getRegistry().registerComponent(sbf, new ObjectName("jde:targetType=sbfserver,*"), "sbfserver");

        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Registry rmiRegistry = LocateRegistry.createRegistry(port);
        JMXServiceURL url = new JMXServiceURL("service:jmx:rmi://127.0.0.1:" + port + "/jndi/rmi://127.0.0.1:" + port + "/jmxrmi");
        JMXConnectorServer connectorServer = JMXConnectorServerFactory.newJMXConnectorServer(url, null, ManagementFactory.getPlatformMBeanServer());
        connectorServer.start();
        try (JMXConnector connector = JMXConnectorFactory.connect(url)) {
            MBeanServerConnection jmx = connector.getMBeanServerConnection();
            ObjectName bssv1 = sbf.getObjectName();
            System.out.println("metrics of bssv1: " + jmx.queryNames(new ObjectName("jde:instanceName=bssv1,metricType=config,*"), null).size());

            jmx.invoke(bssv1, "install", null, null);
            show(jmx, "after install of bssv1", bssvMs);

            jmx.invoke(bssv1, "changeComponentWithUserName", new Object[] { bssv, "jde_admin" }, STRING_STRING);
            show(jmx, "after change component of bssv1", bssvMs);
            System.out.println("  deploy status: " + jmx.getAttribute(bssv1, "deployStatus") + "; bssv1.properties:\n"
                    + read(new File(agent.getTargetsDirectory(), "bssv1/bssv1.properties")).replaceAll("(?m)^", "    "));
            System.out.println("  jdbj.ini password: " + iniValue(new File(config, "jdbj.ini"), "password"));
            System.out.println("  deployed location: " + jmx.getAttribute(bssv1, "deployedLocation"));

            jmx.invoke(bssv1, "uninstall", null, null);
            show(jmx, "after uninstall of bssv1", bssvMs);
        } finally {
            connectorServer.stop();
            UnicastRemoteObject.unexportObject(rmiRegistry, true);
        }
    }

    static void show(MBeanServerConnection jmx, String when, ObjectName appServer) throws Exception {
        System.out.println(when + ": server " + appServer.getKeyProperty("serverName") + " state " + jmx.getAttribute(appServer, "state"));
        System.out.println("  JVM arguments: " + Arrays.toString((String[]) jmx.getAttribute(appServer, "genericJvmArguments")));
        System.out.println("  HTTP ports: " + jmx.getAttribute(appServer, "httpPorts") + ", HTTPS ports: " + jmx.getAttribute(appServer, "httpsPorts"));
        System.out.println("  applications: " + jmx.getAttribute(appServer, "applications") + ", libraries: " + jmx.getAttribute(appServer, "libraries"));
    }

    /** Writes a component jar into the agent's components folder and registers the component; returns its name. */
    static String component(E1Agent agent, String name, String type, Object... entries) throws Exception {
        Files.write(new File(agent.getComponentsDir(), name + ".jar").toPath(), zip(entries));
        ObjectName on = new ObjectName("jde:type=component,name=" + name);
        Server.getServer().getRegistry().registerComponent(new ManagedComponent(type, name, "9.2.5.3", name + ".jar", null, null, null), on, "component");
        return on.toString();
    }

    /** An EAR with one web module, {@code <name>.war}, served at the context root. */
    static byte[] ear(String name, String contextRoot) throws Exception {
        byte[] war = zip("WEB-INF/web.xml", "<web-app><display-name>" + name + "</display-name></web-app>", "WEB-INF/classes/jdbj.ini", "[JDBj-BOOTSTRAP SESSION]\n");
        return zip("META-INF/application.xml", "<application><display-name>" + name + "</display-name><module><web><web-uri>" + name + ".war</web-uri>"
                + "<context-root>" + contextRoot + "</context-root></web></module></application>", name + ".war", war);
    }

    static byte[] zip(Object... entries) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (int i = 0; i < entries.length; i += 2) {
                zip.putNextEntry(new ZipEntry((String) entries[i]));
                zip.write(entries[i + 1] instanceof byte[] ? (byte[]) entries[i + 1] : ((String) entries[i + 1]).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    static String iniValue(File ini, String key) throws Exception {
        for (String line : Files.readAllLines(ini.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith(key + "=")) {
                return line.substring(key.length() + 1);
            }
        }
        return null;
    }

    static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
