package com.brivoza.mgmt.targets.webserver;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivoza.mgmt.SCFException;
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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.appserver.AppServerStandIn;
import stubs.weblogic.WebLogicHome;

/** Web instances (business services, ADF, Orchestrator Studio) on an application server, as the agent drives them. */
class WebInstancesTest {

    static final String OWL = "jde:instanceName=wls1,targetType=owl_1031,metricName=owl_J2EEServer,serverName=";
    static final String WAS = "jde:instanceName=was1,targetType=was8,metricName=was_J2EEServer,serverName=";
    static final String[] SIG_CHANGE = { "java.lang.String", "java.lang.String" };

    @TempDir
    static File home;
    static MBeanServer mbs;
    static E1Agent agent;

    @BeforeAll
    static void agent() throws Exception {
        agent = E1Agent.start(home, "linux");
        mbs = Server.getServer().getMBeanServer();
        Server.getServer().getRegistry().loadDescriptors(Server.getServer().getResourceURL("/com/brivoza/mgmt/targets/sbf/mbeans-descriptors.xml"));
    }

    @AfterEach
    void unregister() throws Exception {
        System.clearProperty(E1AgentUtils.SITE_KEY_PROPERTY);
        for (ObjectName name : mbs.queryNames(new ObjectName("jde:*"), null)) {
            if (!"ManagedTargets".equals(name.getKeyProperty("targetType")) && mbs.isRegistered(name)) {
                mbs.unregisterMBean(name);
            }
        }
    }

    @Test
    void businessServicesServerIsInstalledChangedAndUninstalledOnWebLogic() throws Exception {
        appServer(OWL + "bssv_ms", "12.2.1.4.0");
        System.setProperty(E1AgentUtils.SITE_KEY_PROPERTY, "test site key");
        String component = component("bssv_920", "JAXRPC", "E1BSSV_wls.ear", "E1BSSV_was.ear");
        File stored = new File(home, "targets/bssv1/config/jdbj.ini");
        write(stored, "[JDBj-BOOTSTRAP SESSION]\npassword=" + Base64.getEncoder().encodeToString(agent.encrypt("secret".getBytes())) + "\n");
        write(new File(stored.getParentFile(), "jdeinterop.ini"), "[HTTPPROXY]\nproxyHost=proxy.example\nproxyPort=3128\n"
                + "nonProxyHosts=127.0.0.1\nproxyUser=\nproxyPassword=\n");
        SBFServer sbf = register(new SBFServer("bssv1", OWL + "bssv_ms", 8091), "sbfserver");

        mbs.invoke(sbf.getObjectName(), "install", null, null);
        List<String> args = Arrays.asList((String[]) mbs.getAttribute(wls(), "genericJvmArguments"));
        assertTrue(args.containsAll(Arrays.asList("-Ddefault_path=" + sbf.getConfigDir(), "-Djde.instance.name=bssv1", "-Djde.targetType=sbfserver",
                "-Dhttp.proxyHost=proxy.example", "-Dhttp.proxyPort=3128", "-Djavax.xml.rpc.ServiceFactory=oracle.j2ee.ws.client.ServiceFactoryImpl")), args.toString());
        assertEquals(Map.of("bssv1", 8091), mbs.getAttribute(wls(), "httpPorts"));
        assertEquals(Map.of("bssv1", 8092), mbs.getAttribute(wls(), "httpsPorts"));
        assertEquals(1, sbf.getState());

        mbs.invoke(sbf.getObjectName(), "changeComponentWithUserName", new Object[] { component, "jde_admin" }, SIG_CHANGE);
        File app = new File(home, "targets/bssv1/owl_deployment/E1BSSV_wls.ear/app");
        assertEquals(Map.of("bssv1", app.getAbsolutePath()), mbs.getAttribute(wls(), "applications"));
        assertSame(sbf, mbs.getAttribute(wls(), "application"));
        assertTrue(read(new File(app, "META-INF/application.xml")).contains("<display-name>bssv1</display-name>"));
        assertTrue(new File(app, "E1BSSV.war/WEB-INF/classes/e1/Service.class").isFile());
        assertFalse(new File(app, "E1BSSV.war/WEB-INF/classes/jdbj.ini").exists(), "the agent's jdbj.ini is used, not the shipped one");
        assertEquals(new File(app, "E1BSSV.war").getAbsolutePath(), sbf.getDeployedLocation());
        assertEquals("Success", mbs.getAttribute(sbf.getObjectName(), "deployStatus"));
        Properties status = new Properties();
        status.load(Files.newInputStream(new File(home, "targets/bssv1/bssv1.properties").toPath()));
        assertEquals("Success", status.getProperty("deployStatus"));
        assertEquals("BSSV_PKG", status.getProperty("deployPackage"));
        assertEquals(component, sbf.retrievePersistedProperty("componentName"));
        assertTrue(read(new File(home, "targets/bssv1/history.xml")).contains("newComponent=\"" + component + "\""));
        // the JDBj password is a metric of the business services server too: its 3DES coding is turned into the site key's
        assertEquals("secret", E1AgentUtils.DecodeBufferV1(iniValue(stored, "password")));

        mbs.invoke(sbf.getObjectName(), "uninstall", null, null);
        assertEquals(0, ((String[]) mbs.getAttribute(wls(), "genericJvmArguments")).length);
        assertEquals(Map.of(), mbs.getAttribute(wls(), "applications"));
        assertEquals(Map.of(), mbs.getAttribute(wls(), "httpPorts"));
        assertFalse(new File(home, "targets/bssv1/owl_deployment").exists());
    }

