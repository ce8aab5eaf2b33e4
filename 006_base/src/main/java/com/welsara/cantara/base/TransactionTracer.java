/*
 * Defines the contract for a store of trace records: saving REST sessions, REST and JDE
 * transactions, customization events, errors and periodic measures, and reading them back. Reads
 * select by a from/to time range, a parent id, a from/to id range or a single id. Each listing
 * read has a second overload that takes an extra CantaraCursor argument. Extending Closeable lets
 * a tracer be used in try-with-resources, and its close may throw IOException.
 */
package com.welsara.cantara.base;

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
import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.schema.plan.Message;

import java.io.Closeable;
import java.util.Collection;

public interface TransactionTracer extends Closeable {

    /**
     * Fully qualified string keys, one for each listed kind. Filtered listings get keys apart from
     * their unfiltered ones through the f. segment, and every value is distinct, so no two keys
     * collide.
     */
    public static final String CURSOR_KEY_SESSION = "com.welsara.cantara.base.datastore.session.cursor";
    public static final String CURSOR_KEY_CUSTOMIZATION_TRANSACTION = "com.welsara.cantara.base.datastore.custom.trx.cursor";
    public static final String CURSOR_KEY_FILTERED_CUSTOMIZATION_TRANSACTION = "com.welsara.cantara.base.datastore.f.custom.trx.cursor";
    public static final String CURSOR_KEY_REST_TRANSACTION = "com.welsara.cantara.base.datastore.rt.cursor";
    public static final String CURSOR_KEY_FILTERED_REST_TRANSACTION = "com.welsara.cantara.base.datastore.f.rt.cursor";
    public static final String CURSOR_KEY_FILTERED_JDE_TRANSACTION = "com.welsara.cantara.base.datastore.f.jt.cursor";
    public static final String CURSOR_KEY_JDE_TRANSACTION = "com.welsara.cantara.base.datastore.jt.cursor";
    public static final String CURSOR_KEY_REST_TRANSACTION_MEASURE = "com.welsara.cantara.base.datastore.r.tm.cursor";
    public static final String CURSOR_KEY_JDE_TRANSACTION_MEASURE = "com.welsara.cantara.base.datastore.j.tm.cursor";
    public static final String CURSOR_KEY_SESSION_COUNT_MEASURE = "com.welsara.cantara.base.datastore.scm.cursor";
    public static final String CURSOR_KEY_REST_TRANSACTION_ERROR = "com.welsara.cantara.base.datastore.rte.cursor";

    /**
     * Single-letter codes. LogFileTransactionTracer compares the type argument of
     * saveRestTransactionAsync with EXTENSION and treats an E request as a JSON string.
     */
    public static final String FUNCTION = "F";
    public static final String QUERY = "Q";
    public static final String REPORT = "R";
    public static final String EXTENSION = "E";
    public static final String ROUTE = "O";
    public static final String PUSH_NOTIFICATION = "P";
    public static final String MEDIA = "M";
    public static final String APPLICATION = "A";
    /**
     * Letters repeat across groups: FARM and FUNCTION are both F, and MAP and MEDIA are both M. A
     * stored code therefore cannot be mapped back to one constant without knowing which group it
     * was taken from.
     */
    public static final String FARM = "F";
    public static final String MAP = "M";
    public static final String ENVIRONMENT = "N";
    public static final String TENANT = "T";
    /**
     * PUT shares P with PUSH_NOTIFICATION and POST shares O with ROUTE, so the same rule holds for
     * these codes.
     */
    public static final String PUT = "P";
    public static final String POST = "O";
    public static final String DELETE = "D";

    public void saveRestSessionAsync(String restSessionId, SessionData sessionData);

    /**
     * In LogFileTransactionTracer, response takes precedence over message: message is written only
     * when response is null.
     */
    public void saveRestTransactionAsync(SessionData sd, String type, Object request, Object response, Message message, long start, long end, String restTransactionId);

