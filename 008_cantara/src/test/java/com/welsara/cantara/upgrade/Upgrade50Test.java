package com.welsara.cantara.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welsara.cantara.core.DataUtility;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The upgrade from 5.0 of the farm in src/test/resources/farm50, with its three databases on the
 * MariaDB at 127.0.0.1:3306 (type MYSQL), each test on databases of its own.
 */
class Upgrade50Test {

    private static final String SERVER = "jdbc:mysql://127.0.0.1:3306/";
    private static final ObjectMapper JSON = new ObjectMapper();

    @TempDir
    Path farm;

    private final String prefix = "u50_" + UUID.randomUUID().toString().substring(0, 8) + "_";
    /** every definition the farm's databases held before the upgrade, by database, table and id */
    private final Map<String, String> before = new LinkedHashMap<>();

    @BeforeEach
    void makeFarm() throws Exception {
        Path source = Path.of(getClass().getResource("/farm50").toURI());
        try (Stream<Path> files = Files.walk(source)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = farm.resolve(source.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else if (file.toString().endsWith(".json")) {
                    // the farm's paths are relative to its root, its databases are named cantara50_*
                    Files.writeString(target, Files.readString(file)
                            .replaceAll("\"(console|assur|worker)/", "\"" + farm + "/$1/")
                            .replace("/cantara50_", "/" + prefix));
                } else {
                    Files.copy(file, target);
                }
            }
        }
        for (String db : List.of("console", "assur", "worker")) {
            try (Connection c = DriverManager.getConnection(SERVER + "?allowMultiQueries=true", "root", "");
                    Statement s = c.createStatement()) {
                s.execute("CREATE DATABASE " + prefix + db);
                s.execute("USE " + prefix + db);
                s.execute(resource("/schema/mysql/" + db + ".sql"));
                s.execute(Files.readString(farm.resolve("db/" + db + ".sql")));
            }
            before.putAll(rows(db));
        }
    }

    @AfterEach
    void dropDatabases() throws Exception {
        try (Connection c = DriverManager.getConnection(SERVER, "root", ""); Statement s = c.createStatement()) {
            for (String db : List.of("console", "assur", "worker")) {
                s.execute("DROP DATABASE IF EXISTS " + prefix + db);
            }
        }
    }

    @Test
    void upgradesTheConsole() throws Exception {
        String out = upgrade("consoles");
        assertTrue(out.contains("Updated console farm definitions") && out.contains("Updated console tenant definitions"), out);

        Path etc = farm.resolve("console/etc");
        JsonNode configuration = JSON.readTree(etc.resolve("configuration.json").toFile());
        assertEquals(etc.resolve("proxy.json").toString(), configuration.get("proxyPath").asText());
        assertEquals(etc.resolve("users.json").toString(), configuration.get("usersPath").asText());
        assertEquals(etc.resolve("configuration.json").toString(), configuration.get("configurationPath").asText());
        assertEquals(45, configuration.get("sessionTimeout").asInt());
        assertFalse(Files.exists(etc.resolve("proxy.xml")) || Files.exists(etc.resolve("users.xml")));
        assertCarries(original("console/etc/proxy.xml"), Files.readString(etc.resolve("proxy.json")));
        JsonNode users = JSON.readTree(etc.resolve("users.json").toFile());
        assertTrue(users.isArray() && users.size() == 2, users.toString());
        assertCarries(original("console/etc/users.xml").replaceAll("(?s)<Server.*</Server>", ""), users.toString());
        assertEquals("CNT-1042-0007", JSON.readTree(etc.resolve("license.json").toFile()).at("/LicenseKey/licenseId").asText());

        Map<String, String> after = rows("console");
        assertAllJsonCarryingTheXml(after, "console");
        // a tenant without a name takes its display name, URL-encoded, in its definition and its column
        assertEquals("Acme+Corp", JSON.readTree(after.get("console/tenant/7")).get("name").asText());
        assertEquals("Acme+Corp", column("console", "SELECT name FROM tenant WHERE id = 7"));
        assertEquals("globex", column("console", "SELECT name FROM tenant WHERE id = 8"));
        assertEquals(before.get("assur/farm/1"), rows("assur").get("assur/farm/1"), "the console leaves the Assur database alone");
    }