    @Test
    void anEarDescriptorThatNamesItsDtdGivesItsContextRoot() throws Exception {
        File ear = new File(home, "E1BSSV_13.ear");
        Files.write(ear.toPath(), zip("META-INF/application.xml", "<!DOCTYPE application SYSTEM \"application_1_3.dtd\">"
                + "<application><module><web><web-uri>E1BSSV.war</web-uri><context-root>bssv13</context-root></web></module></application>"));
        assertEquals("bssv13", E1AgentUtils.getApplXmlElementValue(ear.getPath(), "context-root"));
    }

    @Test
    void onWebSphereOnlyThePackagesJvmArgumentsAreAddedAndAFailedUpgradeKeepsTheOldComponent() throws Exception {
        AppServerStandIn was = appServer(WAS + "server1", "9.0.5.0");
        was.setSecurityEnabled(false);
        assertTrue(assertThrows(SCFException.class, () -> new SBFServer("bssv2", WAS + "server1", 9091)).getMessage().contains("is not secure"));
        was.setSecurityEnabled(true);
        String jaxws = component("bssv_ws", "JAXWS", "E1BSSV_was.ear");
        File config = new File(home, "targets/bssv2/config");
        write(new File(config, "jdeinterop.ini"), "[HTTPPROXY]\nproxyHost=proxy.example\nproxyPort=3128\nnonProxyHosts=127.0.0.1\nproxyUser=\nproxyPassword=\n");
        SBFServer sbf = register(new SBFServer("bssv2", WAS + "server1", 9091), "sbfserver");

        mbs.invoke(sbf.getObjectName(), "install", null, null);
        mbs.invoke(sbf.getObjectName(), "changeComponentWithUserName", new Object[] { jaxws, "jde_admin" }, SIG_CHANGE);
        List<String> args = Arrays.asList((String[]) mbs.getAttribute(was(), "genericJvmArguments"));
        assertTrue(args.contains("-Dcom.ibm.ws.wsaddressingAndDependentsDisabled=true"), args.toString());
        assertFalse(args.stream().anyMatch(a -> a.startsWith("-Djavax.xml.rpc.ServiceFactory")), "no OC4J service factory on WebSphere: " + args);
        assertTrue(((Map<?, ?>) mbs.getAttribute(was(), "policyBindings")).containsKey("bssv2"));
        assertEquals(new File(home, "targets/bssv2/E1BSSV_was.ear").getAbsolutePath(), ((Map<?, ?>) mbs.getAttribute(was(), "applications")).get("bssv2"));
        assertNull(sbf.getDeployedLocation(), "WebSphere keeps the deployed files");

        String broken = component("bssv_bad", "JAXWS");
        Files.write(new File(home, "components/bssv_bad.jar").toPath(), zip("scf-manifest.xml", manifest("JAXWS"), "E1BSSV_was.ear", "not an archive"));
        MBeanException failed = assertThrows(MBeanException.class,
                () -> mbs.invoke(sbf.getObjectName(), "changeComponentWithUserName", new Object[] { broken, "jde_admin" }, SIG_CHANGE));
        assertTrue(failed.getCause().getMessage().startsWith("Unable to change component"), failed.getCause().getMessage());
        assertEquals("Error", mbs.getAttribute(sbf.getObjectName(), "deployStatus"));
        assertTrue(((Map<?, ?>) mbs.getAttribute(was(), "applications")).containsKey("bssv2"), "the old component is deployed again");
    }

