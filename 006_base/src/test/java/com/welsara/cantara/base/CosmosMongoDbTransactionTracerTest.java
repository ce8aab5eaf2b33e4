package com.welsara.cantara.base;

import static com.welsara.cantara.base.TracerFixtures.await;
import static com.welsara.cantara.base.TracerFixtures.function;
import static com.welsara.cantara.base.TracerFixtures.jdeRequest;
import static com.welsara.cantara.base.TracerFixtures.message;
import static com.welsara.cantara.base.TracerFixtures.queryResponse;
import static com.welsara.cantara.base.TracerFixtures.saveEveryKind;
import static com.welsara.cantara.base.TracerFixtures.session;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.MongoTimeoutException;
import com.welsara.cantara.base.datastore.CantaraCursor;
import com.welsara.cantara.base.datastore.CosmosMongoDbCursor;
import com.welsara.cantara.base.datastore.CustomizationTransaction;
import com.welsara.cantara.base.datastore.JdeTransaction;
import com.welsara.cantara.base.datastore.RestTransaction;
import com.welsara.cantara.base.datastore.Session;
import com.welsara.cantara.base.datastore.SessionList;
import com.welsara.cantara.core.exceptions.InitialisationException;
import com.welsara.cantara.core.session.SessionData;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.net.ServerSocket;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CosmosMongoDbTransactionTracerTest {

    private MongoServer server;
    private String connectionString;
    private CosmosMongoDbTransactionTracer tracer;
    private long from;

    @BeforeEach
    void start() throws Exception {
        server = new MongoServer(new MemoryBackend());
        server.bind("127.0.0.1", 0);
        connectionString = "mongodb://127.0.0.1:" + server.getLocalAddress().getPort();
        tracer = new CosmosMongoDbTransactionTracer(42L, connectionString, 1, 60);
        from = System.currentTimeMillis() - 1000;
    }

    @AfterEach
    void stop() throws Exception {
        tracer.close();
        server.shutdownNow();
    }

    private long to() {
        return System.currentTimeMillis() + 1000;
    }

    @Test
    void savesEveryKindOfRecordAndBrowsesThem() throws Exception {
        SessionData sd = session("S1");
        saveEveryKind(tracer, sd);
        await(() -> tracer.getRestTransactionErrors(from, to()).getRestTransactionErrors().size() == 1
                && tracer.getSessionCountMeasures("0", "9").getMeasures().size() == 2);

        SessionList sessions = tracer.getSessions(from, to());
        assertEquals(List.of("S1"), sessions.getSessions().stream().map(Session::getId).collect(Collectors.toList()));
        assertEquals(50, sessions.getCantaraCursor().getCosmosMongoDbCursor().getSkip());
        Session s1 = tracer.getSession("S1");
        assertEquals("JDE", s1.getUsername());
        assertEquals("JDV920", s1.getEnvironment());
        assertEquals(0L, s1.getEnd());

        List<RestTransaction> rest = tracer.getRestTransactions("S1").getRestTransactions();
        assertEquals(List.of("S1T1", "S1T2"), rest.stream().map(RestTransaction::getId).collect(Collectors.toList()));
        assertTrue(rest.get(0).getRequest().contains("\"apiKey\":\"***\""), rest.get(0).getRequest());
        assertTrue(rest.get(0).getRequest().contains("{\"value\":\"***\",\"name\":\"password\"}"), rest.get(0).getRequest());
        assertEquals("{\"apiKey\":\"***\",\"x\":1}", rest.get(1).getRequest());
        assertTrue(rest.get(1).getResponse().contains("extension failed"), rest.get(1).getResponse());
        assertEquals("JDV920", rest.get(1).getEnvironment());

        List<JdeTransaction> jde = tracer.getJdeTransactions("S1T1").getJdeTransactions();
        assertEquals(1, jde.size());
        assertEquals("jde-7", jde.get(0).getJdeSessionId());
        assertTrue(jde.get(0).getRequest().contains("\"pwd\":\"***\""), jde.get(0).getRequest());

        assertEquals(2, tracer.getProjectedRestTransactions(from, to()).getRestTransactions().size());
        assertEquals(1, tracer.getProjectedJdeTransactions(from, to()).getJdeTransactions().size());
        assertEquals(List.of("S1T2"), tracer.getFilteredRestTransactions(from, to(), "extension failed").getRestTransactions()
                .stream().map(RestTransaction::getId).collect(Collectors.toList()));
        assertEquals(1, tracer.getFilteredJdeTransactions(from, to(), "F0101").getJdeTransactions().size());
        assertTrue(tracer.getFilteredJdeTransactions(from, to(), "nothing like it").getJdeTransactions().isEmpty());

        List<CustomizationTransaction> custom = tracer.getCustomizationTransactions(from, to()).getCustomizationTransactions();
        assertEquals(1, custom.size());
        assertEquals("admin", custom.get(0).getUsername());
        assertTrue(custom.get(0).getData().contains("\"JDV920\"") && !custom.get(0).getData().contains("envSecret"), custom.get(0).getData());
        assertEquals(1, tracer.getFilteredCustomizationTransactions(from, to(), "JDV920").getCustomizationTransactions().size());

        assertEquals("E1", tracer.getProjectedRestTransactionErrors(from, to()).getRestTransactionErrors().get(0).getId());
        assertTrue(tracer.getRestTransactionErrors(from, to()).getRestTransactionErrors().get(0).getData().contains("no such function"));

        // measures are read by id range
        assertEquals(List.of(4L, 2L), tracer.getRestTransactionMeasures("2024010100", "2024010101").getTransactionMeasures()
                .stream().map(m -> m.getTransactionCount()).collect(Collectors.toList()));
        assertEquals(100L, tracer.getJdeTransactionMeasures("2024010100", "2024010102").getTransactionMeasures().get(0).getAvg());
        assertEquals(7L, tracer.getSessionCountMeasures("2024010101", "2024010101").getMeasures().get(0).getCount());
    }

    @Test
    void nextPagesContinueInTheSameOrder() throws Exception {
        for (int i = 0; i < 60; i++) {
            tracer.saveRestSessionAsync(String.format("S%02d", i), session("S" + i));
            Thread.sleep(2);
        }
        await(() -> tracer.getSessions(from, to(), new CantaraCursor(new CosmosMongoDbCursor(50))).getSessions().size() == 10);
        SessionList first = tracer.getSessions(from, to());
        SessionList second = tracer.getSessions(from, to(), first.getCantaraCursor());
        assertEquals("S59", first.getSessions().get(0).getId());
        assertEquals(10, second.getSessions().size());
        assertEquals("S09", second.getSessions().get(0).getId());
        assertEquals("S00", second.getSessions().get(9).getId());
        assertEquals(100, second.getCantaraCursor().getCosmosMongoDbCursor().getSkip());
    }

    @Test
    void queryResponsesAreCutToTenRowsAndKeptWithoutQuery() throws Exception {
        SessionData sd = session("S1");
        tracer.saveRestTransactionAsync(sd, TransactionTracer.QUERY, function("pw"), queryResponse(12), null, 1, 2, "Q1");
        tracer.saveRestTransactionAsync(sd, TransactionTracer.QUERY, function("pw"), queryResponse(-1), null, 3, 4, "Q2");
        List<RestTransaction> rest = tracer.getRestTransactions("S1").getRestTransactions();
        assertEquals(2, rest.size());
        assertTrue(rest.get(0).getResponse().contains("row9") && !rest.get(0).getResponse().contains("row10"), rest.get(0).getResponse());
        assertTrue(rest.get(1).getResponse().contains("Customers"), rest.get(1).getResponse());
    }

    @Test
    void endOrphanedSessionsEndsOnlyOpenSessionsIdleForAnHour() throws Exception {
        for (String id : List.of("idle", "active", "ended")) {
            tracer.saveRestSessionAsync(id, session(id));
        }
        long now = System.currentTimeMillis();
        await(() -> tracer.getSession("ended").getId() != null);
        tracer.updateRestSession("idle", now - 2 * 3600000, 0);
        tracer.updateRestSession("ended", now - 2 * 3600000, now - 3600000);
        await(() -> tracer.getSession("ended").getEnd() > 0 && tracer.getSession("idle").getLastAccessTime() < now - 3600000);

        tracer.endOrphanedSessions();
        await(() -> tracer.getSession("idle").getEnd() > 0);
        assertEquals(0L, tracer.getSession("active").getEnd());
        assertEquals(now - 3600000, tracer.getSession("ended").getEnd());
    }

    @Test
    void closeWritesTheTransactionsStillBatched() throws Exception {
        CosmosMongoDbTransactionTracer batching = new CosmosMongoDbTransactionTracer(42L, connectionString, 100, 60);
        SessionData sd = session("S1");
        for (int i = 0; i < 3; i++) {
            batching.saveRestTransactionAsync(sd, TransactionTracer.FUNCTION, function("pw"), queryResponse(0), null, i, i + 1, "T" + i);
            batching.saveJdeTransactionAsync(TransactionTracer.FUNCTION, sd, jdeRequest(sd), null, message("ok"), i, i + 1, "T0");
        }
        assertTrue(tracer.getRestTransactions("S1").getRestTransactions().isEmpty());
        batching.close();
        assertEquals(3, tracer.getRestTransactions("S1").getRestTransactions().size());
        assertEquals(3, tracer.getJdeTransactions("S1T0").getJdeTransactions().size());
    }

    @Test
    void unreachableStoreFailsTheReadsAndABadConnectionStringTheStart() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        CosmosMongoDbTransactionTracer unreachable = new CosmosMongoDbTransactionTracer(42L,
                "mongodb://127.0.0.1:" + closedPort + "/?serverSelectionTimeoutMS=300", 1, 60);
        unreachable.saveRestSessionAsync("S1", session("S1"));
        assertThrows(MongoTimeoutException.class, () -> unreachable.getSessions(from, to()));
        unreachable.close();

        assertThrows(InitialisationException.class, () -> new CosmosMongoDbTransactionTracer(42L, "http://127.0.0.1", 1, 60));
    }
}
