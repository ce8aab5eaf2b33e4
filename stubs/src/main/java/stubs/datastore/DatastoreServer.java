/*
 * Stand-in for Google Cloud Datastore (API v1) and the Google OAuth2 token endpoint, for the
 * GoogleDatastoreTransactionTracer of 006_base, which talks to Datastore through
 * com.spotify:async-datastore-client. It serves, on 127.0.0.1 over plain HTTP:
 *   POST /v1/projects/{project}:commit    CommitRequest   -> CommitResponse   (insert, update, upsert, delete)
 *   POST /v1/projects/{project}:lookup    LookupRequest   -> LookupResponse   (found / missing)
 *   POST /v1/projects/{project}:runQuery  RunQueryRequest -> RunQueryResponse (kind, AND of property filters,
 *                                         HAS_ANCESTOR, __key__ ranges, order, limit, start cursor, end cursor)
 *   POST /token                           service-account JWT grant -> {"access_token":...}
 * Bodies are application/x-protobuf (com.google.datastore.v1). Entities are kept in memory per project
 * and namespace; as in Datastore, filters and orders only see indexed properties. Datastore calls must
 * carry a bearer token that this server's token endpoint issued.
 *
 * Start: java -cp "stubs/target/classes:$(cat stubs/target/classpath.txt)" stubs.datastore.DatastoreServer [port] [service-account.json]
 * With a file name it writes a service-account key file there (fresh RSA key, token_uri pointing here).
 */
package stubs.datastore;

