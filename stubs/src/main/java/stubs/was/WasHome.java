package stubs.was;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

/**
 * STAND-IN for an installed IBM WebSphere Application Server (its WAS_HOME folder) and an IBM HTTP Server, for the
 * 002_mgmt targets {@code WAS8}, {@code WASProfile} and {@code WebServerNode}. WebSphere can't be had here; this lays
 * out on disk what those read of it:
 * <ul>
 * <li>{@code properties/version/WAS.product} with the product version;</li>
 * <li>{@code properties/sdk/cmdDefaultSDK.properties} and {@code <sdk>.properties} naming the SDK at
 * {@code ${WAS_INSTALL_ROOT}/java/8.0};</li>
 * <li>the admin-client and security jars the agent copies: {@code runtimes/com.ibm.ws.admin.client_<v>.jar},
 * {@code plugins/com.ibm.ws.security.crypto.jar}, {@code java/8.0/jre/lib/ext/ibmkeycert.jar},
 * {@code java/8.0/jre/lib/ibmjgssprovider.jar} (small jars with a manifest);</li>
 * <li>{@code properties/profileRegistry.xml} listing the profiles, and each profile's configuration repository
 * {@code profiles/<p>/config/cells/<p>Cell/}: {@code security.xml} (administrative security on or off),
 * {@code nodes/<p>Node/serverindex.xml} (the profile's server and its web servers with their ports) and
 * {@code servers/<web server>/server.xml} (install root, configuration file, type and service of the web server);</li>
 * <li>an IBM HTTP Server home ({@link #installIhs}) whose {@code bin/httpd} script answers {@code -V} with the
 * versions it was installed with, like the real one.</li>
 * </ul>
 * Start: {@code java stubs.was.WasHome <dir> [wasVersion]} lays out a home (default version 8.5.5.20) with the
 * profiles Dmgr01 (management) and AppSrv01 (default, security on) and, in AppSrv01, the web server webserver1 on
 * ports 80/8008 of an IBM HTTP Server 9.0.5.0 (Apache 2.4.12) in {@code <dir>/HTTPServer}.
 */
public class WasHome {

    private final File home;
    private final Map<String, Profile> profiles = new LinkedHashMap<>();

    private static final class Profile {
        final String template;
        final Map<String, String> webServers = new LinkedHashMap<>();

        Profile(String template) {
            this.template = template;
        }
    }

    public WasHome(File home) {
        this.home = home.getAbsoluteFile();
    }

    public File getHome() {
        return home;
    }

    /** Writes the product file with the version, the SDK properties and the jars. */
    public WasHome install(String version) throws IOException {
        write("properties/version/WAS.product", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<product name=\"IBM WebSphere Application Server - ND\">\n  <id>ND</id>\n  <version>" + version
                + "</version>\n  <build-info date=\"1/1/2024\" level=\"stand-in\"/>\n</product>\n");
        write("properties/sdk/cmdDefaultSDK.properties", "COMMAND_DEFAULT_SDK=1.8_64\n");
        write("properties/sdk/1.8_64.properties", "com.ibm.websphere.sdk.location.1.8_64=${WAS_INSTALL_ROOT}/java/8.0\n"
                + "com.ibm.websphere.sdk.version.1.8_64=8.0\n");
        String release = version.substring(0, version.indexOf('.', version.indexOf('.') + 1)) + ".0";
        jar("runtimes/com.ibm.ws.admin.client_" + release + ".jar", "WebSphere admin client " + version);
        jar("plugins/com.ibm.ws.security.crypto.jar", "WebSphere security crypto");
        jar("java/8.0/jre/lib/ext/ibmkeycert.jar", "IBM key certificate provider");
        jar("java/8.0/jre/lib/ibmjgssprovider.jar", "IBM JGSS provider");
        writeProfileRegistry();
        return this;
    }

    /** Adds a profile made from a template ("default" or "management"), with administrative security on or off. */
    public WasHome addProfile(String name, String template, boolean security) throws IOException {
        profiles.put(name, new Profile(template));
        write(cellDir(name) + "/security.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<security:Security xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:security=\"http://www.ibm.com/websphere/appserver/schemas/5.0/security.xmi\""
                + " xmi:version=\"2.0\" enabled=\"" + security + "\" appEnabled=\"" + security + "\"/>\n");
        writeServerIndex(name);
        writeProfileRegistry();
        return this;
    }

    /** Removes a profile from the profile registry (its folder stays, as after manageprofiles -delete without cleanup). */
    public WasHome removeProfile(String name) throws IOException {
        profiles.remove(name);
        writeProfileRegistry();
        return this;
    }

    /** Defines a web server in the node of a profile, served by the IBM HTTP Server installed in ihsRoot. */
    public WasHome addWebServer(String profile, String name, int port, int adminPort, File ihsRoot) throws IOException {
        profiles.get(profile).webServers.put(name, "    <specialEndpoints endPointName=\"WEBSERVER_ADDRESS\"><endPoint host=\"*\" port=\"" + port
                + "\"/></specialEndpoints>\n    <specialEndpoints endPointName=\"WEBSERVER_ADMIN_ADDRESS\"><endPoint host=\"*\" port=\""
                + adminPort + "\"/></specialEndpoints>\n");
        String root = ihsRoot.getAbsolutePath();
        write(cellDir(profile) + "/nodes/" + profile + "Node/servers/" + name + "/server.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<process:Server xmlns:xmi=\"http://www.omg.org/XMI\" xmlns:process=\"http://www.ibm.com/websphere/appserver/schemas/5.0/process.xmi\""
                + " xmlns:webserver=\"http://www.ibm.com/websphere/appserver/schemas/6.0/webserver.xmi\" xmi:version=\"2.0\" name=\"" + name + "\">\n"
                + "  <components xmi:type=\"webserver:WebServer\" webserverType=\"IHS\" webserverInstallRoot=\"" + root
                + "\" pluginInstallRoot=\"" + root + "/Plugins\" configurationFilename=\"" + root + "/conf/httpd.conf\" serviceName=\"IBMHTTPServer_" + name + "\"/>\n"
                + "</process:Server>\n");
        writeServerIndex(profile);
        return this;
    }

