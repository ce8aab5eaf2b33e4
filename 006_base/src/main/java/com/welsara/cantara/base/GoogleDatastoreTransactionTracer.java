/*
 * Records tracing data in Google Cloud Datastore and reads it back: REST sessions, REST and JDE
 * calls, customization changes, errors and periodic measures, with each tenant kept in its own
 * namespace. Single entities are written asynchronously as soon as they arrive. REST and JDE
 * transaction inserts are instead held in two synchronized buffers and sent as a batch once a size
 * or age threshold is reached on a later add; close() flushes whatever remains and waits for it.
 * Sessions, REST transactions and JDE transactions form an ancestor chain that the ancestor
 * queries rebuild when listing children. Read methods run synchronous range- or ancestor-filtered
 * queries capped at 50 or 100 entities, copy properties into list objects and attach the query
 * cursor; each has an overload that resumes from a cursor. Before storing, API keys and passwords
 * become "***" and large query responses are cut to ten rows or columns, and the constructors are
 * the only members that throw InitialisationException.
 */
package com.welsara.cantara.base;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;
import com.google.common.util.concurrent.MoreExecutors;
import com.welsara.cantara.base.datastore.CantaraCursor;
import com.welsara.cantara.base.datastore.CustomizationTransaction;
import com.welsara.cantara.base.datastore.CustomizationTransactionList;
import com.welsara.cantara.base.datastore.JdeTransaction;
import com.welsara.cantara.base.datastore.JdeTransactionList;
import com.welsara.cantara.base.datastore.RestTransaction;
import com.welsara.cantara.base.datastore.RestTransactionError;
import com.welsara.cantara.base.datastore.RestTransactionErrorList;
import com.welsara.cantara.base.datastore.RestTransactionList;
import com.welsara.cantara.base.datastore.Session;
import com.welsara.cantara.base.datastore.SessionCountMeasure;
import com.welsara.cantara.base.datastore.SessionCountMeasureList;
import com.welsara.cantara.base.datastore.SessionList;
import com.welsara.cantara.base.datastore.TransactionMeasure;
import com.welsara.cantara.base.datastore.TransactionMeasureList;
import com.welsara.cantara.base.jde.request.JdeMethodRequest;
import com.welsara.cantara.base.jde.response.Action;
import com.welsara.cantara.base.jde.response.JdeResponse;
import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.core.MessageType;
import com.welsara.cantara.core.environment.EnvironmentDefinition;
import com.welsara.cantara.core.exceptions.InitialisationException;
import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.schema.plan.FunctionRequest;
import com.welsara.cantara.schema.plan.Message;
import com.welsara.cantara.schema.plan.Query;
import com.welsara.cantara.schema.plan.QueryResponse;
import com.welsara.cantara.schema.plan.Request;
import com.spotify.asyncdatastoreclient.Batch;
import com.spotify.asyncdatastoreclient.Datastore;
import com.spotify.asyncdatastoreclient.DatastoreConfig;
import com.spotify.asyncdatastoreclient.DatastoreException;
import com.spotify.asyncdatastoreclient.Entity;
import com.spotify.asyncdatastoreclient.Insert;
import com.spotify.asyncdatastoreclient.Key;
import com.spotify.asyncdatastoreclient.KeyQuery;
import com.spotify.asyncdatastoreclient.MutationResult;
import com.spotify.asyncdatastoreclient.QueryBuilder;
import com.spotify.asyncdatastoreclient.QueryResult;
import com.spotify.asyncdatastoreclient.Update;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each instance serves one tenant: the tenant id fixes the Datastore namespace in the constructor,
 * so every read and write below stays inside that namespace. The mutable state shared across
 * threads is the two insert buffers and their window timestamps; everything else is set once
 * during construction.
 */
public class GoogleDatastoreTransactionTracer implements TransactionTracer{
    
    private final Logger log = LoggerFactory.getLogger(GoogleDatastoreTransactionTracer.class);
    
    /**
     * Result cap for the list queries behind user-facing screens: sessions, filtered REST and JDE
     * transactions, customization history, full error records, child listings and measures.
     */
    public static final int UI_PAGE = 50;
    /**
     * Larger cap used by the projected REST and JDE queries, the projected error query and the
     * filtered customization query, which copy fewer or smaller fields per entity.
     */
    public static final int PROJECTED_PAGE = 100;
    
    /**
     * Size of the fixed pool that runs the success and failure callbacks of asynchronous writes.
     */
    public static final int THREAD_COUNT = 10;
    
    public static final String PROJECT = "google.project";
    public static final String CREDENTIALS = "google.credentials";
    public static final String HOST = "google.datastore.host"; // system property: Datastore URL other than the default
    
    /**
     * Short stored property names. Every entity written here and every getter below uses these
     * exact strings, so renaming one leaves existing records unreadable under the new name.
     */
    private static final String PROPERTY_RESPONSE = "res";
    private static final String PROPERTY_REQUEST = "req";
    private static final String PROPERTY_TYPE = "type";
    private static final String PROPERTY_DATA = "data";
    private static final String PROPERTY_APPLICATION = "app";
    private static final String PROPERTY_ENVIRONMENT = "env";
    private static final String PROPERTY_TIMESTAMP = "t";
    private static final String PROPERTY_TIMESTAMP_LAST_ACCESS_TIME = "lta";
    private static final String PROPERTY_TIMESTAMP_START = "ts";
    private static final String PROPERTY_TIMESTAMP_END = "te";
    private static final String PROPERTY_TIME_FRAME = "tf";
    private static final String PROPERTY_TRANSACTION_COUNT = "tc";
    private static final String PROPERTY_ERROR_COUNT = "ec";
    private static final String PROPERTY_SESSION_COUNT = "sc";
    private static final String PROPERTY_AVERAGE = "avg";
    private static final String PROPERTY_JDE_SESSION_ID = "jdeId";
    private static final String PROPERTY_OPERATION = "op";
    private static final String PROPERTY_USERNAME = "user";
    
    /**
     * Entity kinds. Besides naming the tables, KIND_REST_SESSION and KIND_REST_TRANSACTION are
     * used to rebuild ancestor keys, so a saver and its matching ancestor query must use the same
     * constant.
     */
    private static final String KIND_REST_SESSION = "Session";
    private static final String KIND_REST_TRANSACTION = "RTrx";
    private static final String KIND_JDE_TRANSACTION = "JDETrx";
    private static final String KIND_REST_CUSTOMIZATION_TRANSACTION = "CTrx";
    private static final String KIND_REST_TRANSACTION_MEASURE = "RTM";
    private static final String KIND_JDE_TRANSACTION_MEASURE = "JTM";
    private static final String KIND_SESSION_COUNT_MEASURE = "SCM";
    private static final String KIND_REST_TRANSACTION_ERROR = "RE";

    /**
     * Used as the Datastore namespace (as a string) and in log messages; a null value fails the
     * constructor at namespace(tenantId.toString()).
     */
    private final Long tenantId;
    
    private final Datastore datastore;

    /**
     * Runs only the FutureCallback handlers attached to asynchronous writes; close() shuts it down
     * after the final flushes.
     */
    private final ListeningExecutorService executor;

    private final List<String> projectedRestAttributes = Arrays.asList(new String[]{PROPERTY_ENVIRONMENT, PROPERTY_TIMESTAMP_START, PROPERTY_TIMESTAMP_END});
    
    /**
     * Buffer size that triggers a batch write; limited in the constructor so that values above 500
     * become 200.
     */
    private final int batchRate;
    
    /**
     * Age limit, in seconds, of a buffer window. It is compared with Duration.getSeconds(), so 60
     * means a batch goes out on the first add arriving more than 60 whole seconds after the window
     * started.
     */
    private final int timeout;
    
    /**
     * Pending inserts waiting to be batched. Each list is also the monitor that guards it together
     * with its window timestamp.
     */
    private final List<Insert> jdeTransactions;
    private final List<Insert> restTransactions;
    
    /**
     * Start of the current buffering window for each list. The value is null until the first
     * insert, and after each flush it is reset to the flush time rather than cleared.
     */
    private Instant jdeTransactionsTimestamp;
    private Instant restTransactionsTimestamp;
    
    /**
     * Serializes requests, responses, messages and customization objects into the string
     * properties stored on entities.
     */
    private final ObjectMapper jsonMapper;
    
    /**
     * Creates the tracer using a credentials file.
     */
    public GoogleDatastoreTransactionTracer(Long tenantId, String project, String credentials, int batchRate, int timeout)
            throws InitialisationException {
        
        // Buffers, executor and mapper are created before the Datastore client, so they exist even
        // when the try block below throws and the instance is abandoned.
        jsonMapper = DataUtility.getJsonObjectMapper(false);
        jdeTransactions = Collections.synchronizedList(new ArrayList<Insert>());
        restTransactions = Collections.synchronizedList(new ArrayList<Insert>());
        
        executor = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(THREAD_COUNT));
        
        this.tenantId = tenantId;
        // Caps the batch size. For example 600 becomes 200 and 500 stays 500. Zero and negative
        // values are kept as given.
        this.batchRate = batchRate < 501 ? batchRate : 200;
        // A non-positive timeout falls back to 60 seconds; for example 0 or -5 gives 60, while 30
        // stays 30.
        this.timeout = timeout > 0 ? timeout : 60;

