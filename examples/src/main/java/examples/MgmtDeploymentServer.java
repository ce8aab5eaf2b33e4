package examples;

import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.mgmt.agent.Server;
import com.brivoza.mgmt.targets.depserver.DeploymentServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Plays the management agent for a deployment server. On an install tree made for the run
 * ({@code system/bin64} with jdekrnl.dll, activConsole.exe and ptf.log, {@code system/classes/jdelog.properties})
 * it registers a DeploymentServer in the JDK's MBeanServer, reads its version from ptf.log, runs the default
 * configuration, which writes the [MANAGEMENT] and [JDENET] values of the jde.ini, and uninstalls it.
 * <p>
 * The code keeps its jde.ini in {@code c:\windows}; on this platform that is the relative path
 * {@code c:/windows/jde.ini} under the working directory. The example makes it there for the run and removes it
 * afterwards when it made it. The tools-release change (regedit, tasklist, the JDE zip tools) needs Windows.
 * <p>
 * Run: {@code java -cp ... examples.MgmtDeploymentServer [jdeHome [version]]} (default: a new temporary folder, 9.2.5.3).
 */
public class MgmtDeploymentServer {

    public static void main(String[] args) throws Exception {
        File home = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("e1agent").toFile();
        String version = args.length > 1 ? args[1] : "9.2.5.3";
        E1Agent agent = E1Agent.start(home, "linux");
        System.out.println("agent home: " + agent.getJdeHome());

        // The install tree of the deployment server.
        File install = new File(home, "E920");
        File bin = new File(install, "system/bin64");
        bin.mkdirs();
        new File(bin, "jdekrnl.dll").createNewFile();
        new File(bin, "activConsole.exe").createNewFile();
        write(new File(bin, "ptf.log"), "EnterpriseOne Deployment Server\n" + version + "\n");
        write(new File(install, "system/classes/jdelog.properties"), "[E1LOG]\nFILE=/no/such/folder/e1root.log\nLEVEL=WARN\n");

        // Its jde.ini, where the code looks for it.
        File jdeIni = new File("c:" + File.separatorChar + "windows", "jde.ini");
        boolean madeIni = !jdeIni.exists();
        if (madeIni) {
            jdeIni.getParentFile().mkdirs();
            write(jdeIni, "[JDENET]\nserviceNameListen=6017\n\n[DEBUG]\nDebugFile=\n");
        }
        try {
            Server server = Server.getServer();
            MBeanServer mbs = server.getMBeanServer();
            DeploymentServer ds = new DeploymentServer("DS920", install.getAbsolutePath());
            server.getRegistry().registerComponent(ds, new ObjectName("jde:targetType=depserver,*"), "depserver");
            ObjectName name = ds.getObjectName();
            System.out.println("registered " + name + ", version " + mbs.getAttribute(name, "version") + ", state " + mbs.getAttribute(name, "state"));
            for (ObjectName metric : mbs.queryNames(new ObjectName("jde:instanceName=DS920,metricType=config,*"), null)) {
                System.out.println("  " + metric);
            }
            System.out.println("E1LOG file after registration: " + mbs.getAttribute(
                    mbs.queryNames(new ObjectName("jde:instanceName=DS920,logName=E1LOG,*"), null).iterator().next(), "logFile"));

            mbs.invoke(name, "performDefaultConfig", new Object[] { null }, new String[] { "java.lang.String" });
            System.out.println("jde.ini after the default configuration:\n" + read(jdeIni));

            mbs.invoke(name, "uninstall", new Object[0], new String[0]);
            System.out.println("jde.ini after uninstall:\n" + read(jdeIni));
            System.out.println("history of DS920:\n" + read(new File(agent.getTargetsDirectory(), "DS920/history.xml")));
            server.unregisterComponent(name);
        } finally {
            if (madeIni) {
                jdeIni.delete();
                jdeIni.getParentFile().delete();
                jdeIni.getParentFile().getParentFile().delete();
            }
        }
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }
}