    /**
     * type comes first here but second in saveRestTransactionAsync, so positional calls between
     * the two must not be swapped. restTransactionId is the value LogFileTransactionTracer writes
     * under parent.
     */
    public void saveJdeTransactionAsync(String type, SessionData sd, Object request, Object response, Message message, long start, long end, String restTransactionId);

    /**
     * This is the only save that takes its own tenantId; LogFileTransactionTracer's other saves
     * use the tenant fixed at construction.
     */
    public void saveRestCustomizationAsync(String parentId, Long tenantId, String username, String operation, String type, Object data);

    /**
     * from and to are boxed Long here, while the other time-range reads take primitive long, so
     * only these two overloads can be passed null.
     */
    public SessionList getSessions(Long from, Long to);

    public SessionList getSessions(Long from, Long to, CantaraCursor cantaraCursor);

    public RestTransactionList getRestTransactions(String parent);

    public RestTransactionList getRestTransactions(String parent, CantaraCursor cantaraCursor);

    public JdeTransactionList getJdeTransactions(String parent);

    public JdeTransactionList getJdeTransactions(String parent, CantaraCursor cantaraCursor);

    public RestTransactionList getFilteredRestTransactions(long from, long to, String textFilter);

    public RestTransactionList getFilteredRestTransactions(long from, long to, String textFilter, CantaraCursor cantaraCursor);

    public JdeTransactionList getFilteredJdeTransactions(long from, long to, String textFilter);

    public JdeTransactionList getFilteredJdeTransactions(long from, long to, String textFilter, CantaraCursor cantaraCursor);

    public RestTransactionList getProjectedRestTransactions(long from, long to);

    public RestTransactionList getProjectedRestTransactions(long from, long to, CantaraCursor cantaraCursor);

    public JdeTransactionList getProjectedJdeTransactions(long from, long to);

    public JdeTransactionList getProjectedJdeTransactions(long from, long to, CantaraCursor cantaraCursor);

    public CustomizationTransactionList getCustomizationTransactions(long from, long to);

    public CustomizationTransactionList getCustomizationTransactions(long from, long to, CantaraCursor cantaraCursor);

    public CustomizationTransactionList getFilteredCustomizationTransactions(long from, long to, String textFilter);

    public CustomizationTransactionList getFilteredCustomizationTransactions(long from, long to, String textFilter, CantaraCursor cantaraCursor);

    public void saveRestTransactionMeasures(Collection<TransactionMeasure> responseTimeMeasures);

    public void saveJdeTransactionMeasures(Collection<TransactionMeasure> responseTimeMeasures);

    /**
     * Measure and session-count reads select by fromId and toId strings rather than by time.
     */
    public TransactionMeasureList getRestTransactionMeasures(String fromId, String toId);

    public TransactionMeasureList getRestTransactionMeasures(String fromId, String toId, CantaraCursor cantaraCursor);

    public TransactionMeasureList getJdeTransactionMeasures(String fromId, String toId);

    public TransactionMeasureList getJdeTransactionMeasures(String fromId, String toId, CantaraCursor cantaraCursor);

    public void updateRestSession(String restSessionId, long lastAccessTime, long sessionEnd);

    public void saveSessionCountMeasures(Collection<SessionCountMeasure> values);

    public SessionCountMeasureList getSessionCountMeasures(String fromId, String toId);

    public SessionCountMeasureList getSessionCountMeasures(String fromId, String toId, CantaraCursor cantaraCursor);

    public void saveRestErrorAsync(SessionData sd, String id, Message message);

    public RestTransactionErrorList getProjectedRestTransactionErrors(long from, long to);

    public RestTransactionErrorList getProjectedRestTransactionErrors(long from, long to, CantaraCursor cantaraCursor);

    public RestTransactionErrorList getRestTransactionErrors(long from, long to);

    public RestTransactionErrorList getRestTransactionErrors(long from, long to, CantaraCursor cantaraCursor);
    
    public Session getSession(String id);
    
    public void endOrphanedSessions();
}
