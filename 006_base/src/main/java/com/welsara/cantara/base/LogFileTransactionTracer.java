/*
 * Writes each REST session, REST transaction, JDE transaction and customization event as one JSON
 * line through a named SLF4J logger, tagging every line with the CANTARA_TRANSACTION marker. Each
 * save method builds its line by joining fixed key fragments with values serialized by one shared
 * Jackson mapper, after overwriting secrets in the request with ***. Each save method catches any
 * exception, reports it on the class logger and returns, so a failed trace never reaches the
 * caller. Session, REST and JDE lines carry the tenant given to the constructor, while
 * customization lines carry the tenant passed to the call.
 */
package com.welsara.cantara.base;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.welsara.cantara.base.datastore.CantaraCursor;
import com.welsara.cantara.base.datastore.CustomizationTransactionList;
import com.welsara.cantara.base.datastore.JdeTransactionList;
import com.welsara.cantara.base.datastore.RestTransactionErrorList;
import com.welsara.cantara.base.datastore.RestTransactionList;
import com.welsara.cantara.base.datastore.Session;
import com.welsara.cantara.base.datastore.SessionCountMeasure;
import com.welsara.cantara.base.datastore.SessionCountMeasureList;
import com.welsara.cantara.base.datastore.SessionList;
import com.welsara.cantara.base.datastore.TransactionMeasure;
import com.welsara.cantara.base.datastore.TransactionMeasureList;
import com.welsara.cantara.base.jde.request.JdeMethodRequest;
import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.schema.plan.FunctionRequest;
import com.welsara.cantara.schema.plan.Message;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

public class LogFileTransactionTracer implements TransactionTracer {

    private final Logger log = LoggerFactory.getLogger(LogFileTransactionTracer.class);
    /**
     * Written after the tenant key in session, REST and JDE lines; customization lines use their
     * tenantId argument instead, and a null here is concatenated as the text null.
     */
    private final Long tenantId;
    /**
     * Loggers are fetched by name rather than by class, so each record kind can be routed to its
     * own appender in logging configuration; the class logger receives only failures.
     */
    private final Logger restSessionLog = LoggerFactory.getLogger("RestSession");
    private final Logger restTransactionLog = LoggerFactory.getLogger("RestTransaction");
    private final Logger jdeTransactionLog = LoggerFactory.getLogger("JDETransaction");
    private final Logger restCustomizationLog = LoggerFactory.getLogger("RestCustomization");

    /**
     * One mapper, built in the constructor from DataUtility settings, serializes every value in
     * all four save methods.
     */
    private final ObjectMapper mapper;
    /**
     * A fragment starting with a quote closes the previous string value, and one ending in a quote
     * opens the next. REQUEST, RESPONSE and the timestamp fragments start with a bare comma
     * because they follow serialized JSON, while SD, DATA, REQUEST, RESPONSE and the timestamps
     * end at the colon because their value is JSON. A fragment therefore only fits after the kind
     * of value it was written for.
     */
    private static final String SD = "\",\"sd\":";
    private static final String ID = "\",\"id\":\"";
    private static final String TENANT = "{\"tenant\":\"";
    private static final String TYPE = "\",\"type\":\"";
    private static final String USERNAME = "\",\"user\":\"";
    private static final String RESPONSE = ",\"res\":";
    private static final String TIMESTAMP_START = ",\"start\":";
    private static final String TIMESTAMP_END = ",\"end\":";
    private static final String DATA = "\",\"data\":";
    private static final String REQUEST = ",\"req\":";
    private static final String OPERATION = "\",\"op\":\"";
    private static final String PARENT = "\",\"parent\":\"";
    private static final String END = "}";

    /**
     * Attached to every line the save methods write, so logging configuration can filter trace
     * lines apart from ordinary log output.
     */
    public static final Marker CANTARA_TRANSACTION = MarkerFactory.getMarker("CANTARA_TRANSACTION");

    public LogFileTransactionTracer(final Long tenantId) {
        this.tenantId = tenantId;
        mapper = DataUtility.getJsonObjectMapper(false);
    }

