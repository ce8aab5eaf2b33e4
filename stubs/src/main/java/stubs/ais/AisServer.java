package stubs.ais;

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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

/**
 * STAND-IN for the JD Edwards AIS server that the AIS client of 004_aisclient (LoginEnvironment,
 * JDERestServiceProvider, MediaObjectOperations), 006 LocalMediaServiceCaller and 007
 * DirectJdeCaller.getAISDefaultConfig call. Paths are served under /jderest/ and /jderest/v2/:
 * <ul>
 * <li>POST tokenrequest {username, password, deviceName}: 200 {userInfo:{token}} for the user and password it was
 * started with, else 403;</li>
 * <li>GET defaultconfig: {capabilityList:[{name}]}, the capabilities it was started with;</li>
 * <li>POST preference {token, action GET|PUT, objectName, sequence, formName, idList, version, language,
 * preferenceData}: keeps preferenceData per user and key, answers {objectName, preferenceData};</li>
 * <li>POST file/list {token, moStructure, moKey}: {mediaObjects:[{sequence, moType, file, itemName, ...}]};</li>
 * <li>POST file/download {token, moStructure, moKey, sequence}: the file's bytes, or 404;</li>
 * <li>POST file/upload, multipart with part "file" and part "moAdd" {token, moStructure, moKey, file:{itemName}}:
 * stores the file under the next sequence, answers {sequence, itemName}.</li>
 * </ul>
 * A call with a token it did not issue gets 401. Media objects are kept as files in the folder it was given
 * (folder/structure/key/sequence/file), or in a temporary folder. Listens on 127.0.0.1.
 * Start: {@code java stubs.ais.AisServer <port> <user> <password> [capability,capability...] [folder]}.
 */
public class AisServer implements AutoCloseable {

    /** Capabilities served when none are given on the command line. */
    public static final List<String> DEFAULT_CAPABILITIES = Arrays.asList("grid", "processingOption",
            "preferenceService", "dataServiceAggregation", "dataServiceOrderBy", "formServiceOrderBy", "jargon");

    private final String user;
    private final String password;
    private final List<String> capabilities;
    private final Path folder;
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> preferences = new ConcurrentHashMap<>();
    private final ObjectMapper mapper = new ObjectMapper();
    private HttpServer server;

    public AisServer(String user, String password, Collection<String> capabilities, Path folder) throws IOException {
        this.user = user;
        this.password = password;
        this.capabilities = new ArrayList<>(capabilities);
        this.folder = folder != null ? Files.createDirectories(folder) : Files.createTempDirectory("ais-mo");
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free port. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/jderest/", this::handle);
        server.start();
        return getPort();
    }

    public int getPort() {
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

    private void handle(HttpExchange ex) throws IOException {
        try {
            String service = ex.getRequestURI().getPath().replaceFirst("^/jderest/(v2/)?", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            switch (service) {
                case "tokenrequest":
                    login(ex, mapper.readTree(body));
                    break;
                case "defaultconfig":
                    ObjectNode config = mapper.createObjectNode();
                    ArrayNode list = config.putArray("capabilityList");
                    capabilities.forEach(name -> list.addObject().put("name", name));
                    answer(ex, 200, config);
                    break;
                case "file/upload":
                    Map<String, Part> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), body);
                    JsonNode moAdd = parts.containsKey("moAdd") ? mapper.readTree(parts.get("moAdd").content) : null;
                    if (authorised(ex, moAdd)) {
                        upload(ex, moAdd, parts.get("file"));
                    }
                    break;
                case "preference":
                case "file/list":
                case "file/download":
                    JsonNode request = mapper.readTree(body);
                    if (authorised(ex, request)) {
                        if (service.equals("preference")) {
                            preference(ex, request);
                        } else if (service.equals("file/list")) {
                            list(ex, request);
                        } else {
                            download(ex, request);
                        }
                    }
                    break;
                default:
                    answer(ex, 404, Map.of("message", "no service " + service));
            }
        } catch (Exception e) {
            answer(ex, 400, Map.of("message", String.valueOf(e.getMessage())));
        }
    }

    private void login(HttpExchange ex, JsonNode login) throws IOException {
        if (!user.equalsIgnoreCase(login.path("username").asText()) || !password.equals(login.path("password").asText())) {
            answer(ex, 403, Map.of("message", "Authorization Failure"));
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.toUpperCase());
        ObjectNode response = mapper.createObjectNode();
        response.put("username", user.toUpperCase());
        response.put("deviceName", login.path("deviceName").asText());
        response.putObject("userInfo").put("token", token);
        answer(ex, 200, response);
    }

    private boolean authorised(HttpExchange ex, JsonNode request) throws IOException {
        if (request == null || !tokens.containsKey(request.path("token").asText())) {
            answer(ex, 401, Map.of("message", "Invalid token"));
            return false;
        }
        return true;
    }

