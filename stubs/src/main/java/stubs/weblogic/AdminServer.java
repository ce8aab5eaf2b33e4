package stubs.weblogic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.DynamicMBean;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;
import javax.management.StandardMBean;
import javax.management.modelmbean.DescriptorSupport;
import javax.management.modelmbean.ModelMBeanAttributeInfo;
import javax.management.modelmbean.ModelMBeanConstructorInfo;
import javax.management.modelmbean.ModelMBeanInfoSupport;
import javax.management.modelmbean.ModelMBeanNotificationInfo;
import javax.management.modelmbean.ModelMBeanOperationInfo;
import javax.management.openmbean.CompositeData;
import javax.management.openmbean.CompositeDataSupport;
import javax.management.openmbean.CompositeType;
import javax.management.openmbean.OpenType;
import javax.management.openmbean.SimpleType;
import javax.management.remote.JMXAuthenticator;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXPrincipal;
import javax.management.remote.JMXServiceURL;
import javax.management.remote.rmi.RMIConnectorServer;
import javax.security.auth.Subject;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * STAND-IN for the administration server of an Oracle WebLogic Server 10.3 domain (WebLogic can't be had here).
 * <p>
 * It reads the domain's {@code config/config.xml} and serves, on 127.0.0.1 at the administration port (the
 * {@code administration-port} when {@code administration-port-enabled}, else the admin server's {@code listen-port}),
 * the two MBean servers the agent uses, {@value #DOMAIN_RUNTIME} and {@value #EDIT}, as JMX/RMI connectors bound under
 * those names (reached with {@code service:jmx:t3://host:port/jndi/<name>} through the t3 client stand-in). Users and
 * passwords are checked against the domain's user store ({@code servers/<admin>/data/ldap/users.properties}, made from
 * the boot identity on the first start). The MBeans keep state:
 * <ul>
 * <li>edit: EditService, ConfigurationManager (startEdit/stopEdit/save/activate/undoUnactivatedChanges), the Domain
 * (createServer/lookupServer/lookupMachine/destroyServer), Server (ListenPort, Machine), Machine, SecurityConfiguration
 * (node manager user and password). Activation checks the listen ports, then writes config.xml.</li>
 * <li>domain runtime: DomainRuntimeService, Domain, SecurityConfiguration, the realm and its authentication
 * providers (model MBeans; {@code resetUserPassword} changes the user store), MBeanTypeService.getSubtypes,
 * ServerLifeCycleRuntime per server (State; start/shutdown/forceShutdown give a task with Status) and ServerRuntime per
 * running server. A managed server plays its node manager: it needs a machine to start and keeps its state in
 * {@code servers/<name>/data/nodemanager/<name>.state}. Shutting the admin server down stops this stand-in.</li>
 * </ul>
 * Start: {@code java -cp stubs/target/classes stubs.weblogic.AdminServer <domainDir>} (boot identity from
 * {@code servers/<admin>/security/boot.properties} or {@code -Dweblogic.management.username/password}); it ends
 * with the process that started it (or the one {@code -Dstandin.watch=<pid>} names).
 */
public class AdminServer {

    public static final String DOMAIN_RUNTIME = "weblogic.management.mbeanservers.domainruntime";
    public static final String EDIT = "weblogic.management.mbeanservers.edit";
    static final String DEFAULT_AUTHENTICATOR = "weblogic.security.providers.authentication.DefaultAuthenticatorMBean";
    static final String RUNNING = "RUNNING";
    static final String SHUTDOWN = "SHUTDOWN";

    private static final Map<String, String> MBEAN_SUPERTYPES = Map.of(
            DEFAULT_AUTHENTICATOR, "weblogic.management.security.authentication.AuthenticatorMBean",
            "weblogic.security.providers.authentication.DefaultIdentityAsserterMBean", "weblogic.management.security.authentication.IdentityAsserterMBean",
            "weblogic.management.security.authentication.AuthenticatorMBean", "weblogic.management.security.authentication.AuthenticationProviderMBean",
            "weblogic.management.security.authentication.IdentityAsserterMBean", "weblogic.management.security.authentication.AuthenticationProviderMBean");

    /** One server of the domain's configuration. */
    static final class ServerConfig {
        String name;
        int listenPort = 7001;
        String machine;

        ServerConfig copy() {
            ServerConfig c = new ServerConfig();
            c.name = name;
            c.listenPort = listenPort;
            c.machine = machine;
            return c;
        }
    }

    /** The domain's configuration: the activated one, or the one being edited. */
    static final class DomainConfig {
        String name;
        String adminServerName;
        boolean administrationPortEnabled;
        int administrationPort;
        Map<String, ServerConfig> servers = new LinkedHashMap<String, ServerConfig>();
        Set<String> machines = new LinkedHashSet<String>();
        String nodeManagerUsername;
        String nodeManagerPassword;

        DomainConfig copy() {
            DomainConfig c = new DomainConfig();
            c.name = name;
            c.adminServerName = adminServerName;
            c.administrationPortEnabled = administrationPortEnabled;
            c.administrationPort = administrationPort;
            for (ServerConfig s : servers.values()) {
                c.servers.put(s.name, s.copy());
            }
            c.machines.addAll(machines);
            c.nodeManagerUsername = nodeManagerUsername;
            c.nodeManagerPassword = nodeManagerPassword;
            return c;
        }
    }

    private final File domainDir;
    private final String bootUser;
    private final String bootPassword;
    private Document configDocument;
    private DomainConfig running;
    private DomainConfig pending;
    private final Properties users = new Properties();
    private File usersFile;
    private final Map<String, String> states = new ConcurrentHashMap<String, String>();
    private final AtomicInteger tasks = new AtomicInteger();
    private final CountDownLatch stopped = new CountDownLatch(1);
    private MBeanServer domainRuntime;
    private MBeanServer edit;
    private Registry registry;
    private JMXConnectorServer domainRuntimeConnector;
    private JMXConnectorServer editConnector;
    private int port;
    private volatile boolean exitOnStop;

    /**
     * @param domainDir the domain folder (config/config.xml)
     * @param bootUser the boot identity, or null to read it from the admin server's boot.properties
     */
    public AdminServer(File domainDir, String bootUser, String bootPassword) {
        this.domainDir = domainDir.getAbsoluteFile();
        this.bootUser = bootUser;
        this.bootPassword = bootPassword;
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: AdminServer <domainDir>");
            System.exit(1);
        }
        AdminServer server = new AdminServer(new File(args[0]), System.getProperty("weblogic.management.username"),
                System.getProperty("weblogic.management.password"));
        server.exitOnStop = true;
        // the agent that started this server (or the process named) going away ends it too
        long watched = Long.getLong("standin.watch", ProcessHandle.current().parent().map(ProcessHandle::pid).orElse(-1L));
        ProcessHandle.of(watched).ifPresent(h -> h.onExit().thenRun(() -> System.exit(0)));
        try {
            server.start();
        } catch (Exception e) {
            System.out.println("<Error> <WebLogicServer> <BEA-000386> <Server subsystem failed. Reason: " + e.getMessage() + ">");
            System.exit(1);
        }
        System.out.println("<Notice> <WebLogicServer> <BEA-000360> <Server started in RUNNING mode>");
        System.out.flush();
        server.stopped.await();
    }

    /** Reads the domain, checks the boot identity and opens the two MBean servers on 127.0.0.1; returns the port. */
    public synchronized int start() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
        factory.setNamespaceAware(true);
        configDocument = factory.newDocumentBuilder().parse(configFile());
        running = readConfig(configDocument.getDocumentElement());
        checkBootIdentity();
        for (ServerConfig s : running.servers.values()) {
            states.put(s.name, s.name.equals(running.adminServerName) ? RUNNING : readState(s.name));
        }
        port = running.administrationPortEnabled && running.administrationPort > 0 ? running.administrationPort
                : running.servers.containsKey(running.adminServerName) ? running.servers.get(running.adminServerName).listenPort : 7001;

        domainRuntime = MBeanServerFactory.newMBeanServer();
        edit = MBeanServerFactory.newMBeanServer();
        registerDomainRuntime();
        registerEdit();

        if (System.getProperty("java.rmi.server.hostname") == null) {
            System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        }
        RMIServerSocketFactory sockets = new LoopbackSockets();
        registry = LocateRegistry.createRegistry(port, null, sockets);
        Map<String, Object> env = new HashMap<String, Object>();
        env.put(RMIConnectorServer.RMI_SERVER_SOCKET_FACTORY_ATTRIBUTE, sockets);
        env.put(JMXConnectorServer.AUTHENTICATOR, (JMXAuthenticator) this::authenticate);
        domainRuntimeConnector = connector(DOMAIN_RUNTIME, env, domainRuntime);
        editConnector = connector(EDIT, env, edit);
        return port;
    }

    /** Stops serving; the process ends too when started through {@link #main}. */
    public synchronized void stop() {
        if (stopped.getCount() == 0) {
            return;
        }
        try {
            domainRuntimeConnector.stop();
            editConnector.stop();
            UnicastRemoteObject.unexportObject(registry, true);
        } catch (IOException e) {
            // stopping anyway
        }
        stopped.countDown();
        if (exitOnStop) {
            System.out.println("<Notice> <WebLogicServer> <BEA-000365> <Server state changed to SHUTDOWN>");
            System.out.flush();
            System.exit(0);
        }
    }

    /** The connections clients hold open to the two MBean servers. */
    public int openConnections() {
        return domainRuntimeConnector.getConnectionIds().length + editConnector.getConnectionIds().length;
    }

    private JMXConnectorServer connector(String name, Map<String, Object> env, MBeanServer mbs) throws IOException {
        JMXServiceURL url = new JMXServiceURL("service:jmx:rmi://127.0.0.1:" + port + "/jndi/rmi://127.0.0.1:" + port + "/" + name);
        JMXConnectorServer connector = JMXConnectorServerFactory.newJMXConnectorServer(url, env, mbs);
        connector.start();
        return connector;
    }

    private Subject authenticate(Object credentials) {
        if (credentials instanceof String[] && ((String[]) credentials).length == 2) {
            String[] userAndPassword = (String[]) credentials;
            synchronized (users) {
                if (userAndPassword[0] != null && hash(userAndPassword[1]).equals(users.getProperty(userAndPassword[0]))) {
                    return new Subject(true, Collections.singleton(new JMXPrincipal(userAndPassword[0])), Collections.emptySet(), Collections.emptySet());
                }
            }
        }
        throw new SecurityException("User: " + (credentials instanceof String[] ? ((String[]) credentials)[0] : null) + ", failed to be authenticated.");
    }

    // ------------------------------------------------------------------ boot identity and users

    private void checkBootIdentity() throws IOException {
        String user = bootUser;
        String password = bootPassword;
        File bootProperties = new File(serverDir(running.adminServerName), "security/boot.properties");
        if (user == null && bootProperties.isFile()) {
            Properties boot = load(bootProperties);
            user = boot.getProperty("username");
            password = boot.getProperty("password");
        }
        if (user == null || password == null) {
            throw new IllegalStateException("<BEA-000362> No boot identity: give boot.properties or the user name and password");
        }
        usersFile = new File(serverDir(running.adminServerName), "data/ldap/users.properties");
        synchronized (users) {
            if (usersFile.isFile()) {
                users.putAll(load(usersFile));
                if (!hash(password).equals(users.getProperty(user))) {
                    throw new IllegalStateException("<BEA-090402> Authentication denied: Boot identity not valid; the user name and/or password from the boot identity file (boot.properties) is not valid");
                }
            } else {
                users.setProperty(user, hash(password));
                saveUsers();
            }
        }
    }

    private void saveUsers() throws IOException {
        usersFile.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(usersFile)) {
            users.store(out, "WebLogic stand-in: users of the default authenticator (SHA-256 of the password)");
        }
    }

    static String hash(String password) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Properties load(File file) throws IOException {
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
        }
        return props;
    }

    // ------------------------------------------------------------------ config.xml

    private File configFile() {
        return new File(domainDir, "config/config.xml");
    }

    private File serverDir(String server) {
        return new File(new File(domainDir, "servers"), server);
    }

    private static DomainConfig readConfig(Element root) {
        DomainConfig d = new DomainConfig();
        for (Element e : children(root, null)) {
            switch (e.getLocalName()) {
                case "name": d.name = e.getTextContent().trim(); break;
                case "admin-server-name": d.adminServerName = e.getTextContent().trim(); break;
                case "administration-port-enabled": d.administrationPortEnabled = Boolean.parseBoolean(e.getTextContent().trim()); break;
                case "administration-port": d.administrationPort = Integer.parseInt(e.getTextContent().trim()); break;
                case "machine": d.machines.add(text(e, "name")); break;
                case "security-configuration":
                    d.nodeManagerUsername = text(e, "node-manager-username");
                    d.nodeManagerPassword = text(e, "node-manager-password-encrypted");
                    break;
                case "server":
                    ServerConfig s = new ServerConfig();
                    s.name = text(e, "name");
                    if (text(e, "listen-port") != null) {
                        s.listenPort = Integer.parseInt(text(e, "listen-port"));
                    }
                    s.machine = text(e, "machine");
                    d.servers.put(s.name, s);
                    break;
                default:
                    break;
            }
        }
        return d;
    }

    /** Writes the activated configuration into config.xml, keeping what the stand-in doesn't model. */
    private void writeConfig() throws Exception {
        Element root = configDocument.getDocumentElement();
        Node before = null;
        for (Element e : children(root, "server")) {
            ServerConfig s = running.servers.get(text(e, "name"));
            if (s == null) {
                if (e.getPreviousSibling() != null && e.getPreviousSibling().getNodeType() == Node.TEXT_NODE && e.getPreviousSibling().getTextContent().isBlank()) {
                    root.removeChild(e.getPreviousSibling());
                }
                root.removeChild(e);
            } else {
                setText(e, "listen-port", Integer.toString(s.listenPort));
                setText(e, "machine", s.machine);
                before = e.getNextSibling();
            }
        }
        for (ServerConfig s : running.servers.values()) {
            if (find(root, "server", s.name) == null) {
                Element e = configDocument.createElementNS(root.getNamespaceURI(), "server");
                root.insertBefore(configDocument.createTextNode("\n  "), before);
                root.insertBefore(e, before);
                setText(e, "name", s.name);
                setText(e, "listen-port", Integer.toString(s.listenPort));
                setText(e, "machine", s.machine);
            }
        }
        List<Element> security = children(root, "security-configuration");
        Element sec = security.isEmpty() ? (Element) root.appendChild(configDocument.createElementNS(root.getNamespaceURI(), "security-configuration")) : security.get(0);
        setText(sec, "node-manager-username", running.nodeManagerUsername);
        setText(sec, "node-manager-password-encrypted", running.nodeManagerPassword);
        javax.xml.transform.Transformer t = TransformerFactory.newDefaultInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.transform(new DOMSource(configDocument), new StreamResult(configFile()));
    }

    private static List<Element> children(Element parent, String localName) {
        List<Element> list = new ArrayList<Element>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                list.add((Element) n);
            }
        }
        return list;
    }

    private static String text(Element parent, String localName) {
        List<Element> list = children(parent, localName);
        return list.isEmpty() ? null : list.get(0).getTextContent().trim();
    }

    private static Element find(Element root, String localName, String name) {
        for (Element e : children(root, localName)) {
            if (name.equals(text(e, "name"))) {
                return e;
            }
        }
        return null;
    }

    private void setText(Element parent, String localName, String value) {
        List<Element> list = children(parent, localName);
        if (value == null) {
            for (Element e : list) {
                parent.removeChild(e);
            }
        } else if (list.isEmpty()) {
            parent.appendChild(configDocument.createElementNS(parent.getNamespaceURI(), localName)).setTextContent(value);
        } else {
            list.get(0).setTextContent(value);
        }
    }

    // ------------------------------------------------------------------ server states (the node manager's part)

    private String readState(String server) {
        File file = stateFile(server);
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim().split(":")[0] : SHUTDOWN;
        } catch (IOException e) {
            return "UNKNOWN";
        }
    }

    private void writeState(String server, String state) throws IOException {
        File file = stateFile(server);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), (state + ":Y:N\n").getBytes(StandardCharsets.UTF_8));
        states.put(server, state);
    }

    private File stateFile(String server) {
        return new File(serverDir(server), "data/nodemanager/" + server + ".state");
    }

    // ------------------------------------------------------------------ MBeans

    static ObjectName name(String text) {
        try {
            return new ObjectName(text);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private ObjectName domainName() {
        return name("com.bea:Name=" + running.name + ",Type=Domain");
    }

    private ObjectName securityName() {
        return name("com.bea:Name=" + running.name + ",Type=SecurityConfiguration");
    }

    private static ObjectName serverName(String server) {
        return name("com.bea:Name=" + server + ",Type=Server");
    }

    private static ObjectName machineName(String machine) {
        return name("com.bea:Name=" + machine + ",Type=Machine");
    }

    private static ObjectName lifeCycleName(String server) {
        return name("com.bea:Name=" + server + ",Type=ServerLifeCycleRuntime");
    }

    private static ObjectName runtimeName(String server) {
        return name("com.bea:Name=" + server + ",Location=" + server + ",Type=ServerRuntime");
    }

    private static final ObjectName REALM = name("com.bea:Name=myrealm,Type=Realm");

    private static void register(MBeanServer mbs, Object impl, Class<?> type, ObjectName name) {
        try {
            mbs.registerMBean(impl instanceof DynamicMBean ? impl : new StandardMBean(impl, (Class<Object>) type), name);
        } catch (Exception e) {
            throw new IllegalStateException("Unable to register " + name, e);
        }
    }

    /** Registers the MBeans of a type for exactly the names given and unregisters the others. */
    private static void sync(MBeanServer mbs, String pattern, Set<ObjectName> wanted, Function<ObjectName, Object> make, Class<?> type) {
        try {
            for (ObjectName n : mbs.queryNames(name(pattern), null)) {
                if (!wanted.contains(n)) {
                    mbs.unregisterMBean(n);
                }
            }
            for (ObjectName n : wanted) {
                if (!mbs.isRegistered(n)) {
                    register(mbs, make.apply(n), type, n);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void registerDomainRuntime() {
        register(domainRuntime, new DomainRuntimeService(), DomainRuntimeServiceMBean.class,
                name("com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean"));
        register(domainRuntime, new RuntimeDomain(), RuntimeDomainMBean.class, domainName());
        register(domainRuntime, new SecurityConfiguration(false), SecurityConfigurationMBean.class, securityName());
        ObjectName authenticator = name("com.bea:Name=DefaultAuthenticator,Realm=myrealm,Type=weblogic.security.providers.authentication.DefaultAuthenticator");
        ObjectName asserter = name("com.bea:Name=DefaultIdentityAsserter,Realm=myrealm,Type=weblogic.security.providers.authentication.DefaultIdentityAsserter");
        register(domainRuntime, (RealmMBean) () -> new ObjectName[] { asserter, authenticator }, RealmMBean.class, REALM);
        register(domainRuntime, new AuthenticationProvider("DefaultAuthenticator", DEFAULT_AUTHENTICATOR), null, authenticator);
        register(domainRuntime, new AuthenticationProvider("DefaultIdentityAsserter", "weblogic.security.providers.authentication.DefaultIdentityAsserterMBean"), null, asserter);
        register(domainRuntime, (MBeanTypeServiceMBean) AdminServer::subtypes, MBeanTypeServiceMBean.class,
                name("com.bea:Name=MBeanTypeService,Type=weblogic.management.mbeanservers.MBeanTypeService"));
        syncRuntime();
    }

    private void syncRuntime() {
        Set<ObjectName> lifeCycles = new LinkedHashSet<ObjectName>();
        Set<ObjectName> runtimes = new LinkedHashSet<ObjectName>();
        for (String server : running.servers.keySet()) {
            lifeCycles.add(lifeCycleName(server));
            if (RUNNING.equals(states.get(server))) {
                runtimes.add(runtimeName(server));
            }
        }
        states.keySet().retainAll(running.servers.keySet());
        sync(domainRuntime, "com.bea:Type=ServerLifeCycleRuntime,*", lifeCycles, n -> new ServerLifeCycle(n.getKeyProperty("Name")), ServerLifeCycleRuntimeMBean.class);
        sync(domainRuntime, "com.bea:Type=ServerRuntime,*", runtimes, n -> new ServerRuntime(n.getKeyProperty("Name")), ServerRuntimeMBean.class);
    }

    private void registerEdit() {
        register(edit, new EditService(), EditServiceMBean.class, name("com.bea:Name=EditService,Type=weblogic.management.mbeanservers.edit.EditServiceMBean"));
        register(edit, new ConfigurationManager(), ConfigurationManagerMBean.class, configurationManagerName());
        register(edit, new EditDomain(), EditDomainMBean.class, domainName());
        register(edit, new SecurityConfiguration(true), SecurityConfigurationMBean.class, securityName());
        syncEdit();
    }

    private static ObjectName configurationManagerName() {
        return name("com.bea:Name=ConfigurationManager,Type=weblogic.management.mbeanservers.edit.ConfigurationManagerMBean");
    }

    /** The edit tree shows the configuration being edited, else the activated one. */
    private DomainConfig view() {
        return pending != null ? pending : running;
    }

    private DomainConfig editing() {
        if (pending == null) {
            throw new IllegalStateException("weblogic.management.mbeanservers.edit.NotEditorException: Not edit lock owner");
        }
        return pending;
    }

    private void syncEdit() {
        Set<ObjectName> servers = new LinkedHashSet<ObjectName>();
        for (String server : view().servers.keySet()) {
            servers.add(serverName(server));
        }
        Set<ObjectName> machines = new LinkedHashSet<ObjectName>();
        for (String machine : view().machines) {
            machines.add(machineName(machine));
        }
        sync(edit, "com.bea:Type=Server,*", servers, n -> new EditServer(n.getKeyProperty("Name")), ServerMBean.class);
        sync(edit, "com.bea:Type=Machine,*", machines, n -> (MachineMBean) () -> n.getKeyProperty("Name"), MachineMBean.class);
    }

    static String[] subtypes(String type) {
        List<String> list = new ArrayList<String>();
        for (String candidate : new LinkedHashSet<String>(MBEAN_SUPERTYPES.keySet())) {
            for (String t = candidate; t != null; t = MBEAN_SUPERTYPES.get(t)) {
                if (t.equals(type)) {
                    list.add(candidate);
                    break;
                }
            }
        }
        if (!list.contains(type)) {
            list.add(type);
        }
        return list.toArray(new String[0]);
    }

    private ObjectName task(MBeanServer[] servers, String name, Object impl, Class<?> type) {
        ObjectName n = name(name);
        for (MBeanServer mbs : servers) {
            register(mbs, impl, type, n);
        }
        return n;
    }

    static CompositeData error(String message) {
        try {
            CompositeType type = new CompositeType("Throwable", "an error", new String[] { "class", "message" },
                    new String[] { "class", "message" }, new OpenType<?>[] { SimpleType.STRING, SimpleType.STRING });
            return new CompositeDataSupport(type, new String[] { "class", "message" }, new Object[] { "weblogic.management.ManagementException", message });
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ MBean interfaces (attribute and operation names as WebLogic's)

    public interface EditServiceMBean {
        ObjectName getConfigurationManager();

        ObjectName getDomainConfiguration();
    }

    public interface ConfigurationManagerMBean {
        ObjectName startEdit(Integer waitTimeInMillis, Integer timeOutInMillis);

        void stopEdit();

        void save();

        ObjectName activate(Long timeout) throws Exception;

        void undoUnactivatedChanges();
    }

    public interface EditDomainMBean {
        String getName();

        ObjectName getSecurityConfiguration();

        ObjectName createServer(String name);

        ObjectName lookupServer(String name);

        ObjectName lookupMachine(String name);

        void destroyServer(ObjectName server);
    }

    public interface ServerMBean {
        String getName();

        int getListenPort();

        void setListenPort(int port);

        ObjectName getMachine();

        void setMachine(ObjectName machine);
    }

    public interface MachineMBean {
        String getName();
    }

    public interface SecurityConfigurationMBean {
        String getNodeManagerUsername();

        void setNodeManagerUsername(String user);

        void setNodeManagerPassword(String password);

        ObjectName getDefaultRealm();
    }

    public interface ActivationTaskMBean {
        int getState();

        CompositeData getError();
    }

    public interface DomainRuntimeServiceMBean {
        String getServerName();

        ObjectName getDomainConfiguration();

        ObjectName[] getServerRuntimes();
    }

    public interface RuntimeDomainMBean {
        String getName();

        ObjectName getSecurityConfiguration();
    }

    public interface RealmMBean {
        ObjectName[] getAuthenticationProviders();
    }

    public interface MBeanTypeServiceMBean {
        String[] getSubtypes(String type);
    }

    public interface ServerLifeCycleRuntimeMBean {
        String getName();

        String getState();

        ObjectName start() throws Exception;

        ObjectName shutdown() throws Exception;

        ObjectName forceShutdown() throws Exception;
    }

    public interface ServerLifeCycleTaskRuntimeMBean {
        String getStatus();

        CompositeData getError();
    }

    public interface ServerRuntimeMBean {
        String getName();

        String getState();

        int getListenPort();
    }

    // ------------------------------------------------------------------ edit tree

    class EditService implements EditServiceMBean {
        public ObjectName getConfigurationManager() {
            return configurationManagerName();
        }

        public ObjectName getDomainConfiguration() {
            return domainName();
        }
    }

    class ConfigurationManager implements ConfigurationManagerMBean {
        public ObjectName startEdit(Integer waitTimeInMillis, Integer timeOutInMillis) {
            synchronized (AdminServer.this) {
                if (pending == null) {
                    pending = running.copy();
                }
                syncEdit();
                return domainName();
            }
        }

        public void stopEdit() {
            synchronized (AdminServer.this) {
                pending = null;
                syncEdit();
            }
        }

        public void save() {
            synchronized (AdminServer.this) {
                editing();
            }
        }

        public ObjectName activate(Long timeout) throws Exception {
            synchronized (AdminServer.this) {
                DomainConfig changes = editing();
                String conflict = null;
                Map<String, String> used = new HashMap<String, String>();
                for (ServerConfig s : changes.servers.values()) {
                    String other = used.put(s.machine + ":" + s.listenPort, s.name);
                    if (other != null) {
                        conflict = "The servers " + other + " and " + s.name + " both listen on port " + s.listenPort
                                + (s.machine == null ? "" : " of machine " + s.machine);
                    }
                }
                int state = conflict == null ? 4 : 5; // STATE_COMMITTED, STATE_FAILED
                if (conflict == null) {
                    running = changes;
                    pending = null;
                    writeConfig();
                    syncRuntime();
                    syncEdit();
                }
                CompositeData error = conflict == null ? null : error(conflict);
                ActivationTaskMBean task = new ActivationTaskMBean() {
                    public int getState() {
                        return state;
                    }

                    public CompositeData getError() {
                        return error;
                    }
                };
                return task(new MBeanServer[] { edit, domainRuntime }, "com.bea:Name=" + tasks.incrementAndGet() + ",Type=ActivationTaskRuntime", task, ActivationTaskMBean.class);
            }
        }

        public void undoUnactivatedChanges() {
            synchronized (AdminServer.this) {
                if (pending != null) {
                    pending = running.copy();
                }
                syncEdit();
            }
        }
    }

    class EditDomain implements EditDomainMBean {
        public String getName() {
            return view().name;
        }

        public ObjectName getSecurityConfiguration() {
            return securityName();
        }

        public ObjectName createServer(String name) {
            synchronized (AdminServer.this) {
                if (editing().servers.containsKey(name)) {
                    throw new IllegalArgumentException("A server named " + name + " exists already");
                }
                ServerConfig s = new ServerConfig();
                s.name = name;
                pending.servers.put(name, s);
                syncEdit();
                return serverName(name);
            }
        }

        public ObjectName lookupServer(String name) {
            return view().servers.containsKey(name) ? serverName(name) : null;
        }

        public ObjectName lookupMachine(String name) {
            return view().machines.contains(name) ? machineName(name) : null;
        }

        public void destroyServer(ObjectName server) {
            synchronized (AdminServer.this) {
                String name = server.getKeyProperty("Name");
                if (name.equals(editing().adminServerName)) {
                    throw new IllegalArgumentException("The administration server can't be destroyed");
                }
                pending.servers.remove(name);
                syncEdit();
            }
        }
    }

    class EditServer implements ServerMBean {
        private final String server;

        EditServer(String server) {
            this.server = server;
        }

        private ServerConfig config(boolean change) {
            ServerConfig s = (change ? editing() : view()).servers.get(server);
            if (s == null) {
                throw new IllegalStateException("The server " + server + " was destroyed");
            }
            return s;
        }

        public String getName() {
            return server;
        }

        public int getListenPort() {
            return config(false).listenPort;
        }

        public void setListenPort(int port) {
            synchronized (AdminServer.this) {
                config(true).listenPort = port;
            }
        }

        public ObjectName getMachine() {
            String machine = config(false).machine;
            return machine == null ? null : machineName(machine);
        }

        public void setMachine(ObjectName machine) {
            synchronized (AdminServer.this) {
                if (machine != null && !editing().machines.contains(machine.getKeyProperty("Name"))) {
                    throw new IllegalArgumentException("No machine " + machine);
                }
                config(true).machine = machine == null ? null : machine.getKeyProperty("Name");
            }
        }
    }

    class SecurityConfiguration implements SecurityConfigurationMBean {
        private final boolean editable;

        SecurityConfiguration(boolean editable) {
            this.editable = editable;
        }

        private DomainConfig change() {
            if (!editable) {
                throw new UnsupportedOperationException("The domain runtime configuration is read-only");
            }
            return editing();
        }

        public String getNodeManagerUsername() {
            return (editable ? view() : running).nodeManagerUsername;
        }

        public void setNodeManagerUsername(String user) {
            synchronized (AdminServer.this) {
                change().nodeManagerUsername = user;
            }
        }

        public void setNodeManagerPassword(String password) {
            synchronized (AdminServer.this) {
                change().nodeManagerPassword = "{SHA-256}" + hash(password);
            }
        }

        public ObjectName getDefaultRealm() {
            return REALM;
        }
    }

    // ------------------------------------------------------------------ domain runtime tree

    class DomainRuntimeService implements DomainRuntimeServiceMBean {
        public String getServerName() {
            return running.adminServerName;
        }

        public ObjectName getDomainConfiguration() {
            return domainName();
        }

        public ObjectName[] getServerRuntimes() {
            return domainRuntime.queryNames(name("com.bea:Type=ServerRuntime,*"), null).toArray(new ObjectName[0]);
        }
    }

    class RuntimeDomain implements RuntimeDomainMBean {
        public String getName() {
            return running.name;
        }

        public ObjectName getSecurityConfiguration() {
            return securityName();
        }
    }

    class ServerLifeCycle implements ServerLifeCycleRuntimeMBean {
        private final String server;

        ServerLifeCycle(String server) {
            this.server = server;
        }

        public String getName() {
            return server;
        }

        public String getState() {
            return states.getOrDefault(server, "UNKNOWN");
        }

        public ObjectName start() throws Exception {
            synchronized (AdminServer.this) {
                String failure = null;
                if (!RUNNING.equals(getState())) {
                    if (running.servers.get(server).machine == null) {
                        failure = "The server " + server + " is not associated with a machine; its node manager can't start it";
                    } else {
                        writeState(server, RUNNING);
                        syncRuntime();
                    }
                }
                return task(failure);
            }
        }

        public ObjectName shutdown() throws Exception {
            synchronized (AdminServer.this) {
                if (server.equals(running.adminServerName)) {
                    states.put(server, "SHUTTING_DOWN");
                    Thread stopper = new Thread(() -> {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        AdminServer.this.stop();
                    });
                    stopper.start();
                } else if (!SHUTDOWN.equals(getState())) {
                    writeState(server, SHUTDOWN);
                    syncRuntime();
                }
                return task(null);
            }
        }

        public ObjectName forceShutdown() throws Exception {
            return shutdown();
        }

        private ObjectName task(String failure) {
            CompositeData error = failure == null ? null : error(failure);
            ServerLifeCycleTaskRuntimeMBean task = new ServerLifeCycleTaskRuntimeMBean() {
                public String getStatus() {
                    return failure == null ? "TASK_COMPLETED" : "FAILED";
                }

                public CompositeData getError() {
                    return error;
                }
            };
            return AdminServer.this.task(new MBeanServer[] { domainRuntime }, "com.bea:Name=_" + tasks.incrementAndGet() + "_" + server
                    + ",Type=ServerLifeCycleTaskRuntime,ServerLifeCycleRuntime=" + server, task, ServerLifeCycleTaskRuntimeMBean.class);
        }
    }

    class ServerRuntime implements ServerRuntimeMBean {
        private final String server;

        ServerRuntime(String server) {
            this.server = server;
        }

        public String getName() {
            return server;
        }

        public String getState() {
            return states.getOrDefault(server, "UNKNOWN");
        }

        public int getListenPort() {
            ServerConfig s = running.servers.get(server);
            return s == null ? 0 : s.listenPort;
        }
    }

    /** An authentication provider of the realm: a model MBean whose descriptor names its interface, as in WebLogic. */
    class AuthenticationProvider implements DynamicMBean {
        private final String providerName;
        private final String interfaceClassName;

        AuthenticationProvider(String providerName, String interfaceClassName) {
            this.providerName = providerName;
            this.interfaceClassName = interfaceClassName;
        }

        public MBeanInfo getMBeanInfo() {
            DescriptorSupport descriptor = new DescriptorSupport(new String[] { "name=" + providerName, "descriptorType=mbean",
                    "interfaceClassName=" + interfaceClassName });
            ModelMBeanAttributeInfo nameAttribute = new ModelMBeanAttributeInfo("Name", "java.lang.String", "the provider's name", true, false, false);
            ModelMBeanOperationInfo reset = new ModelMBeanOperationInfo("resetUserPassword", "sets a user's password",
                    new MBeanParameterInfo[] { new MBeanParameterInfo("userName", "java.lang.String", "the user"),
                            new MBeanParameterInfo("newPassword", "java.lang.String", "the new password") }, "void", ModelMBeanOperationInfo.ACTION);
            return new ModelMBeanInfoSupport(interfaceClassName, providerName, new ModelMBeanAttributeInfo[] { nameAttribute },
                    new ModelMBeanConstructorInfo[0], DEFAULT_AUTHENTICATOR.equals(interfaceClassName) ? new ModelMBeanOperationInfo[] { reset } : new ModelMBeanOperationInfo[0],
                    new ModelMBeanNotificationInfo[0], descriptor);
        }

        public Object getAttribute(String attribute) throws javax.management.AttributeNotFoundException {
            if ("Name".equals(attribute)) {
                return providerName;
            }
            throw new javax.management.AttributeNotFoundException(attribute);
        }

        public void setAttribute(Attribute attribute) throws javax.management.AttributeNotFoundException {
            throw new javax.management.AttributeNotFoundException(attribute.getName());
        }

        public AttributeList getAttributes(String[] attributes) {
            AttributeList list = new AttributeList();
            list.add(new Attribute("Name", providerName));
            return list;
        }

        public AttributeList setAttributes(AttributeList attributes) {
            return new AttributeList();
        }

        public Object invoke(String action, Object[] params, String[] signature) throws MBeanException {
            if (!"resetUserPassword".equals(action) || !DEFAULT_AUTHENTICATOR.equals(interfaceClassName) || params == null || params.length != 2) {
                throw new MBeanException(new UnsupportedOperationException(action), "No operation " + action + " on " + providerName);
            }
            synchronized (users) {
                if (!users.containsKey(params[0])) {
                    throw new MBeanException(new IllegalArgumentException("[Security:090381]User " + params[0] + " does not exist"), "No user " + params[0]);
                }
                users.setProperty((String) params[0], hash((String) params[1]));
                try {
                    saveUsers();
                } catch (IOException e) {
                    throw new MBeanException(e);
                }
            }
            return null;
        }
    }

    /** Server sockets on 127.0.0.1 only; one instance is shared so the registry and the connectors share the port. */
    static final class LoopbackSockets implements RMIServerSocketFactory, Serializable {
        private static final long serialVersionUID = 1L;

        public ServerSocket createServerSocket(int port) throws IOException {
            return new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof LoopbackSockets;
        }

        @Override
        public int hashCode() {
            return LoopbackSockets.class.hashCode();
        }
    }
}