import com.google.datastore.v1.CommitRequest;
import com.google.datastore.v1.CommitResponse;
import com.google.datastore.v1.Entity;
import com.google.datastore.v1.EntityResult;
import com.google.datastore.v1.Filter;
import com.google.datastore.v1.Key;
import com.google.datastore.v1.LookupRequest;
import com.google.datastore.v1.LookupResponse;
import com.google.datastore.v1.Mutation;
import com.google.datastore.v1.MutationResult;
import com.google.datastore.v1.PartitionId;
import com.google.datastore.v1.PropertyFilter;
import com.google.datastore.v1.PropertyOrder;
import com.google.datastore.v1.Query;
import com.google.datastore.v1.QueryResultBatch;
import com.google.datastore.v1.RunQueryRequest;
import com.google.datastore.v1.RunQueryResponse;
import com.google.datastore.v1.Value;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DatastoreServer implements Closeable {

    private static final Pattern METHOD_PATH = Pattern.compile("/v1/projects/([^/:]+):(\\w+)");

    private final HttpServer server;
    /** project -> (namespace + path key) -> entity */
    private final Map<String, Map<Key, Entity>> projects = new HashMap<>();
    private final Set<String> issuedTokens = ConcurrentHashMap.newKeySet();
    private long version;

    public DatastoreServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/token", this::token);
        server.createContext("/v1/", this::datastore);
        server.start();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String getTokenUri() {
        return getUrl() + "/token";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    // ---------------------------------------------------------------- OAuth2 token endpoint

    private void token(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String assertion = form.getOrDefault("assertion", "");
        String[] jwt = assertion.split("\\.");
        String claims = jwt.length == 3 ? new String(Base64.getUrlDecoder().decode(jwt[1]), StandardCharsets.UTF_8) : "";
        if (!"urn:ietf:params:oauth:grant-type:jwt-bearer".equals(form.get("grant_type")) || !claims.contains("\"iss\"")
                || !claims.contains("datastore")) {
            send(ex, 400, "application/json", "{\"error\":\"invalid_grant\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String token = UUID.randomUUID().toString();
        issuedTokens.add(token);
        send(ex, 200, "application/json", ("{\"access_token\":\"" + token + "\",\"token_type\":\"Bearer\",\"expires_in\":3600}")
                .getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- Datastore v1

    private void datastore(HttpExchange ex) throws IOException {
        Matcher m = METHOD_PATH.matcher(ex.getRequestURI().getPath());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        try (InputStream in = ex.getRequestBody()) {
            if (!m.matches() || !"POST".equals(ex.getRequestMethod())) {
                send(ex, 404, "text/plain", "NOT_FOUND".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (auth == null || !auth.startsWith("Bearer ") || !issuedTokens.contains(auth.substring(7))) {
                send(ex, 401, "text/plain", "UNAUTHENTICATED: no valid access token".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String project = m.group(1);
            Message answer;
            synchronized (projects) {
                Map<Key, Entity> store = projects.computeIfAbsent(project, p -> new HashMap<>());
                switch (m.group(2)) {
                    case "commit":
                        answer = commit(store, CommitRequest.parseFrom(in));
                        break;
                    case "lookup":
                        answer = lookup(store, LookupRequest.parseFrom(in));
                        break;
                    case "runQuery":
                        answer = runQuery(store, RunQueryRequest.parseFrom(in));
                        break;
                    default:
                        throw new DatastoreError(404, "NOT_FOUND: method " + m.group(2));
                }
            }
            send(ex, 200, "application/x-protobuf", answer.toByteArray());
        } catch (DatastoreError e) {
            send(ex, e.status, "text/plain", e.getMessage().getBytes(StandardCharsets.UTF_8));
        } catch (InvalidProtocolBufferException e) {
            send(ex, 400, "text/plain", ("INVALID_ARGUMENT: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private CommitResponse commit(Map<Key, Entity> store, CommitRequest request) {
        // check every mutation first: a failing one leaves the store untouched
        Map<Key, Entity> changed = new HashMap<>();
        List<Key> deleted = new ArrayList<>();
        for (Mutation mutation : request.getMutationsList()) {
            Entity entity = null;
            switch (mutation.getOperationCase()) {
                case INSERT:
                    entity = mutation.getInsert();
                    if (store.containsKey(storeKey(entity.getKey())) || changed.containsKey(storeKey(entity.getKey()))) {
                        throw new DatastoreError(409, "ALREADY_EXISTS: entity already exists: " + path(entity.getKey()));
                    }
                    break;
                case UPDATE:
                    entity = mutation.getUpdate();
                    if (!store.containsKey(storeKey(entity.getKey())) && !changed.containsKey(storeKey(entity.getKey()))) {
                        throw new DatastoreError(404, "NOT_FOUND: no entity to update: " + path(entity.getKey()));
                    }
                    break;
                case UPSERT:
                    entity = mutation.getUpsert();
                    break;
                case DELETE:
                    complete(mutation.getDelete());
                    deleted.add(storeKey(mutation.getDelete()));
                    changed.remove(storeKey(mutation.getDelete()));
                    continue;
                default:
                    throw new DatastoreError(400, "INVALID_ARGUMENT: mutation without operation");
            }
            complete(entity.getKey());
            changed.put(storeKey(entity.getKey()), entity);
            deleted.remove(storeKey(entity.getKey()));
        }
        deleted.forEach(store::remove);
        store.putAll(changed);
        version++;
        CommitResponse.Builder response = CommitResponse.newBuilder().setIndexUpdates(changed.size() + deleted.size());
        for (int i = 0; i < request.getMutationsCount(); i++) {
            response.addMutationResults(MutationResult.newBuilder().setVersion(version));
        }
        return response.build();
    }

    private LookupResponse lookup(Map<Key, Entity> store, LookupRequest request) {
        LookupResponse.Builder response = LookupResponse.newBuilder();
        for (Key key : request.getKeysList()) {
            complete(key);
            Entity entity = store.get(storeKey(key));
            if (entity != null) {
                response.addFound(EntityResult.newBuilder().setEntity(entity).setVersion(version));
            } else {
                response.addMissing(EntityResult.newBuilder().setEntity(Entity.newBuilder().setKey(key)).setVersion(version));
            }
        }
        return response.build();
    }

    private RunQueryResponse runQuery(Map<Key, Entity> store, RunQueryRequest request) throws InvalidProtocolBufferException {
        if (request.getQueryTypeCase() != RunQueryRequest.QueryTypeCase.QUERY) {
            throw new DatastoreError(400, "INVALID_ARGUMENT: only structured queries are served");
        }
        Query query = request.getQuery();
        String namespace = request.getPartitionId().getNamespaceId();
        String kind = query.getKindCount() > 0 ? query.getKind(0).getName() : null;
        Comparator<Entity> order = order(query.getOrderList());

        List<Entity> result = new ArrayList<>();
        for (Entity entity : store.values()) {
            Key key = entity.getKey();
            if (namespace.equals(key.getPartitionId().getNamespaceId())
                    && (kind == null || kind.equals(key.getPath(key.getPathCount() - 1).getKind()))
                    && (!query.hasFilter() || matches(entity, query.getFilter()))
                    && query.getOrderList().stream().allMatch(o -> indexed(entity, o.getProperty().getName()) != null)) {
                result.add(entity);
            }
        }
        result.sort(order);
        int from = 0;
        if (!query.getStartCursor().isEmpty()) {
            Entity position = Entity.parseFrom(query.getStartCursor());
            while (from < result.size() && order.compare(result.get(from), position) <= 0) {
                from++;
            }
        }
        from = Math.min(result.size(), from + query.getOffset());
        int to = query.hasLimit() ? Math.min(result.size(), from + query.getLimit().getValue()) : result.size();

        QueryResultBatch.Builder batch = QueryResultBatch.newBuilder()
                .setEntityResultType(EntityResult.ResultType.FULL)
                .setEndCursor(query.getStartCursor())
                .setMoreResults(to < result.size() ? QueryResultBatch.MoreResultsType.MORE_RESULTS_AFTER_LIMIT
                        : QueryResultBatch.MoreResultsType.NO_MORE_RESULTS);
        for (Entity entity : result.subList(from, to)) {
            ByteString cursor = cursor(entity, query.getOrderList());
            batch.addEntityResults(EntityResult.newBuilder().setEntity(entity).setVersion(version).setCursor(cursor));
            batch.setEndCursor(cursor);
        }
        return RunQueryResponse.newBuilder().setBatch(batch).build();
    }

    /** A cursor holds the position after an entity: its key and the values it was sorted by. */
    private static ByteString cursor(Entity entity, List<PropertyOrder> orders) {
        Entity.Builder position = Entity.newBuilder().setKey(entity.getKey());
        for (PropertyOrder o : orders) {
            String name = o.getProperty().getName();
            if (!"__key__".equals(name)) {
                position.getMutableProperties().put(name, entity.getProperties().get(name));
            }
        }
        return position.build().toByteString();
    }

    private static Comparator<Entity> order(List<PropertyOrder> orders) {
        Comparator<Entity> c = (a, b) -> 0;
        for (PropertyOrder o : orders) {
            String name = o.getProperty().getName();
            Comparator<Entity> byProperty = (a, b) -> compare(property(a, name), property(b, name));
            c = c.thenComparing(o.getDirection() == PropertyOrder.Direction.DESCENDING ? byProperty.reversed() : byProperty);
        }
        return c.thenComparing((a, b) -> compareKeys(a.getKey(), b.getKey()));
    }

    private static boolean matches(Entity entity, Filter filter) {
        switch (filter.getFilterTypeCase()) {
            case COMPOSITE_FILTER:
                return filter.getCompositeFilter().getFiltersList().stream().allMatch(f -> matches(entity, f));
            case PROPERTY_FILTER:
                PropertyFilter pf = filter.getPropertyFilter();
                String name = pf.getProperty().getName();
                if (pf.getOp() == PropertyFilter.Operator.HAS_ANCESTOR) {
                    Key ancestor = pf.getValue().getKeyValue();
                    Key key = entity.getKey();
                    return ancestor.getPathCount() <= key.getPathCount()
                            && ancestor.getPathList().equals(key.getPathList().subList(0, ancestor.getPathCount()));
                }
                Value value = "__key__".equals(name) ? Value.newBuilder().setKeyValue(entity.getKey()).build() : indexed(entity, name);
                if (value == null) {
                    return false;
                }
                int c = compare(value, pf.getValue());
                switch (pf.getOp()) {
                    case EQUAL: return c == 0;
                    case LESS_THAN: return c < 0;
                    case LESS_THAN_OR_EQUAL: return c <= 0;
                    case GREATER_THAN: return c > 0;
                    case GREATER_THAN_OR_EQUAL: return c >= 0;
                    default: throw new DatastoreError(400, "INVALID_ARGUMENT: operator " + pf.getOp());
                }
            default:
                return true;
        }
    }

    /** The property's value as the indexes see it: null when missing or excluded from indexes. */
    private static Value indexed(Entity entity, String name) {
        if ("__key__".equals(name)) {
            return property(entity, name);
        }
        Value value = entity.getProperties().get(name);
        return value == null || value.getExcludeFromIndexes() ? null : value;
    }

    private static Value property(Entity entity, String name) {
        if ("__key__".equals(name)) {
            return Value.newBuilder().setKeyValue(entity.getKey()).build();
        }
        Value value = entity.getProperties().get(name);
        return value != null ? value : Value.newBuilder().setNullValueValue(0).build();
    }

    /** Datastore's order of values: null, integers and times, booleans, blobs, strings, doubles, keys. */
    private static int compare(Value a, Value b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        }
        switch (a.getValueTypeCase()) {
            case INTEGER_VALUE:
            case TIMESTAMP_VALUE:
                return Long.compare(number(a), number(b));
            case BOOLEAN_VALUE:
                return Boolean.compare(a.getBooleanValue(), b.getBooleanValue());
            case BLOB_VALUE:
                return Arrays.compareUnsigned(a.getBlobValue().toByteArray(), b.getBlobValue().toByteArray());
            case STRING_VALUE:
                return a.getStringValue().compareTo(b.getStringValue());
            case DOUBLE_VALUE:
                return Double.compare(a.getDoubleValue(), b.getDoubleValue());
            case KEY_VALUE:
                return compareKeys(a.getKeyValue(), b.getKeyValue());
            default:
                return 0;
        }
    }

    private static int rank(Value v) {
        switch (v.getValueTypeCase()) {
            case INTEGER_VALUE: case TIMESTAMP_VALUE: return 1;
            case BOOLEAN_VALUE: return 2;
            case BLOB_VALUE: return 3;
            case STRING_VALUE: return 4;
            case DOUBLE_VALUE: return 5;
            case KEY_VALUE: return 7;
            default: return 0;
        }
    }

    private static long number(Value v) {
        return v.getValueTypeCase() == Value.ValueTypeCase.INTEGER_VALUE ? v.getIntegerValue()
                : v.getTimestampValue().getSeconds() * 1_000_000 + v.getTimestampValue().getNanos() / 1000;
    }

    /** Keys sort element by element: kind, then numeric ids before names. */
    private static int compareKeys(Key a, Key b) {
        for (int i = 0; i < Math.min(a.getPathCount(), b.getPathCount()); i++) {
            Key.PathElement x = a.getPath(i);
            Key.PathElement y = b.getPath(i);
            int c = x.getKind().compareTo(y.getKind());
            if (c == 0) {
                c = Integer.compare(x.getIdTypeCase() == Key.PathElement.IdTypeCase.NAME ? 1 : 0,
                        y.getIdTypeCase() == Key.PathElement.IdTypeCase.NAME ? 1 : 0);
            }
            if (c == 0) {
                c = x.getIdTypeCase() == Key.PathElement.IdTypeCase.NAME ? x.getName().compareTo(y.getName()) : Long.compare(x.getId(), y.getId());
            }
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(a.getPathCount(), b.getPathCount());
    }

    private static void complete(Key key) {
        if (key.getPathCount() == 0 || key.getPathList().stream().anyMatch(e -> e.getIdTypeCase() == Key.PathElement.IdTypeCase.IDTYPE_NOT_SET)) {
            throw new DatastoreError(400, "INVALID_ARGUMENT: incomplete key " + path(key));
        }
    }

    private static Key storeKey(Key key) {
        return Key.newBuilder().setPartitionId(PartitionId.newBuilder().setNamespaceId(key.getPartitionId().getNamespaceId()))
                .addAllPath(key.getPathList()).build();
    }

    private static String path(Key key) {
        StringBuilder s = new StringBuilder();
        key.getPathList().forEach(e -> s.append(s.length() > 0 ? "/" : "").append(e.getKind()).append(':')
                .append(e.getIdTypeCase() == Key.PathElement.IdTypeCase.NAME ? e.getName() : String.valueOf(e.getId())));
        return s.toString();
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static class DatastoreError extends RuntimeException {
        private final int status;

        DatastoreError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // ---------------------------------------------------------------- test service account

    /** Writes a service-account key file with a freshly generated RSA key whose token_uri points at this server. */
    public Path writeServiceAccount(Path file, String project) throws IOException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            String pem = ("-----BEGIN PRIVATE KEY-----\n"
                    + Base64.getMimeEncoder(64, new byte[] {'\n'}).encodeToString(generator.generateKeyPair().getPrivate().getEncoded())
                    + "\n-----END PRIVATE KEY-----\n").replace("\n", "\\n");
            String json = "{\n  \"type\": \"service_account\",\n  \"project_id\": \"" + project + "\",\n  \"private_key_id\": \"" + UUID.randomUUID()
                    + "\",\n  \"private_key\": \"" + pem + "\",\n  \"client_email\": \"tracer@" + project + ".iam.gserviceaccount.com\",\n"
                    + "  \"client_id\": \"1\",\n  \"token_uri\": \"" + getTokenUri() + "\"\n}\n";
            return Files.write(file, json.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        DatastoreServer server = new DatastoreServer(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("Datastore stand-in on " + server.getUrl() + ", token endpoint " + server.getTokenUri());
        if (args.length > 1) {
            System.out.println("Service-account key file: " + server.writeServiceAccount(Paths.get(args[1]), "cantara"));
        }
    }
}
