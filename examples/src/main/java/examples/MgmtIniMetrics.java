package examples;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.config.WebServerConfig;
import com.brivoza.mgmt.targets.webserver.WebServer;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.management.Attribute;
import javax.management.MBeanServerConnection;
import javax.management.Notification;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

/**
 * Plays the management agent. It sets up the agent stand-in on a folder, registers a web (HTML) server target
 * whose INI configuration metrics (IniDynamicMBean, TNSConfigMetric) the agent loads from the shipped descriptors,
 * and a WebServerConfig on one section of a configuration file, in the JDK's MBeanServer. A JMX client connected
 * over RMI on 127.0.0.1 then reads and writes values, runs the default configuration, stores a secure value,
 * hears the change notification and reads and writes the whole tnsnames content.
 * <p>
 * Run: {@code java -cp ... examples.MgmtIniMetrics [jdeHome]} (default: a new temporary folder).
 */
public class MgmtIniMetrics {

    public static void main(String[] args) throws Exception {
        File home = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("e1agent").toFile();
        E1Agent agent = E1Agent.start(home, "linux");
        if (System.getProperty(E1AgentUtils.SITE_KEY_PROPERTY) == null) {
            System.setProperty(E1AgentUtils.SITE_KEY_PROPERTY, "example site key");
        }
        System.out.println("agent home: " + agent.getJdeHome());

        // The web server instance: its component (scf-manifest.xml, tools release 9.2.5.3) and its INI files.
        File instanceDir = new File(agent.getTargetsDirectory(), "html1");
        File configDir = new File(instanceDir, "config");
        configDir.mkdirs();
        write(new File(instanceDir, "scf-manifest.xml"), "<scf-manifest version=\"9.2.5.3\"/>\n");
        write(new File(configDir, "jdbj.ini"), "[JDBj-BOOTSTRAP SESSION]\npassword=\n\n[JDBj-ORACLE]\n");
        write(new File(configDir, "httpd.properties"), "[VirtualHost1]\nPort=8080\nServerName=e1web.example\n\n[VirtualHost2]\nPort=8443\n");

        // Agent side: the target and its metrics are registered in the JDK's MBeanServer.
        Server server = Server.getServer();
        WebServer web = new WebServer("webserver", "html1");
        server.getRegistry().registerComponent(web, new ObjectName("jde:targetType=webserver,*"), "webserver");
        WebServerConfig section = new WebServerConfig(web, "VirtualHost1", new File(configDir, "httpd.properties").getAbsolutePath());
        ObjectName sectionName = server.getMBeanServer().registerMBean(section, null).getObjectName();

        // The agent's JMX connector on 127.0.0.1.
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
            System.out.println("configuration metrics of html1:");
            for (ObjectName name : new TreeMap<String, ObjectName>(toMap(jmx.queryNames(new ObjectName("jde:instanceName=html1,metricType=config,*"), null))).values()) {
                System.out.println("  " + name);
            }
            ObjectName bootstrap = only(jmx, "jde:instanceName=html1,metricName=jdbj_bootstrap_session,*");
            ObjectName tns = only(jmx, "jde:instanceName=html1,metricName=jdbj_tnsnames,*");

            // The change notification, heard by the JMX client.
            BlockingQueue<Notification> heard = new LinkedBlockingQueue<Notification>();
            jmx.addNotificationListener(bootstrap, (n, handback) -> heard.add(n), null, null);

            // Default configuration: the user gets its default, the tnsnames file is put in the configuration folder.
            System.out.println("user before default configuration: '" + jmx.getAttribute(bootstrap, "user") + "'");
            jmx.invoke(bootstrap, "performDefaultConfig", new Object[] { null }, new String[] { "java.lang.String" });
            jmx.invoke(tns, "performDefaultConfig", new Object[] { null }, new String[] { "java.lang.String" });
            System.out.println("user after default configuration: '" + jmx.getAttribute(bootstrap, "user") + "'");
            System.out.println("tnsnames after default configuration: " + jmx.getAttribute(tns, "tnsnames"));

            // Write a value as a named user; the notification arrives and the history records it.
            jmx.invoke(bootstrap, "setAttributeWithUserName", new Object[] { new Attribute("user", "JDEADMIN"), "jde_admin" },
                    new String[] { "javax.management.Attribute", "java.lang.String" });
            Notification n = heard.poll(5, TimeUnit.SECONDS);
            System.out.println("user now: '" + jmx.getAttribute(bootstrap, "user") + "'; notification: "
                    + (n == null ? "none" : n.getType() + " for " + n.getMessage()));

            // A secure value: stored encoded, read back masked; the masked value written back changes nothing.
            jmx.setAttribute(bootstrap, new Attribute("password", "s3cret"));
            String stored = iniValue(new File(configDir, "jdbj.ini"), "password");
            System.out.println("password stored as: " + stored + " (decodes to '" + E1AgentUtils.DecodeBufferV1(stored) + "')");
            System.out.println("password read back: " + jmx.getAttribute(bootstrap, "password"));
            jmx.setAttribute(bootstrap, new Attribute("password", ";;**<ENCODEDECODE>**;;"));
            System.out.println("stored value kept after a form save: " + stored.equals(iniValue(new File(configDir, "jdbj.ini"), "password")));

            // The whole tnsnames content.
            jmx.setAttribute(tns, new Attribute("content", "E1DB =\n  (DESCRIPTION = (ADDRESS = (PROTOCOL = TCP)(HOST = 127.0.0.1)(PORT = 1521))\n"
                    + "    (CONNECT_DATA = (SERVICE_NAME = e1db)))\n"));
            System.out.println("tnsnames.ora content:\n" + jmx.getAttribute(tns, "content"));

            // One section of a configuration file.
            System.out.println(sectionName + ": port " + jmx.getAttribute(sectionName, "port") + ", server "
                    + jmx.getAttribute(sectionName, "serverName"));
            jmx.setAttribute(sectionName, new Attribute("port", 8081));
            Object all = jmx.invoke(sectionName, "getAllAttributes", new Object[] { true, new String[0] }, new String[] { "boolean", "[Ljava.lang.String;" });
            System.out.println("all attributes of the section: " + all);
            System.out.println("httpd.properties now:\n" + new String(Files.readAllBytes(new File(configDir, "httpd.properties").toPath()), StandardCharsets.UTF_8));

            System.out.println("history of html1:\n" + new String(Files.readAllBytes(new File(instanceDir, "history.xml").toPath()), StandardCharsets.UTF_8));
        } finally {
            connectorServer.stop();
            UnicastRemoteObject.unexportObject(rmiRegistry, true);
            server.getMBeanServer().unregisterMBean(sectionName);
            server.unregisterComponent(web.getObjectName());
        }
    }

    private static ObjectName only(MBeanServerConnection jmx, String pattern) throws Exception {
        return jmx.queryNames(new ObjectName(pattern), null).iterator().next();
    }

    private static Map<String, ObjectName> toMap(Iterable<ObjectName> names) {
        Map<String, ObjectName> map = new TreeMap<String, ObjectName>();
        for (ObjectName name : names) {
            map.put(name.toString(), name);
        }
        return map;
    }

    private static String iniValue(File ini, String key) throws Exception {
        for (String line : Files.readAllLines(ini.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith(key + "=")) {
                return line.substring(key.length() + 1);
            }
        }
        return null;
    }

    private static void write(File file, String text) throws Exception {
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
