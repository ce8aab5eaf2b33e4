package stubs.weblogic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

/**
 * STAND-IN for the WLST child processes the agent starts: it is what the scratch Java home's {@code bin/java} and
 * the install's {@code oracle_common/common/bin/wlst.sh} run (see {@link WebLogicHome}). In place of
 * {@code java ... com.brivoza.mgmt.targets.owl.utils.OWLEmbWlst "<script>"} (or {@code wlst.sh <file>}) it runs the
 * script's WLST commands, one a line, against the WebLogic stand-in ({@link AdminServer}) over the t3 client stand-in:
 * {@code connect} (user and password, or userConfigFile/userKeyFile), {@code storeUserConfig} (writes the two files,
 * the password coded with the key), {@code disconnect}, {@code shutdown}, {@code start}, {@code state} and
 * {@code startServer} (starts the admin server stand-in as its own process, output in
 * {@code servers/<name>/logs/<name>.out}). Other lines ({@code import}, {@code print}, {@code exit}) are passed over;
 * anything else fails the script. It exits 0 when every command ran, else 1 with the error on standard error.
 */
public class WlstLauncher {

    static final String EMBEDDED_WLST = "com.brivoza.mgmt.targets.owl.utils.OWLEmbWlst";
    private static final Pattern CALL = Pattern.compile("^(\\w+)\\((.*)\\)\\s*;?$");

    private JMXConnector connector;
    private MBeanServerConnection connection;
    private String user;
    private String password;
    private String url;

    public static void main(String[] args) throws Exception {
        String script;
        if (args.length == 2 && "--file".equals(args[0])) {
            script = new String(Files.readAllBytes(new File(args[1]).toPath()), StandardCharsets.UTF_8);
        } else {
            int i = 0;
            while (i < args.length && args[i].startsWith("-")) {
                i += "-classpath".equals(args[i]) || "-cp".equals(args[i]) ? 2 : 1;
            }
            if (i + 1 >= args.length || !EMBEDDED_WLST.equals(args[i])) {
                System.err.println("WLST stand-in: only " + EMBEDDED_WLST + " \"<script>\" can be run, not " + String.join(" ", args));
                System.exit(1);
            }
            script = args[i + 1];
        }
        WlstLauncher wlst = new WlstLauncher();
        int code = 0;
        try {
            wlst.run(script);
        } catch (Exception e) {
            System.err.println("WLSTException: " + e.getMessage());
            code = 1;
        } finally {
            wlst.disconnect(false);
        }
        System.out.flush();
        System.exit(code);
    }

