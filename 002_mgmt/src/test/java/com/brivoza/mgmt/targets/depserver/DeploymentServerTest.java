package com.brivoza.mgmt.targets.depserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.IniDynamicMBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.StandardMBean;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A deployment server as the agent registers, default-configures and uninstalls it, on an install tree made
 * for the test. The code reads its jde.ini from {@code c:\windows}, which here is a path relative to the working
 * directory; the test makes it there and removes it.
 */
class DeploymentServerTest {

    static final File JDE_INI = new File("c:" + File.separatorChar + "windows", "jde.ini");
    static final String INI = "[JDENET]\nserviceNameListen=6017\n\n[DEBUG]\nDebugFile=\n";

    @TempDir
    static File home;
    static MBeanServer mbs;
    static long stamp = System.currentTimeMillis() + 60000;
    DeploymentServer ds;

    @BeforeAll
    static void agent() {
        E1Agent.start(home, "linux");
        mbs = Server.getServer().getMBeanServer();
        JDE_INI.getParentFile().mkdirs();
    }

    @AfterAll
    static void removeJdeIni() {
        E1AgentUtils.recursiveDelete(JDE_INI.getParentFile().getParentFile());
    }

    @AfterEach
    void unregister() {
        E1Agent.getAgent().setManagementServerConnection(null);
        Server.getServer().unregisterComponent(ds.getObjectName());
    }

    @Test
    void agentRegistersDefaultConfiguresAndUninstallsADeploymentServer() throws Exception {
        ObjectName name = register("DS1", "9.2.5.3");
        assertEquals("9.2.5.3", mbs.getAttribute(name, "version"));
        assertEquals(4, mbs.queryNames(new ObjectName("jde:instanceName=DS1,metricName=depserver_*,*"), null).size());
        // jdelog.properties named a folder that doesn't exist: its log goes to the install's logs folder
        ObjectName e1log = mbs.queryNames(new ObjectName("jde:instanceName=DS1,logName=E1LOG,*"), null).iterator().next();
        assertEquals(new File(ds.getInstallPath(), "logs/e1root.log").getPath(), mbs.getAttribute(e1log, "logFile"));

        mbs.invoke(name, "performDefaultConfig", new Object[] { null }, new String[] { "java.lang.String" });
        assertEquals("[JDENET]\nmaxKernelRanges=27\nserviceNameListen=6017\n\n[DEBUG]\nDebugFile=\n\n[MANAGEMENT]\nmanagedInstanceName=DS1\n"
                + "managementAgentJDEHome=" + E1Agent.getAgent().getJdeHome() + "\n", jdeIni());
        assertTrue(new File(ds.getInstallPath(), "logs").isDirectory());

        assertTrue(ds.persistedPropertyExists("existingdepServer"));
        mbs.invoke(name, "uninstall", new Object[0], new String[0]);
        assertTrue(jdeIni().endsWith("[MANAGEMENT]\nmanagedInstanceName=\nmanagementAgentJDEHome=\n"), jdeIni());
        assertFalse(ds.persistedPropertyExists("existingdepServer"));
        assertTrue(read(new File(E1Agent.getAgent().getTargetsDirectory(), "DS1/history.xml")).contains("<event type=\"uninstall\""));
    }

    @Test
    void preScfReleaseIsNotDefaultConfigured() throws Exception {
        ObjectName name = register("DS2", "9.1.5.2");
        mbs.invoke(name, "performDefaultConfig", new Object[] { null }, new String[] { "java.lang.String" });
        assertEquals(INI, jdeIni());
    }

    @Test
    void serverInstalledByServerManagerKeepsItsAgentSettingsOnUninstall() throws Exception {
        Files.write(E1Agent.getAgent().getTargetInstanceRepository().toPath(),
                "<Targets><Target NAME=\"DS3\" TYPE=\"depserver\"><Property NAME=\"existingdepServer\" VALUE=\"false\"/></Target></Targets>".getBytes(StandardCharsets.UTF_8));
        ObjectName name = register("DS3", "9.2.5.3");
        mbs.invoke(name, "performDefaultConfig", new Object[] { null }, new String[] { "java.lang.String" });
        mbs.invoke(name, "uninstall", new Object[0], new String[0]);
        assertTrue(jdeIni().contains("managedInstanceName=DS3\n"), jdeIni());
        assertEquals("false", ds.retrievePersistedProperty("existingdepServer"));
    }

    /** The management console's server_group_manager. */
    public interface GroupManager {
        String getOwningServerGroup(String instanceName);
    }

    @Test
    void serverGroupOfTheConsoleFillsOnlyEmptyValues() throws Exception {
        MBeanServer console = MBeanServerFactory.newMBeanServer();
        console.registerMBean(new StandardMBean((GroupManager) instance -> "Finance", GroupManager.class),
                new ObjectName("jde:instanceName=home,targetType=mgmtconsole,metricName=server_group_manager"));
        File groupIni = new File(home, "groups/Finance/jde.ini");
        groupIni.getParentFile().mkdirs();
        Files.write(groupIni.toPath(), "[DEBUG]\nDebugFile=/u01/e1/jdedebug.log\n\n[JDENET]\nmaxKernelRanges=40\n".getBytes(StandardCharsets.UTF_8));
        for (String metric : new String[] { "depserver_debug", "depserver_jdenet" }) {
            console.registerMBean(new IniDynamicMBean("Finance", "DStemplate", "depserver", groupIni.getAbsolutePath(), metric,
                    Server.getServer().getRegistry().findManagedBean(metric)), null);
        }
        E1Agent.getAgent().setManagementServerConnection(console);

        ObjectName name = register("DS4", "9.2.5.3");
        mbs.invoke(name, "performDefaultConfig", new Object[] { "DStemplate" }, new String[] { "java.lang.String" });
        assertTrue(jdeIni().startsWith("[JDENET]\nmaxKernelRanges=27\nserviceNameListen=6017\n\n[DEBUG]\nDebugFile=/u01/e1/jdedebug.log\n"), jdeIni());
    }

    private ObjectName register(String instance, String version) throws Exception {
        File install = new File(home, instance);
        File bin = new File(install, "system/bin64");
        bin.mkdirs();
        new File(bin, "jdekrnl.dll").createNewFile();
        new File(bin, "activConsole.exe").createNewFile();
        Files.write(new File(bin, "ptf.log").toPath(), ("Deployment Server\n" + version + "\n").getBytes(StandardCharsets.UTF_8));
        new File(install, "system/classes").mkdirs();
        Files.write(new File(install, "system/classes/jdelog.properties").toPath(), "[E1LOG]\nFILE=/no/such/folder/e1root.log\n".getBytes(StandardCharsets.UTF_8));
        Files.write(JDE_INI.toPath(), INI.getBytes(StandardCharsets.UTF_8));
        JDE_INI.setLastModified(stamp += 2000); // each test starts from this content, read afresh

        ds = new DeploymentServer(instance, install.getAbsolutePath());
        Server.getServer().getRegistry().registerComponent(ds, new ObjectName("jde:targetType=depserver,*"), "depserver");
        return ds.getObjectName();
    }

    private static String jdeIni() throws Exception {
        return read(JDE_INI).replace(System.lineSeparator(), "\n");
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
