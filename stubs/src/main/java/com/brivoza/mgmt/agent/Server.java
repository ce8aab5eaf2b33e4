package com.brivoza.mgmt.agent;

import java.lang.management.ManagementFactory;
import java.net.URL;
import java.util.Hashtable;

import javax.management.MBeanServer;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

import org.apache.commons.modeler.Registry;

/**
 * STAND-IN for the management agent's server singleton (host program).
 * It holds the JDK platform MBeanServer and the commons-modeler Registry bound to it, and at start loads
 * the descriptors named by system property {@code e1agent.descriptors} (comma separated class-path resources;
 * default {@code /com/brivoza/mgmt/targets/mbeans-descriptors.xml}). It also registers {@link ManagedTargets}.
 */
public class Server {

    private static Server server;

    private final MBeanServer mBeanServer;
    private final Registry registry;

    private Server() {
        mBeanServer = ManagementFactory.getPlatformMBeanServer();
        registry = Registry.getRegistry(null, null);
        registry.setMBeanServer(mBeanServer);
        ManagedTargets.register(mBeanServer);
        for (String path : System.getProperty("e1agent.descriptors", "/com/brivoza/mgmt/targets/mbeans-descriptors.xml").split(",")) {
            URL url = getResourceURL(path.trim());
            if (url != null) {
                try {
                    registry.loadDescriptors(url);
                } catch (Exception e) {
                    throw new IllegalStateException("Unable to load the descriptors " + url, e);
                }
            }
        }
    }

    public static synchronized Server getServer() {
        if (server == null) {
            server = new Server();
        }
        return server;
    }

    public MBeanServer getMBeanServer() {
        return mBeanServer;
    }

    public Registry getRegistry() {
        return registry;
    }

    /** A class-path resource of the agent, e.g. a target's mbeans-descriptors.xml; null when there is none. */
    public URL getResourceURL(String path) {
        URL url = Server.class.getResource(path);
        if (url == null && Thread.currentThread().getContextClassLoader() != null) {
            url = Thread.currentThread().getContextClassLoader().getResource(path.startsWith("/") ? path.substring(1) : path);
        }
        return url;
    }

    /**
     * Registers a run-time metric as {@code jde:<keyProps>,metricType=runtime,metricName=<metricName>}
     * and returns its object name.
     */
    public String registerRuntimeMetric(Object mbean, Hashtable keyProps, String metricName) throws Exception {
        Hashtable<String, String> keys = new Hashtable<String, String>();
        keys.putAll(keyProps);
        keys.put("metricType", "runtime");
        keys.put("metricName", metricName);
        ObjectName name = new ObjectName("jde", keys);
        try {
            name = mBeanServer.registerMBean(mbean, name).getObjectName();
        } catch (NotCompliantMBeanException e) {
            registry.registerComponent(mbean, name, metricName);
        }
        return name.toString();
    }

    public void unregisterComponent(ObjectName name) {
        registry.unregisterComponent(name);
    }
}
