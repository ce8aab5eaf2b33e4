package com.welsara.cantara.upgrade;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.upgrade43.core.environment.CantaraEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.cantara.CantaraServer;
import stubs.cantara.CantaraServer.Role;

/**
 * The 4.3 migration through Cantara43Upgrader, from the 4.3 source stand-in serving the farm in
 * src/test/resources/farm43 to the 5.1 target stand-in.
 */
class Cantara43UpgraderTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    @TempDir
    Path farm;

    private CantaraServer source;
    private CantaraServer target;
    private int sourcePort;
    private int targetPort;

    @BeforeEach
    void startServers() throws Exception {
        try (Stream<Path> files = Files.list(Paths.get("src/test/resources/farm43"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, farm.resolve(file.getFileName()));
            }
        }
        source = new CantaraServer(Role.SOURCE, "migrator", "s3cret", farm);
        target = new CantaraServer(Role.TARGET, "upgrade", "t0ken", null);
        sourcePort = source.start(0);
        targetPort = target.start(0);
    }

    @AfterEach
    void stopServers() {
        source.stop();
        target.stop();
    }

    /** Runs the 4.3 upgrader on a definition read as the tool reads upgrade.json; returns what it printed. */
    private String migrate(String sourceToken) throws Exception {
        String json = "{\"fromVersion\":\"4.3\",\"sourceUrl\":\"http://127.0.0.1:" + sourcePort + "\","
                + "\"sourceTokenName\":\"migrator\",\"sourceToken\":\"" + sourceToken + "\","
                + "\"targetUrl\":\"http://127.0.0.1:" + targetPort + "\",\"targetTokenName\":\"upgrade\","
                + "\"targetToken\":\"t0ken\",\"targetTenant\":7}";
        UpgradeDefinition upgrade = DataUtility.getJsonObjectMapper(false).readValue(json, UpgradeDefinition.class);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            new Cantara43Upgrader(upgrade, "test").run();
        } finally {
            System.setOut(out);
        }
        String output = printed.toString(StandardCharsets.UTF_8);
        out.print(output);
        return output;
    }

    private static List<String> names(JsonNode byName) {
        List<String> names = new ArrayList<>();
        byName.fieldNames().forEachRemaining(names::add);
        return names;
    }

    private static List<String> tagLabels(JsonNode component) {
        List<String> labels = new ArrayList<>();
        component.path("TagDefinition").forEach(tag -> labels.add(tag.get("tagId").asLong() + ":" + tag.get("tagLabel").asText()));
        return labels;
    }

    @Test
    void migratesTheFarmToTheTarget() throws Exception {
        String output = migrate("s3cret");
        assertFalse(output.contains("FAILED"), output);
        assertTrue(output.contains("MIGRATING NOTIFICATIONS NOT SUPPORTED"), output);
        JsonNode held = target.held().get("7");

        // environments: each field from its own 4.3 field
        JsonNode jdv = held.get("environment").get("JDV920");
        assertEquals(6017, jdv.get("port").asInt());
        assertEquals(993, jdv.get("imapClient").get("port").asInt());
        assertEquals("FTP", jdv.get("mediaAccessMethod").asText());
        assertEquals("SMB", jdv.get("outputReportAccessMethod").asText());
        assertEquals("SFTP", jdv.get("printQueueAccessMethod").asText());
        JsonNode jpy = held.get("environment").get("JPY920");
        assertFalse(jpy.hasNonNull("outputReportAccessMethod"), jpy.toString());
        assertEquals("ou=people,dc=example,dc=com", jpy.get("ldap").get("searchPath").asText());
        assertEquals("http://127.0.0.1:8095/sso", jpy.get("everest").get("uri").asText());

        // tags recreated with the target's ids, then re-attached by type and label
        assertEquals(4, held.get("tag").size());
        assertEquals(List.of("1:Finance"), tagLabels(held.get("function").get("GetAddressBook")));
        assertEquals(List.of("1:Finance", "2:Distribution"), tagLabels(held.get("function").get("GetItemCost")));
        assertEquals(List.of("2:Distribution"), tagLabels(held.get("route").get("Invoice Drop")));

        // components: two of each, converted to 5.1 and unlocked; locked extensions stay behind
        for (String kind : List.of("function", "query", "report", "extension", "map", "route")) {
            assertEquals(2, held.get(kind).size(), kind);
            held.get(kind).forEach(component -> assertEquals("5.1", component.get("cantaraVersion").asText(), kind));
        }
        held.get("function").forEach(function -> assertFalse(function.get("locked").asBoolean()));
        assertEquals(List.of("LogPurge", "PriceSync"), names(held.get("extension")));
        assertEquals("PRN-FIN-02", held.get("map").get("Printers").get("MapElement").get(1).get("value").asText());
        assertEquals("IN", held.get("query").get("Customers").get("Filter").get(1).get("operator").asText());

        // scheduler: calendars with epoch dates, variables, requests, groups with '-' names and their dependencies
        JsonNode slot = held.get("exclusion").get("Holidays").get("CalendarSlot").get(1);
        assertEquals(Instant.parse("2025-12-31T23:00:00Z").toEpochMilli(), slot.get("dateFrom").asLong());
        assertEquals(List.of("3:Nightly"), tagLabels(held.get("exclusion").get("Holidays")));
        assertEquals("/data/out", held.get("variable").get("OUTPUT_DIR").get("value").asText());
        JsonNode invoices = held.get("request").get("Daily_Invoices");
        assertEquals("00200", invoices.get("report").get("CriteriaParameter").get(0).get("CriteriaLiteral").get(1).asText());
        assertEquals(List.of("4:Month End"), tagLabels(held.get("request").get("Purge_Logs")));
        assertEquals("{\"days\":30}", held.get("request").get("Purge_Logs").get("extension").get("Parameters").asText());
        assertEquals(List.of("Nightly-Close", "Month-End", "Hourly-Sync"), names(held.get("group")));
        assertTrue(held.get("group").get("Nightly-Close").get("warnOnDuration").asBoolean());
        assertEquals("Nightly-Close", held.get("group").get("Month-End").get("DependencyDefinition").get(0).get("group").asText());
        JsonNode period = MAPPER.readTree(held.get("group").get("Month-End").get("triggerDefinition").asText());
        assertEquals("5.1", period.get("cantaraVersion").asText());
        assertEquals(Instant.parse("2026-01-31T22:00:00Z").toEpochMilli(), period.get("dateStart").asLong());
        JsonNode simple = MAPPER.readTree(held.get("group").get("Hourly-Sync").get("triggerDefinition").asText());
        assertEquals(Instant.parse("2026-12-31T18:00:00Z").toEpochMilli(), simple.get("dateEnd").asLong());
    }

    @Test
    void theSourceEnvironmentsAsTheUpgraderReadsThemAreSerializable() throws Exception {
        CantaraEnvironment environments = DataUtility.getJsonObjectMapper(false).readValue(farm.resolve("environments.json").toFile(), CantaraEnvironment.class);
        assertEquals("example.com", environments.getEnvironmentDefinition().get(1).getEverest().getDomain());
        try (ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream())) {
            out.writeObject(environments);
        }
    }

    @Test
    void refusesWhileTheSourceSchedulerRuns() throws Exception {
        Files.writeString(farm.resolve("scheduler-status.json"), "{\"status\":\"RUNNING\",\"clustered\":true}");
        String output = migrate("s3cret");
        assertTrue(output.contains("MIGRATION CANCELLED - PLEASE ENSURE THE SCHEDULER IS NOT RUNNING"), output);
        assertEquals(0, target.held().path("7").size());
    }

    @Test
    void stopsWhenTheSourceRefusesTheLogin() throws Exception {
        String output = migrate("wrong");
        assertTrue(output.contains("Establishing secure source connection failed with HTTP status 401"), output);
        assertFalse(output.contains("MIGRATING ENVIRONMENTS"), output);
        assertEquals(0, target.held().path("7").size());
    }

    @Test
    void goesOnPastAComponentTheTargetRejects() throws Exception {
        // a request of an extension that is locked at the source, so never migrated: the target refuses it
        ObjectNode extensions = (ObjectNode) MAPPER.readTree(farm.resolve("extensions.json").toFile());
        ((ObjectNode) extensions.get("CantaraExtension").get(0)).put("locked", true);
        MAPPER.writeValue(farm.resolve("extensions.json").toFile(), extensions);
        String output = migrate("s3cret");
        assertTrue(output.contains("Request import failed with HTTP status 400"), output);
        JsonNode held = target.held().get("7");
        assertEquals(List.of("Daily_Invoices"), names(held.get("request")));
        assertTrue(output.contains("Processing 3 group records"), output);
    }
}
