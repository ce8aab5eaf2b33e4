package com.brivoza.mgmt.targets.entserver;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivoza.mgmt.SCFException;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Visual Studio compiler selection of a Windows enterprise server. Here there is no Windows registry
 * (REGEDIT.EXE): no release is detected; with the two registry reads of a release answered, the selection
 * rewrites the JDE_CG and BSFN BUILD settings from the descriptor's templates.
 */
class VisualStudioBeanTest {

    @TempDir
    File home;
    MBeanServer mbs;
    EnterpriseServer ent;

    @BeforeEach
    void windowsEnterpriseServer() throws Exception {
        E1Agent.start(home, "windows");
        mbs = Server.getServer().getMBeanServer();
        File ini = new File(home, "e920/ini/jde.ini");
        ini.getParentFile().mkdirs();
        Files.write(ini.toPath(), "[JDE_CG]\nINCLUDES=\n\n[BSFN BUILD]\nDebugFlags=\n".getBytes(StandardCharsets.UTF_8));
        ent = new EnterpriseServer("ent1", new File(home, "e920").getAbsolutePath());
        Server.getServer().getRegistry().registerComponent(ent, new ObjectName("jde:targetType=entserver,*"), "entserver");
    }

    @AfterEach
    void unregister() {
        Server.getServer().unregisterComponent(ent.getObjectName());
        E1Agent.start(home, "linux");
    }

    @Test
    void withoutTheRegistryNoReleaseIsDetectedAndNoneCanBeSelected() throws Exception {
        ObjectName name = register(new VisualStudioBean(ent, "entserver_visual_studio"));
        assertEquals("jde:instanceName=ent1,targetType=entserver,metricName=entserver_visual_studio,metricType=config,metricGroup=Package Builds", name.toString());
        assertArrayEquals(new String[0], (String[]) mbs.getAttribute(name, "availableCompilerReleases"));
        assertEquals("6.0|2003|2005|2008|2010|2013", mbs.getAttribute(name, "visualStudioRelease"));

        VisualStudioBean bean = new VisualStudioBean(ent, "entserver_visual_studio");
        assertTrue(assertThrows(SCFException.class, () -> bean.setVisualStudioRelease("2013")).getMessage().contains("could not be detected"));
        assertTrue(assertThrows(SCFException.class, () -> bean.setVisualStudioRelease("2019")).getMessage().contains("invalid visual studio release level 2019"));

        E1Agent.start(home, "linux");
        assertThrows(IllegalStateException.class, () -> new VisualStudioBean(ent, "entserver_visual_studio"));
    }

    @Test
    void selectingAReleaseRewritesTheTwoCompilerMetrics() throws Exception {
        File product = new File(home, "Microsoft Visual Studio 12.0/VC");
        File kit = new File(home, "Windows Kits/8.1$");
        // The registry's answers for Visual Studio 2013 and its SDK.
        VisualStudioBean bean = new VisualStudioBean(ent, "entserver_visual_studio") {
            public String getDetectedVisualStudio2013Location() {
                return product.getAbsolutePath();
            }

            public String getSDKDirpostVS2013() {
                return kit.getAbsolutePath();
            }
        };
        ObjectName name = register(bean);
        mbs.setAttribute(name, new javax.management.Attribute("visualStudioRelease", "2013"));

        assertEquals("2013", mbs.getAttribute(name, "visualStudioRelease"));
        String p = product.getAbsolutePath(), k = kit.getAbsolutePath();
        assertEquals("[JDE_CG]\nINCLUDES=" + p + "\\include;" + k + "\\Include\\um;" + k + "\\Include\\shared\n"
                + "LIBS=" + p + "\\lib;" + k + "\\Lib\\winv6.3\\um\\x86\n"
                + "MAKEDIR=" + product.getParentFile().getAbsolutePath() + "\\VC\\bin\n"
                + "STDLIBDIR=" + p + "\\lib\n\n"
                + "[BSFN BUILD]\nDebugFlags=/Gz /Od /Zi /MDd /RTC1\nOptimizationFlags=/Gz /O2 /MD /GS-\n",
                new String(Files.readAllBytes(new File(home, "e920/ini/jde.ini").toPath()), StandardCharsets.UTF_8).replace(System.lineSeparator(), "\n"));
    }

    private ObjectName register(VisualStudioBean bean) throws Exception {
        Server.getServer().getRegistry().registerComponent(bean, new ObjectName("jde:metricName=entserver_visual_studio,*"), "entserver_visual_studio");
        return mbs.queryNames(new ObjectName("jde:instanceName=ent1,metricName=entserver_visual_studio,*"), null).iterator().next();
    }
}
