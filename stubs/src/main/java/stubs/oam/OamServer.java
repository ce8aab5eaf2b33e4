package stubs.oam;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the Oracle Access Manager (OAM) mobile REST service that
 * com.brivoza.system.security.OAMAuthenticationManager (003_security) calls. It knows the one user and password
 * it was started with, issues a token for them and validates the tokens it issued:
 * <ul>
 * <li>POST /oam/authenticate with the JSON credential (X-Idaas-Rest-Subject-Type USERCREDENTIAL,
 * X-Idaas-Rest-Subject-Username, X-Idaas-Rest-Subject-Password): 200 and the token, or 401;</li>
 * <li>GET /oam/tokens?X-Idaas-Rest-Subject-Value=token&amp;X-Idaas-Rest-Subject-Type=TOKEN: 200 and the token's
 * user, or 401.</li>
 * </ul>
 * Started with a service domain, it answers only requests whose X-IDAAS-SERVICEDOMAIN header names it.
 * Listens on 127.0.0.1. Start: {@code java stubs.oam.OamServer <port> <user> <password> [serviceDomain]}.
 */
public class OamServer implements AutoCloseable {

    private final String user;
    private final String password;
    private final String serviceDomain;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final ObjectMapper mapper = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;

    public OamServer(final String user, final String password, final String serviceDomain) {
        this.user = user;
        this.password = password;
        this.serviceDomain = serviceDomain;
    }

    /** Starts on 127.0.0.1 at the port (0: a free one) and returns the port. */
    public int start(final int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/oam/authenticate", this::authenticate);
        server.createContext("/oam/tokens", this::validate);
        server.start();
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/oam";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void authenticate(final HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod()) || !domainMatches(ex)) {
            answer(ex, 401, Map.of("message", "not a POST of the service domain"));
            return;
        }
        JsonNode body;
        try {
            body = mapper.readTree(ex.getRequestBody());
        } catch (IOException e) {
            answer(ex, 400, Map.of("message", "malformed JSON"));
            return;
        }
        if ("USERCREDENTIAL".equals(body.path("X-Idaas-Rest-Subject-Type").asText())
                && user.equals(body.path("X-Idaas-Rest-Subject-Username").asText())
                && password.equals(body.path("X-Idaas-Rest-Subject-Password").asText())) {
            byte[] bytes = new byte[24];
            random.nextBytes(bytes);
            String token = Base64.getEncoder().encodeToString(bytes);
            tokens.put(token, user);
            answer(ex, 200, tokenAnswer(token, user));
        } else {
            answer(ex, 401, Map.of("message", "authentication failed"));
        }
    }

    private void validate(final HttpExchange ex) throws IOException {
        Map<String, String> query = new LinkedHashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String token = query.get("X-Idaas-Rest-Subject-Value");
        String owner = token == null ? null : tokens.get(token);
        if ("GET".equals(ex.getRequestMethod()) && domainMatches(ex)
                && "TOKEN".equals(query.get("X-Idaas-Rest-Subject-Type")) && owner != null) {
            answer(ex, 200, tokenAnswer(token, owner));
        } else {
            answer(ex, 401, Map.of("message", "token not valid"));
        }
    }

    private boolean domainMatches(final HttpExchange ex) {
        return serviceDomain == null || serviceDomain.equals(ex.getRequestHeaders().getFirst("X-IDAAS-SERVICEDOMAIN"));
    }

    private static Map<String, String> tokenAnswer(final String token, final String principal) {
        Map<String, String> json = new LinkedHashMap<>();
        json.put("X-Idaas-Rest-Token-Type", "USERTOKEN");
        json.put("X-Idaas-Rest-Token-Value", token);
        json.put("X-Idaas-Rest-Provider-Type", "OAM");
        json.put("X-Idaas-Rest-User-Principal", principal);
        return json;
    }

    private void answer(final HttpExchange ex, final int code, final Map<String, String> json) throws IOException {
        byte[] body = mapper.writeValueAsBytes(json);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(final String[] args) throws IOException {
        if (args.length < 3) {
            System.err.println("Usage: java stubs.oam.OamServer <port> <user> <password> [serviceDomain]");
            System.exit(1);
        }
        OamServer oam = new OamServer(args[1], args[2], args.length > 3 ? args[3] : null);
        oam.start(Integer.parseInt(args[0]));
        System.out.println("OAM stand-in: OAMAuthenticationURL=" + oam.baseUrl() + "/authenticate OAMTokensURL="
                + oam.baseUrl() + "/tokens");
    }
}