    @Override
    public void saveRestSessionAsync(final String restSessionID, final SessionData sd) {
        try {
            // With tenant 7 and session abc the line reads {"tenant":"7","id":"abc","sd":{...}};
            // if serializing sd throws, nothing reaches restSessionLog and the error goes to the
            // class logger.
            restSessionLog.info(CANTARA_TRANSACTION, TENANT + tenantId + ID + restSessionID + SD + mapper.writeValueAsString(sd) + END);
        } catch (final Exception ex) {
            log.error("Unable to log rest session", ex);
        }
    }

    @Override
    public void saveRestTransactionAsync(final SessionData sd, final String type, final Object request, final Object response, final Message message, final long start, final long end, final String restTransactionId) {
        try {
            // EXTENSION comes from TransactionTracer, and a null type falls to the else branch.
            // For E the request must be a String holding a JSON object: it is parsed, its apiKey
            // field is set to *** (added if absent), and the tree is written back, leaving the
            // caller's string untouched. This line has no start or end fields, and a request that
            // is not a String or not a JSON object fails the cast and is caught.
            if (EXTENSION.equals(type)) {
                // response is written when it is non-null, otherwise message; every line with a
                // res field makes the same choice.
                restTransactionLog.info(CANTARA_TRANSACTION, TENANT + tenantId + ID + restTransactionId + PARENT + sd.getRestSessionId() + TYPE + type + SD + mapper.writeValueAsString(sd) + REQUEST + ((ObjectNode) mapper.readTree((String) request)).put("apiKey", "***") + RESPONSE + mapper.writeValueAsString(response != null ? response : message) + END);
            } else {
                // Every other type needs a schema plan Request, or the cast throws and is caught.
                // Masking changes the caller's object in place, so its apiKey and any password
                // parameter still read *** after this method returns.
                maskRequestPwd((com.welsara.cantara.schema.plan.Request) request);
                // start and end go through the mapper, which writes a long as its plain digits, so
                // 1500 becomes 1500 and both fields are JSON numbers.
                restTransactionLog.info(CANTARA_TRANSACTION, TENANT + tenantId + ID + restTransactionId + PARENT + sd.getRestSessionId() + TYPE + type + SD + mapper.writeValueAsString(sd) + REQUEST + mapper.writeValueAsString(request) + RESPONSE + mapper.writeValueAsString(response != null ? response : message) + TIMESTAMP_START + mapper.writeValueAsString(start) + TIMESTAMP_END + mapper.writeValueAsString(end) + END);
            }

        } catch (final Exception ex) {
            log.error("Unable to log rest trx", ex);
        }
    }

    @Override
    public void saveJdeTransactionAsync(final String type, final SessionData sd, final Object request, final Object response, final Message message, final long start, final long end, final String restTransactionId) {
        try {
            // Only a JdeMethodRequest has its password masked; any other request is serialized as
            // given. The mask is set on the caller's object before serialization and stays after
            // the call.
            if (request instanceof JdeMethodRequest) {
                ((JdeMethodRequest) request).setPwd("***");
            }
            // JDE lines have no id key of their own: the restTransactionId argument goes under
            // parent, the same value a REST line writes under id.
            jdeTransactionLog.info(CANTARA_TRANSACTION, TENANT + tenantId + PARENT + restTransactionId + TYPE + type + SD + mapper.writeValueAsString(sd) + REQUEST + mapper.writeValueAsString(request) + RESPONSE + mapper.writeValueAsString(response != null ? response : message) + TIMESTAMP_START + mapper.writeValueAsString(start) + TIMESTAMP_END + mapper.writeValueAsString(end) + END);

        } catch (final Exception ex) {
            log.error("Unable to log jde trx", ex);
        }
    }

    @Override
    public void saveRestCustomizationAsync(final String parentId, final Long tenantId, final String username, final String operation, final String type, final Object data) {
        try {

            // The tenantId parameter shadows the field, so this line carries the caller's tenant,
            // not the constructor's. data is the only value passed through the mapper.
            restCustomizationLog.info(CANTARA_TRANSACTION, TENANT + tenantId + PARENT + parentId + USERNAME + username + OPERATION + operation + TYPE + type + DATA + mapper.writeValueAsString(data) + END);
        } catch (final Exception ex) {
            log.error("Unable to rest customization", ex);
        }
    }

