package examples;

import com.welsara.cantara.base.CosmosMongoDbTransactionTracer;
import com.welsara.cantara.base.GoogleDatastoreTransactionTracer;
import com.welsara.cantara.base.LogFileTransactionTracer;
import com.welsara.cantara.base.TransactionTracer;
import com.welsara.cantara.base.datastore.CantaraCursor;
import com.welsara.cantara.base.datastore.RestTransaction;
import com.welsara.cantara.base.datastore.Session;
import com.welsara.cantara.base.datastore.SessionCountMeasure;
import com.welsara.cantara.base.datastore.TransactionMeasure;
import com.welsara.cantara.base.jde.request.JdeRequestFactory;
import com.welsara.cantara.core.environment.EnvironmentDefinition;
import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.schema.plan.FunctionRequest;
import com.welsara.cantara.schema.plan.FunctionResponse;
import com.welsara.cantara.schema.plan.Message;
import com.welsara.cantara.schema.plan.Parameter;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.nio.file.Files;
import java.util.List;

import stubs.datastore.DatastoreServer;

/**
 * A Cantara server's transaction tracing for tenant 42. It records a REST session, a function call with the
 * JDE call it made, an environment change, a REST error and hourly measures, and (MongoDB, Datastore) browses them.
 * Run: {@code examples.TransactionTracing log | mongo [connectionString] | google [service-account.json]}.
 * log: lines on the loggers RestSession, RestTransaction, JDETransaction, RestCustomization (slf4j-simple; to a file
 * with -Dorg.slf4j.simpleLogger.logFile=...). mongo: an in-memory MongoDB (mongo-java-server) on 127.0.0.1 unless a
 * connection string is given. google: the Datastore stand-in started here with a fresh service account, unless a key
 * file is given, then -Dgoogle.datastore.host names the store.
 */
public class TransactionTracing {

