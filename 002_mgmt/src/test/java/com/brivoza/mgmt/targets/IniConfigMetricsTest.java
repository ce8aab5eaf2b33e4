package com.brivoza.mgmt.targets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.config.ConfigPropertiesManager;
import com.brivoza.mgmt.targets.webserver.WebServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.ObjectName;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** INI configuration metrics of a target, as the agent registers and a console uses them over JMX. */
class IniConfigMetricsTest {

    @TempDir
    static File home;
    static MBeanServer mbs;

    @BeforeAll
    static void agent() {
        E1Agent.start(home, "linux");
        mbs = Server.getServer().getMBeanServer();
    }

    @AfterEach
    void noSiteKey() {
        System.clearProperty(E1AgentUtils.SITE_KEY_PROPERTY);
    }

    @Test
    void agentRegistersTheTargetsMetricsAndAConsoleConfiguresThem() throws Exception {
        WebServer web = target("web1", "9.2.5.3");
        write(web, "jdbj.ini", "[JDBj-BOOTSTRAP SESSION]\nuser=\n");
        Server.getServer().getRegistry().registerComponent(web, new ObjectName("jde:targetType=webserver,*"), "webserver");
        ObjectName bootstrap = only("jde:instanceName=web1,metricName=jdbj_bootstrap_session,*");
        ObjectName tns = only("jde:instanceName=web1,metricName=jdbj_tnsnames,*");
        assertEquals(3, mbs.queryNames(new ObjectName("jde:instanceName=web1,metricType=config,*"), null).size());

        mbs.invoke(web.getObjectName(), "performDefaultConfig", new Object[] { "" }, new String[] { "java.lang.String" });
        assertEquals("JDE", mbs.getAttribute(bootstrap, "user"));
        String tnsPath = new File(web.getConfigDir(), "tnsnames.ora").getAbsolutePath();
        assertEquals(tnsPath, mbs.getAttribute(tns, "tnsnames"));

        List<Notification> heard = new ArrayList<Notification>();
        mbs.addNotificationListener(bootstrap, (n, handback) -> heard.add(n), null, null);
        mbs.invoke(bootstrap, "setAttributeWithUserName", new Object[] { new Attribute("user", "JDEADMIN"), "jde_admin" },
                new String[] { "javax.management.Attribute", "java.lang.String" });
        assertEquals("JDEADMIN", iniValue(web, "jdbj.ini", "user"));
        assertEquals("Ini.Attribute.Changed", heard.get(0).getType());
        String history = read(new File(web.getInstallPath(), "history.xml"));
        assertTrue(history.contains("oldValue=\"JDE\" newValue=\"JDEADMIN\" name=\"user\" userName=\"jde_admin\""), history);

        mbs.setAttribute(tns, new Attribute("content", "E1DB = (DESCRIPTION = (ADDRESS = (HOST = 127.0.0.1)(PORT = 1521)))\n"));
        assertEquals("E1DB = (DESCRIPTION = (ADDRESS = (HOST = 127.0.0.1)(PORT = 1521)))\n", read(new File(tnsPath)));
        assertEquals(read(new File(tnsPath)), mbs.getAttribute(tns, "content"));

        Server.getServer().unregisterComponent(web.getObjectName());
        assertTrue(mbs.queryNames(new ObjectName("jde:instanceName=web1,*"), null).isEmpty());
    }

    @Test
    void secureValueIsCodedAsTheToolsReleaseAllows() throws Exception {
        // before 9.1.4: 3DES with the agent's key, read back in clear
        IniDynamicMBean old = metric(target("web912", "9.1.2"));
        old.setAttribute(new Attribute("password", "s3cret"));
        String stored = iniValue(old.parent, "jdbj.ini", "password");
        assertEquals("s3cret", new String(E1Agent.getAgent().decrypt(Base64.getDecoder().decode(stored)), StandardCharsets.UTF_8));
        assertEquals("s3cret", old.getAttribute("password"));

        // 9.1.4 up to 9.2: V1, read back masked
        IniDynamicMBean v1 = metric(target("web915", "9.1.5"));
        v1.setAttribute(new Attribute("password", "s3cret"));
        assertEquals("s3cret", E1AgentUtils.DecodeBufferV1(iniValue(v1.parent, "jdbj.ini", "password")));
        assertEquals(v1.PASSWORD_MASK, v1.getAttribute("password"));

        // 9.2 and later: the site key; without one the value stays in clear
        IniDynamicMBean v3 = metric(target("web925", "9.2.5.3"));
        v3.setAttribute(new Attribute("password", "s3cret"));
        assertEquals("s3cret", iniValue(v3.parent, "jdbj.ini", "password"));
        System.setProperty(E1AgentUtils.SITE_KEY_PROPERTY, "site key");
        v3.setAttribute(new Attribute("password", "n3w-secret"));
        stored = iniValue(v3.parent, "jdbj.ini", "password");
        assertEquals("n3w-secret", E1AgentUtils.DecodeBufferV1(stored));
        assertEquals(v3.PASSWORD_MASK, v3.getAttribute("password"));
        System.clearProperty(E1AgentUtils.SITE_KEY_PROPERTY);
        assertEquals("", E1AgentUtils.DecodeBufferV1(stored));
    }

