package stubs.appserver;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.zip.ZipFile;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanException;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * STAND-IN for an application server (a WebLogic or WebSphere managed server) as the server-manager agent's web
 * instances reach it: one MBean in the agent's MBeanServer, registered by the host under the object name the
 * instances are given as their {@code j2eeServer} (its {@code targetType} key says the kind: {@code owl_...} for
 * WebLogic, {@code was...} for WebSphere). It keeps the state its operations change: run state, generic JVM
 * arguments, HTTP and HTTPS ports by end point, deployed applications and libraries (the source given; an archive
 * must open as a zip file, a library's manifest must name its Extension-Name), JRF, policy bindings and the web
 * application registered with it. For a WebSphere server it also answers as its own profile
 * ({@code profileObjectName}, {@code SecurityEnabled}). Every operation is listed in {@code calls}, in order.
 */
public class AppServerStandIn implements DynamicMBean, MBeanRegistration {

    public static final int RUNNING = 1;
    public static final int STOPPED = 3;

    private final String serverName;
    private final String version;
    private final boolean clustered;

    private int state = STOPPED;
    private final List<String> jvmArguments = new ArrayList<String>();
    private final Map<String, Integer> httpPorts = new LinkedHashMap<String, Integer>();
    private final Map<String, Integer> httpsPorts = new LinkedHashMap<String, Integer>();
    private final Map<String, String> applications = new LinkedHashMap<String, String>();
    private final Set<String> startedApplications = new LinkedHashSet<String>();
    private final Map<String, String> libraries = new LinkedHashMap<String, String>();
    private final Map<String, String> policyBindings = new LinkedHashMap<String, String>();
    private final List<String> calls = new ArrayList<String>();
    private boolean jrfApplied;
    private boolean jcsConfigured;
    private boolean redeploy;
    private Object application;
    private Object parent;
    private boolean securityEnabled = true;
    private ObjectName objectName;
    private ObjectName profileObjectName;

    /**
     * @param serverName the managed server's name
     * @param version    the application server's release, e.g. "12.2.1.4.0"
     * @param clustered  whether the server belongs to a cluster
     */
    public AppServerStandIn(String serverName, String version, boolean clustered) {
        this.serverName = serverName;
        this.version = version;
        this.clustered = clustered;
    }

    /** The object the instances read as {@code parent} (a WebLogic server's domain). */
    public synchronized void setParent(Object parent) {
        this.parent = parent;
    }

    public synchronized void setSecurityEnabled(boolean securityEnabled) {
        this.securityEnabled = securityEnabled;
    }

    // ---------------------------------------------------------------- operations

    public synchronized Object invoke(String name, Object[] params, String[] signature) throws MBeanException, ReflectionException {
        Object[] p = params == null ? new Object[0] : params;
        calls.add(name + (p.length == 0 ? "" : describe(p)));
        try {
            switch (name) {
                case "start":
                case "startAll":
                case "restart":
                    state = RUNNING;
                    startedApplications.addAll(applications.keySet());
                    return null;
                case "stop":
                case "stopAll":
                    state = STOPPED;
                    startedApplications.clear();
                    return null;
                case "isClustered":
                    return Boolean.valueOf(clustered);
                case "applyJRFToServer":
                    jrfApplied = true;
                    return null;
                case "applyJRFToCluster":
                    if (!clustered) {
                        throw new IllegalStateException("The server '" + serverName + "' is not in a cluster.");
                    }
                    jrfApplied = true;
                    return null;
                case "configureClusterSettingsforJCS":
                    jcsConfigured = true;
                    return null;
                case "isRedeploy":
                    redeploy = true;
                    return Boolean.TRUE;
                case "setGenericJvmArguments":
                    for (String argument : (String[]) p[0]) {
                        jvmArguments.removeIf(a -> a.equals(argument) || a.startsWith(key(argument)));
                        jvmArguments.add(argument);
                    }
                    return null;
                case "removeGenericJvmArguments":
                    for (String argument : (String[]) p[0]) {
                        jvmArguments.remove(argument);
                    }
                    return null;
                case "configureHttpPort":
                    configurePort(httpPorts, (String) p[0], ((Number) p[1]).intValue());
                    return null;
                case "configureHttpsPort":
                    configurePort(httpsPorts, (String) p[0], ((Number) p[1]).intValue());
                    return null;
                case "unconfigureHttpPort":
                    return Boolean.valueOf(httpPorts.remove((String) p[0], Integer.valueOf(((Number) p[1]).intValue())));
                case "deployEAR":
                    return deploy((String) p[0], (String) p[1], (Map<?, ?>) p[2]);
                case "undeployApplication":
                    startedApplications.remove((String) p[0]);
                    return Boolean.valueOf(applications.remove((String) p[0]) != null);
                case "undeployLibrary":
                    return Boolean.valueOf(libraries.remove((String) p[0]) != null);
                case "getDeployedLocation":
                    return applications.get((String) p[0]);
                case "startApplication":
                    if (!applications.containsKey((String) p[0])) {
                        throw new IllegalArgumentException("No application '" + p[0] + "' is deployed on '" + serverName + "'.");
                    }
                    state = RUNNING;
                    startedApplications.add((String) p[0]);
                    return null;
                case "attachPolicyBinding":
                    policyBindings.put((String) p[0], (String) p[1]);
                    return null;
                case "setApplication":
                    application = p[0];
                    return null;
                default:
                    calls.remove(calls.size() - 1);
                    throw new ReflectionException(new NoSuchMethodException(name), "No operation '" + name + "' on the application server stand-in.");
            }
        } catch (ReflectionException e) {
            throw e;
        } catch (Exception e) {
            throw new MBeanException(e, e.getMessage());
        }
    }

    private void configurePort(Map<String, Integer> ports, String endPoint, int port) {
        if (port < 1 || port > 65535) {
            throw new IllegalArgumentException("Invalid port " + port + ".");
        }
        for (Map<String, Integer> used : List.of(httpPorts, httpsPorts)) {
            for (Map.Entry<String, Integer> entry : used.entrySet()) {
                if (entry.getValue().intValue() == port && !(used == ports && entry.getKey().equals(endPoint))) {
                    throw new IllegalArgumentException("The port " + port + " is used by '" + entry.getKey() + "' already.");
                }
            }
        }
        ports.put(endPoint, Integer.valueOf(port));
    }

    private String deploy(String source, String name, Map<?, ?> options) throws IOException {
        File file = new File(source);
        if (!file.exists()) {
            throw new IOException("Nothing to deploy at '" + source + "'.");
        }
        if (options != null && "true".equals(String.valueOf(options.get("libraryModule")))) {
            try (JarFile jar = new JarFile(file)) {
                Manifest manifest = jar.getManifest();
                String extension = manifest == null ? null : manifest.getMainAttributes().getValue("Extension-Name");
                if (extension == null) {
                    throw new IOException("The library '" + source + "' has no Extension-Name in its manifest.");
                }
                libraries.put(name, extension + "@" + manifest.getMainAttributes().getValue("Specification-Version") + " " + source);
            }
            redeploy = false;
            return name;
        }
        if (file.isFile()) {
            try (ZipFile zip = new ZipFile(file)) {
                if (zip.size() == 0) {
                    throw new IOException("The archive '" + source + "' is empty.");
                }
            }
        }
        applications.put(name, file.getAbsolutePath());
        if (state == RUNNING) {
            startedApplications.add(name);
        }
        redeploy = false;
        return name;
    }

    private static String key(String argument) {
        int equals = argument.indexOf('=');
        return equals < 0 ? argument : argument.substring(0, equals + 1);
    }

    private static String describe(Object[] params) {
        StringBuilder text = new StringBuilder("(");
        for (int i = 0; i < params.length; i++) {
            text.append(i == 0 ? "" : ", ").append(params[i] instanceof String[] ? String.join(" ", (String[]) params[i]) : String.valueOf(params[i]));
        }
        return text.append(')').toString();
    }

    // ---------------------------------------------------------------- attributes

    public synchronized Object getAttribute(String name) throws AttributeNotFoundException {
        switch (name) {
            case "state":
                return Integer.valueOf(state);
            case "serverName":
                return serverName;
            case "owlVersion":
            case "version":
                return version;
            case "clustered":
                return Boolean.valueOf(clustered);
            case "listenPort":
                return httpPorts.isEmpty() ? null : String.valueOf(httpPorts.values().iterator().next());
            case "parent":
                return parent;
            case "profileObjectName":
                return profileObjectName != null ? profileObjectName : objectName;
            case "SecurityEnabled":
                return Boolean.valueOf(securityEnabled);
            case "genericJvmArguments":
                return jvmArguments.toArray(new String[0]);
            case "httpPorts":
                return new LinkedHashMap<String, Integer>(httpPorts);
            case "httpsPorts":
                return new LinkedHashMap<String, Integer>(httpsPorts);
            case "applications":
                return new LinkedHashMap<String, String>(applications);
            case "startedApplications":
                return startedApplications.toArray(new String[0]);
            case "libraries":
                return new LinkedHashMap<String, String>(libraries);
            case "policyBindings":
                return new LinkedHashMap<String, String>(policyBindings);
            case "jrfApplied":
                return Boolean.valueOf(jrfApplied);
            case "jcsConfigured":
                return Boolean.valueOf(jcsConfigured);
            case "application":
                return application;
            case "calls":
                return calls.toArray(new String[0]);
            default:
                throw new AttributeNotFoundException("No attribute '" + name + "' on the application server stand-in.");
        }
    }

    public synchronized void setAttribute(Attribute attribute) throws AttributeNotFoundException {
        switch (attribute.getName()) {
            case "parent":
                parent = attribute.getValue();
                break;
            case "SecurityEnabled":
                securityEnabled = Boolean.TRUE.equals(attribute.getValue());
                break;
            case "profileObjectName":
                profileObjectName = (ObjectName) attribute.getValue();
                break;
            default:
                throw new AttributeNotFoundException("The attribute '" + attribute.getName() + "' can't be set.");
        }
    }

    public AttributeList getAttributes(String[] names) {
        AttributeList list = new AttributeList();
        for (String name : names) {
            try {
                list.add(new Attribute(name, getAttribute(name)));
            } catch (AttributeNotFoundException e) {
                // left out, as the interface says
            }
        }
        return list;
    }

    public AttributeList setAttributes(AttributeList attributes) {
        AttributeList set = new AttributeList();
        for (Attribute attribute : attributes.asList()) {
            try {
                setAttribute(attribute);
                set.add(attribute);
            } catch (AttributeNotFoundException e) {
                // left out, as the interface says
            }
        }
        return set;
    }

    private static final String[][] ATTRIBUTES = {
            { "state", "java.lang.Integer" }, { "serverName", "java.lang.String" }, { "owlVersion", "java.lang.String" },
            { "version", "java.lang.String" }, { "clustered", "java.lang.Boolean" }, { "listenPort", "java.lang.String" },
            { "parent", "java.lang.Object" }, { "profileObjectName", "javax.management.ObjectName" },
            { "SecurityEnabled", "java.lang.Boolean" }, { "genericJvmArguments", "[Ljava.lang.String;" },
            { "httpPorts", "java.util.Map" }, { "httpsPorts", "java.util.Map" }, { "applications", "java.util.Map" },
            { "startedApplications", "[Ljava.lang.String;" }, { "libraries", "java.util.Map" },
            { "policyBindings", "java.util.Map" }, { "jrfApplied", "java.lang.Boolean" },
            { "jcsConfigured", "java.lang.Boolean" }, { "application", "java.lang.Object" }, { "calls", "[Ljava.lang.String;" } };

    private static final String[][] OPERATIONS = {
            { "start" }, { "startAll" }, { "restart" }, { "stop" }, { "stopAll", "java.lang.String" }, { "isClustered" },
            { "applyJRFToServer" }, { "applyJRFToCluster" }, { "configureClusterSettingsforJCS" }, { "isRedeploy" },
            { "setGenericJvmArguments", "[Ljava.lang.String;" }, { "removeGenericJvmArguments", "[Ljava.lang.String;" },
            { "configureHttpPort", "java.lang.String", "int", "java.lang.String" },
            { "configureHttpsPort", "java.lang.String", "int", "java.lang.String" },
            { "unconfigureHttpPort", "java.lang.String", "int", "java.lang.String" },
            { "deployEAR", "java.lang.String", "java.lang.String", "java.util.Map" },
            { "undeployApplication", "java.lang.String" }, { "undeployLibrary", "java.lang.String" },
            { "getDeployedLocation", "java.lang.String" }, { "startApplication", "java.lang.String" },
            { "attachPolicyBinding", "java.lang.String", "java.lang.String" },
            { "setApplication", "com.brivoza.mgmt.targets.webserver.WebServer" } };

    public MBeanInfo getMBeanInfo() {
        MBeanAttributeInfo[] attributes = new MBeanAttributeInfo[ATTRIBUTES.length];
        for (int i = 0; i < ATTRIBUTES.length; i++) {
            boolean writable = List.of("parent", "SecurityEnabled", "profileObjectName").contains(ATTRIBUTES[i][0]);
            attributes[i] = new MBeanAttributeInfo(ATTRIBUTES[i][0], ATTRIBUTES[i][1], ATTRIBUTES[i][0], true, writable, false);
        }
        MBeanOperationInfo[] operations = new MBeanOperationInfo[OPERATIONS.length];
        for (int i = 0; i < OPERATIONS.length; i++) {
            MBeanParameterInfo[] parameters = new MBeanParameterInfo[OPERATIONS[i].length - 1];
            for (int j = 1; j < OPERATIONS[i].length; j++) {
                parameters[j - 1] = new MBeanParameterInfo("p" + j, OPERATIONS[i][j], "");
            }
            operations[i] = new MBeanOperationInfo(OPERATIONS[i][0], OPERATIONS[i][0], parameters, "java.lang.Object", MBeanOperationInfo.ACTION);
        }
        return new MBeanInfo(getClass().getName(), "Application server stand-in '" + serverName + "'", attributes, null, operations, null);
    }

    // ---------------------------------------------------------------- registration

    public ObjectName preRegister(MBeanServer server, ObjectName name) {
        objectName = name;
        return name;
    }

    public void postRegister(Boolean registrationDone) {
    }

    public void preDeregister() {
    }

    public void postDeregister() {
    }
}
