package com.welsara.cantara.base.comms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welsara.cantara.core.SecurityUtility;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The pooled HTTP client the 4.3 upgrade talks through, directly and through a proxy that asks for a login. */
class CantaraConnectionTest {

    private HttpServer server;
    private String url;

    private static void answer(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    @BeforeEach
    void start() throws IOException {
        // answers a request for its own path, and as a proxy one for an absolute URI when the proxy login is right
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            String login = "Basic " + Base64.getEncoder().encodeToString("proxyuser:pr0xy".getBytes(StandardCharsets.UTF_8));
            if (!ex.getRequestURI().isAbsolute()) {
                answer(ex, 200, "direct " + ex.getRequestURI());
            } else if (login.equals(ex.getRequestHeaders().getFirst("Proxy-Authorization"))) {
                answer(ex, 200, "proxied " + ex.getRequestURI());
            } else {
                ex.getResponseHeaders().set("Proxy-Authenticate", "Basic realm=\"proxy\"");
                answer(ex, 407, "proxy login required");
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterEach
    void stop() {
        server.stop(0);
    }

    private static String get(CantaraConnection connection, String uri) throws IOException {
        try (CloseableHttpResponse response = connection.getClient().execute(new HttpGet(uri), connection.getContext())) {
            return response.getStatusLine().getStatusCode() + " " + EntityUtils.toString(response.getEntity());
        }
    }

    @Test
    void getsDirectlyAndThroughAProxyWithItsStoredPassword() throws Exception {
        CantaraConnection direct = new CantaraConnection(10, 5, 5000, 5000, 5000, null, 0, null, null);
        assertEquals("200 direct /api/status", get(direct, url + "/api/status"));
        direct.close();

        String stored = SecurityUtility.encrypt("proxyuser", "pr0xy");
        CantaraConnection proxied = new CantaraConnection(10, 5, 5000, 5000, 5000, "127.0.0.1",
                server.getAddress().getPort(), "proxyuser", stored);
        assertEquals("200 proxied http://cantara.example.com/api/status", get(proxied, "http://cantara.example.com/api/status"));
        proxied.close();
    }

    @Test
    void proxyRefusals() throws Exception {
        CantaraConnection noLogin = new CantaraConnection(10, 5, 5000, 5000, 5000, "127.0.0.1",
                server.getAddress().getPort(), null, null);
        assertEquals("407 proxy login required", get(noLogin, "http://cantara.example.com/api/status"));
        noLogin.close();
        // a password not stored for this proxy user can't be read
        String storedForOther = SecurityUtility.encrypt("someoneelse", "pr0xy");
        assertThrows(IllegalArgumentException.class, () -> new CantaraConnection(10, 5, 5000, 5000, 5000, "127.0.0.1",
                server.getAddress().getPort(), "proxyuser", storedForOther));
    }
}
