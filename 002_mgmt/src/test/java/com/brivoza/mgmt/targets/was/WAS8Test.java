package com.brivoza.mgmt.targets.was;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.was.AdminJarServer;
import stubs.was.WasHome;

/** The WebSphere target on a fake WAS home, as the agent creates, registers and drives it. */
class WAS8Test {

    @TempDir
    File work;
    File libExt;
    File ihs;
    WasHome was;
    MBeanServer mbs;

    @BeforeEach
    void agentAndWasHome() throws Exception {
        libExt = new File(E1Agent.start(new File(work, "agent"), "linux").getJdeHome(), "lib/ext");
        mbs = Server.getServer().getMBeanServer();
        ihs = new File(work, "HTTPServer");
        WasHome.installIhs(ihs, "9.0.5.0", "2.4.12");
        was = new WasHome(new File(work, "AppServer")).install("9.0.5.3")
                .addProfile("Dmgr01", "management", false)
                .addProfile("AppSrv01", "default", true)
                .addWebServer("AppSrv01", "webserver1", 8080, 8008, ihs);
    }

    private WAS8 register(String instance) throws Exception {
        WAS8 target = new WAS8(instance, was.getHome().getPath(), null, null, null, null);
        Server.getServer().getRegistry().registerComponent(target, new ObjectName("jde:targetType=was8,*"), "was8");
        return target;
    }

    private Set<ObjectName> names(String pattern) throws Exception {
        return mbs.queryNames(new ObjectName(pattern), null);
    }

    @Test
    void copiesTheJarsThenAfterTheRestartDiscoversProfilesAndWebServers() throws Exception {
        WAS8 first = register("was1");
        assertEquals(WASServer.JARSTATUS_RESTART_NEEDED, first.getWasJarStatus());
        assertArrayEquals(Files.readAllBytes(new File(was.getHome(), "plugins/com.ibm.ws.security.crypto.jar").toPath()),
                Files.readAllBytes(new File(libExt, "com.ibm.ws.security.crypto.jar").toPath()));
        assertEquals(4, libExt.list().length);
        assertTrue(names("jde:type=was_profile,*").isEmpty(), "no discovery before the restart");
        Server.getServer().unregisterComponent(first.getObjectName());

        WAS8 target = register("was1");
        assertEquals(WASServer.JARSTATUS_JARS_FOUND, target.getWasJarStatus());
        assertEquals(2, names("jde:type=was_profile,instanceName=was1,*").size());
        for (ObjectName profile : names("jde:type=was_profile,instanceName=was1,*")) // waits for a discovery the timer began at registration
            mbs.invoke(profile, "discover", null, null);
        assertEquals(Boolean.TRUE, mbs.getAttribute(new ObjectName("jde:type=was_profile,instanceName=was1,targetType=was8,profileName=AppSrv01"), "SecurityEnabled"));
        assertEquals(Boolean.FALSE, mbs.getAttribute(new ObjectName("jde:type=was_profile,instanceName=was1,targetType=was8,profileName=Dmgr01"), "SecurityEnabled"));
        ObjectName node = names("jde:metricName=was_webserver,instanceName=was1,*").iterator().next();
        assertEquals("AppSrv01Cell/AppSrv01Node/webserver1/AppSrv01", node.getKeyProperty("cell") + "/" + node.getKeyProperty("node") + "/"
                + node.getKeyProperty("name") + "/" + node.getKeyProperty("profileName"));
        assertEquals(8080, mbs.getAttribute(node, "httpPort"));
        assertEquals(8008, mbs.getAttribute(node, "adminPort"));
        assertEquals(ihs.getAbsolutePath(), mbs.getAttribute(node, "webserverInstallRoot"));
        assertEquals(ihs.getAbsolutePath() + "/conf/httpd.conf", mbs.getAttribute(node, "configurationFilename"));
        assertEquals("IHS", mbs.getAttribute(node, "webserverType"));
        assertEquals("2.4", mbs.getAttribute(node, "version"));

        Exception twice = assertThrows(Exception.class, () -> new WAS8("was2", was.getHome().getPath(), null, null, null, null));
        assertTrue(twice.getMessage().contains("is already associated with a WAS instance"), twice.getMessage());

        Server.getServer().unregisterComponent(target.getObjectName());
        assertTrue(names("jde:instanceName=was1,*").isEmpty());
    }

    @Test
    void discoveryFollowsTheProfileRegistryAndTheServerIndex() throws Exception {
        new WAS8("was1", was.getHome().getPath(), null, null, null, null); // copies the jars
        WAS8 target = register("was1");
        try {
            was.removeProfile("Dmgr01");
            target.discover();
            assertEquals(1, names("jde:type=was_profile,instanceName=was1,*").size());
            was.addProfile("Dmgr01", "management", false);
            target.discover();
            assertEquals(2, names("jde:type=was_profile,instanceName=was1,*").size(), "a profile that comes back is found again");

            was.removeWebServer("AppSrv01", "webserver1");
            mbs.invoke(new ObjectName("jde:type=was_profile,instanceName=was1,targetType=was8,profileName=AppSrv01"), "discover", null, null);
            assertTrue(names("jde:metricName=was_webserver,instanceName=was1,*").isEmpty());
        } finally {
            Server.getServer().unregisterComponent(target.getObjectName());
        }
    }

    @Test
    void refusesAnotherVersionAndDownloadsTheJarsItLacks() throws Exception {
        WasHome old = new WasHome(new File(work, "WAS7")).install("7.0.0.45");
        Exception refused = assertThrows(Exception.class, () -> new WAS8("was7", old.getHome().getPath(), null, null, null, null));
        assertTrue(refused.getMessage().endsWith("the product version '7.0.0.45' did not match the expected version"), refused.getMessage());

        File site = new File(work, "site");
        site.mkdirs();
        File jgss = new File(was.getHome(), "java/8.0/jre/lib/ibmjgssprovider.jar");
        Files.move(jgss.toPath(), new File(site, jgss.getName()).toPath());
        WAS8 target = new WAS8("was1", was.getHome().getPath(), null, null, null, null);
        assertEquals(WASServer.JARSTATUS_JARS_NEEDED, target.getWasJarStatus());
        assertFalse(new File(libExt, "ibmjgssprovider.jar").exists());

        try (AdminJarServer download = new AdminJarServer(site)) {
            download.start(0);
            target.installWebSphereAdminClientJars(download.baseUrl(), "was8");
            assertArrayEquals(Files.readAllBytes(new File(site, "ibmjgssprovider.jar").toPath()),
                    Files.readAllBytes(new File(libExt, "ibmjgssprovider.jar").toPath()));
            assertEquals(WASServer.JARSTATUS_RESTART_NEEDED, target.getWasJarStatus());

            new File(libExt, "ibmkeycert.jar").delete();
            Exception missing = assertThrows(Exception.class, () -> target.installWebSphereAdminClientJars(download.baseUrl(), "was8"));
            assertTrue(missing.getMessage().startsWith("Unable to download the WebSphere Admin Client Jar"), missing.getMessage());
        }
    }
}