    @Test
    void maskAndFormSaveKeepTheStoredSecret() throws Exception {
        IniDynamicMBean metric = metric(target("webform", "9.1.5"));
        metric.setAttribute(new Attribute("password", "s3cret"));
        String stored = iniValue(metric.parent, "jdbj.ini", "password");

        metric.setAttribute(new Attribute("password", metric.PASSWORD_MASK));
        assertEquals(stored, iniValue(metric.parent, "jdbj.ini", "password"));
        // as it arrives from a remote console: an equal string, not the same one
        metric.setAttribute(new Attribute("password", new String(";;**<ENCODEDECODE>**;;".toCharArray())));
        assertEquals(stored, iniValue(metric.parent, "jdbj.ini", "password"));
    }

    @Test
    void sectionMetricsReadAndWriteOnlyTheirSection() throws Exception {
        WebServer web = target("websections", "9.2.5.3");
        write(web, "httpd.properties", "[VirtualHost1]\nPort=8080\n\n[VirtualHost2]\nPort=8443\nServerName=e1web\n");
        new ConfigPropertiesManager(web, new File(web.getConfigDir(), "httpd.properties").getAbsolutePath());
        ObjectName second = only("jde:instanceName=websections,configName=VirtualHost2,*");
        assertEquals(2, mbs.queryNames(new ObjectName("jde:instanceName=websections,metricName=config.properties,*"), null).size());

        assertEquals(8443, mbs.getAttribute(second, "port"));
        mbs.setAttribute(second, new Attribute("port", 9443));
        assertEquals("[VirtualHost1]\nPort=8080\n\n[VirtualHost2]\nPort=9443\nServerName=e1web\n",
                read(new File(web.getConfigDir(), "httpd.properties")).replace(System.lineSeparator(), "\n"));
        Map<?, ?> all = (Map<?, ?>) mbs.invoke(second, "getAllAttributes", new Object[] { true, new String[0] },
                new String[] { "boolean", "[Ljava.lang.String;" });
        assertEquals("9443", ((Attribute) all.get("VirtualHost2:Port")).getValue());
        assertEquals("e1web", ((Attribute) all.get("VirtualHost2:ServerName")).getValue());
        for (ObjectName name : mbs.queryNames(new ObjectName("jde:instanceName=websections,*"), null))
            mbs.unregisterMBean(name);
    }

    private static WebServer target(String name, String version) throws Exception {
        File dir = new File(E1Agent.getAgent().getTargetsDirectory(), name);
        new File(dir, "config").mkdirs();
        Files.write(new File(dir, "scf-manifest.xml").toPath(), ("<scf-manifest version=\"" + version + "\"/>").getBytes(StandardCharsets.UTF_8));
        return new WebServer("webserver", name);
    }

    private static IniDynamicMBean metric(WebServer web) throws Exception {
        write(web, "jdbj.ini", "[JDBj-BOOTSTRAP SESSION]\npassword=\n");
        return new IniDynamicMBean(web, "jdbj_bootstrap_session");
    }

    private static ObjectName only(String pattern) throws Exception {
        java.util.Set<ObjectName> names = mbs.queryNames(new ObjectName(pattern), null);
        assertEquals(1, names.size(), pattern);
        return names.iterator().next();
    }

    private static void write(ManagedTarget target, String file, String text) throws Exception {
        Files.write(new File(target.getConfigDir(), file).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String iniValue(ManagedTarget target, String file, String key) throws Exception {
        for (String line : Files.readAllLines(new File(target.getConfigDir(), file).toPath())) {
            if (line.startsWith(key + "="))
                return line.substring(key.length() + 1);
        }
        return null;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