    @Test
    void upgradesTheAssur() throws Exception {
        String out = upgrade("assur");
        assertTrue(out.contains("Updated assur schedulerRequest definitions"), out);
        String version = version();

        JsonNode configuration = JSON.readTree(farm.resolve("assur/etc/configuration.json").toFile());
        assertEquals("5.1", configuration.get("cantaraVersion").asText());
        assertEquals(version, configuration.get("controlVersion").asText());
        assertEquals("mongodb://127.0.0.1:27017/trace", configuration.at("/datastoreCredentials/cosmosMongoDbConnectionString").asText());

        Path webInf = farm.resolve("assur/webapp/WEB-INF");
        for (String file : List.of("extensions/SendMail", "functions/GetAddressBook", "queries/ItemMaster")) {
            assertFalse(Files.exists(webInf.resolve(file + ".xml")), file);
            String json = Files.readString(webInf.resolve(file + ".json"));
            assertCarries(original("assur/webapp/WEB-INF/" + file + ".xml"), json);
            assertEquals("5.1", JSON.readTree(json).get("cantaraVersion").asText(), file);
        }

        Map<String, String> after = rows("assur");
        assertAllJsonCarryingTheXml(after, "assur");
        for (String stamped : List.of("application/3", "extension/1", "function/1", "function/2", "query/1", "report/1",
                "route/1", "scheduler_group/1", "scheduler_group/2", "scheduler_group/3", "scheduler_group/4",
                "scheduler_request/1", "scheduler_request/2", "scheduler_request/3", "scheduler_request/4")) {
            assertEquals("5.1", JSON.readTree(after.get("assur/" + stamped)).get("cantaraVersion").asText(), stamped);
        }
        // each trigger type is read as its own definition, XML or JSON
        assertEquals("0 30 2 * * ? *", cron(after.get("assur/scheduler_group/1")));
        assertEquals(3600, JSON.readTree(after.get("assur/scheduler_group/2")).get("interval").asInt());
        assertEquals("LAST", JSON.readTree(after.get("assur/scheduler_group/3")).get("periodDeterminer").asText());
        assertEquals(1767225599000L, JSON.readTree(after.get("assur/scheduler_group/4")).get("dateEnd").asLong());
        // an extension request keeps its parameters, a report request its criteria
        assertEquals("{\"orderType\":\"SO\",\"limit\":250}", JSON.readTree(after.get("assur/scheduler_request/1")).get("Parameters").asText());
        assertEquals("SI", JSON.readTree(after.get("assur/scheduler_request/2")).at("/CriteriaParameter/0/CriteriaLiteral/1").asText());
    }

    @Test
    void upgradesTheWorker() throws Exception {
        String out = upgrade("workers");
        assertTrue(out.contains("Updated worker agent definitions"), out);

        JsonNode configuration = JSON.readTree(farm.resolve("worker/etc/configuration.json").toFile());
        assertEquals("5.1", configuration.get("cantaraVersion").asText());
        assertEquals(version(), configuration.get("controlVersion").asText());
        assertEquals("http://assur.example.com/assur", configuration.at("/assurCredentials/assurLoadBalancerUrl").asText());

        Path defaults = farm.resolve("worker/webapp/WEB-INF/defaults");
        assertFalse(Files.exists(defaults.resolve("cantara.xml")));
        assertCarries(original("worker/webapp/WEB-INF/defaults/cantara.xml"),
                Files.readString(defaults.resolve("cantara.json")));

        assertAllJsonCarryingTheXml(rows("worker"), "worker");
    }

    @Test
    void keepsConsoleFilesThatAreAlreadyJson() throws Exception {
        Path etc = farm.resolve("console/etc");
        Files.writeString(etc.resolve("proxy.json"), "{\"hostname\":\"proxy.example.com\",\"port\":3128}");
        Files.writeString(etc.resolve("users.json"), "[{\"username\":\"admin\"}]");
        Path configuration = etc.resolve("configuration.json");
        Files.writeString(configuration, Files.readString(configuration).replace(".xml\"", ".json\""));

        upgrade("consoles");

        assertEquals("proxy.example.com", JSON.readTree(etc.resolve("proxy.json").toFile()).get("hostname").asText());
        assertEquals("admin", JSON.readTree(etc.resolve("users.json").toFile()).get(0).get("username").asText());
        assertTrue(Files.exists(etc.resolve("proxy.xml")), "files named in the configuration are the ones upgraded");
    }

    @Test
    void refusesAMissingOrUnreadableDefinitionAndAnUnknownVersion() throws Exception {
        Path missing = farm.resolve("missing.json");
        assertRefused("Unable to read upgrade definition file " + missing, missing);

        Path broken = Files.writeString(farm.resolve("broken.json"), "{\"fromVersion\": ");
        assertRefused("Unable to load upgrade definition with error", broken);

        Path unknown = Files.writeString(farm.resolve("unknown.json"), "{\"fromVersion\": \"4.9\"}");
        assertRefused("Unable to upgrade from version 4.9", unknown);
    }