    @Test
    void adfServerDeploysItsContainerBuildsItsTaskFlowLibraryAndSynchronizesItsConfiguration() throws Exception {
        appServer(OWL + "adf_ms", "12.2.1.4.0");
        byte[] container = ear("JDEADFContainer", "/JDEADFContainer", zip("WEB-INF/web.xml", "<web-app/>", "WEB-INF/classes/e1adf.ini", "[ADF]\n"));
        String foundation = register("adf_920", "adfserver", "scf-manifest.xml", "<scf-manifest version=\"9.2.5.3\"/>", "JDEADFContainer.ear", container,
                "AntBuildScripts/E1_ADF_Application/build.xml", "<project/>");
        String flat = register("adf_apps_a", "adfapp", "E1ADFAppA.jar", "a");
        String byRelease = register("adf_apps_b", "adfapp", "12.1.3/E1ADFAppB.jar", "b for 12.1", "12.2.1/E1ADFAppB.jar", "b for 12.2");
        File config = new File(home, "targets/adf1/config");
        write(new File(config, "e1adf.ini"), "[ADF]\nAISServer=http://127.0.0.1:7070\n");
        ADFServer adf = register(new ADFServer("adf1", OWL + "adf_ms", foundation, flat + " " + byRelease, 8101), "adfserver");

        mbs.invoke(adf.getObjectName(), "install", null, null);
        assertEquals(Boolean.TRUE, mbs.getAttribute(wls(), "jrfApplied"));
        File app = new File(home, "targets/adf1/owl_deployment/JDEADFContainer.ear/app");
        assertEquals(Map.of("adf1", app.getAbsolutePath()), mbs.getAttribute(wls(), "applications"));
        File library = new File(home, "targets/adf1/JDETaskFlowLibrary.war");
        assertEquals(Map.of("oracle.jde.app.library_adf1", "oracle.jde.app.library_adf1@1.0.0 " + library.getAbsolutePath()), mbs.getAttribute(wls(), "libraries"));
        try (ZipFile war = new ZipFile(library)) {
            assertEquals("a", new String(war.getInputStream(war.getEntry("WEB-INF/lib/E1ADFAppA.jar")).readAllBytes()));
            assertEquals("b for 12.2", new String(war.getInputStream(war.getEntry("WEB-INF/lib/E1ADFAppB.jar")).readAllBytes()));
        }
        assertFalse(new File(home, "targets/adf1/AntBuildScripts").exists());

        assertTrue(adf.isSynchronizationRequired());
        mbs.invoke(adf.getObjectName(), "synchronizeConfiguration", null, null);
        assertEquals(read(new File(config, "e1adf.ini")), read(new File(app, "JDEADFContainer.war/WEB-INF/classes/e1adf.ini")));
        assertFalse(adf.isSynchronizationRequired());

        mbs.invoke(adf.getObjectName(), "uninstall", null, null);
        assertEquals(Map.of(), mbs.getAttribute(wls(), "applications"));
        assertEquals(Map.of(), mbs.getAttribute(wls(), "libraries"));
        assertEquals(Map.of(), mbs.getAttribute(wls(), "httpPorts"));
    }

    @Test
    void orchestratorStudioIsDeployedAndChangedAndItsServerLogsCarryTheDomain() throws Exception {
        AppServerStandIn ms = appServer(OWL + "orch_ms", "12.2.1.4.0");
        WebLogicHome weblogic = WebLogicHome.create(new File(home, "weblogic"));
        File dom1 = weblogic.createDomain("dom1", 7001, 0, "weblogic", "welcome1");
        ms.setParent(new OWLDomain(new OWL1031("wls1", weblogic.getInstallDir().getPath(), "weblogic", "welcome1"), "dom1", dom1.getPath()));
        write(new File(dom1, "servers/orch_ms/logs/orch_ms.log"), "started\n");
        mbs.invoke(wls(), "start", null, null);
        byte[] war = zip("WEB-INF/web.xml", "<web-app/>");
        String studio = register("orch_920", "orchestratorstudio", "OrchestrationStudio.ear", ear("OrchestratorStudio", "/OrchestratorStudio", war));
        String studio2 = register("orch_925", "orchestratorstudio", "OrchestrationStudio.ear", ear("OrchestratorStudio", "/OrchestratorStudio", war));
        OrchestratorStudio orch = register(new OrchestratorStudio("orch1", OWL + "orch_ms", studio, 8111), "orchestratorstudio");

        mbs.invoke(orch.getObjectName(), "install", null, null);
        assertEquals(List.of("start", "isClustered", "stopAll(orch1)", "applyJRFToServer", "setApplication(" + orch + ")", "configureHttpPort(orch1, 8111, /OrchestratorStudio)",
                "deployEAR(" + new File(home, "targets/orch1/owl_deployment/OrchestrationStudio.ear/app") + ", orch1, {})", "getDeployedLocation(orch1)", "startAll"),
                List.of((String[]) mbs.getAttribute(wls(), "calls")));
        assertEquals(new File(home, "targets/orch1/owl_deployment/OrchestrationStudio.ear/app/OrchestratorStudio.war").getAbsolutePath(), orch.getDeployedLocation());

        mbs.invoke(orch.getObjectName(), "performDefaultConfig", new Object[] { "jde_admin" }, new String[] { "java.lang.String" });
        assertEquals(1, mbs.queryNames(new ObjectName("jde:instanceName=orch1,metricType=log,domainName=dom1,*"), null).size());

        mbs.invoke(orch.getObjectName(), "changeComponentWithUserName", new Object[] { studio2, "jde_admin" }, SIG_CHANGE);
        assertEquals(studio2, orch.retrievePersistedProperty("componentName"));
        assertTrue(read(new File(home, "targets/orch1/history.xml")).contains("oldComponent=\"" + studio + "\" newComponent=\"" + studio2 + "\" userName=\"jde_admin\""));
        assertTrue(((Map<?, ?>) mbs.getAttribute(wls(), "applications")).containsKey("orch1"));

        // on WebSphere, which keeps the deployed files itself, the install has no deployed location and still completes
        appServer(WAS + "server1", "9.0.5.0");
        OrchestratorStudio onWebSphere = register(new OrchestratorStudio("orch2", WAS + "server1", studio, 8121), "orchestratorstudio");
        mbs.invoke(onWebSphere.getObjectName(), "install", null, null);
        assertTrue(((Map<?, ?>) mbs.getAttribute(was(), "applications")).containsKey("orch2"));
    }

