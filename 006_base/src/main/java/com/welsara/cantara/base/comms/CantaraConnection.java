/*
 * Builds one pooled Apache HttpClient at construction and hands it, together with a shared
 * HttpContext, to callers through the CantaraConnectionPool interface. The constructor wires in a
 * keep-alive strategy, an http/https socket registry, pool limits and request timeouts. When a
 * proxy host is given it also adds the proxy, plus proxy credentials if a username is given.
 * getContext lazily creates the context that callers reuse across requests, and setContext can
 * swap it. close shuts down both the pool and the client.
 */
package com.welsara.cantara.base.comms;

import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.core.SecurityUtility;

import java.io.IOException;

import org.apache.http.HeaderElement;
import org.apache.http.HeaderElementIterator;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.config.SocketConfig;
import org.apache.http.conn.ConnectionKeepAliveStrategy;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.message.BasicHeaderElementIterator;
import org.apache.http.protocol.HttpContext;
import org.apache.http.ssl.SSLContexts;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CantaraConnection implements CantaraConnectionPool {

    private final Logger log = LoggerFactory.getLogger(CantaraConnection.class);
    private final PoolingHttpClientConnectionManager connectionManager;
    private HttpContext context;
    private final CloseableHttpClient client;

    public CantaraConnection(int maxTotal, int maxPerRoute, int connectionTimeOut, int connectionRequestTimeOut, 
            int socketTimeOut, String proxyHostname, int proxyPort, String proxyUsername, String proxyPassword) {
        // Use custom keep alive strategy
        ConnectionKeepAliveStrategy strategy = (HttpResponse response, HttpContext context) -> {
            // Scans the response's Keep-Alive header elements for a timeout parameter and returns
            // on the first one that has a value; if none is found, connections are kept for 5000
            // ms.
            HeaderElementIterator it = new BasicHeaderElementIterator(response.headerIterator("Keep-Alive"));
            while (it.hasNext()) {
                HeaderElement he = it.nextElement();
                String param = he.getName();
                String value = he.getValue();
                if ((value != null) && (param.equalsIgnoreCase("timeout"))) {
                    // The header gives seconds, so timeout=30 becomes 30000 ms; a non-numeric
                    // value throws NumberFormatException out of the strategy.
                    return Long.parseLong(value) * 1000;
                }
            }
            //Otherwise keep alive for 5 seconds
            return 5 * 1000L;
        };
        //Setup the registry
        Registry<ConnectionSocketFactory> registry
                = RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", new PlainConnectionSocketFactory())
                .register("https", new SSLConnectionSocketFactory(SSLContexts.createDefault()))
                .build();
        // The registry lets the pool open plain sockets for http and TLS sockets built from the
        // default SSL context for https.
        connectionManager = new PoolingHttpClientConnectionManager(registry);
        //Set the maximum number of connections
        connectionManager.setMaxTotal(maxTotal);
        // maxTotal caps the whole pool and maxPerRoute caps each route; for example, 20 and 5
        // allow at most 5 concurrent connections to one host out of 20 overall.
        connectionManager.setDefaultMaxPerRoute(maxPerRoute);
        // TCP keep-alive and address reuse are turned on, and an SO_TIMEOUT of 0 means no read
        // timeout at the socket level.
        connectionManager.setDefaultSocketConfig(SocketConfig.custom().setSoKeepAlive(true).setSoReuseAddress(true).setSoTimeout(0).build());
        // proxyPort is only read when a proxy host is set; a null or empty host builds a direct
        // client instead.
        if (!DataUtility.isNullOrEmpty(proxyHostname)) {
            RequestConfig config = RequestConfig.custom()
                    .setProxy(new HttpHost(proxyHostname, proxyPort))
                    .setConnectTimeout(connectionTimeOut)
                    .setConnectionRequestTimeout(connectionRequestTimeOut)
                    .setSocketTimeout(socketTimeOut)
                    .build();
            // Credentials are added only when a username is present, and the stored password is
            // passed through SecurityUtility.decrypt together with the username before use.
            if (!DataUtility.isNullOrEmpty(proxyUsername)) {
                CredentialsProvider credsProvider = new BasicCredentialsProvider();
                // ANY_HOST with port -1 makes these credentials apply to any host and port that
                // issues a challenge.
                credsProvider.setCredentials(new AuthScope(AuthScope.ANY_HOST, -1),
                        new UsernamePasswordCredentials(proxyUsername, SecurityUtility.decrypt(proxyUsername, proxyPassword)));
                client = HttpClients.custom()
                        .setDefaultCredentialsProvider(credsProvider)
                        .setKeepAliveStrategy(strategy)
                        .setConnectionManager(connectionManager)
                        .setDefaultRequestConfig(config)
                        .build();
            } else {
                client = HttpClients.custom()
                        .setKeepAliveStrategy(strategy)
                        .setConnectionManager(connectionManager)
                        .setDefaultRequestConfig(config)
                        .build();
            }
        } else {
            // Uses the same three timeouts as the proxy branch, without the proxy.
            RequestConfig config = RequestConfig.custom()
                    .setConnectTimeout(connectionTimeOut)
                    .setConnectionRequestTimeout(connectionRequestTimeOut)
                    .setSocketTimeout(socketTimeOut)
                    .build();
            client = HttpClients.custom()
                    .setKeepAliveStrategy(strategy)
                    .setConnectionManager(connectionManager)
                    .setDefaultRequestConfig(config)
                    .build();
            
        }
    }

    @Override
    public HttpContext getContext() {
        // Created on the first call and returned to every later caller until setContext replaces
        // it; setting null makes the next call create a fresh one.
        if (context == null) {
            context = HttpClientContext.create();
        }
        return context;
    }

    @Override
    public CloseableHttpClient getClient() {
        return client;
    }

    @Override
    public void setContext(HttpContext context) {
        this.context = context;
    }

    @Override
    public void close() {
        // The pool is shut down before the client, and an IOException from closing the client is
        // logged, not rethrown.
        if (connectionManager != null) {
            connectionManager.close();
        }
        if (client != null) {
            try {
                client.close();
            } catch (IOException ex) {
                log.error("Unable to close client", ex);
            }
        }
    }
}