        try {
            
            // The client is bound to the given project and to the tenant namespace, and it uses
            // zero request retries, so a failed write reaches the logging callback on the first
            // error. The host comes from the system property named by HOST, read at construction
            // time.
            DatastoreConfig config = DatastoreConfig.builder()
                                                    .connectTimeout(5000)
                                                    .requestTimeout(5000)
                                                    .maxConnections(500)
                                                    .requestRetry(0)
                                                    .project(project)
                                                    .namespace(tenantId.toString())
                                                    .host(System.getProperty(HOST))
                                                    .credential(
                                                            GoogleCredential.fromStream(new FileInputStream(credentials))
                                                                            .createScoped(com.spotify.asyncdatastoreclient.DatastoreConfig.SCOPES))
                                                    .build();
            
            // Any failure while reading the credentials file or building the client lands in the
            // catch below. That includes a null tenantId or a missing file.
            datastore = Datastore.create(config);

        } catch (Exception ex) {

            // The cause is both logged and wrapped, so callers get an InitialisationException that
            // carries the original exception.
            log.error("Unable to create google transaction tracer for {}", tenantId, ex);
            throw new InitialisationException(String.format(Locale.US, "Unable to create google transaction tracer for %d", tenantId), ex);

        }
    }

    /**
     * Same setup as the file-based constructor, but credentials come from an in-memory stream, and
     * the client uses a shorter request timeout and a smaller connection limit. Only IOException
     * is converted to InitialisationException here, so other runtime failures, such as a null
     * tenantId, propagate unwrapped.
     */
    public GoogleDatastoreTransactionTracer(Long tenantId, String project, ByteArrayInputStream credentials, int batchRate,
            int timeout) throws InitialisationException {
        
        // Same field initialisation order as the file-based constructor. Everything except the
        // client is ready before credentials are parsed.
        jsonMapper = DataUtility.getJsonObjectMapper(false);
        jdeTransactions = Collections.synchronizedList(new ArrayList<Insert>());
        restTransactions = Collections.synchronizedList(new ArrayList<Insert>());
        
        executor = MoreExecutors.listeningDecorator(Executors.newFixedThreadPool(THREAD_COUNT));
        
        this.tenantId = tenantId;
        // Same clamping as the other constructor: values above 500 become 200.
        this.batchRate = batchRate < 501 ? batchRate : 200;
        // Non-positive timeouts become 60 seconds, as in the other constructor.
        this.timeout = timeout > 0 ? timeout : 60;

        try {
            
            // The stream is read once by GoogleCredential.fromStream, so a stream that was already
            // consumed yields a credential error. That error surfaces as the IOException handled
            // below.
            DatastoreConfig config = DatastoreConfig.builder()
                                                    .connectTimeout(5000)
                                                    .requestTimeout(3000)
                                                    .maxConnections(100)
                                                    .requestRetry(0)
                                                    .project(project)
                                                    .namespace(tenantId.toString())
                                                    .host(System.getProperty(HOST))
                                                    .credential(GoogleCredential.fromStream(credentials)
                                                                                .createScoped(com.spotify.asyncdatastoreclient.DatastoreConfig.SCOPES))
                                                    .build();
            
            // The client is created only after the credential has been scoped for Datastore
            // access.
            datastore = Datastore.create(config);

        } catch (IOException ex) {
            // Credential parse failures are logged with the tenant id before being wrapped and
            // rethrown.
            log.error("Unable to load google credentials for {}", tenantId, ex);
            throw new InitialisationException(String.format(Locale.US, "Unable to load google credentials for %d", tenantId), ex);
        }
    }
    
    /**
     * Writes a session entity keyed by the REST session id. Its start time is now, its end time is
     * 0 and its last-access time is now. The end value 0 is the open-session marker that
     * endOrphanedSessions filters on, and updateRestSession later overwrites it. The write is
     * fire-and-forget: the method returns before the store answers.
     */
    @Override
    public void saveRestSessionAsync(String restSessionID, SessionData sd) {
        
        // Logs the real username even when a proxy username is stored below.
        log.info("Inserting REST session for tenant {}, username {} with session ID {}",
                   sd.getTenantId(), sd.getUsername(), restSessionID);        
        // A non-empty proxy username is stored in place of the username, and a null username is
        // stored as "". The environment prefers the definition's name over the plain environment
        // name. The true flags mark the properties that the read queries filter or sort on: user,
        // start and end.
        Insert  insert = QueryBuilder.insert(Key.builder(KIND_REST_SESSION, restSessionID).build())
                                     .value(PROPERTY_USERNAME, !DataUtility.isNullOrEmpty(sd.getProxyUsername())
                                                                ? sd.getProxyUsername() : sd.getUsername() != null ? sd.getUsername() : "", true) 
                                     .value(PROPERTY_APPLICATION, sd.getApplication() != null ? sd.getApplication() : "", false)
                                     .value(PROPERTY_ENVIRONMENT, sd.getEnvironmentDefinition() != null
                                                                  ? sd.getEnvironmentDefinition().getName() : sd.getEnvironmentName(), false)
                                     .value(PROPERTY_TIMESTAMP_START, Instant.now().toEpochMilli(), true)
                                     .value(PROPERTY_TIMESTAMP_END, 0, true)
                                     .value(PROPERTY_TIMESTAMP_LAST_ACCESS_TIME,Instant.now().toEpochMilli(), false);
        
        // Asynchronous, so this method never sees a Datastore error; the failure callback below
        // only logs it.
        ListenableFuture<MutationResult> add = datastore.executeAsync(insert);
        
        // The callbacks run on the tracer's own pool, not on the client's threads.
        Futures.addCallback(add, new FutureCallback<MutationResult>() {
            
            @Override
            public void onSuccess(MutationResult v) {

            }

            @Override
            public void onFailure(Throwable thrwbl) {

                log.error("Unable to save rest session for {}", tenantId, thrwbl);

            }
        }, executor);
    }
    
    /**
     * Synchronous read-modify-write of one session. It fetches the entity, copies all its
     * properties, overwrites the last-access and end times, and writes it back as an update. An
     * end time other than 0 takes the session out of endOrphanedSessions' query.
     */
    @Override
    public void updateRestSession(String restSessionId, long lastAccessTime, long sessionEnd) {

        log.info("Updating REST session {}", restSessionId);

        try {

            // The key carries no ancestor, matching how saveRestSessionAsync keys sessions.
            Key existingKey = Key.builder(KIND_REST_SESSION, restSessionId).build();
            KeyQuery get = QueryBuilder.query(existingKey);
            // Blocks the caller until the store answers. There is no retry, and any exception goes
            // to the catch at the end.
            QueryResult getResult = datastore.execute(get);
            
            // A session that was never saved, or whose asynchronous insert has not landed yet, is
            // only logged; nothing is created.
            if(getResult != null && getResult.getEntity() != null){
                
                // Entity.builder(existing) keeps username, application, environment and start.
                // Only the last-access time (unindexed) and the end time (indexed, because
                // endOrphanedSessions filters on it) are replaced.
                Entity entity = Entity.builder(getResult.getEntity())
                                      .key(existingKey)
                                      .property(PROPERTY_TIMESTAMP_LAST_ACCESS_TIME, lastAccessTime,false)
                                      .property(PROPERTY_TIMESTAMP_END, sessionEnd, true)
                                      .build();
                
                Update update = QueryBuilder.update(entity);
                // The update is executed synchronously, so a caller knows the write finished when
                // the method returns without logging an error.
                datastore.execute(update);
                
            }else{
                
                log.error("Unable to find existing session with ID {}", restSessionId);
            }
            
        } catch (Exception de) {
            
            // All failures, including Datastore and network errors, are logged and swallowed, so
            // callers cannot tell that the update did not happen.
            log.error("Unable to update REST session {}", restSessionId, de);
        }
    }

    /**
     * Builds one REST transaction entity keyed by restTransactionId under its session and adds it
     * to the REST buffer, which may trigger a batch write. The type picks the branch: "E" treats
     * the request as a JSON string, "Q" with a response may shorten a QueryResponse, and
     * everything else stores the request and response as serialized. For "Q" and the default
     * branch, the passed Request object itself is masked in place.
     */
    @Override
    public void saveRestTransactionAsync(SessionData sd, String type, Object request, Object response, Message message, long start,
            long end, String restTransactionId) {
        
        try {  
            
            // Without a transaction id, session data or a REST session id, nothing is recorded and
            // nothing is logged.
            if (!DataUtility.isNullOrEmpty(restTransactionId) && sd != null && !DataUtility.isNullOrEmpty(sd.getRestSessionId())) {

                // A null request is silently skipped as well.
                if (request != null) {
                       
                    // Parenting under the session key lets getRestTransactions list a session's
                    // transactions with an ancestor query. It also makes the session id the first
                    // element of the key path, which the filtered readers return as the parent.
                    Key parent = Key.builder(KIND_REST_SESSION, sd.getRestSessionId()).build();
                    Insert insert = null;  
                    
                    // When both response and message are null, a general-error message with the
                    // value "Empty message" is created, so the stored response is never an empty
                    // string in that case.
                    if(response == null && message == null){
                        
                        message = new Message();
                        message.setType(MessageType.GENERAL_ERROR.getType());
                        message.setValue("Empty message");
                    }
                    
                    // Default response text: the message's JSON when there is no response,
                    // otherwise "" until a branch serializes the response. For example, a "Q" call
                    // with a null response skips the "Q" branch and stores this message JSON
                    // through the default branch.
                    String responseString = response == null ? jsonMapper.writeValueAsString(message) : "";
                                    
                    // "E" calls carry their request as a JSON string. A non-String request throws
                    // ClassCastException, and a JSON value that is not an object fails the
                    // ObjectNode cast. Both are caught below, so insert stays null and nothing is
                    // buffered.
                    if(DataUtility.stringEquals("E", type)){
                        
                        try{
                        
                            // If request is an extension call, mask API Key
                            JsonNode extensionRequest = jsonMapper.readTree((String) request);
                                                    
                            ((ObjectNode) extensionRequest).put("apiKey", "***");
                            
                            if(response != null){
                               
                                responseString = jsonMapper.writeValueAsString(response);
                            }
                       
                            // The stored request is the re-serialized tree with apiKey replaced,
                            // so the caller's original string is unchanged.
                            insert = QueryBuilder.insert(Key.builder(KIND_REST_TRANSACTION, restTransactionId, parent).build())
                                    .value(PROPERTY_APPLICATION, sd.getApplication(), false)
                                    .value(PROPERTY_ENVIRONMENT, sd.getEnvironmentDefinition() != null
                                                                 ? sd.getEnvironmentDefinition().getName()
                                                                 : sd.getEnvironmentName(), false)
                                    .value(PROPERTY_TYPE, type, false)
                                    .value(PROPERTY_REQUEST, jsonMapper.writeValueAsString(extensionRequest), false)
                                    .value(PROPERTY_RESPONSE, responseString, false)
                                    .value(PROPERTY_TIMESTAMP_START, start, true)
                                    .value(PROPERTY_TIMESTAMP_END, end, true);
                            
                        }catch(Exception e){
                            
                            // Only this transaction is dropped; the buffer and later calls are
                            // unaffected.
                            log.error("Unable to insert extension REST session information with error: {}", e.getLocalizedMessage(), e);
                        }
                        
                    } else if(DataUtility.stringEquals("Q", type) && response != null){

                        try{
                            							
                            // Only a QueryResponse can be shortened; any other response type is
                            // serialized whole.
                            if(response instanceof QueryResponse){
                            
                            	QueryResponse queryResponse = (QueryResponse) response;
	                            
	                            // A response with more than ten rows is replaced by a copy holding
	                            // the first ten rows, while keeping the original name, message,
	                            // handle, indices, size and XML flag. For example 25 rows are
	                            // stored as rows 0-9 with size still taken from the original,
	                            // while exactly 10 rows are stored unchanged.
	                            if (queryResponse.getQuery() != null && queryResponse.getQuery().getQueryRow() != null
	                                    && queryResponse.getQuery().getQueryRow().size() > 10) {
	
	                                QueryResponse responseToSave = new QueryResponse();
	                                responseToSave.setName(queryResponse.getName());
	                                responseToSave.setMessage(queryResponse.getMessage());
	                                Query query = new Query();
	                                query.setEndIndex(queryResponse.getQuery().getEndIndex());
	                                query.setHandle(queryResponse.getQuery().getHandle());
	                                query.setSize(queryResponse.getQuery().getSize());
	                                query.setStartIndex(queryResponse.getQuery().getStartIndex());
	                                query.setXmlList(queryResponse.getQuery().isXmlList());
	                                responseToSave.setQuery(query);
	                                
	                                // Copies rows 0 to 9 in order; the condition above guarantees
	                                // at least eleven exist.
	                                for (int i = 0; i < 10; i++) {
	                                
	                                    responseToSave.getQuery().getQueryRow().add(queryResponse.getQuery().getQueryRow().get(i));
	                                }
	                                
	                                responseString = jsonMapper.writeValueAsString(responseToSave);
	                                
	                            } else {
	                               
	                                // Ten rows or fewer, or no query or row list, are stored as
	                                // the full response.
	                                responseString = jsonMapper.writeValueAsString(response);
	                            }
                            } else {
                                
                                // A response of a type other than QueryResponse is stored exactly
                                // as serialized.
                                responseString = jsonMapper.writeValueAsString(response);
                            }
                      
                            // Masks the caller's Request object itself, so after this call its
                            // apiKey and any "password" parameter read "***" for every holder of
                            // that object. A non-Request object throws ClassCastException, which
                            // is caught below and drops the transaction.
                            maskRequestPwd((Request) request);

                            insert = QueryBuilder.insert(Key.builder(KIND_REST_TRANSACTION, restTransactionId, parent).build())
                                                 .value(PROPERTY_APPLICATION, sd.getApplication(), false)
                                                 .value(PROPERTY_ENVIRONMENT, sd.getEnvironmentDefinition() != null
                                                                              ? sd.getEnvironmentDefinition().getName()
                                                                              : sd.getEnvironmentName(), false)
                                                 .value(PROPERTY_TYPE, type, false)
                                                 .value(PROPERTY_REQUEST, jsonMapper.writeValueAsString(request), false)
                                                 .value(PROPERTY_RESPONSE, responseString, false)
                                                 .value(PROPERTY_TIMESTAMP_START, start, true)
                                                 .value(PROPERTY_TIMESTAMP_END, end, true);
                            
                        }catch(Exception q){
                            
                            // The failure is logged and insert stays null, so this call buffers
                            // nothing.
                            log.error("Unable to insert Query request with error: {}", q.getLocalizedMessage(), q);
                        }
                        
                    }else{
                        
                        // Default branch, used for all other types and for "Q" without a response.
                        try{
                            
                            // Same in-place masking as the "Q" branch, done before serialization
                            // so the stored request never holds the secrets.
                            maskRequestPwd((Request) request);
                            
                            // With a null response, the message JSON chosen above is kept.
                            if(response != null){
                                
                                responseString = jsonMapper.writeValueAsString(response);
                            }

                            insert = QueryBuilder.insert(Key.builder(KIND_REST_TRANSACTION, restTransactionId, parent).build())
                                                 .value(PROPERTY_APPLICATION, sd.getApplication(), false)
                                                 .value(PROPERTY_ENVIRONMENT, sd.getEnvironmentDefinition() != null
                                                                              ? sd.getEnvironmentDefinition().getName()
                                                                              : sd.getEnvironmentName(), false)
                                                 .value(PROPERTY_TYPE, type, false)
                                                 .value(PROPERTY_REQUEST, jsonMapper.writeValueAsString(request), false)
                                                 .value(PROPERTY_RESPONSE, responseString, false)
                                                 .value(PROPERTY_TIMESTAMP_START, start, true)
                                                 .value(PROPERTY_TIMESTAMP_END, end, true);
                            
                        }catch(Exception r){
                            
                            // Serialization or cast failures are logged and insert stays null, so
                            // nothing is buffered.
                            log.error("Unable to insert REST transaction with error: {}", r.getLocalizedMessage(), r);
                        }
                    }
                    
                    // Each branch leaves insert null on failure, and only a built insert touches
                    // the buffer.
                    if(insert != null){
                        
                        // The list is a synchronized list, and this block takes the same monitor,
                        // so adding, checking the size, copying into the batch, clearing and
                        // updating the timestamp happen as one step across threads.
                        synchronized(restTransactions){
                            
                            try{
                                
                                restTransactions.add(insert);
                                
                                // The first insert after construction opens the age window. After
                                // each flush the window restarts at the flush time.
                                if(restTransactionsTimestamp == null){
                                    
                                    restTransactionsTimestamp = Instant.now();
                                }
                                
                                // A flush is triggered only from inside an add; no timer runs. For
                                // example, with batchRate 200 and timeout 60, the 200th buffered
                                // insert flushes, and so does a lone insert arriving 61 seconds
                                // after the window opened. Entries added in a quiet period wait
                                // for the next call or for close().
                                if(restTransactions.size() >= batchRate ||
                                   Duration.between(restTransactionsTimestamp, Instant.now()).getSeconds() > (timeout)){
                                    
                                    log.info("Inserting REST transaction batch with {} transactions", restTransactions.size());
                                    
                                    // The batch is built from every buffered insert, including the
                                    // one just added.
                                    Batch batch = QueryBuilder.batch();
                                    
                                    for(Insert trx: restTransactions){
                                        
                                        batch.add(trx);
                                    }
                                    
                                    // Sent asynchronously while the lock is held. A failed batch
                                    // is only logged by the callback, and its inserts are not put
                                    // back into the buffer.
                                    ListenableFuture<MutationResult> add = datastore.executeAsync(batch);
                                    
                                    Futures.addCallback(add, new FutureCallback<MutationResult>() {
                                        
                                        @Override
                                        public void onSuccess(MutationResult v) {

                                        }

                                        @Override
                                        public void onFailure(Throwable thrwbl) {

                                            log.error("Unable to save rest transaction for {}", tenantId, thrwbl);
                                        }
                                    }, executor);
                                    
                                    // Clearing right after submission means the same inserts are
                                    // never sent twice by later flushes.
                                    restTransactions.clear();
                                    // Restarting the window at the flush time, rather than at
                                    // null, means the next window is measured from now.
                                    restTransactionsTimestamp = Instant.now();
                                }
                                
                            }catch(Exception w){
                                
                                // Errors while batching are logged inside the lock; the buffer
                                // keeps its contents if clear() was not reached.
                                log.error("Unable to insert REST transaction batch with error: {}", w.getLocalizedMessage(), w);
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            
            // Catches anything outside the branch-level handlers, such as a failure while
            // serializing the synthesized message.
            log.error("Unable to save REST transaction messages", ex);
        }
    }
    
    /**
     * Masks secrets in place: the API key always becomes "***", and for a FunctionRequest every
     * parameter whose name equals "password", ignoring case, has its value set to "***". A null
     * request is only logged.
     */
    private void maskRequestPwd(Request request) {
        
        if (request != null) {
            
            // This happens for every request type, before the FunctionRequest check.
            request.setApiKey("***");

            if (request instanceof FunctionRequest) {
                
                ((FunctionRequest) request).getParameter().stream().filter(parameter -> "password".equalsIgnoreCase(parameter.getName()))
                    .forEach(parameter -> parameter.setValue("***"));
            }
        } else {
            // Null is only reported. Callers cast before calling, so a non-Request never reaches
            // this method.
            log.error("Attempting to mask password in null request");

        }
    }
    
    /**
     * Builds one JDE transaction entity under a key derived from the REST transaction id and adds
     * it to the JDE buffer. For "Q" calls with a response, only a JdeResponse is stored, and its
     * action is shortened to ten columns and ten formats when larger. Any other type stores the
     * response, or the message when the response is null. The entity name is a random UUID, so
     * repeated calls always create new entities.
     */
    @Override
    public void saveJdeTransactionAsync(String type, SessionData sd, Object request, Object response, Message message, long start,
            long end, String restTransactionId) {

        try {
            
            // Without a REST transaction id nothing is stored or logged, because the id is needed
            // to build the parent key.
            if (!DataUtility.isNullOrEmpty(restTransactionId)) {

                // The password on a JdeMethodRequest is overwritten on the caller's object before
                // serialization.
                if (request instanceof JdeMethodRequest) {
                    
                    ((JdeMethodRequest) request).setPwd("***");
                }
                
                Insert insert = null;  
   
                // A "Q" call with a response of a type other than JdeResponse leaves insert null,
                // so nothing is recorded for it.
                if ("Q".equals(type) && response != null){
                    
                    if (response instanceof JdeResponse){
                        
                        JdeResponse jdeResponseToSave = new JdeResponse();
                        
                        // The && binds tighter than ||. The response is stored as-is when it has
                        // no action, or when both columns and formats number at most ten. For
                        // example 12 columns and 3 formats take the else branch.
                        if (((JdeResponse) response).getAction() == null
                                || ((JdeResponse) response).getAction().getColumns().size() <= 10 && ((JdeResponse) response).getAction().getFormats().size() <= 10){
                            
                            // The original object is reused, with no copy made.
                            jdeResponseToSave = (JdeResponse) response;
                            
                        } else {
                            
                            // Copies every top-level field except the action, which is rebuilt
                            // below.
                            jdeResponseToSave.setCallMethod(((JdeResponse) response).getCallMethod());
                            jdeResponseToSave.setComment(((JdeResponse) response).getComment());
                            jdeResponseToSave.setEnvironment(((JdeResponse) response).getEnvironment());
                            jdeResponseToSave.setErrorReport(((JdeResponse) response).getErrorReport());
                            jdeResponseToSave.setReturnCode(((JdeResponse) response).getReturnCode());
                            jdeResponseToSave.setRole(((JdeResponse) response).getRole());
                            jdeResponseToSave.setSession(((JdeResponse) response).getSession());
                            jdeResponseToSave.setSessionIdle(((JdeResponse) response).getSessionIdle());
                            jdeResponseToSave.setType(((JdeResponse) response).getType());
                            jdeResponseToSave.setUser(((JdeResponse) response).getUser());
                            
                            // The new Action starts empty and receives the scalar fields, then at
                            // most ten columns and ten formats.
                            Action action = new Action();
                            if (((JdeResponse) response).getAction(   ) != null){
                                action.setError(((JdeResponse) response).getAction().getError());
                                action.setHandle(((JdeResponse) response).getAction().getHandle());
                                action.setStatus(((JdeResponse) response).getAction().getStatus());
                                action.setSize(((JdeResponse) response).getAction().getSize());
                                action.setTableName(((JdeResponse) response).getAction().getTableName());
                                action.setTemplateType(((JdeResponse) response).getAction().getTemplateType());
                                action.setType(((JdeResponse) response).getAction().getType());
                                // More than ten columns keeps only the first ten; for example 12
                                // columns are stored as columns 0-9.
                                if (((JdeResponse) response).getAction().getColumns().size() > 10){
                                    
                                    for (int i = 0; i < 10; i++) {
                                        
                                        action.getColumns().add(((JdeResponse) response).getAction().getColumns().get(i));
                                    }
                                } else {
                                   
                                    action.getColumns().addAll(((JdeResponse) response).getAction().getColumns());
                                }
                                
                                // Formats are cut independently of columns. With 12 columns and 3
                                // formats, all 3 formats are kept.
                                if (((JdeResponse) response).getAction().getFormats().size() > 10){
                                    
                                    for (int i = 0; i < 10; i++) {
                                        
                                        action.getFormats().add(((JdeResponse) response).getAction().getFormats().get(i));
                                    }
                                } else {
                                    
                                    action.getFormats().addAll(((JdeResponse) response).getAction().getFormats());
                                }
                            }

                            // The shortened action replaces whatever the new response held.
                            jdeResponseToSave.setAction(action);
                        }
                        
                        // The parent key is built from the REST transaction id alone.
                        // getJdeTransactions rebuilds the same key shape for its ancestor query,
                        // and the readers return this id as the parent.
                        Key parent = Key.builder(KIND_REST_TRANSACTION, restTransactionId).build();
                        // The environment is read through getEnvironmentDefinition() without a
                        // null check, so session data without a definition throws here, and the
                        // outer catch logs and drops the call.
                        insert = QueryBuilder.insert(Key.builder(KIND_JDE_TRANSACTION, UUID.randomUUID().toString(), parent).build())
                                             .value(PROPERTY_TYPE, type, false)
                                             .value(PROPERTY_ENVIRONMENT, sd.getEnvironmentDefinition().getName(), false)
                                             .value(PROPERTY_JDE_SESSION_ID, sd.getFunctionSessionId(), false)
                                             .value(PROPERTY_REQUEST, jsonMapper.writeValueAsString(request), false)
                                             .value(PROPERTY_RESPONSE, jsonMapper.writeValueAsString(jdeResponseToSave), false)
                                             .value(PROPERTY_TIMESTAMP_START, start, true)
                                             .value(PROPERTY_TIMESTAMP_END, end, true);
                    }
                } else {
                      
                    // Non-"Q" calls, and "Q" calls without a response, use the same parent and
                    // UUID keying.
                    Key parent = Key.builder(KIND_REST_TRANSACTION, restTransactionId).build();
                    // The response is stored when present, otherwise the message; if both are null
                    // the string "null" is serialized.
                    insert = QueryBuilder.insert(Key.builder(KIND_JDE_TRANSACTION, UUID.randomUUID().toString(), parent).build())
                                         .value(PROPERTY_TYPE, type, false)
                                         .value(PROPERTY_ENVIRONMENT, sd.getEnvironmentDefinition().getName(), false)
                                         .value(PROPERTY_JDE_SESSION_ID, sd.getFunctionSessionId(), false)
                                         .value(PROPERTY_REQUEST, jsonMapper.writeValueAsString(request), false)
                                         .value(PROPERTY_RESPONSE, jsonMapper.writeValueAsString(response != null ? response : message), false)
                                         .value(PROPERTY_TIMESTAMP_START, start, true)
                                         .value(PROPERTY_TIMESTAMP_END, end, true);
                }
                        
                // Same locking scheme as the REST buffer: the list's own monitor guards the list
                // and its window timestamp.
                synchronized(jdeTransactions){
                    
                    // insert is null only for a "Q" call whose response is not a JdeResponse.
                    if(insert != null){
                        
                        jdeTransactions.add(insert);
                        
                        if(jdeTransactionsTimestamp == null){
                            
                            jdeTransactionsTimestamp = Instant.now();
                        }
                        
                        // Flushes when the size equals batchRate exactly or the window is older
                        // than timeout seconds. For example, with batchRate 200 the 200th insert
                        // flushes, as does any insert arriving more than 60 seconds after the
                        // window opened when timeout is 60.
                        if(jdeTransactions.size() == batchRate 
                        || (jdeTransactionsTimestamp != null && Duration.between(jdeTransactionsTimestamp, Instant.now()).getSeconds() > (timeout))){

                            log.info("Inserting JDE transaction batch with {} transactions", jdeTransactions.size());
                            
                            Batch batch = QueryBuilder.batch();
                            
                            for(Insert trx: jdeTransactions){
                                
                                batch.add(trx);
                            }
                            
                            // Asynchronous, like the REST flush: a failure is logged by the
                            // callback and the entries are not re-queued.
                            ListenableFuture<MutationResult> add = datastore.executeAsync(batch);
                            
                            Futures.addCallback(add, new FutureCallback<MutationResult>() {
                                
                                @Override
                                public void onSuccess(MutationResult v) {

                                }

                                @Override
                                public void onFailure(Throwable thrwbl) {

                                    log.error("Unable to save jde transactions for {}", tenantId, thrwbl);
                                }
                            }, executor);
                            
                            // Cleared right after submission so later flushes never resend these
                            // entries.
                            jdeTransactions.clear();
                            // The next window starts at this flush.
                            jdeTransactionsTimestamp = Instant.now();
                        }
                    }
                }
            }
        } catch (Exception ex) {
          
            // Any serialization or null-data failure drops this one JDE transaction and is logged
            // here.
            log.error("Unable to parse jde transaction messages", ex);
        }
    }

    /**
     * Sends what is left in each buffer as one batch and blocks until that batch completes, then
     * stops the callback pool and closes the client. Each buffer has its own try block, so a
     * failed REST flush does not stop the JDE flush.
     */
    @Override
    public void close() throws IOException {
        
        try{
            
            // The emptiness check is outside the lock. An add racing with close may slip in after
            // the check, and is then either flushed inside the lock or left behind.
            if(!restTransactions.isEmpty()){

                synchronized(restTransactions){
                    
                    // This batch includes every buffered insert regardless of the size or age
                    // thresholds.
                    Batch batch = QueryBuilder.batch();
                    
                    for(Insert trx: restTransactions){
                        
                        batch.add(trx);
                    }
                    
                    ListenableFuture<MutationResult> add = datastore.executeAsync(batch);
                    
                    Futures.addCallback(add, new FutureCallback<MutationResult>() {
                        
                        @Override
                        public void onSuccess(MutationResult v) {

                        }

                        @Override
                        public void onFailure(Throwable thrwbl) {

                            log.error("Unable to save rest transaction for {}", tenantId, thrwbl);
                        }
                    }, executor);
                    add.get(); // the batch must reach the store before the client closes
                    
                    // Cleared only after get() returns normally. A failed flush jumps to the catch
                    // and leaves the entries in the buffer.
                    restTransactions.clear();
                }
            }
            
        }catch(Exception ex){
            
            // Waiting or write failures are logged, and close continues with the JDE buffer.
            log.error("Unable to save rest transactions from cache", ex);
        }
        
        try{
            
            if(!jdeTransactions.isEmpty()){

                synchronized(jdeTransactions){
                    
                    // Mirrors the REST flush for the JDE buffer.
                    Batch batch = QueryBuilder.batch();
                    
                    for(Insert trx: jdeTransactions){
                        
                        batch.add(trx);
                    }
                    
                    ListenableFuture<MutationResult> add = datastore.executeAsync(batch);
                    
                    Futures.addCallback(add, new FutureCallback<MutationResult>() {
                        
                        @Override
                        public void onSuccess(MutationResult v) {

                        }

                        @Override
                        public void onFailure(Throwable thrwbl) {

                            log.error("Unable to save jde transactions for {}", tenantId, thrwbl);
                        }
                    }, executor);
                    add.get(); // the batch must reach the store before the client closes
                    
                    // As with the REST buffer, clearing follows a successful get().
                    jdeTransactions.clear();
                }
            }
            
        }catch(Exception ex){
            
            // A failed JDE flush is logged, and the executor and client are still shut down.
            log.error("Unable to save jde transactions from cache", ex);
        }
        
        // ExecutorService.shutdown() stops accepting new tasks but lets queued ones finish. The
        // client is closed only after both flushes have been awaited.
        executor.shutdown();
        datastore.close();
    }

    /**
     * Stores one customization record under the given session id. The data is the object's JSON
     * with the four password fields of an EnvironmentDefinition replaced by "***", and the
     * timestamp is now. The tenantId parameter shadows the field, so the callback logs the
     * parameter, while the entity still goes to the namespace set in the constructor.
     */
    @Override
    public void saveRestCustomizationAsync(String parentId, Long tenantId, String username, String operation, String type, Object object) {
        
        try {
            
            Key parent = Key.builder(KIND_REST_SESSION, parentId).build();
            // Serializing first means the masked values below come from a JSON round-trip, not
            // from the caller's object.
            String newObject = jsonMapper.writeValueAsString(object);
            // Hide passwords
            if(object instanceof EnvironmentDefinition) {
            	
            	EnvironmentDefinition newDefinition = jsonMapper.readValue(newObject, EnvironmentDefinition.class); 
            	newDefinition.setMediaPassword("***");
            	newDefinition.setOutputReportPassword("***");
            	newDefinition.setPassword("***");
            	newDefinition.setPrintQueuePassword("***");
            	newObject = jsonMapper.writeValueAsString(newDefinition);
            }
            
            // Keyed by a random UUID under the session, so every change is a new entity. The
            // timestamp t is indexed because getCustomizationTransactions filters and sorts on it.
            Insert insert = QueryBuilder.insert(Key.builder(KIND_REST_CUSTOMIZATION_TRANSACTION, UUID.randomUUID().toString(), parent).build())
                                        .value(PROPERTY_USERNAME, username, false)
                                        .value(PROPERTY_OPERATION, operation, false)
                                        .value(PROPERTY_TYPE, type, false)
                                        .value(PROPERTY_DATA, newObject, false)
                                        .value(PROPERTY_TIMESTAMP, Instant.now().toEpochMilli(), true);
            
            // Fire-and-forget; a write failure is only logged by the callback.
            ListenableFuture<MutationResult> add = datastore.executeAsync(insert);
            
            Futures.addCallback(add, new FutureCallback<MutationResult>() {
                
                @Override
                public void onSuccess(MutationResult v) {

                    
                }

                @Override
                public void onFailure(Throwable thrwbl) {

                    log.error("Unable to save rest customization for {}", tenantId, thrwbl);
                }
            }, executor);
            
        } catch (Exception ex) {
            
            // Covers serialization failures; a session id rejected by the key builder would also
            // end up here.
            log.error("Unable to parse rest customization messages", ex);
        }
    }

    /**
     * Returns at most UI_PAGE sessions whose start time lies in [from, to], newest first, plus the
     * query's end cursor for the next page. On a DatastoreException the list is empty and no
     * cursor is set.
     */
    @Override
    public SessionList getSessions(Long from, Long to) {

        SessionList sessions = new SessionList();
        
        try {
            
            // Both the range filter and the descending sort use ts, which saveRestSessionAsync
            // writes as indexed.
            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .kindOf(KIND_REST_SESSION)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP_START,from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP_START, to))
                                      .orderBy(QueryBuilder.desc(PROPERTY_TIMESTAMP_START))
                                      .limit(UI_PAGE);

            // Synchronous, so the calling thread waits for the store.
            QueryResult queryResult = datastore.execute(query);
            
            for(Entity entity:queryResult.getAll()){
                
                Session session = new Session();
                session.setId(entity.getKey().getName());
                session.setApplication(entity.getString(PROPERTY_APPLICATION));
                session.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                session.setUsername(entity.getString(PROPERTY_USERNAME));
                // Times are read back with getInteger from the millisecond values written as
                // longs.
                session.setStart(entity.getInteger(PROPERTY_TIMESTAMP_START));
                session.setEnd(entity.getInteger(PROPERTY_TIMESTAMP_END));
                session.setLastAccessTime(entity.getInteger(PROPERTY_TIMESTAMP_LAST_ACCESS_TIME));
                
                sessions.getSessions().add(session);
            }
            
            // The end cursor is wrapped so the caller can pass it to the cursor overload for the
            // next page.
            sessions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {
            
            log.error("Unable to execute getSessions for tenant {}" , tenantId, ex);
        }
        
        return sessions;
    }
    
    /**
     * Resumes the getSessions query from a cursor. The filters, sort and limit match the
     * first-page query, as Datastore requires for a cursor to continue the same result set. A null
     * cursor throws from getGoogleDatastoreCursor(), which is not caught here.
     */
    @Override
    public SessionList getSessions(Long from, Long to, CantaraCursor cantaraCursor) {

        SessionList sessions = new SessionList();
        
        try {
            
            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .fromCursor(cantaraCursor.getGoogleDatastoreCursor())
                                      .kindOf(KIND_REST_SESSION)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP_START,from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP_START, to))
                                      .orderBy(QueryBuilder.desc(PROPERTY_TIMESTAMP_START))
                                      .limit(UI_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            for(Entity entity:queryResult.getAll()){
                
                Session session = new Session();
                session.setId(entity.getKey().getName());
                session.setApplication(entity.getString(PROPERTY_APPLICATION));
                session.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                session.setUsername(entity.getString(PROPERTY_USERNAME));
                session.setStart(entity.getInteger(PROPERTY_TIMESTAMP_START));
                session.setEnd(entity.getInteger(PROPERTY_TIMESTAMP_END));
                session.setLastAccessTime(entity.getInteger(PROPERTY_TIMESTAMP_LAST_ACCESS_TIME));
                
                sessions.getSessions().add(session);
            }
            
            // Each page returns its own end cursor, so a caller can keep chaining pages.
            sessions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {
            
            log.error("Unable to execute getSessions for tenant {}" , tenantId, ex);
        }
        
        return sessions;
    }

    /**
     * Reads up to UI_PAGE REST transactions with start time in [from, to], oldest first, then
     * keeps only those whose request or response contains textFilter, matching case-sensitively.
     * Filtering happens after the limit, so a page can hold fewer than 50 matches, or none, while
     * more lie further on. The cursor still advances past all scanned entities.
     */
    @Override
    public RestTransactionList getFilteredRestTransactions(long from, long to,String textFilter) {

        RestTransactionList mainRestTransactions = new RestTransactionList();
        
        try {

            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .kindOf(KIND_REST_TRANSACTION)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP_START, from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP_START, to))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP_START))
                                      .limit(UI_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            // With no entities in range, the list is returned without any cursor.
            if(queryResult.getAll().isEmpty()){
                
                return mainRestTransactions;
            }
            
            for (Entity entity : queryResult.getAll()) {

                // A null textFilter throws NullPointerException, which is not a DatastoreException
                // and so propagates to the caller.
                if(entity.getString(PROPERTY_REQUEST).contains(textFilter) || entity.getString(PROPERTY_RESPONSE).contains(textFilter)){
                
                    RestTransaction restTrx = new RestTransaction();

                    restTrx.setId(entity.getKey().getName());
                    // The first element of the key path is the session ancestor. For example, a
                    // key with path Session "abc" then REST transaction "xyz" gives parent "abc".
                    restTrx.setParent(entity.getKey().getPath().get(0).getName());
                    restTrx.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                    restTrx.setStart(entity.getInteger(PROPERTY_TIMESTAMP_START));
                    restTrx.setEnd(entity.getInteger(PROPERTY_TIMESTAMP_END));
                    restTrx.setRequest(entity.getString(PROPERTY_REQUEST));
                    restTrx.setResponse(entity.getString(PROPERTY_RESPONSE));
                    restTrx.setType(entity.getString(PROPERTY_TYPE));
                    mainRestTransactions.getRestTransactions().add(restTrx);
                }
            }

            // Points after all scanned entities, not only after the matches.
            mainRestTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getFilteredRestTransactions for tenant {}" , tenantId, ex);
        }
        
        return mainRestTransactions;
    }
    
    /**
     * Cursor continuation of getFilteredRestTransactions with the same filters, order, limit and
     * in-memory text match.
     */
    @Override
    public RestTransactionList getFilteredRestTransactions(long from, long to,String textFilter, CantaraCursor cantaraCursor) {

        RestTransactionList mainRestTransactions = new RestTransactionList();
        
        try {
            
            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .fromCursor(cantaraCursor.getGoogleDatastoreCursor())
                                      .kindOf(KIND_REST_TRANSACTION)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP_START, from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP_START, to))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP_START))
                                      .limit(UI_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            // An empty page returns without a cursor, which tells the caller the range is
            // exhausted.
            if(queryResult.getAll().isEmpty()){
                
                return mainRestTransactions;
            }
            
            for (Entity entity : queryResult.getAll()) {

                if(entity.getString(PROPERTY_REQUEST).contains(textFilter) || entity.getString(PROPERTY_RESPONSE).contains(textFilter)){
                    
                    RestTransaction restTrx = new RestTransaction();

                    restTrx.setId(entity.getKey().getName());
                    restTrx.setParent(entity.getKey().getPath().get(0).getName());
                    restTrx.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                    restTrx.setStart(entity.getInteger(PROPERTY_TIMESTAMP_START));
                    restTrx.setEnd(entity.getInteger(PROPERTY_TIMESTAMP_END));
                    restTrx.setRequest(entity.getString(PROPERTY_REQUEST));
                    restTrx.setResponse(entity.getString(PROPERTY_RESPONSE));
                    restTrx.setType(entity.getString(PROPERTY_TYPE));
                
                    mainRestTransactions.getRestTransactions().add(restTrx);
                }
            }

            // The next page resumes after the last scanned entity.
            mainRestTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getFilteredRestTransactions for tenant {}" , tenantId, ex);
        }
        
        return mainRestTransactions;
    }

    /**
     * Same scan-then-filter scheme as the REST version, applied to JDE transactions: up to 50 by
     * start time, keeping those whose stored request or response contains textFilter.
     */
    @Override
    public JdeTransactionList getFilteredJdeTransactions(long from, long to, String textFilter) {

        JdeTransactionList mainJdeTransactions = new JdeTransactionList();
        
        try {

            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .kindOf(KIND_JDE_TRANSACTION)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP_START, from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP_START, to))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP_START))
                                      .limit(UI_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            if(queryResult.getAll().isEmpty()){
                
                return mainJdeTransactions;
            }
            
            for (Entity entity : queryResult.getAll()) {
                
                if(entity.getString(PROPERTY_REQUEST).contains(textFilter) || entity.getString(PROPERTY_RESPONSE).contains(textFilter)){
                    
                    JdeTransaction jdeTrx = new JdeTransaction();

                    jdeTrx.setId(entity.getKey().getName());
                    // For a JDE transaction the first path element is the key built from the REST
                    // transaction id in saveJdeTransactionAsync, so parent is that id.
                    jdeTrx.setParent(entity.getKey().getPath().get(0).getName());
                    jdeTrx.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                    jdeTrx.setStart(entity.getInteger(PROPERTY_TIMESTAMP_START));
                    jdeTrx.setEnd(entity.getInteger(PROPERTY_TIMESTAMP_END));
                    jdeTrx.setRequest(entity.getString(PROPERTY_REQUEST));
                    jdeTrx.setResponse(entity.getString(PROPERTY_RESPONSE));
                    jdeTrx.setType(entity.getString(PROPERTY_TYPE));
                    mainJdeTransactions.getJdeTransactions().add(jdeTrx);
                }
            }

            // End cursor of the scanned page, used by the cursor overload.
            mainJdeTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getFilteredJdeTransactions for tenant {}" , tenantId, ex);
        }
        
        return mainJdeTransactions;
    }
    
    /**
     * Cursor continuation of getFilteredJdeTransactions with identical filters, order and limit.
     */
    @Override
    public JdeTransactionList getFilteredJdeTransactions(long from, long to, String textFilter, CantaraCursor cantaraCursor) {

        JdeTransactionList mainJdeTransactions = new JdeTransactionList();
        
        try {
            
            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .fromCursor(cantaraCursor.getGoogleDatastoreCursor())
                                      .kindOf(KIND_JDE_TRANSACTION)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP_START, from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP_START, to))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP_START))
                                      .limit(UI_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            if(queryResult.getAll().isEmpty()){
                
                return mainJdeTransactions;
            }
            
            for (Entity entity : queryResult.getAll()) {
                
                if(entity.getString(PROPERTY_REQUEST).contains(textFilter) || entity.getString(PROPERTY_RESPONSE).contains(textFilter)){
                    
                    JdeTransaction jdeTrx = new JdeTransaction();

                    jdeTrx.setId(entity.getKey().getName());
                    jdeTrx.setParent(entity.getKey().getPath().get(0).getName());
                    jdeTrx.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                    jdeTrx.setStart(entity.getInteger(PROPERTY_TIMESTAMP_START));
                    jdeTrx.setEnd(entity.getInteger(PROPERTY_TIMESTAMP_END));
                    jdeTrx.setRequest(entity.getString(PROPERTY_REQUEST));
                    jdeTrx.setResponse(entity.getString(PROPERTY_RESPONSE));
                    jdeTrx.setType(entity.getString(PROPERTY_TYPE));
                    mainJdeTransactions.getJdeTransactions().add(jdeTrx);
                }
            }

            // Returned even when no entity on this page matched the text.
            mainJdeTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getFilteredJdeTransactions for tenant {}" , tenantId, ex);
        }
        
        return mainJdeTransactions;
    }
    
    /**
     * Lists up to PROJECTED_PAGE REST transactions with start time in [from, to], oldest first. It
     * copies only id, environment, start and end, which keeps the result small for charting many
     * calls; the full entities are still fetched.
     */
    @Override
    public RestTransactionList getProjectedRestTransactions(long from, long to) {

        RestTransactionList restTransactions = new RestTransactionList();
        
        try {

            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .kindOf(KIND_REST_TRANSACTION)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP_START, from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP_START, to))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP_START))
                                      .limit(PROJECTED_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            for(Entity entity:queryResult.getAll()){
                
                RestTransaction restTrx = new RestTransaction();
                
                restTrx.setId(entity.getKey().getName());
                restTrx.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                restTrx.setStart(entity.getInteger(PROPERTY_TIMESTAMP_START));
                restTrx.setEnd(entity.getInteger(PROPERTY_TIMESTAMP_END));
                
                restTransactions.getRestTransactions().add(restTrx);
            }
            
            // End cursor for the cursor overload.
            restTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getProjectedRestTransactions for tenant {}" , tenantId, ex);
        }
        
        return restTransactions;
    }
    
    /**
     * Cursor continuation of getProjectedRestTransactions, still limited to PROJECTED_PAGE and the
     * same four fields.
     */
    @Override
    public RestTransactionList getProjectedRestTransactions(long from, long to, CantaraCursor cantaraCursor) {

        RestTransactionList restTransactions = new RestTransactionList();
        
        try {

            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .fromCursor(cantaraCursor.getGoogleDatastoreCursor())
                                      .kindOf(KIND_REST_TRANSACTION)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP_START, from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP_START, to))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP_START))
                                      .limit(PROJECTED_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            for(Entity entity:queryResult.getAll()){
                
                RestTransaction restTrx = new RestTransaction();
                
                restTrx.setId(entity.getKey().getName());
                restTrx.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                restTrx.setStart(entity.getInteger(PROPERTY_TIMESTAMP_START));
                restTrx.setEnd(entity.getInteger(PROPERTY_TIMESTAMP_END));
                
                restTransactions.getRestTransactions().add(restTrx);
            }
            
            restTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getRestTransactions for tenant {}" , tenantId, ex);
        }
        
        return restTransactions;
    }
    
    /**
     * Lists up to UI_PAGE customization records with timestamp t in [from, to], oldest first.
     * Parent is the session id from the first key path element, as saveRestCustomizationAsync keys
     * records under the session.
     */
    @Override
    public CustomizationTransactionList getCustomizationTransactions(long from, long to) {

        CustomizationTransactionList customizationTransactions = new CustomizationTransactionList();
        
        try {

            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .kindOf(KIND_REST_CUSTOMIZATION_TRANSACTION)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP, from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP, to))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP))
                                      .limit(UI_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            for(Entity entity:queryResult.getAll()){
                
                CustomizationTransaction customizationTrx = new CustomizationTransaction();
                
                customizationTrx.setId(entity.getKey().getName());
                // The first path element is the session key given as parent when the record was
                // saved.
                customizationTrx.setParent(entity.getKey().getPath().get(0).getName());
                customizationTrx.setData(entity.getString(PROPERTY_DATA));
                customizationTrx.setOperation(entity.getString(PROPERTY_OPERATION));
                customizationTrx.setType(entity.getString(PROPERTY_TYPE));
                customizationTrx.setTimestamp(entity.getInteger(PROPERTY_TIMESTAMP));
                customizationTrx.setUsername(entity.getString(PROPERTY_USERNAME));
                customizationTransactions.getCustomizationTransactions().add(customizationTrx);
            }
            
            // End cursor of this page.
            customizationTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getCustomizationTransactions for tenant {}" , tenantId, ex);
        }
        
        return customizationTransactions;
    }
    
    /**
     * Cursor continuation of getCustomizationTransactions.
     */
    @Override
    public CustomizationTransactionList getCustomizationTransactions(long from, long to, CantaraCursor cantaraCursor) {

        CustomizationTransactionList customizationTransactions = new CustomizationTransactionList();
        
        try {

            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .fromCursor(cantaraCursor.getGoogleDatastoreCursor())
                                      .kindOf(KIND_REST_CUSTOMIZATION_TRANSACTION)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP, from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP, to))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP))
                                      .limit(UI_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            for(Entity entity:queryResult.getAll()){
                
                CustomizationTransaction customizationTrx = new CustomizationTransaction();
                
                customizationTrx.setId(entity.getKey().getName());
                customizationTrx.setParent(entity.getKey().getPath().get(0).getName());
                customizationTrx.setData(entity.getString(PROPERTY_DATA));
                customizationTrx.setOperation(entity.getString(PROPERTY_OPERATION));
                customizationTrx.setType(entity.getString(PROPERTY_TYPE));
                customizationTrx.setTimestamp(entity.getInteger(PROPERTY_TIMESTAMP));
                customizationTrx.setUsername(entity.getString(PROPERTY_USERNAME));
                customizationTransactions.getCustomizationTransactions().add(customizationTrx);
            }
            
            customizationTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getCustomizationTransactions for tenant {}" , tenantId, ex);
        }
        
        return customizationTransactions;
    }
    
    /**
     * Scans up to PROJECTED_PAGE customization records by timestamp and keeps those whose data
     * JSON contains textFilter, matching case-sensitively. As with the other filtered readers, the
     * match runs after the limit, so a page may return fewer than 100 records while more exist
     * later.
     */
    @Override
    public CustomizationTransactionList getFilteredCustomizationTransactions(long from, long to, String textFilter) {

        CustomizationTransactionList customizationTransactions = new CustomizationTransactionList();
        
        try {

            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .kindOf(KIND_REST_CUSTOMIZATION_TRANSACTION)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP, from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP, to))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP))
                                      .limit(PROJECTED_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            // No cursor is set for an empty range.
            if(queryResult.getAll().isEmpty()){
                
                return customizationTransactions;
            }
            
            for(Entity entity:queryResult.getAll()){
                
                // Only the stored data is searched, so username, operation and type do not match
                // the filter.
                if(entity.getString(PROPERTY_DATA).contains(textFilter)){
                    
                    CustomizationTransaction customizationTrx = new CustomizationTransaction();
                    customizationTrx.setId(entity.getKey().getName());
                    customizationTrx.setParent(entity.getKey().getPath().get(0).getName());
                    customizationTrx.setData(entity.getString(PROPERTY_DATA));
                    customizationTrx.setOperation(entity.getString(PROPERTY_OPERATION));
                    customizationTrx.setType(entity.getString(PROPERTY_TYPE));
                    customizationTrx.setTimestamp(entity.getInteger(PROPERTY_TIMESTAMP));
                    customizationTrx.setUsername(entity.getString(PROPERTY_USERNAME));
                    customizationTransactions.getCustomizationTransactions().add(customizationTrx);
                }
            }
            
            customizationTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getFilteredCustomizationTransactions for tenant {}" , tenantId, ex);
        }
        
        return customizationTransactions;
    }
    
    /**
     * Cursor continuation of getFilteredCustomizationTransactions with the same limit and text
     * match.
     */
    @Override
    public CustomizationTransactionList getFilteredCustomizationTransactions(long from, long to, String textFilter, CantaraCursor cantaraCursor) {

        CustomizationTransactionList customizationTransactions = new CustomizationTransactionList();
        
        try {

            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .fromCursor(cantaraCursor.getGoogleDatastoreCursor())
                                      .kindOf(KIND_REST_CUSTOMIZATION_TRANSACTION)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP, from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP, to))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP))
                                      .limit(PROJECTED_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            if(queryResult.getAll().isEmpty()){
                
                return customizationTransactions;
            }
            
            for(Entity entity:queryResult.getAll()){
                
                if(entity.getString(PROPERTY_DATA).contains(textFilter)){
                    
                    CustomizationTransaction customizationTrx = new CustomizationTransaction();
                    customizationTrx.setId(entity.getKey().getName());
                    customizationTrx.setParent(entity.getKey().getPath().get(0).getName());
                    customizationTrx.setData(entity.getString(PROPERTY_DATA));
                    customizationTrx.setOperation(entity.getString(PROPERTY_OPERATION));
                    customizationTrx.setType(entity.getString(PROPERTY_TYPE));
                    customizationTrx.setTimestamp(entity.getInteger(PROPERTY_TIMESTAMP));
                    customizationTrx.setUsername(entity.getString(PROPERTY_USERNAME));
                    customizationTransactions.getCustomizationTransactions().add(customizationTrx);
                }
            }
            
            customizationTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getFilteredCustomizationTransactions for tenant {}" , tenantId, ex);
        }
        
        return customizationTransactions;
    }
    
    /**
     * Lists up to PROJECTED_PAGE error records with timestamp in [from, to], oldest first. It
     * copies id, environment, application and timestamp but not the data, for overviews over many
     * errors.
     */
    @Override
    public RestTransactionErrorList getProjectedRestTransactionErrors(long from, long to) {

        RestTransactionErrorList restTransactionErrors = new RestTransactionErrorList();
        
        try {

            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .kindOf(KIND_REST_TRANSACTION_ERROR)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP, from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP, to))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP))
                                      .limit(PROJECTED_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            for(Entity entity:queryResult.getAll()){
                
                RestTransactionError restTrxError = new RestTransactionError();
                
                restTrxError.setId(entity.getKey().getName());
                restTrxError.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                restTrxError.setApplication(entity.getString(PROPERTY_APPLICATION));
                restTrxError.setTimestamp(entity.getInteger(PROPERTY_TIMESTAMP));
                
                restTransactionErrors.getRestTransactionErrors().add(restTrxError);
            }
            
            // End cursor for the next page.
            restTransactionErrors.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getProjectedRestTransactionErrors for tenant {}" , tenantId, ex);
        }
        
        return restTransactionErrors;
    }
    
    /**
     * Cursor continuation of getProjectedRestTransactionErrors.
     */
    @Override
    public RestTransactionErrorList getProjectedRestTransactionErrors(long from, long to, CantaraCursor cantaraCursor) {

        RestTransactionErrorList restTransactionErrors = new RestTransactionErrorList();
        
        try {
            
            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .fromCursor(cantaraCursor.getGoogleDatastoreCursor())
                                      .kindOf(KIND_REST_TRANSACTION_ERROR)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP, from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP, to))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP))
                                      .limit(PROJECTED_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            for(Entity entity:queryResult.getAll()){
                
                RestTransactionError restTrxError = new RestTransactionError();
                
                restTrxError.setId(entity.getKey().getName());
                restTrxError.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                restTrxError.setApplication(entity.getString(PROPERTY_APPLICATION));
                restTrxError.setTimestamp(entity.getInteger(PROPERTY_TIMESTAMP));
                
                restTransactionErrors.getRestTransactionErrors().add(restTrxError);
            }
            
            restTransactionErrors.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getProjectedRestTransactionErrors for tenant {}" , tenantId, ex);
        }
        
        return restTransactionErrors;
    }
    
    /**
     * Like the projected error query, but capped at UI_PAGE and also returning the stored message
     * JSON in data for detailed display.
     */
    @Override
    public RestTransactionErrorList getRestTransactionErrors(long from, long to) {

        RestTransactionErrorList restTransactionErrors = new RestTransactionErrorList();
        
        try {

            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .kindOf(KIND_REST_TRANSACTION_ERROR)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP, from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP, to))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP))
                                      .limit(UI_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            for(Entity entity:queryResult.getAll()){
                
                RestTransactionError restTrxError = new RestTransactionError();
                
                restTrxError.setId(entity.getKey().getName());
                restTrxError.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                restTrxError.setApplication(entity.getString(PROPERTY_APPLICATION));
                restTrxError.setData(entity.getString(PROPERTY_DATA));
                restTrxError.setTimestamp(entity.getInteger(PROPERTY_TIMESTAMP));
                
                restTransactionErrors.getRestTransactionErrors().add(restTrxError);
            }
            
            restTransactionErrors.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getRestTransactionErrors for tenant {}" , tenantId, ex);
        }
        
        return restTransactionErrors;
    }
    
    /**
     * Cursor continuation of getRestTransactionErrors, with data included.
     */
    @Override
    public RestTransactionErrorList getRestTransactionErrors(long from, long to, CantaraCursor cantaraCursor) {

        RestTransactionErrorList restTransactions = new RestTransactionErrorList();
        
        try {

            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .fromCursor(cantaraCursor.getGoogleDatastoreCursor())
                                      .kindOf(KIND_REST_TRANSACTION_ERROR)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP, from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP, to))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP))
                                      .limit(UI_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            for(Entity entity:queryResult.getAll()){
                
                RestTransactionError restTrxError = new RestTransactionError();
                
                restTrxError.setId(entity.getKey().getName());
                restTrxError.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                restTrxError.setData(entity.getString(PROPERTY_DATA));
                restTrxError.setApplication(entity.getString(PROPERTY_APPLICATION));
                restTrxError.setTimestamp(entity.getInteger(PROPERTY_TIMESTAMP));
                restTransactions.getRestTransactionErrors().add(restTrxError);
            }
            
            restTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getRestTransactionErrors for tenant {}" , tenantId, ex);
        }
        
        return restTransactions;
    }
    
    /**
     * Lists up to UI_PAGE REST transactions stored under the given session by
     * saveRestTransactionAsync, ordered by start time. The ancestor filter rebuilds the session
     * key the same way the saver does, so the two must stay in step.
     */
    @Override
    public RestTransactionList getRestTransactions(String parent) {

        RestTransactionList restTransactions = new RestTransactionList();
        
        try {

            Key parentKey = Key.builder(KIND_REST_SESSION, parent).build();
            
            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .kindOf(KIND_REST_TRANSACTION)
                                      .filterBy(QueryBuilder.ancestor(parentKey))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP_START))
                                      .limit(UI_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            for(Entity entity:queryResult.getAll()){
                
                RestTransaction restTrx = new RestTransaction();
                
                restTrx.setId(entity.getKey().getName());
                // The parent comes from the argument rather than the key path, since the ancestor
                // filter guarantees they match.
                restTrx.setParent(parent);
                restTrx.setApplication(entity.getString(PROPERTY_APPLICATION));
                restTrx.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                restTrx.setRequest(entity.getString(PROPERTY_REQUEST));
                restTrx.setResponse(entity.getString(PROPERTY_RESPONSE));
                restTrx.setStart(entity.getInteger(PROPERTY_TIMESTAMP_START));
                restTrx.setEnd(entity.getInteger(PROPERTY_TIMESTAMP_END));
                restTrx.setType(entity.getString(PROPERTY_TYPE));
                
                restTransactions.getRestTransactions().add(restTrx);
            }
            
            restTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getRestTransactions for tenant {}" , tenantId, ex);
        }
        
        return restTransactions;
    }

    /**
     * Cursor continuation of getRestTransactions for the same session.
     */
    @Override
    public RestTransactionList getRestTransactions(String parent, CantaraCursor cantaraCursor) {

        RestTransactionList restTransactions = new RestTransactionList();
        
        try {

            Key parentKey = Key.builder(KIND_REST_SESSION, parent).build();
            
            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .fromCursor(cantaraCursor.getGoogleDatastoreCursor())
                                      .kindOf(KIND_REST_TRANSACTION)
                                      .filterBy(QueryBuilder.ancestor(parentKey))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP_START))
                                      .limit(UI_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            for(Entity entity:queryResult.getAll()){
                
                RestTransaction restTrx = new RestTransaction();
                
                restTrx.setId(entity.getKey().getName());
                restTrx.setParent(parent);
                restTrx.setApplication(entity.getString(PROPERTY_APPLICATION));
                restTrx.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                restTrx.setRequest(entity.getString(PROPERTY_REQUEST));
                restTrx.setResponse(entity.getString(PROPERTY_RESPONSE));
                restTrx.setStart(entity.getInteger(PROPERTY_TIMESTAMP_START));
                restTrx.setEnd(entity.getInteger(PROPERTY_TIMESTAMP_END));
                restTrx.setType(entity.getString(PROPERTY_TYPE));
                
                restTransactions.getRestTransactions().add(restTrx);
            }
            
            restTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getRestTransactions for tenant {}" , tenantId, ex);
        }
        
        return restTransactions;
    }
    
    /**
     * Lists up to PROJECTED_PAGE JDE transactions with start time in [from, to], copying only id,
     * environment, start and end.
     */
    @Override
    public JdeTransactionList getProjectedJdeTransactions(long from, long to) {

        JdeTransactionList jdeTransactions = new JdeTransactionList();
        
        try {

            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .kindOf(KIND_JDE_TRANSACTION)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP_START, from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP_START, to))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP_START))
                                      .limit(PROJECTED_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            for(Entity entity:queryResult.getAll()){
                
                JdeTransaction jdeTrx = new JdeTransaction();
                
                jdeTrx.setId(entity.getKey().getName());
                jdeTrx.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                jdeTrx.setStart(entity.getInteger(PROPERTY_TIMESTAMP_START));
                jdeTrx.setEnd(entity.getInteger(PROPERTY_TIMESTAMP_END));
                
                jdeTransactions.getJdeTransactions().add(jdeTrx);
            }
            
            jdeTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getProjectedJdeTransactions for tenant {}" , tenantId, ex);
        }
        
        return jdeTransactions;
    }
    
    /**
     * Cursor continuation of getProjectedJdeTransactions.
     */
    @Override
    public JdeTransactionList getProjectedJdeTransactions(long from, long to, CantaraCursor cantaraCursor) {

        JdeTransactionList jdeTransactions = new JdeTransactionList();
        
        try {

            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .fromCursor(cantaraCursor.getGoogleDatastoreCursor())
                                      .kindOf(KIND_JDE_TRANSACTION)
                                      .filterBy(QueryBuilder.gte(PROPERTY_TIMESTAMP_START, from))
                                      .filterBy(QueryBuilder.lte(PROPERTY_TIMESTAMP_START, to))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP_START))
                                      .limit(PROJECTED_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            for(Entity entity:queryResult.getAll()){
                
                
                JdeTransaction jdeTrx = new JdeTransaction();
                
                jdeTrx.setId(entity.getKey().getName());
                jdeTrx.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                jdeTrx.setStart(entity.getInteger(PROPERTY_TIMESTAMP_START));
                jdeTrx.setEnd(entity.getInteger(PROPERTY_TIMESTAMP_END));
                
                jdeTransactions.getJdeTransactions().add(jdeTrx);
            }
            
            jdeTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getProjectedJdeTransactions for tenant {}" , tenantId, ex);
        }
        
        return jdeTransactions;
    }
    
    /**
     * Lists up to UI_PAGE JDE transactions whose ancestor is the key built from the REST
     * transaction id. That is the same key shape saveJdeTransactionAsync uses, so this returns the
     * JDE calls made for that REST transaction, ordered by start time.
     */
    @Override
    public JdeTransactionList getJdeTransactions(String parent) {

        JdeTransactionList jdeTransactions = new JdeTransactionList();
        
        try {

            Key parentKey = Key.builder(KIND_REST_TRANSACTION, parent).build();
            
            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .kindOf(KIND_JDE_TRANSACTION)
                                      .filterBy(QueryBuilder.ancestor(parentKey))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP_START))
                                      .limit(UI_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            for(Entity entity:queryResult.getAll()){
                
                JdeTransaction jdeTrx = new JdeTransaction();
                
                jdeTrx.setId(entity.getKey().getName());
                jdeTrx.setParent(parent);
                // The JDE session id is returned only by this child listing, not by the filtered
                // or projected JDE readers.
                jdeTrx.setJdeSessionId(entity.getString(PROPERTY_JDE_SESSION_ID));
                jdeTrx.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                jdeTrx.setRequest(entity.getString(PROPERTY_REQUEST));
                jdeTrx.setResponse(entity.getString(PROPERTY_RESPONSE));
                jdeTrx.setStart(entity.getInteger(PROPERTY_TIMESTAMP_START));
                jdeTrx.setEnd(entity.getInteger(PROPERTY_TIMESTAMP_END));
                jdeTrx.setType(entity.getString(PROPERTY_TYPE));
                
                jdeTransactions.getJdeTransactions().add(jdeTrx);
            }
            
            jdeTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getJdeTransactions for tenant {}" , tenantId, ex);
        }
        
        return jdeTransactions;
    }
    
    /**
     * Cursor continuation of getJdeTransactions.
     */
    @Override
    public JdeTransactionList getJdeTransactions(String parent, CantaraCursor cantaraCursor) {

        JdeTransactionList jdeTransactions = new JdeTransactionList();
        
        try {

            Key parentKey = Key.builder(KIND_REST_TRANSACTION, parent).build();
            
            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .fromCursor(cantaraCursor.getGoogleDatastoreCursor())
                                      .kindOf(KIND_JDE_TRANSACTION)
                                      .filterBy(QueryBuilder.ancestor(parentKey))
                                      .orderBy(QueryBuilder.asc(PROPERTY_TIMESTAMP_START))
                                      .limit(UI_PAGE);

            QueryResult queryResult = datastore.execute(query);
            
            for(Entity entity:queryResult.getAll()){
                
                JdeTransaction jdeTrx = new JdeTransaction();
                
                jdeTrx.setId(entity.getKey().getName());
                jdeTrx.setParent(parent);
                jdeTrx.setJdeSessionId(entity.getString(PROPERTY_JDE_SESSION_ID));
                jdeTrx.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                jdeTrx.setRequest(entity.getString(PROPERTY_REQUEST));
                jdeTrx.setResponse(entity.getString(PROPERTY_RESPONSE));
                jdeTrx.setStart(entity.getInteger(PROPERTY_TIMESTAMP_START));
                jdeTrx.setEnd(entity.getInteger(PROPERTY_TIMESTAMP_END));
                jdeTrx.setType(entity.getString(PROPERTY_TYPE));
                
                jdeTransactions.getJdeTransactions().add(jdeTrx);
            }
            
            jdeTransactions.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {

            log.error("Unable to execute getJdeTransactions for tenant {}" , tenantId, ex);
        }
        
        return jdeTransactions;
    }
    
    /**
     * Writes all given measures as one asynchronous batch, keyed by each measure's id. Datastore's
     * insert requires the key to be new, so an existing id makes the store reject the batch, and
     * that failure is only logged. Only the timestamp is indexed; reads select measures by key
     * range.
     */
    @Override
    public void saveRestTransactionMeasures(Collection<TransactionMeasure> measures) {
        
        Batch batch = QueryBuilder.batch();
        
        for(TransactionMeasure tm: measures){
            
            batch.add(QueryBuilder.insert(Key.builder(KIND_REST_TRANSACTION_MEASURE, tm.getId()).build())
                                  .value(PROPERTY_TIME_FRAME, tm.getTimeFrame(), false)
                                  .value(PROPERTY_TRANSACTION_COUNT, tm.getTransactionCount(), false)
                                  .value(PROPERTY_ERROR_COUNT, tm.getErrorCount(), false)
                                  .value(PROPERTY_AVERAGE, tm.getAverageResponseTime(), false)
                                  .value(PROPERTY_TIMESTAMP, tm.getTimestamp(), true));
            
        }
        
        ListenableFuture<MutationResult> add = datastore.executeAsync(batch);
        
        Futures.addCallback(add, new FutureCallback<MutationResult>() {
            
            @Override
            public void onSuccess(MutationResult v) {

            }

            @Override
            public void onFailure(Throwable thrwbl) {

                log.error("Unable to save rest transaction measure for {}", tenantId, thrwbl);
            }
        }, executor);
    }
    
    /**
     * Same batch scheme as the REST measures under the JDE measure kind. The timestamp is written
     * with the two-argument value(), leaving its indexing to the library default.
     */
    @Override
    public void saveJdeTransactionMeasures(Collection<TransactionMeasure> measures) {

        Batch batch = QueryBuilder.batch();
        
        for(TransactionMeasure tm: measures){
            
            
            batch.add(QueryBuilder.insert(Key.builder(KIND_JDE_TRANSACTION_MEASURE, tm.getId()).build())
                                  .value(PROPERTY_TIME_FRAME, tm.getTimeFrame(), false)
                                  .value(PROPERTY_TRANSACTION_COUNT, tm.getTransactionCount(), false)
                                  .value(PROPERTY_ERROR_COUNT, tm.getErrorCount(), false)
                                  .value(PROPERTY_AVERAGE, tm.getAverageResponseTime(), false)
                                  .value(PROPERTY_TIMESTAMP, tm.getTimestamp()));
        }
        
        ListenableFuture<MutationResult> add = datastore.executeAsync(batch);
        
        Futures.addCallback(add, new FutureCallback<MutationResult>() {
            
            @Override
            public void onSuccess(MutationResult v) {

             
            }

            @Override
            public void onFailure(Throwable thrwbl) {

                log.error("Unable to save jde transaction measure for {}", tenantId, thrwbl);
            }
        }, executor);
    }

    /**
     * Returns REST measures whose key name lies between fromId and toId inclusive, up to UI_PAGE,
     * using the special __key__ property. Key names compare as strings, so "10" sorts before "9";
     * ids must sort in the intended order as text for the range to work.
     */
    @Override
    public TransactionMeasureList getRestTransactionMeasures(String fromId, String toId) {

        TransactionMeasureList measures = new TransactionMeasureList();
        try {
            
            Key keyFrom = Key.builder(KIND_REST_TRANSACTION_MEASURE, fromId).build();
            Key keyTo = Key.builder(KIND_REST_TRANSACTION_MEASURE, toId).build();
            
            
            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .kindOf(KIND_REST_TRANSACTION_MEASURE)
                                      .filterBy(QueryBuilder.gte("__key__", keyFrom))
                                      .filterBy(QueryBuilder.lte("__key__", keyTo))
                                      .limit(UI_PAGE);
            
            QueryResult queryResult = datastore.execute(query);
            for(Entity entity:queryResult.getAll()){
                
                TransactionMeasure measure = new TransactionMeasure();
                measure.setId(entity.getKey().getName());
                measure.setTransactionCount(entity.getInteger(PROPERTY_TRANSACTION_COUNT));
                measure.setErrorCount(entity.getInteger(PROPERTY_ERROR_COUNT));
                measure.setTimeFrame(entity.getInteger(PROPERTY_TIME_FRAME));
                // The average is read with getInteger, although it is written from
                // getAverageResponseTime().
                measure.setAvg(entity.getInteger(PROPERTY_AVERAGE));
                measure.setTimestamp(entity.getInteger(PROPERTY_TIMESTAMP));
                
                measures.getTransactionMeasures().add(measure);
            }
            
            // End cursor for the cursor overload.
            measures.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {
            
            log.error("Unable to execute getResponseTimeMeasures for tenant {}" , tenantId, ex);
        }
        
        return measures;
    }
    
    /**
     * Cursor continuation of the REST measure key-range query.
     */
    @Override
    public TransactionMeasureList getRestTransactionMeasures(String fromId, String toId, CantaraCursor cantaraCursor) {

        TransactionMeasureList measures = new TransactionMeasureList();
        try {
            
            Key keyFrom = Key.builder(KIND_REST_TRANSACTION_MEASURE, fromId).build();
            Key keyTo = Key.builder(KIND_REST_TRANSACTION_MEASURE, toId).build();
            
            
            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .fromCursor(cantaraCursor.getGoogleDatastoreCursor())
                                      .kindOf(KIND_REST_TRANSACTION_MEASURE)
                                      .filterBy(QueryBuilder.gte("__key__", keyFrom))
                                      .filterBy(QueryBuilder.lte("__key__", keyTo))
                                      .limit(UI_PAGE);
            
            QueryResult queryResult = datastore.execute(query);
            for(Entity entity:queryResult.getAll()){
                
                TransactionMeasure measure = new TransactionMeasure();
                measure.setId(entity.getKey().getName());
                measure.setTransactionCount(entity.getInteger(PROPERTY_TRANSACTION_COUNT));
                measure.setErrorCount(entity.getInteger(PROPERTY_ERROR_COUNT));
                measure.setTimeFrame(entity.getInteger(PROPERTY_TIME_FRAME));
                measure.setAvg(entity.getInteger(PROPERTY_AVERAGE));
                measure.setTimestamp(entity.getInteger(PROPERTY_TIMESTAMP));
                
                measures.getTransactionMeasures().add(measure);
            }
            
            measures.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {
            
            log.error("Unable to execute getResponseTimeMeasures for tenant {}" , tenantId, ex);
        }
        
        return measures;
    }
    
    /**
     * Key-range read of JDE measures, with the same string ordering of ids as the REST version.
     */
    @Override
    public TransactionMeasureList getJdeTransactionMeasures(String fromId, String toId) {

        TransactionMeasureList measures = new TransactionMeasureList();
        try {
            
            Key keyFrom = Key.builder(KIND_JDE_TRANSACTION_MEASURE, fromId).build();
            Key keyTo = Key.builder(KIND_JDE_TRANSACTION_MEASURE, toId).build();
            
            
            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .kindOf(KIND_JDE_TRANSACTION_MEASURE)
                                      .filterBy(QueryBuilder.gte("__key__", keyFrom))
                                      .filterBy(QueryBuilder.lte("__key__", keyTo))
                                      .limit(UI_PAGE);
            
            QueryResult queryResult = datastore.execute(query);
            for(Entity entity:queryResult.getAll()){
                
                TransactionMeasure measure = new TransactionMeasure();
                measure.setId(entity.getKey().getName());
                measure.setTransactionCount(entity.getInteger(PROPERTY_TRANSACTION_COUNT));
                measure.setErrorCount(entity.getInteger(PROPERTY_ERROR_COUNT));
                measure.setTimeFrame(entity.getInteger(PROPERTY_TIME_FRAME));
                measure.setAvg(entity.getInteger(PROPERTY_AVERAGE));
                measure.setTimestamp(entity.getInteger(PROPERTY_TIMESTAMP));
                
                measures.getTransactionMeasures().add(measure);
            }
            
            measures.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {
            
            log.error("Unable to execute getResponseTimeMeasures for tenant {}" , tenantId, ex);
        }
        
        return measures;
    }
    
    /**
     * Cursor continuation of the JDE measure key-range query.
     */
    @Override
    public TransactionMeasureList getJdeTransactionMeasures(String fromId, String toId, CantaraCursor cantaraCursor) {

        TransactionMeasureList measures = new TransactionMeasureList();
        try {
            
            Key keyFrom = Key.builder(KIND_JDE_TRANSACTION_MEASURE, fromId).build();
            Key keyTo = Key.builder(KIND_JDE_TRANSACTION_MEASURE, toId).build();
            
            
            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .fromCursor(cantaraCursor.getGoogleDatastoreCursor())
                                      .kindOf(KIND_JDE_TRANSACTION_MEASURE)
                                      .filterBy(QueryBuilder.gte("__key__", keyFrom))
                                      .filterBy(QueryBuilder.lte("__key__", keyTo))
                                      .limit(UI_PAGE);
            
            QueryResult queryResult = datastore.execute(query);
            for(Entity entity:queryResult.getAll()){
                
                TransactionMeasure measure = new TransactionMeasure();
                measure.setId(entity.getKey().getName());
                measure.setTransactionCount(entity.getInteger(PROPERTY_TRANSACTION_COUNT));
                measure.setErrorCount(entity.getInteger(PROPERTY_ERROR_COUNT));
                measure.setTimeFrame(entity.getInteger(PROPERTY_TIME_FRAME));
                measure.setAvg(entity.getInteger(PROPERTY_AVERAGE));
                measure.setTimestamp(entity.getInteger(PROPERTY_TIMESTAMP));
                
                measures.getTransactionMeasures().add(measure);
            }
            
            measures.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {
            
            log.error("Unable to execute getResponseTimeMeasures for tenant {}" , tenantId, ex);
        }
        
        return measures;
    }
    
    /**
     * Returns session-count measures with key names in [fromId, toId], up to UI_PAGE, copying the
     * count and time frame.
     */
    @Override
    public SessionCountMeasureList getSessionCountMeasures(String fromId, String toId) {

        SessionCountMeasureList measures = new SessionCountMeasureList();
        try {
            
            Key keyFrom = Key.builder(KIND_SESSION_COUNT_MEASURE, fromId).build();
            Key keyTo = Key.builder(KIND_SESSION_COUNT_MEASURE, toId).build();
            
            
            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .kindOf(KIND_SESSION_COUNT_MEASURE)
                                      .filterBy(QueryBuilder.gte("__key__", keyFrom))
                                      .filterBy(QueryBuilder.lte("__key__", keyTo))
                                      .limit(UI_PAGE);
            
            QueryResult queryResult = datastore.execute(query);
            for(Entity entity:queryResult.getAll()){
                
                SessionCountMeasure measure = new SessionCountMeasure();
                measure.setId(entity.getKey().getName());
                measure.setCount(entity.getInteger(PROPERTY_SESSION_COUNT));
                measure.setTimeFrame(entity.getInteger(PROPERTY_TIME_FRAME));
                
                measures.getMeasures().add(measure);
            }
            
            measures.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {
            
            log.error("Unable to execute getSessionCountMeasures for tenant {}" , tenantId, ex);
        }
        
        return measures;
    }
    
    /**
     * Cursor continuation of getSessionCountMeasures.
     */
    @Override
    public SessionCountMeasureList getSessionCountMeasures(String fromId, String toId, CantaraCursor cantaraCursor) {

        SessionCountMeasureList measures = new SessionCountMeasureList();
        try {
            
            Key keyFrom = Key.builder(KIND_SESSION_COUNT_MEASURE, fromId).build();
            Key keyTo = Key.builder(KIND_SESSION_COUNT_MEASURE, toId).build();
            
            
            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .fromCursor(cantaraCursor.getGoogleDatastoreCursor())
                                      .kindOf(KIND_SESSION_COUNT_MEASURE)
                                      .filterBy(QueryBuilder.gte("__key__", keyFrom))
                                      .filterBy(QueryBuilder.lte("__key__", keyTo))
                                      .limit(UI_PAGE);
            
            QueryResult queryResult = datastore.execute(query);
            for(Entity entity:queryResult.getAll()){
                
                SessionCountMeasure measure = new SessionCountMeasure();
                measure.setId(entity.getKey().getName());
                measure.setCount(entity.getInteger(PROPERTY_SESSION_COUNT));
                measure.setTimeFrame(entity.getInteger(PROPERTY_TIME_FRAME));
                
                measures.getMeasures().add(measure);
            }
            
            measures.setCantaraCursor(new CantaraCursor(queryResult.getCursor()));
            
        } catch (DatastoreException ex) {
            
            log.error("Unable to execute getSessionCountMeasures for tenant {}" , tenantId, ex);
        }
        
        return measures;
    }
    
    /**
     * Writes the given session counts as one asynchronous batch keyed by measure id. Neither
     * property is indexed, since getSessionCountMeasures selects by key range only.
     */
    @Override
    public void saveSessionCountMeasures(Collection<SessionCountMeasure> measures) {
        
        Batch batch = QueryBuilder.batch();
        
        for(SessionCountMeasure scm: measures){
            
            batch.add(QueryBuilder.insert(Key.builder(KIND_SESSION_COUNT_MEASURE, scm.getId()).build())
                                  .value(PROPERTY_TIME_FRAME, scm.getTimeFrame(), false)
                                  .value(PROPERTY_SESSION_COUNT, scm.getCount(), false));
            
        }
        
        ListenableFuture<MutationResult> add = datastore.executeAsync(batch);
        
        Futures.addCallback(add, new FutureCallback<MutationResult>() {
            
            @Override
            public void onSuccess(MutationResult v) {

                
            }

            @Override
            public void onFailure(Throwable thrwbl) {

                log.error("Unable to save session count measures for {}", tenantId, thrwbl);
            }
        }, executor);
    }

    /**
     * Stores one error record, keyed by the caller's id, with environment, application, the
     * message JSON and the current time. The timestamp is indexed for the range queries of the
     * error readers. A null session data throws inside the try and is only logged.
     */
    @Override
    public void saveRestErrorAsync(SessionData sd, String id, Message message) {
        
        try {
            
            // This ternary checks for a null definition first; the other savers test for a
            // non-null one. Both pick the definition's name when it exists.
            Insert insert = QueryBuilder.insert(Key.builder(KIND_REST_TRANSACTION_ERROR, id).build())
                                        .value(PROPERTY_ENVIRONMENT, sd.getEnvironmentDefinition() == null
                                                                     ? sd.getEnvironmentName()
                                                                     : sd.getEnvironmentDefinition().getName(), false)
                                        .value(PROPERTY_APPLICATION, sd.getApplication(), false)
                                        .value(PROPERTY_DATA, jsonMapper.writeValueAsString(message), false)
                                        .value(PROPERTY_TIMESTAMP, Instant.now().toEpochMilli(), true);
            
            // Fire-and-forget like the other single-entity writes.
            ListenableFuture<MutationResult> add = datastore.executeAsync(insert);
            
            Futures.addCallback(add, new FutureCallback<MutationResult>() {
                
                @Override
                public void onSuccess(MutationResult v) {

                }

                @Override
                public void onFailure(Throwable thrwbl) {

                    log.error("Unable to save rest error for {}", tenantId, thrwbl);
                }
            }, executor);
            
        } catch (Exception ex) {

            log.error("Unable to save rest error message", ex);
        }
    }
    
    /**
     * Looks up a session by id and copies its properties into a Session. When no entity exists, or
     * the lookup fails, the returned Session has no fields set, so callers must check its id
     * rather than expect null.
     */
    @Override
    public Session getSession(String id) {

        Session session = new Session();
        
        try{
            
            // The literal equals KIND_REST_SESSION, so this reads the same entities
            // saveRestSessionAsync writes.
            KeyQuery get = QueryBuilder.query("Session", id);
            List<Entity> entities = datastore.execute(get).getAll();
            
            // A key lookup yields at most one entity, so the loop runs once or not at all.
            for(Entity entity:entities){
             
                session.setId(entity.getKey().getName());
                session.setApplication(entity.getString(PROPERTY_APPLICATION));
                session.setEnvironment(entity.getString(PROPERTY_ENVIRONMENT));
                session.setUsername(entity.getString(PROPERTY_USERNAME));
                session.setStart(entity.getInteger(PROPERTY_TIMESTAMP_START));
                session.setEnd(entity.getInteger(PROPERTY_TIMESTAMP_END));
                session.setLastAccessTime(entity.getInteger(PROPERTY_TIMESTAMP_LAST_ACCESS_TIME));
            }
            
        }catch(DatastoreException ex){
            
            log.error("Unable to execute getSession for tenant {}", tenantId, ex);
        }
        
        return session;
    }
    
    /**
     * Closes sessions that are still open, meaning their end time is 0, and whose last access is
     * more than one hour old. It sets their end time to the current time with one synchronous
     * update each. All open sessions in the namespace are fetched, since the query has no limit.
     */
    @Override
    public void endOrphanedSessions() {
        
        try {
            
            log.info("Purging orphaned sessions for tenant {}", tenantId);
            
            // A single timestamp serves both as the cut-off base and as the end time written to
            // every closed session.
            long sessionEnd = Instant.now().toEpochMilli();
            
            // The equality filter on te works because the end time is indexed both when the
            // session is created and when it is updated.
            com.spotify.asyncdatastoreclient.Query query = QueryBuilder.query()
                                      .kindOf(KIND_REST_SESSION)
                                      .filterBy(QueryBuilder.eq(PROPERTY_TIMESTAMP_END, 0));
            
            // 3600000 ms is one hour. For example, with now at 10,000,000 the cut-off is
            // 6,400,000: last access 6,000,000 is closed and 7,000,000 stays open.
            long testTime = sessionEnd - (3600000);
            
            int purgeCount = 0;
            
            QueryResult result = datastore.execute(query);
            
            for (Entity openSession : result.getAll()){
                
                // The idle check runs in memory, because last-access time is stored unindexed and
                // cannot be filtered on in the query.
                if(openSession.getInteger(PROPERTY_TIMESTAMP_LAST_ACCESS_TIME) < testTime) {
                    
                    // Copies all properties and replaces only the end time, so username, start and
                    // last access are preserved.
                    Entity entity = Entity.builder(openSession)
                                          .key(openSession.getKey())
                                          .property(PROPERTY_TIMESTAMP_END, sessionEnd, true)
                                          .build();
                    
                    Update update = QueryBuilder.update(entity);
                    // Updates run one by one. An exception stops the loop, but sessions already
                    // updated stay closed.
                    datastore.execute(update);
                    
                    purgeCount++;
                }
            }
            
            // Only the count of closed sessions is logged, not their ids.
            log.info("Purged {} orphaned sessions for tenant {}", purgeCount, tenantId);
            
        } catch (Exception de) {
            
            // Any failure, whether in the query or an update, is logged and swallowed, so callers
            // cannot tell how many sessions were closed.
            log.error("Unable to update orphaned rest session", de);
        }
    }
}