    /** Removes a web server from the node of a profile. */
    public WasHome removeWebServer(String profile, String name) throws IOException {
        profiles.get(profile).webServers.remove(name);
        writeServerIndex(profile);
        return this;
    }

    public File profileDir(String name) {
        return new File(home, "profiles/" + name);
    }

    /**
     * Installs an IBM HTTP Server in root: its product file, conf/httpd.conf and bin/httpd, a script that answers
     * {@code -V} with the server and Apache versions (and refuses other arguments).
     */
    public static void installIhs(File root, String ihsVersion, String apacheVersion) throws IOException {
        File bin = new File(root, "bin");
        bin.mkdirs();
        new File(root, "conf").mkdirs();
        new File(root, "properties/version").mkdirs();
        Files.write(new File(root, "properties/version/IHS.product").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<product name=\"IBM HTTP Server\">\n  <id>IHS</id>\n  <version>" + ihsVersion + "</version>\n</product>\n").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(root, "conf/httpd.conf").toPath(), "Listen 80\nServerRoot \"".concat(root.getAbsolutePath()).concat("\"\n").getBytes(StandardCharsets.UTF_8));
        File httpd = new File(bin, "httpd");
        Files.write(httpd.toPath(), ("#!/bin/sh\n# IBM HTTP Server stand-in (stubs.was.WasHome)\n"
                + "if [ \"$1\" = \"-V\" ]; then\n"
                + "  echo \"Server version: IBM_HTTP_Server/" + ihsVersion + " (Unix)\"\n"
                + "  echo \"Apache version: " + apacheVersion + " (with additional fixes)\"\n"
                + "  echo \"Server's Module Magic Number: 20120211:23\"\n"
                + "  echo \" -D HTTPD_ROOT=\\\"" + root.getAbsolutePath() + "\\\"\"\n"
                + "  exit 0\nfi\necho \"Usage: httpd -V\" >&2\nexit 1\n").getBytes(StandardCharsets.UTF_8));
        httpd.setExecutable(true);
    }

    private String cellDir(String profile) {
        return "profiles/" + profile + "/config/cells/" + profile + "Cell";
    }

    private void writeProfileRegistry() throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<profiles>\n");
        for (Map.Entry<String, Profile> profile : profiles.entrySet()) {
            xml.append("  <profile isAReservedProfileName=\"false\" isDefault=\"false\" name=\"").append(profile.getKey())
                    .append("\" path=\"").append(profileDir(profile.getKey()).getAbsolutePath())
                    .append("\" template=\"").append(new File(home, "profileTemplates/" + profile.getValue().template).getAbsolutePath())
                    .append("\"/>\n");
        }
        write("properties/profileRegistry.xml", xml.append("</profiles>\n").toString());
    }

    private void writeServerIndex(String name) throws IOException {
        Profile profile = profiles.get(name);
        boolean dmgr = profile.template.endsWith("management") || profile.template.endsWith("dmgr");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<serverindex:ServerIndex xmlns:xmi=\"http://www.omg.org/XMI\""
                + " xmlns:serverindex=\"http://www.ibm.com/websphere/appserver/schemas/5.0/serverindex.xmi\" xmi:version=\"2.0\" hostName=\"127.0.0.1\">\n");
        xml.append("  <serverEntries serverName=\"").append(dmgr ? "dmgr" : "server1").append("\" serverType=\"")
                .append(dmgr ? "DEPLOYMENT_MANAGER" : "APPLICATION_SERVER").append("\">\n")
                .append("    <specialEndpoints endPointName=\"SOAP_CONNECTOR_ADDRESS\"><endPoint host=\"127.0.0.1\" port=\"")
                .append(dmgr ? 8879 : 8880).append("\"/></specialEndpoints>\n  </serverEntries>\n");
        for (Map.Entry<String, String> web : profile.webServers.entrySet()) {
            xml.append("  <serverEntries serverName=\"").append(web.getKey()).append("\" serverType=\"WEB_SERVER\">\n")
                    .append(web.getValue()).append("  </serverEntries>\n");
        }
        write(cellDir(name) + "/nodes/" + name + "Node/serverindex.xml", xml.append("</serverindex:ServerIndex>\n").toString());
    }

    private void write(String path, String text) throws IOException {
        File file = new File(home, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private void jar(String path, String title) throws IOException {
        File file = new File(home, path);
        file.getParentFile().mkdirs();
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_TITLE, title);
        new JarOutputStream(new FileOutputStream(file), manifest).close();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: java stubs.was.WasHome <dir> [wasVersion]");
            System.exit(1);
        }
        File dir = new File(args[0]);
        File ihs = new File(dir, "HTTPServer");
        installIhs(ihs, "9.0.5.0", "2.4.12");
        new WasHome(dir).install(args.length > 1 ? args[1] : "8.5.5.20")
                .addProfile("Dmgr01", "management", false)
                .addProfile("AppSrv01", "default", true)
                .addWebServer("AppSrv01", "webserver1", 80, 8008, ihs);
        System.out.println("WebSphere home laid out in " + dir.getAbsolutePath());
    }
}
