package com.welsara.cantara.base;

import static com.welsara.cantara.base.TracerFixtures.function;
import static com.welsara.cantara.base.TracerFixtures.jdeRequest;
import static com.welsara.cantara.base.TracerFixtures.message;
import static com.welsara.cantara.base.TracerFixtures.queryResponse;
import static com.welsara.cantara.base.TracerFixtures.session;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.welsara.cantara.core.session.SessionData;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class LogFileTransactionTracerTest {

    /** slf4j-simple writes "[thread] INFO logger - MARKER message" to the console. */
    private static final Pattern LINE = Pattern.compile("\\[[^]]+\\] INFO (\\w+) - +CANTARA_TRANSACTION (.*)");

    @Test
    void writesOneJsonLinePerRecordToItsLoggerWithSecretsMasked() throws Exception {
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        LogFileTransactionTracer tracer = new LogFileTransactionTracer(42L);
        SessionData sd = session("S1");
        System.setErr(new PrintStream(console, true, StandardCharsets.UTF_8));
        try {
            tracer.saveRestSessionAsync("S1", sd);
            tracer.saveRestTransactionAsync(sd, TransactionTracer.FUNCTION, function("pw1"), queryResponse(0), null, 100, 105, "T1");
            tracer.saveRestTransactionAsync(sd, TransactionTracer.EXTENSION, "{\"apiKey\":\"key-123\",\"x\":1}", null, message("extension failed"), 101, 109, "T2");
            tracer.saveJdeTransactionAsync(TransactionTracer.FUNCTION, sd, jdeRequest(sd), null, message("F0101 read"), 100, 103, "T1");
            tracer.saveRestCustomizationAsync("S1", 42L, "admin", TransactionTracer.PUT, TransactionTracer.ENVIRONMENT, sd.getEnvironmentDefinition());
        } finally {
            System.setErr(stderr);
        }
        tracer.close();

        List<String> loggers = new ArrayList<>();
        List<JsonNode> lines = new ArrayList<>();
        for (String line : console.toString(StandardCharsets.UTF_8).split("\\R")) {
            Matcher m = LINE.matcher(line);
            if (m.matches()) {
                loggers.add(m.group(1));
                lines.add(new ObjectMapper().readTree(m.group(2)));
            }
        }
        assertEquals(List.of("RestSession", "RestTransaction", "RestTransaction", "JDETransaction", "RestCustomization"), loggers);

        assertEquals("42", lines.get(0).get("tenant").asText());
        assertEquals("S1", lines.get(0).get("id").asText());
        assertEquals("S1", lines.get(0).get("sd").get("restSessionId").asText());

        JsonNode function = lines.get(1);
        assertEquals("F", function.get("type").asText());
        assertEquals("T1", function.get("id").asText());
        assertEquals("***", function.get("req").get("apiKey").asText());
        assertTrue(function.get("req").toString().contains("{\"value\":\"***\",\"name\":\"password\"}"), function.toString());
        assertEquals(105, function.get("end").asLong());

        JsonNode extension = lines.get(2);
        assertEquals("T2", extension.get("id").asText());
        assertEquals("***", extension.get("req").get("apiKey").asText());
        assertEquals(1, extension.get("req").get("x").asInt());
        assertEquals("extension failed", extension.get("res").get("value").asText());

        assertEquals("T1", lines.get(3).get("parent").asText());
        assertEquals("***", lines.get(3).get("req").get("pwd").asText());
        assertEquals("JDV920", lines.get(4).get("data").get("name").asText());

        // the log file tracer only writes: browsing is for the datastore tracers
        assertThrows(UnsupportedOperationException.class, () -> tracer.getSessions(0L, 1L));
    }
}