    @Override
    public void close() {
        // No need to do anything
    }

    /**
     * Overwrites secrets in place: apiKey always, and for a FunctionRequest every parameter whose
     * name equals password in any letter case, such as PASSWORD or Password.
     */
    private void maskRequestPwd(final com.welsara.cantara.schema.plan.Request request) {
        request.setApiKey("***");
        // Any other Request subtype only has its apiKey replaced.
        if (request instanceof FunctionRequest) {
            ((FunctionRequest) request).getParameter().stream().filter((parameter) -> ("password".equalsIgnoreCase(parameter.getName()))).forEach((parameter) -> {
                parameter.setValue("***");
            });
        }
    }

    @Override
    public SessionList getSessions(final Long from, final Long to) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SessionList getSessions(final Long from, final Long to, final CantaraCursor cantaraCursor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public RestTransactionList getRestTransactions(final String parent) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public RestTransactionList getRestTransactions(final String parent, final CantaraCursor cantaraCursor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public JdeTransactionList getJdeTransactions(final String parent) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public JdeTransactionList getJdeTransactions(final String parent, final CantaraCursor cantaraCursor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public RestTransactionList getProjectedRestTransactions(final long from, final long to) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public RestTransactionList getProjectedRestTransactions(final long from, final long to, final CantaraCursor cantaraCursor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void updateRestSession(final String restSessionId, final long lastAccessTime, final long sessionEnd) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void saveSessionCountMeasures(final Collection<SessionCountMeasure> values) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SessionCountMeasureList getSessionCountMeasures(final String fromId, final String toId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public SessionCountMeasureList getSessionCountMeasures(final String fromId, final String toId, final CantaraCursor cantaraCursor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void saveRestErrorAsync(final SessionData sd, final String id, final Message message) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public RestTransactionErrorList getProjectedRestTransactionErrors(final long from, final long to) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public RestTransactionErrorList getProjectedRestTransactionErrors(final long from, final long to, final CantaraCursor cantaraCursor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public RestTransactionErrorList getRestTransactionErrors(final long from, final long to) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public RestTransactionErrorList getRestTransactionErrors(final long from, final long to, final CantaraCursor cantaraCursor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public JdeTransactionList getProjectedJdeTransactions(final long from, final long to) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public JdeTransactionList getProjectedJdeTransactions(final long from, final long to, final CantaraCursor cantaraCursor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void saveRestTransactionMeasures(final Collection<TransactionMeasure> responseTimeMeasures) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void saveJdeTransactionMeasures(final Collection<TransactionMeasure> responseTimeMeasures) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TransactionMeasureList getRestTransactionMeasures(final String fromId, final String toId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TransactionMeasureList getRestTransactionMeasures(final String fromId, final String toId, final CantaraCursor cantaraCursor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TransactionMeasureList getJdeTransactionMeasures(final String fromId, final String toId) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TransactionMeasureList getJdeTransactionMeasures(final String fromId, final String toId, final CantaraCursor cantaraCursor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public RestTransactionList getFilteredRestTransactions(final long from, final long to, final String textFilter) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public RestTransactionList getFilteredRestTransactions(final long from, final long to, final String textFilter, final CantaraCursor cantaraCursor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public JdeTransactionList getFilteredJdeTransactions(final long from, final long to, final String textFilter) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public JdeTransactionList getFilteredJdeTransactions(final long from, final long to, final String textFilter, final CantaraCursor cantaraCursor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Session getSession(final String id) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void endOrphanedSessions() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public CustomizationTransactionList getCustomizationTransactions(final long from, final long to) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public CustomizationTransactionList getCustomizationTransactions(final long from, final long to, final CantaraCursor cantaraCursor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public CustomizationTransactionList getFilteredCustomizationTransactions(final long from, final long to, final String textFilter) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public CustomizationTransactionList getFilteredCustomizationTransactions(final long from, final long to, final String textFilter, final CantaraCursor cantaraCursor) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
