package stubs.cantara;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the two Cantara servers the upgrade tool's 4.3 path (008 Cantara43Upgrader) talks to over HTTP. One
 * class plays either role; run one process (or instance) per role, each on its own port, listening on 127.0.0.1.
 * <p>
 * Both roles log a client in when the login body ({"name":"login","Parameter":[{"name","value"}]}) holds the token
 * name and token the server was started with, and keep the session in a cookie (CANTARA43SESSION for the source,
 * CANTARA51SESSION for the target, so both can run on one host). Every other call without that cookie gets 401.
 * <p>
 * SOURCE (a 4.3 server): POST /service/configuration/login (parameters username, password), then serves the 4.3 farm
 * in the folder it was given, re-read on every call, one JSON file per kind (a missing file is an empty list):
 * <pre>
 *   GET /service/server/environments/        environments.json    {"EnvironmentDefinition":[...]}
 *   GET /service/configuration/tags/{type}   tags.json            {"TagDefinition":[{tagType,tagLabel}]}, those of the type
 *   GET /service/configuration/export/functions|queries|reports
 *                                            functions.json {"CantaraFunction":[...]}, queries.json {"CantaraQuery":[...]},
 *                                            reports.json {"CantaraReport":[...]}
 *   GET /service/extension/all               extensions.json      {"CantaraExtension":[...]}
 *   GET /service/route/maps                  maps.json            {"mapName":[...]}, the names of {"CantaraMap":[...]}
 *   GET /service/route/map/{name}/           the map of that name, or 404
 *   GET /service/route/all                   routes.json          {"CantaraRoute":[...]}
 *   GET /service/{function|query|report|extension|route}/{name}/tags
 *                                            {"TagDefinition":[...]}: the component's own "TagDefinition" list in its
 *                                            file (left out of the exports above); 404 for an unknown component
 *   GET /service/notification/all            notifications.json   {"PushNotification":[...]}
 *   GET /service/scheduler/status            scheduler-status.json {"status":"STOPPED|RUNNING|...","clustered":false}
 *                                            (missing file: status NONE)
 *   GET /service/scheduler/calendars|variables|requests|groups
 *                                            calendars.json {"CalendarDefinition":[...]}, variables.json
 *                                            {"VariableDefinition":[...]}, requests.json {"RequestDefinition":[...]},
 *                                            groups.json {"GroupDefinition":[...]}
 * </pre>
 * TARGET (a 5.1 server): POST /service/ui/configuration/login (parameters tokenName, token), then keeps what it is sent
 * under the tenant named in the path ({t}, a number):
 * <pre>
 *   POST /service/ui/configuration/tag/{t}/{tagType}   body {"key":"label","value":label}: the tag with a new id, or the
 *                                            one it holds of that type and label: {tagId,tenantId,tagType,tagLabel}
 *   PUT  /service/ui/configuration/{environment|function|query|extension|map|route}/{t}
 *   PUT  /service/ui/configuration/report/{t}/{templateName}/
 *   PUT  /service/ui/scheduler/{exclusion|variable|request|group}/{t}
 *                                            stores the body by its "name" (replacing one of the same name)
 *   POST /service/ui/configuration/{function|query|report|extension|route}/{t}/{name}/tags
 *                                            body [TagDefinition...]: sets the held component's "TagDefinition" list
 * </pre>
 * The target refuses (400, {"message"}) a body without a name, one whose "cantaraVersion" is set but is not 5.1, a tag
 * whose tagId, type and label it does not hold for the tenant, a scheduler request whose definitionName is not a held
 * component of its requestType, and a group naming a calendar, environment, request or dependency group it does not
 * hold; attaching tags to a component it does not hold gives 404. With a folder it writes out all it holds for a tenant
 * to folder/tenant-{t}.json after every change; {@link #held()} gives the same to a caller in the same process.
 * <p>
 * Start: {@code java stubs.cantara.CantaraServer source <port> <tokenName> <token> <farmFolder>} or
 * {@code java stubs.cantara.CantaraServer target <port> <tokenName> <token> [outFolder]}.
 */
public class CantaraServer implements AutoCloseable {

    /** The role a server plays. */
    public enum Role { SOURCE, TARGET }

    /** The version the target takes components of. */
    public static final String TARGET_VERSION = "5.1";

    private static final Map<String, String> REQUEST_KINDS = Map.of("REPORT", "report", "EXTENSION", "extension",
            "FUNCTION", "function", "QUERY", "query");
    private static final Set<String> TAGGED_KINDS = Set.of("function", "query", "report", "extension", "route");

    private final Role role;
    private final String tokenName;
    private final String token;
    private final Path folder;
    private final String cookieName;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private final ObjectMapper mapper = new ObjectMapper();
    private final ObjectNode tenants = mapper.createObjectNode();
    private long nextTagId = 1;
    private boolean verbose;
    private HttpServer server;

    /**
     * @param folder the source's farm folder; for the target the folder it writes out to, or null
     */
    public CantaraServer(Role role, String tokenName, String token, Path folder) {
        this.role = role;
        this.tokenName = tokenName;
        this.token = token;
        this.folder = folder;
        this.cookieName = role == Role.SOURCE ? "CANTARA43SESSION" : "CANTARA51SESSION";
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free port. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/service/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    @Override
    public void close() {
        stop();
    }

    /** Target: a copy of all it holds, by tenant id, then kind ("tag" a list, the others by name). */
    public synchronized ObjectNode held() {
        return tenants.deepCopy();
    }

    private void handle(HttpExchange ex) throws IOException {
        int status;
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = ex.getRequestBody().readAllBytes();
            String loginPath = role == Role.SOURCE ? "/service/configuration/login" : "/service/ui/configuration/login";
            if (path.equals(loginPath) && method.equals("POST")) {
                status = login(ex, body);
            } else if (!sessions.contains(cookie(ex))) {
                status = answer(ex, 401, message("not logged in"));
            } else if (role == Role.SOURCE) {
                status = method.equals("GET") ? source(ex, path) : answer(ex, 405, message("method not allowed"));
            } else {
                status = target(ex, method, path, body);
            }
        } catch (IOException | RuntimeException exc) {
            status = answer(ex, 400, message(exc.toString()));
        }
        if (verbose) {
            System.out.printf("%s %s %s -> %d%n", role.name().toLowerCase(Locale.ROOT), ex.getRequestMethod(),
                    ex.getRequestURI(), status);
        }
    }

    private int login(HttpExchange ex, byte[] body) throws IOException {
        JsonNode request = mapper.readTree(body);
        String nameKey = role == Role.SOURCE ? "username" : "tokenName";
        String valueKey = role == Role.SOURCE ? "password" : "token";
        String name = null;
        String value = null;
        for (JsonNode parameter : field(request, "Parameter")) {
            String key = parameter.path("name").asText();
            if (key.equals(nameKey)) {
                name = parameter.path("value").asText();
            } else if (key.equals(valueKey)) {
                value = parameter.path("value").asText();
            }
        }
        if (!tokenName.equals(name) || !token.equals(value)) {
            return answer(ex, 401, message("invalid token name or token"));
        }
        String session = UUID.randomUUID().toString();
        sessions.add(session);
        ex.getResponseHeaders().add("Set-Cookie", cookieName + "=" + session + "; Path=/; HttpOnly");
        return answer(ex, 200, message("logged in"));
    }

    // ---- source

    private int source(HttpExchange ex, String path) throws IOException {
        String[] p = path.substring("/service/".length()).split("/");
        String route = String.join("/", p);
        switch (route) {
            case "server/environments":
                return answer(ex, 200, file("environments.json", "EnvironmentDefinition"));
            case "configuration/export/functions":
                return answer(ex, 200, export("functions.json", "CantaraFunction"));
            case "configuration/export/queries":
                return answer(ex, 200, export("queries.json", "CantaraQuery"));
            case "configuration/export/reports":
                return answer(ex, 200, export("reports.json", "CantaraReport"));
            case "extension/all":
                return answer(ex, 200, export("extensions.json", "CantaraExtension"));
            case "route/all":
                return answer(ex, 200, export("routes.json", "CantaraRoute"));
            case "route/maps":
                ObjectNode names = mapper.createObjectNode();
                ArrayNode list = names.putArray("mapName");
                file("maps.json", "CantaraMap").get("CantaraMap").forEach(map -> list.add(map.path("name").asText()));
                return answer(ex, 200, names);
            case "notification/all":
                return answer(ex, 200, file("notifications.json", "PushNotification"));
            case "scheduler/status":
                Path status = folder.resolve("scheduler-status.json");
                return answer(ex, 200, Files.exists(status) ? mapper.readTree(status.toFile())
                        : mapper.createObjectNode().put("status", "NONE").put("clustered", false));
            case "scheduler/calendars":
                return answer(ex, 200, file("calendars.json", "CalendarDefinition"));
            case "scheduler/variables":
                return answer(ex, 200, file("variables.json", "VariableDefinition"));
            case "scheduler/requests":
                return answer(ex, 200, file("requests.json", "RequestDefinition"));
            case "scheduler/groups":
                return answer(ex, 200, file("groups.json", "GroupDefinition"));
            default:
                break;
        }
        if (p.length == 3 && p[0].equals("configuration") && p[1].equals("tags")) {
            ObjectNode tags = file("tags.json", "TagDefinition");
            Iterator<JsonNode> it = tags.get("TagDefinition").iterator();
            while (it.hasNext()) {
                if (!it.next().path("tagType").asText().equals(p[2])) {
                    it.remove();
                }
            }
            return answer(ex, 200, tags);
        }
        if (p.length == 3 && p[0].equals("route") && p[1].equals("map")) {
            JsonNode map = byName(file("maps.json", "CantaraMap").get("CantaraMap"), p[2]);
            return map != null ? answer(ex, 200, map) : answer(ex, 404, message("no map " + p[2]));
        }
        if (p.length == 3 && p[2].equals("tags") && TAGGED_KINDS.contains(p[0])) {
            JsonNode component = byName(componentsOf(p[0]), p[1]);
            if (component == null) {
                return answer(ex, 404, message("no " + p[0] + " " + p[1]));
            }
            ObjectNode tags = mapper.createObjectNode();
            tags.putArray("TagDefinition").addAll(field(component, "TagDefinition") instanceof ArrayNode
                    ? (ArrayNode) field(component, "TagDefinition") : mapper.createArrayNode());
            return answer(ex, 200, tags);
        }
        return answer(ex, 404, message("no such service " + path));
    }

    private ArrayNode componentsOf(String kind) throws IOException {
        switch (kind) {
            case "function":
                return (ArrayNode) file("functions.json", "CantaraFunction").get("CantaraFunction");
            case "query":
                return (ArrayNode) file("queries.json", "CantaraQuery").get("CantaraQuery");
            case "report":
                return (ArrayNode) file("reports.json", "CantaraReport").get("CantaraReport");
            case "extension":
                return (ArrayNode) file("extensions.json", "CantaraExtension").get("CantaraExtension");
            default:
                return (ArrayNode) file("routes.json", "CantaraRoute").get("CantaraRoute");
        }
    }

    /** The list of a farm file, as {listName:[...]}; an empty list when the file is missing. */
    private ObjectNode file(String name, String listName) throws IOException {
        Path file = folder.resolve(name);
        ObjectNode result = mapper.createObjectNode();
        JsonNode list = Files.exists(file) ? mapper.readTree(file.toFile()).get(listName) : null;
        result.set(listName, list instanceof ArrayNode ? list : mapper.createArrayNode());
        return result;
    }

    /** A component list as the 4.3 export gives it: without the tags, which have their own call. */
    private ObjectNode export(String name, String listName) throws IOException {
        ObjectNode result = file(name, listName);
        result.get(listName).forEach(component -> ((ObjectNode) component).remove("TagDefinition"));
        return result;
    }

    // ---- target

    private synchronized int target(HttpExchange ex, String method, String path, byte[] body) throws IOException {
        String[] p = path.substring("/service/ui/".length()).split("/");
        if (p.length < 3 || !(p[0].equals("configuration") || p[0].equals("scheduler"))) {
            return answer(ex, 404, message("no such service " + path));
        }
        String kind = p[1];
        if (!p[2].matches("\\d+")) {
            return answer(ex, 400, message("tenant must be a number: " + p[2]));
        }
        ObjectNode tenant = tenants.has(p[2]) ? (ObjectNode) tenants.get(p[2]) : tenants.putObject(p[2]);
        JsonNode sent = mapper.readTree(body);
        if (p[0].equals("configuration") && kind.equals("tag") && p.length == 4 && method.equals("POST")) {
            return tag(ex, p[2], tenant, p[3], sent);
        }
        if (p[0].equals("configuration") && TAGGED_KINDS.contains(kind) && p.length == 5 && p[4].equals("tags")
                && method.equals("POST")) {
            JsonNode component = tenant.path(kind).get(p[3]);
            if (component == null) {
                return answer(ex, 404, message("no " + kind + " " + p[3]));
            }
            String refused = sent instanceof ArrayNode ? unknownTags(tenant, sent) : "a list of tags is expected";
            if (refused != null) {
                return answer(ex, 400, message(refused));
            }
            ((ObjectNode) component).set("TagDefinition", sent);
            writeOut(p[2]);
            return answer(ex, 200, component);
        }
        boolean component = p[0].equals("configuration")
                ? Set.of("environment", "function", "query", "extension", "map", "route").contains(kind) && p.length == 3
                        || kind.equals("report") && p.length == 4
                : Set.of("exclusion", "variable", "request", "group").contains(kind) && p.length == 3;
        if (!component || !method.equals("PUT")) {
            return answer(ex, component ? 405 : 404, message("no such service " + method + " " + path));
        }
        String refused = refused(tenant, kind, sent);
        if (refused != null) {
            return answer(ex, 400, message(refused));
        }
        (tenant.has(kind) ? (ObjectNode) tenant.get(kind) : tenant.putObject(kind)).set(sent.get("name").asText(), sent);
        writeOut(p[2]);
        return answer(ex, 200, sent);
    }

    private int tag(HttpExchange ex, String tenantId, ObjectNode tenant, String tagType, JsonNode sent) throws IOException {
        String label = sent.path("value").asText();
        if (!sent.path("key").asText().equals("label") || label.isBlank()) {
            return answer(ex, 400, message("a tag needs {\"key\":\"label\",\"value\":<label>}"));
        }
        ArrayNode tags = tenant.has("tag") ? (ArrayNode) tenant.get("tag") : tenant.putArray("tag");
        for (JsonNode held : tags) {
            if (held.get("tagType").asText().equals(tagType) && held.get("tagLabel").asText().equals(label)) {
                return answer(ex, 200, held);
            }
        }
        ObjectNode created = tags.addObject().put("tagId", nextTagId++).put("tenantId", Long.parseLong(tenantId))
                .put("tagType", tagType).put("tagLabel", label);
        writeOut(tenantId);
        return answer(ex, 200, created);
    }

    /** Why the target refuses a component, or null when it takes it. */
    private String refused(ObjectNode tenant, String kind, JsonNode sent) {
        if (!sent.isObject() || sent.path("name").asText().isBlank()) {
            return kind + " without a name";
        }
        String name = sent.get("name").asText();
        String version = sent.path("cantaraVersion").asText();
        if (!version.isEmpty() && !version.equals(TARGET_VERSION)) {
            return kind + " " + name + " is of version " + version + ", not " + TARGET_VERSION;
        }
        JsonNode tags = sent.get("TagDefinition");
        String unknownTag = tags instanceof ArrayNode ? unknownTags(tenant, tags) : null;
        if (unknownTag != null) {
            return kind + " " + name + ": " + unknownTag;
        }
        if (kind.equals("request")) {
            String definitionKind = REQUEST_KINDS.get(sent.path("requestType").asText());
            if (definitionKind == null) {
                return "request " + name + " has no known requestType";
            }
            return missing(tenant, definitionKind, sent.path("definitionName").asText(), "request " + name);
        }
        if (kind.equals("group")) {
            String what = "group " + name;
            String result = optional(tenant, "exclusion", sent.path("calendarName").asText(), what);
            result = result != null ? result : optional(tenant, "environment", sent.path("environment").asText(), what);
            for (JsonNode request : sent.path("GroupRequestDefinition")) {
                result = result != null ? result : missing(tenant, "request", request.path("request").asText(), what);
                result = result != null ? result
                        : optional(tenant, "environment", request.path("environment").asText(), what);
            }
            for (JsonNode dependency : sent.path("DependencyDefinition")) {
                result = result != null ? result : missing(tenant, "group", dependency.path("group").asText(), what);
            }
            return result;
        }
        return null;
    }

    private String optional(ObjectNode tenant, String kind, String name, String what) {
        return name.isBlank() ? null : missing(tenant, kind, name, what);
    }

    private String missing(ObjectNode tenant, String kind, String name, String what) {
        return tenant.path(kind).has(name) ? null : what + " names " + kind + " '" + name + "', which is not held";
    }

    private String unknownTags(ObjectNode tenant, JsonNode tags) {
        for (JsonNode tag : tags) {
            boolean held = false;
            for (JsonNode candidate : tenant.path("tag")) {
                held |= candidate.get("tagId").asLong() == tag.path("tagId").asLong()
                        && candidate.get("tagType").asText().equals(tag.path("tagType").asText())
                        && candidate.get("tagLabel").asText().equals(tag.path("tagLabel").asText());
            }
            if (!held) {
                return "unknown tag " + tag;
            }
        }
        return null;
    }

    private void writeOut(String tenantId) throws IOException {
        if (folder != null) {
            Files.createDirectories(folder);
            mapper.writerWithDefaultPrettyPrinter().writeValue(folder.resolve("tenant-" + tenantId + ".json").toFile(),
                    tenants.get(tenantId));
        }
    }

    // ---- helpers

    private static JsonNode field(JsonNode node, String name) {
        Iterator<Map.Entry<String, JsonNode>> fields = node.fields();
        while (fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            if (field.getKey().equalsIgnoreCase(name)) {
                return field.getValue();
            }
        }
        return node.path(name);
    }

    private static JsonNode byName(JsonNode list, String name) {
        for (JsonNode element : list) {
            if (element.path("name").asText().equals(name)) {
                return element;
            }
        }
        return null;
    }

    private String cookie(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(cookieName)) {
                    return pair[1];
                }
            }
        }
        return "";
    }

    private ObjectNode message(String text) {
        return mapper.createObjectNode().put("message", text);
    }

    private int answer(HttpExchange ex, int status, JsonNode body) throws IOException {
        byte[] bytes = mapper.writeValueAsString(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        return status;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 4 || !(args[0].equals("source") && args.length == 5 || args[0].equals("target"))) {
            System.err.println("usage: CantaraServer source <port> <tokenName> <token> <farmFolder>");
            System.err.println("       CantaraServer target <port> <tokenName> <token> [outFolder]");
            System.exit(1);
        }
        Role role = args[0].equals("source") ? Role.SOURCE : Role.TARGET;
        CantaraServer server = new CantaraServer(role, args[2], args[3], args.length > 4 ? Paths.get(args[4]) : null);
        server.verbose = true;
        int port = server.start(Integer.parseInt(args[1]));
        System.out.printf("Cantara %s stand-in on http://127.0.0.1:%d%n", role == Role.SOURCE ? "4.3 source" : "5.1 target",
                port);
    }
}
