package examples;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.components.ManagedComponent;
import com.brivoza.mgmt.targets.adfserver.ADFServer;
import com.brivoza.mgmt.targets.orchstudio.OrchestratorStudio;
import com.brivoza.mgmt.targets.owl.OWL1031;
import com.brivoza.mgmt.targets.owl.OWLDomain;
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
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

import stubs.appserver.AppServerStandIn;
import stubs.weblogic.WebLogicHome;

/**
 * Plays the management agent with web instances on application servers. It sets up the agent stand-in on a
 * folder, registers application-server stand-ins (WebLogic managed servers of a domain on the WebLogic install
 * stand-in) in the JDK's MBeanServer and makes the component archives for the run: business services (scf-manifest.xml,
 * a WebLogic and a WebSphere EAR), the ADF container with its build folder, two ADF application components, and
 * Orchestrator Studio. A JMX client on 127.0.0.1 then installs, changes and uninstalls a business-services server
 * (SBFServer), installs an ADF server (task-flow library built and deployed), synchronizes its configuration and
 * uninstalls it, and installs and changes Orchestrator Studio, printing what the application servers hold.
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
                "E1BSSV_wls.ear", ear("E1BSSV", "DV920", null), "E1BSSV_was.ear", ear("E1BSSV", "DV920", null));

        // The business services server: its configuration files, its record in targets.xml, its registration.
        File config = new File(agent.getTargetsDirectory(), "bssv1/config");
        config.mkdirs();
        write(new File(config, "jdeinterop.ini"), "[HTTPPROXY]\nproxyHost=proxy.example\nproxyPort=3128\nnonProxyHosts=127.0.0.1\nproxyUser=\nproxyPassword=\n");
        write(new File(config, "jdbj.ini"), "[JDBj-BOOTSTRAP SESSION]\nuser=JDE\npassword=JDE\n");
        SBFServer sbf = new SBFServer("bssv1", bssvMs.toString(), 8091);
        sbf.savePersistedProperty("httpPort", "8091");
        server.getRegistry().registerComponent(sbf, new ObjectName("jde:targetType=sbfserver,*"), "sbfserver");

        // ADF and Orchestrator Studio on managed servers of a WebLogic domain (the install stand-in, not started).
        WebLogicHome weblogic = WebLogicHome.create(new File(home, "weblogic"));
        File dom1 = weblogic.createDomain("dom1", 7001, 0, "weblogic", "welcome1");
        OWLDomain domain = new OWLDomain(new OWL1031("wls1", weblogic.getInstallDir().getPath(), "weblogic", "welcome1"), "dom1", dom1.getPath());
        ObjectName adfMs = new ObjectName(OWL + "adf_ms");
        ObjectName orchMs = new ObjectName(OWL + "orch_ms");
        for (ObjectName name : new ObjectName[] { adfMs, orchMs }) {
            AppServerStandIn ms = new AppServerStandIn(name.getKeyProperty("serverName"), "12.2.1.4.0", false);
            ms.setParent(domain);
            server.getMBeanServer().registerMBean(ms, name);
        }
        write(new File(dom1, "servers/orch_ms/logs/orch_ms.log"), "<Notice> <WebLogicServer> <BEA-000360> <Server started in RUNNING mode>\n");

        byte[] container = ear("JDEADFContainer", "/JDEADFContainer", zip("WEB-INF/web.xml", "<web-app/>", "WEB-INF/classes/e1adf.ini", "[ADF]\n"));
        String foundation = component(agent, "adf_920", "adfserver", "scf-manifest.xml", "<scf-manifest version=\"9.2.5.3\"/>",
                "JDEADFContainer.ear", container, "AntBuildScripts/E1_ADF_Application/build.xml", "<project/>");
        String appsA = component(agent, "adf_apps_a", "adfapp", "E1ADFAppA.jar", zip("e1/adf/a/TaskFlowA.class", "cafebabe"));
        String appsB = component(agent, "adf_apps_b", "adfapp", "12.1.3/E1ADFAppB.jar", zip("e1/adf/b/TaskFlowB.class", "12.1"),
                "12.2.1/E1ADFAppB.jar", zip("e1/adf/b/TaskFlowB.class", "12.2"));
        ADFServer adf = new ADFServer("adf1", adfMs.toString(), foundation, appsA + " " + appsB, 8101);
        adf.savePersistedProperty("httpPort", "8101");
        server.getRegistry().registerComponent(adf, new ObjectName("jde:targetType=adfserver,*"), "adfserver");

        String studio920 = component(agent, "orch_920", "orchestratorstudio", "OrchestrationStudio.ear", ear("OrchestratorStudio", "/OrchestratorStudio", null));
        String studio925 = component(agent, "orch_925", "orchestratorstudio", "OrchestrationStudio.ear", ear("OrchestratorStudio", "/OrchestratorStudio", null));
        OrchestratorStudio orch = new OrchestratorStudio("orch1", orchMs.toString(), studio920, 8111);
        orch.savePersistedProperty("httpPort", "8111");
        server.getRegistry().registerComponent(orch, new ObjectName("jde:targetType=orchestratorstudio,*"), "orchestratorstudio");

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

            // ADF: the foundation component and the ADF application components the task-flow library is built from.
            ObjectName adf1 = adf.getObjectName();
            jmx.invoke(adf1, "install", null, null);
            show(jmx, "after install of adf1", adfMs);
            System.out.println("  JRF applied: " + jmx.getAttribute(adfMs, "jrfApplied") + "; library WAR holds "
                    + entries(new File(agent.getTargetsDirectory(), "adf1/JDETaskFlowLibrary.war")));
            write(new File(agent.getTargetsDirectory(), "adf1/config/e1adf.ini"), "[ADF]\nAISServer=http://127.0.0.1:7070\n");
            System.out.println("  synchronization required after an e1adf.ini change: " + jmx.getAttribute(adf1, "synchronizationRequired"));
            jmx.invoke(adf1, "synchronizeConfiguration", null, null);
            System.out.println("  after synchronizing: " + jmx.getAttribute(adf1, "synchronizationRequired") + "; deployed e1adf.ini: "
                    + read(new File((String) jmx.getAttribute(adf1, "deployedLocation"), "WEB-INF/classes/e1adf.ini")).replace("\n", " "));
            jmx.invoke(adf1, "uninstall", null, null);
            show(jmx, "after uninstall of adf1", adfMs);

            // Orchestrator Studio on a running server; its server's logs are found in the domain.
            ObjectName orch1 = orch.getObjectName();
            jmx.invoke(orchMs, "start", null, null);
            jmx.invoke(orch1, "install", null, null);
            show(jmx, "after install of orch1", orchMs);
            jmx.invoke(orch1, "performDefaultConfig", new Object[] { "jde_admin" }, new String[] { "java.lang.String" });
            System.out.println("  logs of orch1: " + jmx.queryNames(new ObjectName("jde:instanceName=orch1,metricType=log,*"), null));
            jmx.invoke(orch1, "changeComponentWithUserName", new Object[] { studio925, "jde_admin" }, STRING_STRING);
            show(jmx, "after change component of orch1", orchMs);
            System.out.println("  calls on orch_ms: " + String.join("; ", (String[]) jmx.getAttribute(orchMs, "calls")));
            System.out.println("  history of orch1:\n" + read(new File(agent.getTargetsDirectory(), "orch1/history.xml")));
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

    /** An EAR with one web module, {@code <name>.war} (by default a plain one), served at the context root. */
    static byte[] ear(String name, String contextRoot, byte[] war) throws Exception {
        if (war == null) {
            war = zip("WEB-INF/web.xml", "<web-app><display-name>" + name + "</display-name></web-app>", "WEB-INF/classes/jdbj.ini", "[JDBj-BOOTSTRAP SESSION]\n");
        }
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

    static String entries(File zip) throws Exception {
        try (ZipFile file = new ZipFile(zip)) {
            return file.stream().filter(e -> !e.isDirectory()).map(ZipEntry::getName).collect(Collectors.toList()).toString();
        }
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
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
