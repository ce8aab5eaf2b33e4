package com.welsara.cantara.base;

import static org.junit.jupiter.api.Assertions.fail;

import com.welsara.cantara.base.datastore.SessionCountMeasure;
import com.welsara.cantara.base.datastore.TransactionMeasure;
import com.welsara.cantara.base.jde.request.JdeMethodRequest;
import com.welsara.cantara.base.jde.request.JdeRequestFactory;
import com.welsara.cantara.core.environment.EnvironmentDefinition;
import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.schema.plan.FunctionRequest;
import com.welsara.cantara.schema.plan.Message;
import com.welsara.cantara.schema.plan.Parameter;
import com.welsara.cantara.schema.plan.QueryResponse;
import com.welsara.cantara.schema.plan.QueryRow;

import java.util.List;
import java.util.function.BooleanSupplier;

/** What a Cantara server hands its tracer: a REST session, requests and responses, measures. */
final class TracerFixtures {

    private TracerFixtures() {
    }

    static SessionData session(String restSessionId) {
        EnvironmentDefinition env = new EnvironmentDefinition();
        env.setName("JDV920");
        env.setPassword("envSecret");
        SessionData sd = new SessionData();
        sd.setUsername("JDE");
        sd.setApplication("Orders");
        sd.setEnvironmentDefinition(env);
        sd.setRestSessionId(restSessionId);
        sd.setFunctionSessionId("jde-7");
        return sd;
    }

    static FunctionRequest function(String password) {
        FunctionRequest request = new FunctionRequest();
        request.setName("GetAddressBook");
        request.setApiKey("key-123");
        request.getParameter().add(parameter("password", password));
        request.getParameter().add(parameter("mnAddressNumber", "1001"));
        return request;
    }

    static Message message(String text) {
        Message message = new Message();
        message.setType(1);
        message.setValue(text);
        return message;
    }

    /** A query response with the given number of rows, or without any query at all when rows is negative. */
    static QueryResponse queryResponse(int rows) {
        QueryResponse response = new QueryResponse();
        response.setName("Customers");
        for (int i = 0; i < rows; i++) {
            QueryRow row = new QueryRow();
            row.getParameter().add(parameter("AN8", "row" + i));
            response.getQuery().getQueryRow().add(row);
        }
        if (rows < 0) {
            response.setQuery(null);
        }
        return response;
    }

    static JdeMethodRequest jdeRequest(SessionData sd) {
        return JdeRequestFactory.generateMethodRequest(sd.getEnvironmentDefinition(), "jde", "jdeSecret", "s1");
    }

    static List<TransactionMeasure> transactionMeasures() {
        return List.of(new TransactionMeasure("2024010100", 3600000, 4, 1, 400, 1704067200000L),
                new TransactionMeasure("2024010101", 3600000, 2, 0, 100, 1704070800000L),
                new TransactionMeasure("2024010102", 3600000, 1, 1, 10, 1704074400000L));
    }

    static List<SessionCountMeasure> sessionCountMeasures() {
        return List.of(new SessionCountMeasure("2024010100", 3600000, 5), new SessionCountMeasure("2024010101", 3600000, 7));
    }

    /** Saves one record of every kind for session S1, as a server does during a call. */
    static void saveEveryKind(TransactionTracer tracer, SessionData sd) {
        tracer.saveRestSessionAsync("S1", sd);
        long t = System.currentTimeMillis();
        tracer.saveRestTransactionAsync(sd, TransactionTracer.FUNCTION, function("pw1"), queryResponse(0), null, t, t + 5, "T1");
        // an extension that failed: no response, only the message; its session knows the environment by name only
        SessionData byName = session("S1");
        byName.setEnvironmentDefinition(null);
        byName.setEnvironmentName("JDV920");
        tracer.saveRestTransactionAsync(byName, TransactionTracer.EXTENSION, "{\"apiKey\":\"key-123\",\"x\":1}", null, message("extension failed"), t + 1, t + 9, "T2");
        tracer.saveJdeTransactionAsync(TransactionTracer.FUNCTION, sd, jdeRequest(sd), null, message("F0101 read"), t, t + 3, "T1");
        tracer.saveRestCustomizationAsync("S1", 42L, "admin", TransactionTracer.PUT, TransactionTracer.ENVIRONMENT, sd.getEnvironmentDefinition());
        tracer.saveRestErrorAsync(sd, "E1", message("no such function"));
        tracer.saveRestTransactionMeasures(transactionMeasures());
        tracer.saveJdeTransactionMeasures(transactionMeasures());
        tracer.saveSessionCountMeasures(sessionCountMeasures());
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("condition not met within 5 s");
    }

    private static Parameter parameter(String name, String value) {
        Parameter p = new Parameter();
        p.setName(name);
        p.setValue(value);
        return p;
    }
}