    public static void main(String[] args) throws Exception {
        System.setProperty("org.slf4j.simpleLogger.log.de.bwaldvogel", "warn"); // quiet served MongoDB and its driver
        System.setProperty("org.slf4j.simpleLogger.log.org.mongodb.driver", "warn");
        String kind = args.length > 0 ? args[0] : "mongo";
        MongoServer mongo = null;
        DatastoreServer datastore = null;
        TransactionTracer tracer;
        if ("log".equals(kind)) {
            tracer = new LogFileTransactionTracer(42L);
        } else if ("mongo".equals(kind)) {
            String connection = args.length > 1 ? args[1] : null;
            if (connection == null) {
                mongo = new MongoServer(new MemoryBackend());
                mongo.bind("127.0.0.1", 0);
                connection = "mongodb://127.0.0.1:" + mongo.getLocalAddress().getPort();
            }
            System.out.println("MongoDB at " + connection);
            tracer = new CosmosMongoDbTransactionTracer(42L, connection, 1, 60);
        } else {
            String credentials = args.length > 1 ? args[1] : null;
            if (credentials == null) {
                datastore = new DatastoreServer(0);
                credentials = datastore.writeServiceAccount(Files.createTempFile("service-account", ".json"), "cantara").toString();
                System.setProperty(GoogleDatastoreTransactionTracer.HOST, datastore.getUrl());
            }
            System.out.println("Datastore at " + System.getProperty(GoogleDatastoreTransactionTracer.HOST) + ", key file " + credentials);
            tracer = new GoogleDatastoreTransactionTracer(42L, "cantara", credentials, 1, 60);
        }

        EnvironmentDefinition env = new EnvironmentDefinition();
        env.setName("JDV920");
        env.setEnvironment("JDV920");
        SessionData sd = new SessionData();
        sd.setUsername("JDE");
        sd.setApplication("Orders");
        sd.setEnvironmentDefinition(env);
        sd.setRestSessionId("S1");
        sd.setFunctionSessionId("jde-7");
        FunctionRequest request = new FunctionRequest();
        request.setName("GetAddressBook");
        request.setApiKey("key-123");
        request.getParameter().add(parameter("mnAddressNumber", "1001"));
        request.getParameter().add(parameter("password", "s3cret"));
        FunctionResponse response = new FunctionResponse();
        response.setName("GetAddressBook");
        response.getParameter().add(parameter("szAlphaName", "ACME Corp"));
        Message message = new Message();
        message.setValue("F0101 read for 1001");
        long start = System.currentTimeMillis();

        tracer.saveRestSessionAsync("S1", sd);
        tracer.saveRestTransactionAsync(sd, TransactionTracer.FUNCTION, request, response, null, start, start + 40, "T1");
        tracer.saveJdeTransactionAsync(TransactionTracer.FUNCTION, sd, JdeRequestFactory.generateMethodRequest(env, "jde", "jdePwd", "s1"),
                null, message, start + 5, start + 30, "T1");
        tracer.saveRestCustomizationAsync("S1", 42L, "admin", TransactionTracer.PUT, TransactionTracer.ENVIRONMENT, env);
        if (tracer instanceof LogFileTransactionTracer) {
            tracer.close();
            System.out.println("4 trace lines written through slf4j");
            return;
        }
        Message error = new Message();
        error.setValue("Function NoSuchFunction not found");
        tracer.saveRestErrorAsync(sd, "E1", error);
        tracer.saveRestTransactionMeasures(List.of(new TransactionMeasure("2024010110", 3600000, 12, 1, 600, start)));
        tracer.saveJdeTransactionMeasures(List.of(new TransactionMeasure("2024010110", 3600000, 30, 0, 450, start)));
        tracer.saveSessionCountMeasures(List.of(new SessionCountMeasure("2024010110", 3600000, 3)));
        for (int i = 0; i < 50 && tracer.getSessionCountMeasures("2024010100", "2024010123").getMeasures().isEmpty(); i++) {
            Thread.sleep(100); // the saves are asynchronous
        }

        long from = start - 60000;
        long to = System.currentTimeMillis() + 60000;
        for (Session s : tracer.getSessions(from, to).getSessions()) {
            System.out.println("session " + s.getId() + ": user " + s.getUsername() + ", " + s.getApplication() + " on " + s.getEnvironment()
                    + ", started " + s.getStart() + ", ended " + s.getEnd());
        }
        String restId = null;
        for (RestTransaction t : tracer.getRestTransactions("S1").getRestTransactions()) {
            restId = t.getId();
            System.out.println("REST transaction " + t.getId() + " (" + t.getType() + ", " + (t.getEnd() - t.getStart()) + " ms): "
                    + t.getRequest() + " -> " + t.getResponse());
        }
        // the JDE transactions hang under the REST transaction's id
        tracer.getJdeTransactions(restId).getJdeTransactions().forEach(t -> System.out.println("  JDE transaction of session "
                + t.getJdeSessionId() + ": " + t.getRequest() + " -> " + t.getResponse()));
        System.out.println("JDE transactions mentioning F0101: " + tracer.getFilteredJdeTransactions(from, to, "F0101").getJdeTransactions().size());
        tracer.getCustomizationTransactions(from, to).getCustomizationTransactions().forEach(c -> System.out.println("change by "
                + c.getUsername() + " (" + c.getOperation() + " " + c.getType() + "): " + c.getData()));
        tracer.getRestTransactionErrors(from, to).getRestTransactionErrors().forEach(e -> System.out.println("error " + e.getId() + ": " + e.getData()));
        tracer.getRestTransactionMeasures("2024010100", "2024010123").getTransactionMeasures().forEach(m -> System.out.println("REST hour "
                + m.getId() + ": " + m.getTransactionCount() + " calls, " + m.getErrorCount() + " errors, " + m.getAvg() + " ms average"));
        tracer.getSessionCountMeasures("2024010100", "2024010123").getMeasures().forEach(m -> System.out.println("sessions in hour "
                + m.getId() + ": " + m.getCount()));
        CantaraCursor next = tracer.getSessions(from, to).getCantaraCursor();
        System.out.println("next page of sessions: " + tracer.getSessions(from, to, next).getSessions().size());
        tracer.endOrphanedSessions();
        tracer.close();
        if (mongo != null) {
            mongo.shutdownNow();
        }
        if (datastore != null) {
            datastore.close();
        }
    }

    private static Parameter parameter(String name, String value) {
        Parameter p = new Parameter();
        p.setName(name);
        p.setValue(value);
        return p;
    }
}