    // ------------------------------------------------------------------ the agent's side

    static AppServerStandIn appServer(String name, String version) throws Exception {
        AppServerStandIn server = new AppServerStandIn(name.substring(name.lastIndexOf('=') + 1), version, false);
        mbs.registerMBean(server, new ObjectName(name));
        return server;
    }

    static ObjectName wls() throws Exception {
        return mbs.queryNames(new ObjectName("jde:targetType=owl_1031,*"), null).iterator().next();
    }

    static ObjectName was() throws Exception {
        return mbs.queryNames(new ObjectName("jde:targetType=was8,*"), null).iterator().next();
    }

    /** Registers a target as the agent does, after recording the instance in targets.xml. */
    static <T extends WebServer> T register(T target, String type) throws Exception {
        target.savePersistedProperty("httpPort", "0");
        Server.getServer().getRegistry().registerComponent(target, new ObjectName("jde:targetType=" + type + ",*"), type);
        return target;
    }

    /** A business services component: its scf-manifest.xml and one EAR per application server kind. */
    static String component(String name, String packageType, String... ears) throws Exception {
        byte[] war = zip("WEB-INF/web.xml", "<web-app/>", "WEB-INF/weblogic.xml", "<weblogic-web-app><context-root>DV920</context-root></weblogic-web-app>",
                "WEB-INF/classes/jdbj.ini", "[JDBj-BOOTSTRAP SESSION]\n", "WEB-INF/classes/e1/Service.class", "cafebabe");
        byte[] ear = ear("E1BSSV", "DV920", war);
        Object[] entries = new Object[2 + 2 * ears.length];
        entries[0] = "scf-manifest.xml";
        entries[1] = manifest(packageType);
        for (int i = 0; i < ears.length; i++) {
            entries[2 + 2 * i] = ears[i];
            entries[3 + 2 * i] = ear;
        }
        return register(name, "sbfserver", entries);
    }

    /** Writes a component jar into the agent's components folder and registers the component; returns its name. */
    static String register(String name, String type, Object... entries) throws Exception {
        Files.write(new File(agent.getComponentsDir(), name + ".jar").toPath(), zip(entries));
        ObjectName on = new ObjectName("jde:type=component,name=" + name);
        Server.getServer().getRegistry().registerComponent(new ManagedComponent(type, name, "9.2.5.3", name + ".jar", null, null, null), on, "component");
        return on.toString();
    }

    /** An EAR with one web module, {@code <name>.war}, served at the context root. */
    static byte[] ear(String name, String contextRoot, byte[] war) throws Exception {
        return zip("META-INF/application.xml", "<application><display-name>" + name + "</display-name><module><web><web-uri>" + name + ".war</web-uri>"
                + "<context-root>" + contextRoot + "</context-root></web></module></application>", name + ".war", war);
    }

    static String manifest(String packageType) {
        return "<scf-manifest version=\"9.2.5.3\"><SBFAppServer><PackageInfo><Package name=\"BSSV_PKG\" type=\"" + packageType + "\"/></PackageInfo>"
                + "<JAASConfig><was E1LoginModule=\"e1.E1LoginModule\"><WASLoginModule name=\"ltpa\"/></was></JAASConfig></SBFAppServer></scf-manifest>";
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
        for (String line : Files.readAllLines(ini.toPath())) {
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
