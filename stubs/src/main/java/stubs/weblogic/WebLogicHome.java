package stubs.weblogic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/**
 * STAND-IN install of Oracle WebLogic Server 10.3.6 for the agent's WebLogic target, laid down in a folder:
 * <pre>
 * java/                          scratch Java home (never the machine's JDK: the agent edits its jre/lib/security/java.security);
 *                                its bin/java is a launcher running {@link WlstLauncher}
 * wls/registry.xml               product registry (WebLogic Server 10.3.6.0, its InstallDir)
 * wls/wlserver_10.3/server/lib/  wljmxclient.jar, weblogic.jar (empty jars; the classes are the stubs' stand-ins)
 * wls/wlserver_10.3/common/nodemanager/nodemanager.properties, nodemanager.domains
 * wls/oracle_common/common/bin/wlst.sh   launcher running {@link WlstLauncher} on a script file
 * wls/user_projects/domains/&lt;domain&gt;/   config/config.xml, startWebLogic.sh (starts {@link AdminServer}),
 *                                servers/AdminServer/security/boot.properties
 * </pre>
 * Start: {@code java -cp stubs/target/classes stubs.weblogic.WebLogicHome <folder> <domain> <adminPort> <user> <password>}
 * (then start the admin server with the domain's startWebLogic.sh).
 */
public class WebLogicHome {

    public static final String VERSION = "10.3.6.0";

    private final File root;

    private WebLogicHome(File root) {
        this.root = root.getAbsoluteFile();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 5) {
            System.err.println("usage: WebLogicHome <folder> <domain> <adminPort> <user> <password>");
            System.exit(1);
        }
        WebLogicHome home = create(new File(args[0]));
        File domain = home.createDomain(args[1], Integer.parseInt(args[2]), 0, args[3], args[4]);
        System.out.println("WebLogic install: " + home.getInstallDir());
        System.out.println("domain " + args[1] + ": " + domain + " (start: " + new File(domain, "startWebLogic.sh") + ")");
    }

    /** Lays down the install, the node manager files and the scratch Java home. */
    public static WebLogicHome create(File root) throws IOException {
        WebLogicHome home = new WebLogicHome(root);
        File wlServer = home.getWlServerDir();
        write(new File(home.getInstallDir(), "registry.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<bea-product-information>\n  <host home=\"" + home.getInstallDir() + "\" name=\"localhost\">\n"
                + "    <product format=\"1.0\" name=\"WebLogic Platform\">\n      <release level=\"10.3\" ServicePackLevel=\"6\" PatchLevel=\"0\" Status=\"installed\" InstallDir=\"" + wlServer + "\">\n"
                + "        <component name=\"WebLogic Server\" version=\"" + VERSION + "\" InstallDir=\"" + wlServer + "\"/>\n"
                + "      </release>\n    </product>\n  </host>\n</bea-product-information>\n");
        for (String jar : new String[] { "wljmxclient.jar", "weblogic.jar" }) {
            emptyJar(new File(wlServer, "server/lib/" + jar));
        }
        Properties nm = new Properties();
        nm.setProperty("DomainsFile", new File(home.getNodeManagerDir(), "nodemanager.domains").getPath());
        nm.setProperty("DomainsFileEnabled", "true");
        nm.setProperty("ListenPort", "5556");
        nm.setProperty("SecureListener", "false");
        nm.setProperty("javaHome", home.getJavaHome().getPath());
        store(nm, new File(home.getNodeManagerDir(), "nodemanager.properties"));
        store(new Properties(), new File(home.getNodeManagerDir(), "nodemanager.domains"));

        write(new File(home.getJavaHome(), "jre/lib/security/java.security"), "# scratch Java home of the WebLogic stand-in\n"
                + "securerandom.source=file:/dev/urandom\nsecurerandom.strongAlgorithms=NativePRNGBlocking:SUN\n");
        launcher(new File(home.getJavaHome(), "bin/java"), WlstLauncher.class, "\"$@\"");
        launcher(new File(home.getInstallDir(), "oracle_common/common/bin/wlst.sh"), WlstLauncher.class, "--file \"$1\"");
        return home;
    }

    /**
     * Adds a domain: AdminServer listening on {@code adminPort}, managed server ms1 on machine Machine-0, registered
     * in nodemanager.domains. With {@code administrationPort > 0} the domain's administration port is enabled on it.
     */
    public File createDomain(String name, int adminPort, int administrationPort, String user, String password) throws IOException {
        File domain = new File(getInstallDir(), "user_projects/domains/" + name);
        write(new File(domain, "config/config.xml"), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<domain xmlns=\"http://xmlns.oracle.com/weblogic/domain\">\n"
                + "  <name>" + name + "</name>\n  <domain-version>" + VERSION + "</domain-version>\n"
                + "  <security-configuration>\n    <name>" + name + "</name>\n    <node-manager-username>" + user + "</node-manager-username>\n  </security-configuration>\n"
                + (administrationPort > 0 ? "  <administration-port-enabled>true</administration-port-enabled>\n  <administration-port>" + administrationPort + "</administration-port>\n" : "")
                + "  <server>\n    <name>AdminServer</name>\n    <listen-port>" + adminPort + "</listen-port>\n    <listen-address></listen-address>\n  </server>\n"
                + "  <server>\n    <name>ms1</name>\n    <listen-port>" + (adminPort + 1) + "</listen-port>\n    <machine>Machine-0</machine>\n  </server>\n"
                + "  <machine>\n    <name>Machine-0</name>\n    <node-manager>\n      <name>Machine-0</name>\n      <listen-port>5556</listen-port>\n    </node-manager>\n  </machine>\n"
                + "  <admin-server-name>AdminServer</admin-server-name>\n</domain>\n");
        Properties boot = new Properties();
        boot.setProperty("username", user);
        boot.setProperty("password", password);
        store(boot, new File(domain, "servers/AdminServer/security/boot.properties"));
        launcher(new File(domain, "startWebLogic.sh"), AdminServer.class, "'" + domain.getPath().replace("'", "'\\''") + "'");
        File domainsFile = new File(getNodeManagerDir(), "nodemanager.domains");
        Properties domains = load(domainsFile);
        domains.setProperty(name, domain.getPath());
        store(domains, domainsFile);
        return domain;
    }

    public File getInstallDir() {
        return new File(root, "wls");
    }

    public File getWlServerDir() {
        return new File(getInstallDir(), "wlserver_10.3");
    }

    public File getNodeManagerDir() {
        return new File(getWlServerDir(), "common/nodemanager");
    }

    public File getJavaHome() {
        return new File(root, "java");
    }

    /** A shell script running a stand-in class with this JDK and the stubs' classes. */
    private static void launcher(File script, Class<?> main, String arguments) throws IOException {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        String classes;
        try {
            classes = new File(WebLogicHome.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        } catch (Exception e) {
            throw new IOException("Unable to find the stubs' classes", e);
        }
        write(script, "#!/bin/sh\n# launcher of the WebLogic stand-in (stubs.weblogic)\nexec '" + java.replace("'", "'\\''") + "' -cp '"
                + classes.replace("'", "'\\''") + "' " + main.getName() + " " + arguments + "\n");
        script.setExecutable(true);
    }

    private static void emptyJar(File jar) throws IOException {
        jar.getParentFile().mkdirs();
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        new JarOutputStream(new FileOutputStream(jar), manifest).close();
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static Properties load(File file) throws IOException {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
        }
        return props;
    }

    private static void store(Properties props, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            props.store(out, null);
        }
    }
}