    void run(String script) throws Exception {
        for (String raw : script.split("\\r?\\n")) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith("import ") || line.startsWith("print") || line.equals("exit()")) {
                continue;
            }
            Matcher call = CALL.matcher(line);
            if (!call.matches()) {
                throw new IllegalArgumentException("the WLST stand-in can't run: " + line);
            }
            Map<String, String> args = parseArguments(call.group(2));
            switch (call.group(1)) {
                case "connect": connect(args); break;
                case "storeUserConfig": storeUserConfig(arg(args, "0", "userConfigFile"), arg(args, "1", "userKeyFile")); break;
                case "disconnect": disconnect(true); break;
                case "shutdown": shutdown(arg(args, "0", "name"), arg(args, "2", "force")); break;
                case "start": start(arg(args, "0", "name")); break;
                case "state": state(arg(args, "0", "name")); break;
                case "startServer": startServer(args); break;
                default: throw new IllegalArgumentException("the WLST stand-in has no command " + call.group(1));
            }
        }
    }

    private static String arg(Map<String, String> args, String position, String keyword) {
        return args.containsKey(keyword) ? args.get(keyword) : args.get(position);
    }

    /** The arguments of a call: positional ones under "0", "1"..., keyword ones under their name. */
    static Map<String, String> parseArguments(String text) {
        Map<String, String> args = new LinkedHashMap<String, String>();
        List<String> parts = new ArrayList<String>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (quote != 0) {
                if (c == '\\' && i + 1 < text.length()) {
                    current.append(c).append(text.charAt(++i));
                    continue;
                }
                if (c == quote) {
                    quote = 0;
                }
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == ',') {
                parts.add(current.toString().trim());
                current.setLength(0);
                continue;
            }
            current.append(c);
        }
        if (current.toString().trim().length() > 0) {
            parts.add(current.toString().trim());
        }
        int position = 0;
        for (String part : parts) {
            Matcher keyword = Pattern.compile("^(\\w+)\\s*=\\s*(.*)$", Pattern.DOTALL).matcher(part);
            if (keyword.matches()) {
                args.put(keyword.group(1), literal(keyword.group(2)));
            } else {
                args.put(Integer.toString(position++), literal(part));
            }
        }
        return args;
    }

    private static String literal(String value) {
        if (value.length() >= 2 && (value.charAt(0) == '\'' || value.charAt(0) == '"') && value.charAt(value.length() - 1) == value.charAt(0)) {
            StringBuilder text = new StringBuilder();
            for (int i = 1; i < value.length() - 1; i++) {
                char c = value.charAt(i);
                if (c == '\\' && i + 1 < value.length() - 1) {
                    c = value.charAt(++i);
                    c = c == 'n' ? '\n' : c == 'r' ? '\r' : c;
                }
                text.append(c);
            }
            return text.toString();
        }
        return value;
    }

    // ------------------------------------------------------------------ commands

    private void connect(Map<String, String> args) throws Exception {
        if (args.containsKey("userConfigFile")) {
            String[] stored = readUserConfig(args.get("userConfigFile"), args.get("userKeyFile"));
            user = stored[0];
            password = stored[1];
        } else {
            user = arg(args, "0", "username");
            password = arg(args, "1", "password");
        }
        url = arg(args, "2", "url");
        if (url == null) {
            url = "t3://localhost:7001";
        }
        System.out.println("Connecting to " + url + " with userid " + user + " ...");
        connector = open(url, user, password, AdminServer.DOMAIN_RUNTIME);
        connection = connector.getMBeanServerConnection();
        ObjectName domain = (ObjectName) connection.getAttribute(
                new ObjectName("com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean"), "DomainConfiguration");
        System.out.println("Successfully connected to Admin Server that belongs to domain '" + domain.getKeyProperty("Name") + "'.");
    }

    static JMXConnector open(String wlstUrl, String user, String password, String mbeanServer) throws IOException {
        Matcher m = Pattern.compile("^(t3s?)://([^:/]+):(\\d+)/?$").matcher(wlstUrl);
        if (!m.matches()) {
            throw new IOException("Bad URL " + wlstUrl);
        }
        Map<String, Object> env = new HashMap<String, Object>();
        env.put(Context.SECURITY_PRINCIPAL, user);
        env.put(Context.SECURITY_CREDENTIALS, password);
        env.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES, "weblogic.management.remote");
        return JMXConnectorFactory.connect(new JMXServiceURL(m.group(1), m.group(2), Integer.parseInt(m.group(3)), "/jndi/" + mbeanServer), env);
    }

    private MBeanServerConnection connection() {
        if (connection == null) {
            throw new IllegalStateException("You will need to be connected to a running server to execute this command");
        }
        return connection;
    }

    private void disconnect(boolean print) {
        if (connector != null) {
            try {
                connector.close();
            } catch (IOException e) {
                // the server may be gone already
            }
            if (print) {
                System.out.println("Disconnected from weblogic server.");
            }
        }
        connector = null;
        connection = null;
    }

    private void storeUserConfig(String configFile, String keyFile) throws Exception {
        connection();
        System.out.println("Creating new key...");
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        Files.write(new File(keyFile).toPath(), Base64.getEncoder().encode(key));
        Properties config = new Properties();
        config.setProperty("weblogic.management.username", code(Cipher.ENCRYPT_MODE, key, user));
        config.setProperty("weblogic.management.password", code(Cipher.ENCRYPT_MODE, key, password));
        try (OutputStream out = new FileOutputStream(configFile)) {
            config.store(out, "WLST user configuration (stand-in)");
        }
        System.out.println("The username and password that were used for this WebLogic Server connection are stored in "
                + configFile + " and " + keyFile + ".");
    }

    private static String[] readUserConfig(String configFile, String keyFile) throws Exception {
        byte[] key = Base64.getDecoder().decode(Files.readAllBytes(new File(keyFile).toPath()));
        Properties config = new Properties();
        try (InputStream in = new FileInputStream(configFile)) {
            config.load(in);
        }
        return new String[] { code(Cipher.DECRYPT_MODE, key, config.getProperty("weblogic.management.username")),
                code(Cipher.DECRYPT_MODE, key, config.getProperty("weblogic.management.password")) };
    }

    private static String code(int mode, byte[] key, String value) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        if (mode == Cipher.ENCRYPT_MODE) {
            return "{AES}" + Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
        }
        return new String(cipher.doFinal(Base64.getDecoder().decode(value.substring("{AES}".length()))), StandardCharsets.UTF_8);
    }

    private ObjectName lifeCycle(String server) throws Exception {
        ObjectName name = new ObjectName("com.bea:Name=" + server + ",Type=ServerLifeCycleRuntime");
        if (!connection().isRegistered(name)) {
            throw new IllegalArgumentException("No server named " + server + " in the domain");
        }
        return name;
    }

    private String adminServerName() throws Exception {
        return (String) connection().getAttribute(
                new ObjectName("com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean"), "ServerName");
    }

    private void shutdown(String server, String force) throws Exception {
        if (server == null) {
            server = adminServerName();
        }
        System.out.println("Shutting down the server " + server + " with force=" + "true".equalsIgnoreCase(force) + " ...");
        connection().invoke(lifeCycle(server), "true".equalsIgnoreCase(force) ? "forceShutdown" : "shutdown", null, null);
        System.out.println("WLST lost connection to the WebLogic Server that you were connected to, this may happen if the server was shutdown or partitioned.");
        disconnect(false);
    }

    private void start(String server) throws Exception {
        System.out.println("Starting server " + server + " ...");
        ObjectName task = (ObjectName) connection().invoke(lifeCycle(server), "start", null, null);
        if (!"TASK_COMPLETED".equals(connection().getAttribute(task, "Status"))) {
            throw new IllegalStateException("Server with name " + server + " failed to be started");
        }
        System.out.println("Server with name " + server + " started successfully");
    }

    private void state(String server) throws Exception {
        System.out.println("Current state of '" + server + "' : " + connection().getAttribute(lifeCycle(server), "State"));
    }

    /** Starts the admin server stand-in as a process of its own and waits until it answers. */
    private void startServer(Map<String, String> args) throws Exception {
        String server = arg(args, "0", "adminServerName");
        String domainDir = args.get("domainDir");
        String startUrl = arg(args, "2", "url");
        String startUser = args.get("username");
        String startPassword = args.get("password");
        System.out.println("Starting weblogic server ...");
        List<String> command = new ArrayList<String>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        if (startUser != null) {
            command.add("-Dweblogic.management.username=" + startUser);
            command.add("-Dweblogic.management.password=" + startPassword);
        }
        command.add("-Dstandin.watch=" + ProcessHandle.current().parent().map(ProcessHandle::pid).orElse(-1L));
        command.add(AdminServer.class.getName());
        command.add(domainDir);
        File out = new File(domainDir, "servers" + File.separator + server + File.separator + "logs" + File.separator + server + ".out");
        out.getParentFile().mkdirs();
        Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(out)).start();
        for (int i = 0; i < 120 && process.isAlive(); i++) {
            try (JMXConnector c = open(startUrl, startUser == null ? user : startUser, startUser == null ? password : startPassword, AdminServer.DOMAIN_RUNTIME)) {
                System.out.println("Server started successfully.");
                return;
            } catch (IOException | SecurityException e) {
                Thread.sleep(500);
            }
        }
        throw new IllegalStateException("Error starting server " + server + ": see " + out);
    }
}
