package weblogic.management.remote.t3s;

/**
 * STAND-IN for the t3s JMX client of WebLogic's wljmxclient.jar: the WebLogic stand-in has no TLS, so t3s reaches
 * its administration port like {@link weblogic.management.remote.t3.ClientProvider}.
 */
public class ClientProvider extends weblogic.management.remote.t3.ClientProvider {
}