    /** Runs the farm's upgrade.json with only the given component list, as UpgradeController does; returns what it printed. */
    private String upgrade(String component) throws Exception {
        ObjectMapper mapper = DataUtility.getJsonObjectMapper(false);
        JsonNode definition = mapper.readTree(farm.resolve("upgrade.json").toFile());
        for (String other : List.of("consoles", "assur", "workers")) {
            if (!other.equals(component)) {
                ((ObjectNode) definition).putArray(other);
            }
        }
        UpgradeDefinition upgrade = mapper.treeToValue(definition, UpgradeDefinition.class);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            new UpgradeController(upgrade).run();
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private void assertRefused(String message, Path definition) throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), CantaraUpgrade.class.getName(), definition.toString())
                .redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(255, process.waitFor(), out);
        assertTrue(out.contains(message), out);
        assertFalse(out.contains("UPGRADE COMPLETE"), out);
    }

    /** Every definition that was XML is now JSON holding every attribute value and text of the XML. */
    private void assertAllJsonCarryingTheXml(Map<String, String> after, String db) throws Exception {
        int xml = 0;
        for (Map.Entry<String, String> row : before.entrySet()) {
            if (!row.getKey().startsWith(db + "/")) {
                continue;
            }
            String now = after.get(row.getKey());
            assertTrue(now.startsWith("{"), row.getKey() + ": " + now);
            if (row.getValue().startsWith("<")) {
                assertCarries(row.getValue(), now);
                xml++;
            }
        }
        assertTrue(xml > 0, db);
    }

    private static void assertCarries(String xml, String json) throws Exception {
        Set<String> values = new HashSet<>();
        leaves(JSON.readTree(json), values);
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        for (String value : xmlValues(root, new HashSet<>())) {
            assertTrue(values.contains(value), "'" + value + "' of " + xml + " is missing from " + json);
        }
    }

    private static Set<String> xmlValues(Node node, Set<String> values) {
        NamedNodeMap attributes = node.getAttributes();
        for (int i = 0; attributes != null && i < attributes.getLength(); i++) {
            if (!attributes.item(i).getNodeName().equals("cantaraVersion")) {
                values.add(attributes.item(i).getNodeValue());
            }
        }
        for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.TEXT_NODE) {
                values.add(child.getNodeValue().trim());
            } else {
                xmlValues(child, values);
            }
        }
        values.remove("");
        return values;
    }

    private static void leaves(JsonNode node, Set<String> values) {
        if (node.isContainerNode()) {
            node.forEach(child -> leaves(child, values));
        } else {
            values.add(node.asText());
        }
    }

    private static String cron(String json) throws Exception {
        JsonNode cron = JSON.readTree(json);
        return String.join(" ", Stream.of("seconds", "minutes", "hours", "dayOfMonth", "month", "dayOfWeek", "year")
                .map(field -> cron.get(field).asText()).toArray(String[]::new));
    }

    private Map<String, String> rows(String db) throws Exception {
        Map<String, String> rows = new LinkedHashMap<>();
        try (Connection c = DriverManager.getConnection(SERVER + prefix + db, "root", "");
                Statement s = c.createStatement();
                ResultSet tables = c.getMetaData().getColumns(prefix + db, null, "%", "%")) {
            Map<String, String> definitionColumns = new LinkedHashMap<>();
            while (tables.next()) {
                if (tables.getString("TYPE_NAME").equalsIgnoreCase("LONGTEXT")) {
                    definitionColumns.put(tables.getString("TABLE_NAME"), tables.getString("COLUMN_NAME"));
                }
            }
            for (Map.Entry<String, String> table : definitionColumns.entrySet()) {
                try (ResultSet r = s.executeQuery("SELECT id, " + table.getValue() + " FROM " + table.getKey())) {
                    while (r.next()) {
                        rows.put(db + "/" + table.getKey() + "/" + r.getLong(1), r.getString(2));
                    }
                }
            }
        }
        return rows;
    }

    private String column(String db, String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(SERVER + prefix + db, "root", "");
                ResultSet r = c.createStatement().executeQuery(sql)) {
            r.next();
            return r.getString(1);
        }
    }

    private static String version() throws Exception {
        Properties properties = new Properties();
        try (InputStream in = Upgrade50Test.class.getResourceAsStream("/cantara.properties")) {
            properties.load(in);
        }
        return properties.getProperty("version");
    }

    private static String original(String file) throws Exception {
        return resource("/farm50/" + file);
    }

    private static String resource(String name) throws Exception {
        try (InputStream in = Upgrade50Test.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
