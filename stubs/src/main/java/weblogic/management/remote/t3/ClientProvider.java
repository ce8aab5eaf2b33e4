package weblogic.management.remote.t3;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Map;

import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXConnectorProvider;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;

/**
 * STAND-IN for the t3 JMX client of WebLogic's wljmxclient.jar (found through the JMX protocol-provider package
 * {@code weblogic.management.remote}). It reaches the WebLogic stand-in ({@link stubs.weblogic.AdminServer}):
 * {@code service:jmx:t3://host:port/jndi/<mbean server>} becomes {@code service:jmx:rmi:///jndi/rmi://host:port/<mbean server>},
 * and the JNDI principal and credentials of the environment become the JMX credentials.
 */
public class ClientProvider implements JMXConnectorProvider {

    public JMXConnector newJMXConnector(JMXServiceURL serviceURL, Map<String, ?> environment) throws IOException {
        String path = serviceURL.getURLPath();
        if (!path.startsWith("/jndi/")) {
            throw new MalformedURLException("Not a WebLogic MBean server URL: " + serviceURL);
        }
        JMXServiceURL rmi = new JMXServiceURL("service:jmx:rmi:///jndi/rmi://" + serviceURL.getHost() + ":" + serviceURL.getPort()
                + "/" + path.substring("/jndi/".length()));
        Map<String, Object> env = new HashMap<String, Object>();
        if (environment != null) {
            Object user = environment.get(Context.SECURITY_PRINCIPAL);
            Object password = environment.get(Context.SECURITY_CREDENTIALS);
            if (user != null) {
                env.put(JMXConnector.CREDENTIALS, new String[] { user.toString(), password == null ? "" : password.toString() });
            }
        }
        return JMXConnectorFactory.newJMXConnector(rmi, env);
    }
}