    private void preference(HttpExchange ex, JsonNode request) throws IOException {
        String key = String.join("|", tokens.get(request.path("token").asText()), request.path("objectName").asText(),
                request.path("sequence").asText(), request.path("formName").asText(), request.path("idList").asText(),
                request.path("version").asText(), request.path("language").asText());
        ObjectNode response = mapper.createObjectNode();
        response.put("objectName", request.path("objectName").asText());
        switch (request.path("action").asText()) {
            case "PUT":
                preferences.put(key, request.path("preferenceData").asText());
                break;
            case "GET":
                break;
            default:
                response.put("error", "Unknown action " + request.path("action").asText());
        }
        response.put("preferenceData", preferences.getOrDefault(key, "{}"));
        answer(ex, 200, response);
    }

    private Path recordFolder(JsonNode request) {
        List<String> key = new ArrayList<>();
        request.path("moKey").forEach(part -> key.add(part.asText()));
        return folder.resolve(URLEncoder.encode(request.path("moStructure").asText(), StandardCharsets.UTF_8))
                .resolve(URLEncoder.encode(String.join("|", key), StandardCharsets.UTF_8));
    }

    private List<Path> sequences(Path record) throws IOException {
        if (!Files.isDirectory(record)) {
            return new ArrayList<>();
        }
        try (Stream<Path> dirs = Files.list(record)) {
            List<Path> list = new ArrayList<>();
            dirs.filter(dir -> dir.getFileName().toString().matches("\\d+"))
                    .sorted((a, b) -> Integer.compare(sequence(a), sequence(b))).forEach(list::add);
            return list;
        }
    }

    private static int sequence(Path dir) {
        return Integer.parseInt(dir.getFileName().toString());
    }

    private static Path storedFile(Path sequenceDir) throws IOException {
        try (Stream<Path> files = Files.list(sequenceDir)) {
            return files.filter(file -> !file.getFileName().toString().equals(".itemName")).findFirst().orElse(null);
        }
    }

    private synchronized void upload(HttpExchange ex, JsonNode moAdd, Part file) throws IOException {
        if (file == null || file.fileName == null) {
            answer(ex, 400, Map.of("message", "no file part"));
            return;
        }
        Path record = recordFolder(moAdd);
        List<Path> existing = sequences(record);
        int sequence = existing.isEmpty() ? 1 : sequence(existing.get(existing.size() - 1)) + 1;
        Path dir = Files.createDirectories(record.resolve(String.valueOf(sequence)));
        String fileName = Paths.get(file.fileName).getFileName().toString();
        Files.write(dir.resolve(fileName), file.content);
        String itemName = moAdd.path("file").path("itemName").asText(fileName);
        Files.writeString(dir.resolve(".itemName"), itemName);
        answer(ex, 200, Map.of("sequence", sequence, "itemName", itemName));
    }

    private void list(HttpExchange ex, JsonNode request) throws IOException {
        ObjectNode response = mapper.createObjectNode();
        ArrayNode items = response.putArray("mediaObjects");
        for (Path dir : sequences(recordFolder(request))) {
            Path file = storedFile(dir);
            String name = file.getFileName().toString();
            ObjectNode item = items.addObject();
            item.put("sequence", sequence(dir));
            item.put("moType", 5);
            item.put("file", name);
            item.put("itemName", Files.readString(dir.resolve(".itemName")));
            item.put("isImage", name.toLowerCase().matches(".*\\.(png|jpg|jpeg|gif)"));
            item.put("updateDate", Files.getLastModifiedTime(file).toString());
        }
        answer(ex, 200, response);
    }

    private void download(HttpExchange ex, JsonNode request) throws IOException {
        Path dir = recordFolder(request).resolve(String.valueOf(request.path("sequence").asInt()));
        Path file = Files.isDirectory(dir) ? storedFile(dir) : null;
        if (file == null) {
            answer(ex, 404, Map.of("message", "Media object not found"));
            return;
        }
        byte[] content = Files.readAllBytes(file);
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + file.getFileName() + "\"");
        ex.sendResponseHeaders(200, content.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(content);
        }
    }

    private void answer(HttpExchange ex, int status, Object body) throws IOException {
        byte[] json = mapper.writeValueAsBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, json.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(json);
        }
    }

    private static final class Part {
        String fileName;
        byte[] content;
    }

    /** Splits a multipart/form-data body into its parts by name. */
    private static Map<String, Part> multipart(String contentType, byte[] body) {
        Map<String, Part> parts = new LinkedHashMap<>();
        if (contentType == null || !contentType.contains("boundary=")) {
            return parts;
        }
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).split(";")[0].replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Part part = new Part();
            part.content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            part.fileName = attribute(headers, "filename");
            if (name != null) {
                parts.put(name, part);
            }
            start = next;
        }
        return parts;
    }

    private static String attribute(String headers, String attribute) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + attribute + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 3) {
            System.err.println("Usage: java stubs.ais.AisServer <port> <user> <password> [capability,capability...] [folder]");
            System.exit(2);
        }
        List<String> capabilities = args.length > 3
                ? Stream.of(args[3].split(",")).filter(name -> !name.isEmpty()).toList() : DEFAULT_CAPABILITIES;
        AisServer ais = new AisServer(args[1], args[2], capabilities, args.length > 4 ? Paths.get(args[4]) : null);
        int port = ais.start(Integer.parseInt(args[0]));
        System.out.println("AIS stand-in on http://127.0.0.1:" + port + " user " + args[1] + ", capabilities "
                + capabilities + ", media objects in " + ais.folder);
    }
}
