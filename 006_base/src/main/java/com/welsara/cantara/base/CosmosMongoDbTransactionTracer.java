/*
 * Records sessions, REST and JDE call traces, customization changes, errors and periodic measures
 * in a MongoDB database named after the tenant id, and reads them back a page at a time. Single
 * writes go through the async client and only log their failures. REST and JDE traces are buffered
 * in memory and inserted as a batch when the buffer reaches the batch rate, or, on the next save,
 * once the timeout has passed; close flushes whatever is left. Reads use the sync client with a
 * time or id range, and the paged overloads advance a skip count kept in the caller's cursor.
 * Child documents point to their parent through the p key, and sessions keep an end time of 0
 * until they are updated or closed as orphaned.
 */
package com.welsara.cantara.base;

import static com.mongodb.client.model.Filters.and;
import static com.mongodb.client.model.Filters.eq;
import static com.mongodb.client.model.Filters.gte;
import static com.mongodb.client.model.Filters.lt;
import static com.mongodb.client.model.Filters.lte;
import static com.mongodb.client.model.Sorts.ascending;
import static com.mongodb.client.model.Sorts.descending;
import static com.mongodb.client.model.Updates.combine;
import static com.mongodb.client.model.Updates.set;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.mongodb.ConnectionString;
import com.mongodb.MongoClientURI;
import com.mongodb.async.client.MongoClient;
import com.mongodb.async.client.MongoClients;
import com.mongodb.async.client.MongoCollection;
import com.mongodb.async.client.MongoDatabase;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.model.Updates;
import com.welsara.cantara.base.datastore.CantaraCursor;
import com.welsara.cantara.base.datastore.CosmosMongoDbCursor;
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
import com.welsara.cantara.core.environment.EnvironmentDefinition;
import com.welsara.cantara.core.exceptions.InitialisationException;
import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.schema.plan.FunctionRequest;
import com.welsara.cantara.schema.plan.Message;
import com.welsara.cantara.schema.plan.Query;
import com.welsara.cantara.schema.plan.QueryResponse;
import com.welsara.cantara.schema.plan.Request;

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

import org.bson.Document;
import org.bson.conversions.Bson;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class to save transaction, customization, session, and error messages to
 * Cosmos MongoDB and to retrieve the saved messages.
 * 
 */
public class CosmosMongoDbTransactionTracer implements TransactionTracer {
	private final Logger log = LoggerFactory.getLogger(CosmosMongoDbTransactionTracer.class);
	/**
	 * Key name for the connection string setting; this class does not look it up, because the
	 * constructor receives the string itself.
	 */
	public static final String CONNECTION_STRING = "cosmos.mongodb.connection.string";

	// page sizes
	public static final int UI_PAGE = 50;
	/**
	 * UI_PAGE limits the detailed lists and PROJECTED_PAGE limits the projected and text-filtered
	 * ones. Each paged read advances the caller's skip by the same size it used as its limit, so
	 * the two must stay paired per method.
	 */
	public static final int PROJECTED_PAGE = 100;
	// document properties
	private static final String PROPERTY_ID = "_id";
	/**
	 * These short strings are the stored document keys, and every read looks fields up by the same
	 * constants. Renaming one makes reads return null for documents already stored under the old
	 * key.
	 */
	private static final String PROPERTY_PARENT = "p";
	private static final String PROPERTY_RESPONSE = "res";
	private static final String PROPERTY_REQUEST = "req";
	private static final String PROPERTY_TYPE = "type";
	private static final String PROPERTY_DATA = "data";
	private static final String PROPERTY_APPLICATION = "app";
	private static final String PROPERTY_ENVIRONMENT = "env";
	private static final String PROPERTY_TIMESTAMP = "t";
	/**
	 * Epoch milliseconds of the last access. endOrphanedSessions compares it against the current
	 * time minus one hour.
	 */
	private static final String PROPERTY_TIMESTAMP_LAST_ACCESS_TIME = "lta";
	private static final String PROPERTY_TIMESTAMP_START = "ts";
	/**
	 * Holds 0 while a session is open. endOrphanedSessions selects open sessions by exactly this
	 * value, and updateRestSession or that method replaces it with a real end time.
	 */
	private static final String PROPERTY_TIMESTAMP_END = "te";
	private static final String PROPERTY_TIME_FRAME = "tf";
	private static final String PROPERTY_TRANSACTION_COUNT = "tc";
	private static final String PROPERTY_ERROR_COUNT = "ec";
	private static final String PROPERTY_SESSION_COUNT = "sc";
	private static final String PROPERTY_AVERAGE = "avg";
	private static final String PROPERTY_JDE_SESSION_ID = "jdeId";
	private static final String PROPERTY_OPERATION = "op";
	private static final String PROPERTY_USERNAME = "user";
	// collection names
	private static final String KIND_REST_SESSION = "Sessions";
	/**
	 * Collection names inside the tenant's database. Each kind of record is written and read only
	 * through its own constant, so two methods that must meet, such as a save and its matching
	 * get, have to use the same one.
	 */
	private static final String KIND_REST_TRANSACTION = "RestTransactions";
	private static final String KIND_JDE_TRANSACTION = "JDETransactions";
	private static final String KIND_REST_CUSTOMIZATION_TRANSACTION = "CustomizationTransactions";
	private static final String KIND_REST_TRANSACTION_MEASURE = "RestTransactionMeasures";
	private static final String KIND_JDE_TRANSACTION_MEASURE = "JDETransactionMeasures";
	private static final String KIND_SESSION_COUNT_MEASURE = "SessionCountMeasures";
	private static final String KIND_REST_TRANSACTION_ERROR = "RestTransactionErrors";
	// class variables
	private final ObjectMapper mapper;
	/**
	 * Both clients use this as the database name, and the error logs use it to identify the
	 * tenant.
	 */
	private final Long tenantId;
	/**
	 * The async client serves the fire-and-forget writes. Their outcome is seen only in callbacks,
	 * which log failures and return nothing to the caller.
	 */
	private final MongoClient asyncMongoClient;
	private final MongoDatabase asyncDatabase;
	/**
	 * The sync client serves every read, the REST batch inserts and both flushes in close, so
	 * those calls block the calling thread until the server answers.
	 */
	private final com.mongodb.MongoClient mongoClient;
	private final com.mongodb.client.MongoDatabase database;
	private final List<String> projectedRestAttributes = Arrays.asList("env", "ts", "te"); // projected properties
	private final int batchRate;	// batch insert every n saved transactions
	/**
	 * Compared against whole elapsed seconds with a strict greater-than, so a 60 second timeout
	 * flushes only after 61 full seconds. The check runs only when a new transaction of that kind
	 * is saved; no timer triggers it.
	 */
	private final int timeout;		// seconds before pending transactions are flushed
	
	/**
	 * Buffers of pending JDE and REST documents. Each list is also the lock that guards itself and
	 * its matching timestamp field, so checking the size, copying and clearing happen as one step
	 * for concurrent savers.
	 */
	private List<Document> jdeTransactions = Collections.synchronizedList(new ArrayList<>());
	private List<Document> restTransactions = Collections.synchronizedList(new ArrayList<>());
	
	/**
	 * Time of the first add after the last flush, or the time of the flush itself. Stays null
	 * until the first transaction of its kind is saved.
	 */
	private Instant jdeTransactionsTimestamp;
	private Instant restTransactionsTimestamp;

	/**
	 * Opens an async client and a sync client on the same connection string, both bound to the
	 * database named by the tenant id. Any failure is logged and rethrown as
	 * InitialisationException; this includes a null tenant id, because toString then throws inside
	 * the try.
	 */
	public CosmosMongoDbTransactionTracer(Long tenantId, String connectionString, int batchRate, int timeout) throws InitialisationException {
		try {
			this.tenantId = tenantId;
			// Rates above 500 fall back to 200, and rates of 500 or less, including 0 or negative,
			// are kept. Example: 800 becomes 200 and 300 stays 300. With 0 or a negative rate the
			// equality test never matches, since the buffer holds at least one document when
			// checked, so only the timeout triggers a flush. A timeout of 0 or less becomes 60.
			this.batchRate = batchRate < 501 ? batchRate : 200; // max batch rate of 500 or 200 default
			this.timeout = timeout > 0 ? timeout : 60;
			mapper = DataUtility.getJsonObjectMapper(false);
			asyncMongoClient = MongoClients.create(new ConnectionString(connectionString));
			asyncDatabase = asyncMongoClient.getDatabase(tenantId.toString());
			mongoClient = new com.mongodb.MongoClient(new MongoClientURI(connectionString));
			database = mongoClient.getDatabase(tenantId.toString());
		} catch (Exception ex) {
			log.error("Unable to create mongoDB transaction tracer for {}", tenantId, ex);
			throw new InitialisationException(String.format(Locale.US, "Unable to create mongoDB transaction tracer for %d", tenantId), ex);
		}
	}

	/**
	 * Inserts an open session keyed by the REST session id, with end time 0. The username prefers
	 * a non-empty proxy username, then the plain username, then an empty string. The method
	 * returns before the insert completes; a duplicate id or any other failure is only logged by
	 * the callback.
	 */
	@Override
	public void saveRestSessionAsync(String restSessionID, SessionData sd) {
		Document doc = new Document(PROPERTY_ID, restSessionID)
			.append(PROPERTY_USERNAME, (!DataUtility.isNullOrEmpty(sd.getProxyUsername()) ? sd.getProxyUsername() 
				: sd.getUsername() != null ? sd.getUsername() : ""))
			.append(PROPERTY_APPLICATION, (sd.getApplication() != null ? sd.getApplication() : ""))
			.append(PROPERTY_ENVIRONMENT, (sd.getEnvironmentDefinition() != null ? sd.getEnvironmentDefinition().getName() : sd.getEnvironmentName()))
			.append(PROPERTY_TIMESTAMP_START, Instant.now().toEpochMilli())
			.append(PROPERTY_TIMESTAMP_END, 0L)
			.append(PROPERTY_TIMESTAMP_LAST_ACCESS_TIME, Instant.now().toEpochMilli());
		MongoCollection<Document> collection = asyncDatabase.getCollection(KIND_REST_SESSION);
		collection.insertOne(doc, (result, t) ->  {
			if (t != null) {
				log.error("Unable to save rest session for {}", tenantId, t);
			}
		});
	}

	/**
	 * Sets last access and end time together on the session with this id. An unknown id changes
	 * nothing, because updateOne without an upsert option never inserts. Passing 0 as sessionEnd
	 * leaves the session open, so endOrphanedSessions can still end it later.
	 */
	@Override
	public void updateRestSession(String restSessionId,  long lastAccessTime, long sessionEnd) {
		MongoCollection<Document> collection = asyncDatabase.getCollection(KIND_REST_SESSION);
		collection.updateOne(eq(PROPERTY_ID, restSessionId), combine(set(PROPERTY_TIMESTAMP_LAST_ACCESS_TIME, lastAccessTime),
				set(PROPERTY_TIMESTAMP_END, sessionEnd)), 
			(result, t) -> {
				if (t != null) {
					log.error("Unable to update rest session {}", restSessionId, t);
				}
			});
	}

	/**
	 * Serialises one REST call with its secrets masked and buffers it for a batched insert into
	 * RestTransactions; nothing is saved when restTransactionId is null. A flush triggered here
	 * runs on the calling thread through the sync client while the buffer lock is held, so
	 * concurrent savers wait for it. Any exception is only logged, whether from parsing, casting
	 * or the insert. If the insert fails, the batch has already been removed from the buffer.
	 */
	@Override
	public void saveRestTransactionAsync(SessionData sd, String type, Object request, Object response, Message message, long start, long end, String restTransactionId) {
		try {
			if (restTransactionId != null) {
				// The id joins the session id and the transaction id, and p holds the session id,
				// so getRestTransactions(sessionId) finds this record. JDE traces saved for the
				// same call use this whole id as their parent.
				Document doc = new Document(PROPERTY_ID, sd.getRestSessionId()+restTransactionId)
					.append(PROPERTY_PARENT, sd.getRestSessionId())
					.append(PROPERTY_APPLICATION, sd.getApplication())
					.append(PROPERTY_ENVIRONMENT, (sd.getEnvironmentDefinition() != null ? sd.getEnvironmentDefinition().getName() : sd.getEnvironmentName()))
					.append(PROPERTY_TYPE, type)
					.append(PROPERTY_TIMESTAMP_START, start)
					.append(PROPERTY_TIMESTAMP_END, end);
				
				// Type E carries its request as a JSON string. It is parsed, its top-level apiKey
				// field is set to ***, and it is written back out. A request that is not a JSON
				// object fails the ObjectNode cast and ends in the catch below. A null response is
				// replaced by the message.
				if ("E".equals(type)) {
					JsonNode extensionRequest = mapper.readTree((String)request); 
					((ObjectNode) extensionRequest).put("apiKey", "***");
					doc.append(PROPERTY_REQUEST, mapper.writeValueAsString(extensionRequest))
						.append(PROPERTY_RESPONSE, mapper.writeValueAsString(response != null ? response : message));
				} else if ("Q".equals(type) && response != null) {
					// keep only the first 10 query rows of the response
					Object responseToSave = null;
					// Only a QueryResponse whose query has more than 10 rows is rebuilt. Example:
					// with 25 rows, a new QueryResponse gets the name, message, indices, handle,
					// size and xml flag, plus rows 0 to 9, and the caller's response is left as it
					// was. Anything else, including a query with exactly 10 rows, is stored
					// unchanged.
					if (response instanceof QueryResponse && ((QueryResponse)response).getQuery() != null && ((QueryResponse)response).getQuery().getQueryRow().size() > 10) {
						responseToSave = new QueryResponse();
						((QueryResponse)responseToSave).setName(((QueryResponse)response).getName());
						((QueryResponse)responseToSave).setMessage(((QueryResponse)response).getMessage());
						Query query = new Query();
						query.setEndIndex(((QueryResponse)response).getQuery().getEndIndex());
						query.setHandle(((QueryResponse)response).getQuery().getHandle());
						query.setSize(((QueryResponse)response).getQuery().getSize());
						query.setStartIndex(((QueryResponse)response).getQuery().getStartIndex());
						query.setXmlList(((QueryResponse)response).getQuery().isXmlList());
						((QueryResponse)responseToSave).setQuery(query);
						// Size is copied from the original and not recomputed, so the stored size
						// can differ from the 10 rows actually kept.
						for(int i = 0; i < 10; i++) {
							((QueryResponse)responseToSave).getQuery().getQueryRow().add(((QueryResponse)response).getQuery().getQueryRow().get(i));
						}
					} else {
						responseToSave = response;
					}
					
					// Masking happens before serialisation, so the stored text has *** in place of
					// the api key. It also changes the caller's request object, which keeps the
					// masked values afterwards. Every non-E type is cast to Request here or in the
					// final branch.
					maskRequestPwd((Request) request);
					doc.append(PROPERTY_REQUEST, mapper.writeValueAsString(request))
						.append(PROPERTY_RESPONSE, mapper.writeValueAsString(responseToSave));
				} else {
					// Covers all other types, and also Q with a null response; in both cases the
					// message is stored whenever the response is missing.
					maskRequestPwd((Request) request);
					doc.append(PROPERTY_REQUEST, mapper.writeValueAsString(request))
						.append(PROPERTY_RESPONSE, mapper.writeValueAsString(response != null ? response : message));
				}
				// Adding, testing, copying and clearing all happen under the list's lock. Without
				// it, two threads could both flush the same documents, or a document added between
				// the copy and the clear would be lost.
				synchronized(restTransactions) {
					restTransactions.add(doc);
					if (restTransactionsTimestamp == null) {
						restTransactionsTimestamp = Instant.now();
					}
					// Flushes when the buffer size equals the batch rate, or when more than
					// timeout whole seconds have passed since the timestamp. Example with rate
					// 200, timeout 60 and the timestamp set at time t: a save at t+30s with 5
					// pending only buffers, while a save at t+62s flushes all 6.
					if (restTransactions.size() == batchRate || 
							(restTransactions != null && Duration.between(restTransactionsTimestamp, Instant.now()).getSeconds() > timeout)) {
						// The copy is what gets inserted, so the shared list can be cleared and
						// reused at once. The timestamp restarts at the flush, so age counts from
						// the flush, not from when a document was added. Example: after a flush at
						// t, a lone save at t+90s is flushed immediately, by itself.
						List<Document> batch = new ArrayList<>(restTransactions);
						restTransactions.clear();
						restTransactionsTimestamp = Instant.now();
						com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_TRANSACTION);
						collection.insertMany(batch);
					}
				}
			}
		} catch (Exception ex) {
			log.error("Unable to parse rest transaction messages", ex);
		} 
	}
	
	/**
	 * Sets the api key to ***. For function requests it also sets to *** the value of every
	 * parameter whose name equals password in any letter case. The request is changed in place,
	 * not copied.
	 */
	private void maskRequestPwd(Request request) {
		request.setApiKey("***");
		if (request instanceof FunctionRequest) {
			((FunctionRequest)request).getParameter().stream().filter(parameter -> "password".equalsIgnoreCase(parameter.getName())).forEach(p -> p.setValue("***"));
		}
	}

	/**
	 * Serialises one JDE call and buffers it for a batched asynchronous insert into
	 * JDETransactions; nothing happens when restTransactionId is null. Unlike the REST path, the
	 * insert does not block: it is handed to the async client inside the lock, and a failed batch
	 * is only logged in the callback. Exceptions while building the document are logged and the
	 * call is dropped.
	 */
	@Override
	public void saveJdeTransactionAsync(String type, SessionData sd, Object request, Object response, Message message, long start, long end, String restTransactionId) {
		try {
			if (restTransactionId != null) {
				// The password is masked on the caller's JdeMethodRequest object itself, before
				// the request is serialised below.
				if (request instanceof JdeMethodRequest) {
					((JdeMethodRequest) request).setPwd("***");
				}
				// A random UUID keeps each id unique when one REST transaction makes several JDE
				// calls. p equals the id of the parent REST transaction, which is what
				// getJdeTransactions(parent) filters on. Here the environment is always taken from
				// the definition, with no fallback to the environment name.
				Document doc = new Document(PROPERTY_ID, sd.getRestSessionId()+restTransactionId+UUID.randomUUID().toString())
					.append(PROPERTY_PARENT, sd.getRestSessionId()+restTransactionId)
					.append(PROPERTY_TYPE, type)
					.append(PROPERTY_ENVIRONMENT, sd.getEnvironmentDefinition().getName())
					.append(PROPERTY_JDE_SESSION_ID, sd.getFunctionSessionId())
					.append(PROPERTY_REQUEST, mapper.writeValueAsString(request))
					.append(PROPERTY_TIMESTAMP_START, start)
					.append(PROPERTY_TIMESTAMP_END, end);
				
				// For type Q, a response is stored only when it is a JdeResponse; any other
				// non-null response type leaves the document without a res field.
				if ("Q".equals(type) && response != null) {
					if (response instanceof JdeResponse) {
						JdeResponse jdeResponseToSave = new JdeResponse();
						// Trimming applies only when the action and both its column and format
						// lists exist, and at least one of the lists has more than 10 entries.
						// Example: 40 columns and 3 formats give a copy with the first 10 columns
						// and all 3 formats. With 8 columns and 9 formats the original response is
						// stored unchanged.
						if (((JdeResponse)response).getAction() != null && ((JdeResponse)response).getAction().getColumns() != null && ((JdeResponse)response).getAction().getFormats() != null
								&& (((JdeResponse)response).getAction().getColumns().size() > 10 || ((JdeResponse)response).getAction().getFormats().size() > 10)) {
							jdeResponseToSave.setCallMethod(((JdeResponse)response).getCallMethod());
							jdeResponseToSave.setComment(((JdeResponse)response).getComment());
							jdeResponseToSave.setEnvironment(((JdeResponse)response).getEnvironment());
							jdeResponseToSave.setErrorReport(((JdeResponse)response).getErrorReport());
							jdeResponseToSave.setReturnCode(((JdeResponse)response).getReturnCode());
							jdeResponseToSave.setRole(((JdeResponse)response).getRole());
							jdeResponseToSave.setSession(((JdeResponse)response).getSession());
							jdeResponseToSave.setSessionIdle(((JdeResponse)response).getSessionIdle());
							jdeResponseToSave.setType(((JdeResponse)response).getType());
							jdeResponseToSave.setUser(((JdeResponse)response).getUser());
							// A new Action receives the scalar fields and the capped lists, so
							// nothing in the caller's response is changed by the trimming.
							Action action = new Action();
							if (((JdeResponse) response).getAction() != null) {
								action.setError(((JdeResponse) response).getAction().getError());
								action.setHandle(((JdeResponse) response).getAction().getHandle());
								action.setStatus(((JdeResponse) response).getAction().getStatus());
								action.setSize(((JdeResponse) response).getAction().getSize());
								action.setTableName(((JdeResponse) response).getAction().getTableName());
								action.setTemplateType(((JdeResponse) response).getAction().getTemplateType());
								action.setType(((JdeResponse) response).getAction().getType());
								if (((JdeResponse) response).getAction().getColumns().size() > 10) {
									for (int i = 0; i < 10; i++) {
										action.getColumns().add(((JdeResponse) response).getAction().getColumns().get(i));
									}									
								} else {
									action.getColumns().addAll(((JdeResponse) response).getAction().getColumns());
								}
								if (((JdeResponse) response).getAction().getFormats().size() > 10) {
									for (int i = 0; i < 10; i++) {
										action.getFormats().add(((JdeResponse) response).getAction().getFormats().get(i));
									}									
								} else {
									action.getFormats().addAll(((JdeResponse) response).getAction().getFormats());
								}
								
							}
							jdeResponseToSave.setAction(action);
						} else {
							jdeResponseToSave = (JdeResponse) response;
						}
						doc.append(PROPERTY_RESPONSE, mapper.writeValueAsString(jdeResponseToSave));
					}
				} else {
					// Non-Q types, and Q with a null response, store the serialised response, or
					// the message when the response is null.
					doc.append(PROPERTY_RESPONSE, (response != null ? mapper.writeValueAsString(response) : mapper.writeValueAsString(message)));
				}
				synchronized(jdeTransactions) {
					if (doc != null) {
						// The timestamp is set before the add, but as on the REST path it records
						// the first add since the last flush. The same equality and timeout test
						// then decides whether to flush.
						if (jdeTransactionsTimestamp == null) {
							jdeTransactionsTimestamp = Instant.now();
						}
						jdeTransactions.add(doc);
						if (jdeTransactions.size() == batchRate || 
								(jdeTransactionsTimestamp != null && Duration.between(jdeTransactionsTimestamp, Instant.now()).getSeconds() > timeout)) {
							List<Document> batch = new ArrayList<>(jdeTransactions);
							jdeTransactions.clear();
							jdeTransactionsTimestamp = Instant.now();
							// The batch copy goes to the async client, so this method returns
							// before the write completes. Callers see no error if the batch fails,
							// because failures are only logged.
							MongoCollection<Document> collection = asyncDatabase.getCollection(KIND_JDE_TRANSACTION);
							collection.insertMany(batch, (result, t) -> {
								if (t != null) {
									log.error("Unable to save JDE transaction for {}", tenantId, t);
								}
							});						
						}
					}
				}
			}
		} catch (Exception ex) {
			log.error("Unable to parse jde transaction messages", ex);
		} 
	}

	/**
	 * Drains both buffers before closing the clients, so traces still below the batch rate are
	 * written. Each flush has its own try, so a failing REST insert still lets the JDE flush and
	 * both client closes run. Documents that fail here have already been cleared from the buffer
	 * and are only logged.
	 */
	@Override
	public void close() throws IOException {
		try {
			if (restTransactions != null) {
				synchronized(restTransactions) {
					if (restTransactions.size() > 0) {
						List<Document> flushList = new ArrayList<>(restTransactions);
						restTransactions.clear();
						database.getCollection(KIND_REST_TRANSACTION).insertMany(flushList); // sync: the client closes next
					}
				}
			}
		} catch (Exception ex) {
			log.error("Unable to save rest transactions from cache", ex);
		}
		try {
			if (jdeTransactions != null) {
				synchronized(jdeTransactions) {
					if (jdeTransactions.size() > 0) {
						List<Document> flushList = new ArrayList<>(jdeTransactions);
						jdeTransactions.clear();
						// Pending JDE documents are written through the sync database here, even
						// though saveJdeTransactionAsync normally uses the async one.
						database.getCollection(KIND_JDE_TRANSACTION).insertMany(flushList); // sync: the client closes next
					}
				}
			}
		} catch (Exception ex) {
			log.error("Unable to save jde transactions from cache", ex);
		}
		// Both clients close only after the flushes above have finished, whether or not those
		// flushes succeeded.
		if (asyncMongoClient != null) { asyncMongoClient.close(); }
		if (mongoClient != null) { mongoClient.close(); }
	}

	/**
	 * Stores one customization change under the parent id plus a random UUID, so repeated changes
	 * to the same parent each get a new document. The tenantId parameter shadows the field and is
	 * the value the failure callback logs. Serialisation errors are logged, and then nothing is
	 * inserted.
	 */
	@Override
	public void saveRestCustomizationAsync(String parentId, Long tenantId, String username, String operation, String type, Object object) {
		try {
			MongoCollection<Document> collection = asyncDatabase.getCollection(KIND_REST_CUSTOMIZATION_TRANSACTION);
			String newObject = mapper.writeValueAsString(object);
			// An environment definition is round-tripped through JSON into a separate copy before
			// its four passwords are replaced with ***. Only the stored text is masked, and the
			// caller's object keeps its real values.
			if (object instanceof EnvironmentDefinition) {
				EnvironmentDefinition newDefinition = (EnvironmentDefinition) mapper.readValue(newObject, EnvironmentDefinition.class);
				newDefinition.setMediaPassword("***");
				newDefinition.setOutputReportPassword("***");
				newDefinition.setPassword("***");
				newDefinition.setPrintQueuePassword("***");
				newObject = mapper.writeValueAsString(newDefinition);
			}
			// t holds epoch milliseconds at save time; getCustomizationTransactions and the
			// filtered reads use it for their range and sort order.
			Document doc = new Document(PROPERTY_ID, parentId+UUID.randomUUID().toString())
				.append(PROPERTY_PARENT, parentId)
				.append(PROPERTY_USERNAME, username)
				.append(PROPERTY_OPERATION, operation)
				.append(PROPERTY_TYPE, type)
				.append(PROPERTY_DATA, newObject)
				.append(PROPERTY_TIMESTAMP, Instant.now().toEpochMilli());
			collection.insertOne(doc, (result, t) -> {
				if (t != null) {
					log.error("Unable to save rest customization for {}", tenantId, t);
				}
			});
		} catch (Exception ex) {
			log.error("Unable to parse rest customization messages", ex);
		} 
	}

	/**
	 * Returns at most 50 sessions whose start lies within from..to, both ends inclusive, newest
	 * first; the other range reads here sort oldest first. A new cursor built from UI_PAGE is
	 * returned for the paged overload to continue from.
	 */
	@Override
	public SessionList getSessions(Long from, Long to) {
		SessionList sessions = new SessionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_SESSION);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP_START, from), lte(PROPERTY_TIMESTAMP_START, to))).sort(descending(PROPERTY_TIMESTAMP_START))
			.limit(UI_PAGE)
			.skip(0);
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			Session session = new Session();
			session.setId(document.getString(PROPERTY_ID));
			session.setApplication(document.getString(PROPERTY_APPLICATION));
			session.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
			session.setUsername(document.getString(PROPERTY_USERNAME));
			session.setStart(document.getLong(PROPERTY_TIMESTAMP_START));
			// The end time is read through Number, so a stored int or long both convert to long
			// here.
			session.setEnd(document.get(PROPERTY_TIMESTAMP_END, Number.class).longValue());
			session.setLastAccessTime(document.getLong(PROPERTY_TIMESTAMP_LAST_ACCESS_TIME));
			sessions.getSessions().add(session);			
		}
		sessions.setCantaraCursor(new CantaraCursor(new CosmosMongoDbCursor(UI_PAGE)));
		return sessions;
	}
	
	/**
	 * Reads the next 50 sessions starting at the skip held in the caller's cursor, then adds
	 * UI_PAGE to that same cursor object and returns it. Example: a skip of 100 returns the 101st
	 * to 150th newest sessions and leaves the skip at 150. The skip grows by a full page even when
	 * fewer rows come back.
	 */
	@Override
	public SessionList getSessions(Long from, Long to, CantaraCursor cantaraCursor) {
		SessionList sessions = new SessionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_SESSION);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP_START, from), lte(PROPERTY_TIMESTAMP_START, to))).sort(descending(PROPERTY_TIMESTAMP_START))
			.limit(UI_PAGE)
			.skip(cantaraCursor.getCosmosMongoDbCursor().getSkip());
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			Session session = new Session();
			session.setId(document.getString(PROPERTY_ID));
			session.setApplication(document.getString(PROPERTY_APPLICATION));
			session.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
			session.setUsername(document.getString(PROPERTY_USERNAME));
			session.setStart(document.getLong(PROPERTY_TIMESTAMP_START));
			// Here the end time is read with getLong, which expects the stored value to be a long.
			session.setEnd(document.getLong(PROPERTY_TIMESTAMP_END));
			session.setLastAccessTime(document.getLong(PROPERTY_TIMESTAMP_LAST_ACCESS_TIME));
			sessions.getSessions().add(session);			
		}
		cantaraCursor.getCosmosMongoDbCursor().setSkip(UI_PAGE + cantaraCursor.getCosmosMongoDbCursor().getSkip());
		sessions.setCantaraCursor(cantaraCursor);
		return sessions;
	}

	/**
	 * Fetches the first 100 transactions started within from..to, oldest first, and keeps those
	 * whose request or response text contains textFilter. The match is a case-sensitive substring
	 * test done in memory after the fetch. A page can therefore hold anywhere from 0 to 100
	 * results, even when more matches lie further on.
	 */
	@Override
	public RestTransactionList getFilteredRestTransactions(long from, long to, String textFilter) {
		RestTransactionList mainRestTransactions = new RestTransactionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_TRANSACTION);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP_START, from), lte(PROPERTY_TIMESTAMP_START, to))).sort(ascending(PROPERTY_TIMESTAMP_START))
			.limit(PROJECTED_PAGE)
			.skip(0);
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			// Both req and res are read as strings; saveRestTransactionAsync writes both of them
			// on each of its branches.
			if (document.getString(PROPERTY_REQUEST).contains(textFilter) || document.getString(PROPERTY_RESPONSE).contains(textFilter) ) {
				RestTransaction restTrx = new RestTransaction();
				restTrx.setId(document.getString(PROPERTY_ID));
				restTrx.setParent(document.getString(PROPERTY_PARENT));
				restTrx.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
				restTrx.setStart(document.getLong(PROPERTY_TIMESTAMP_START));
				restTrx.setEnd(document.getLong(PROPERTY_TIMESTAMP_END));
				restTrx.setRequest(document.getString(PROPERTY_REQUEST));
				restTrx.setResponse(document.getString(PROPERTY_RESPONSE));
				restTrx.setType(document.getString(PROPERTY_TYPE));
				mainRestTransactions.getRestTransactions().add(restTrx);
			}
		}
		mainRestTransactions.setCantaraCursor(new CantaraCursor(new CosmosMongoDbCursor(PROJECTED_PAGE)));
		return mainRestTransactions;
	}
	
	/**
	 * Applies the same in-memory filter to the window of 100 after the cursor's skip. The skip
	 * advances by the 100 rows fetched, not by the number of matches. Example: skip 0, 100
	 * fetched, 7 match; 7 are returned and the skip becomes 100, so the next call starts at the
	 * 101st transaction and no row is examined twice.
	 */
	@Override
	public RestTransactionList getFilteredRestTransactions(long from, long to, String textFilter, CantaraCursor cantaraCursor) {
		RestTransactionList mainRestTransactions = new RestTransactionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_TRANSACTION);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP_START, from), lte(PROPERTY_TIMESTAMP_START, to))).sort(ascending(PROPERTY_TIMESTAMP_START))
			.limit(PROJECTED_PAGE)
			.skip(cantaraCursor.getCosmosMongoDbCursor().getSkip());
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			if (document.getString(PROPERTY_REQUEST).contains(textFilter) || document.getString(PROPERTY_RESPONSE).contains(textFilter) ) {
				RestTransaction restTrx = new RestTransaction();
				restTrx.setId(document.getString(PROPERTY_ID));
				restTrx.setParent(document.getString(PROPERTY_PARENT));
				restTrx.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
				restTrx.setStart(document.getLong(PROPERTY_TIMESTAMP_START));
				restTrx.setEnd(document.getLong(PROPERTY_TIMESTAMP_END));
				restTrx.setRequest(document.getString(PROPERTY_REQUEST));
				restTrx.setResponse(document.getString(PROPERTY_RESPONSE));
				restTrx.setType(document.getString(PROPERTY_TYPE));
				mainRestTransactions.getRestTransactions().add(restTrx);
			}			
		}
		cantaraCursor.getCosmosMongoDbCursor().setSkip(PROJECTED_PAGE + cantaraCursor.getCosmosMongoDbCursor().getSkip());
		mainRestTransactions.setCantaraCursor(cantaraCursor);
		return mainRestTransactions;
	}

	/**
	 * Same case-sensitive request or response text filter as the REST version, applied in memory
	 * to the first 100 JDE calls by start time. The returned cursor continues from there.
	 */
	@Override
	public JdeTransactionList getFilteredJdeTransactions(long from, long to, String textFilter) {
		JdeTransactionList mainJdeTransactions = new JdeTransactionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_JDE_TRANSACTION);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP_START, from), lte(PROPERTY_TIMESTAMP_START, to))).sort(ascending(PROPERTY_TIMESTAMP_START))
			.limit(PROJECTED_PAGE)
			.skip(0);
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			if (document.getString(PROPERTY_REQUEST).contains(textFilter) || document.getString(PROPERTY_RESPONSE).contains(textFilter) ) {
				JdeTransaction jdeTrx = new JdeTransaction();
				jdeTrx.setId(document.getString(PROPERTY_ID));
				jdeTrx.setParent(document.getString(PROPERTY_PARENT));
				jdeTrx.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
				jdeTrx.setStart(document.getLong(PROPERTY_TIMESTAMP_START));
				jdeTrx.setEnd(document.getLong(PROPERTY_TIMESTAMP_END));
				jdeTrx.setRequest(document.getString(PROPERTY_REQUEST));
				jdeTrx.setResponse(document.getString(PROPERTY_RESPONSE));
				jdeTrx.setType(document.getString(PROPERTY_TYPE));
				mainJdeTransactions.getJdeTransactions().add(jdeTrx);
			}
		}
		mainJdeTransactions.setCantaraCursor(new CantaraCursor(new CosmosMongoDbCursor(PROJECTED_PAGE)));
		return mainJdeTransactions;
	}
	
	/**
	 * Filters the JDE window after the cursor's skip and then advances the skip by 100 regardless
	 * of how many rows matched, so consecutive calls cover consecutive windows.
	 */
	@Override
	public JdeTransactionList getFilteredJdeTransactions(long from, long to, String textFilter, CantaraCursor cantaraCursor) {
		JdeTransactionList mainJdeTransactions = new JdeTransactionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_JDE_TRANSACTION);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP_START, from), lte(PROPERTY_TIMESTAMP_START, to))).sort(ascending(PROPERTY_TIMESTAMP_START))
			.limit(PROJECTED_PAGE)
			.skip(cantaraCursor.getCosmosMongoDbCursor().getSkip());
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			if (document.getString(PROPERTY_REQUEST).contains(textFilter) || document.getString(PROPERTY_RESPONSE).contains(textFilter) ) {
				JdeTransaction jdeTrx = new JdeTransaction();
				jdeTrx.setId(document.getString(PROPERTY_ID));
				jdeTrx.setParent(document.getString(PROPERTY_PARENT));
				jdeTrx.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
				jdeTrx.setStart(document.getLong(PROPERTY_TIMESTAMP_START));
				jdeTrx.setEnd(document.getLong(PROPERTY_TIMESTAMP_END));
				jdeTrx.setRequest(document.getString(PROPERTY_REQUEST));
				jdeTrx.setResponse(document.getString(PROPERTY_RESPONSE));
				jdeTrx.setType(document.getString(PROPERTY_TYPE));
				mainJdeTransactions.getJdeTransactions().add(jdeTrx);
			}			
		}
		cantaraCursor.getCosmosMongoDbCursor().setSkip(PROJECTED_PAGE + cantaraCursor.getCosmosMongoDbCursor().getSkip());
		mainJdeTransactions.setCantaraCursor(cantaraCursor);
		return mainJdeTransactions;
	}

	/**
	 * Returns only id, environment, start and end for up to 100 transactions in start order. The
	 * whole documents are still fetched; the other fields are simply not copied into the result.
	 */
	@Override
	public RestTransactionList getProjectedRestTransactions(long from, long to) {
		RestTransactionList restTransactions = new RestTransactionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_TRANSACTION);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP_START, from), lte(PROPERTY_TIMESTAMP_START, to))).sort(ascending(PROPERTY_TIMESTAMP_START))
			.limit(PROJECTED_PAGE)
			.skip(0);
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			RestTransaction restTrx = new RestTransaction();
			restTrx.setId(document.getString(PROPERTY_ID));
			restTrx.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
			restTrx.setStart(document.getLong(PROPERTY_TIMESTAMP_START));
			restTrx.setEnd(document.getLong(PROPERTY_TIMESTAMP_END));
			restTransactions.getRestTransactions().add(restTrx);
		}
		restTransactions.setCantaraCursor(new CantaraCursor(new CosmosMongoDbCursor(PROJECTED_PAGE)));
		return restTransactions;
	}
	
	/**
	 * Projected page after the cursor's skip. The skip then grows by 100 on the caller's cursor,
	 * which is also the cursor returned.
	 */
	@Override
	public RestTransactionList getProjectedRestTransactions(long from, long to, CantaraCursor cantaraCursor) {
		RestTransactionList restTransactions = new RestTransactionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_TRANSACTION);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP_START, from), lte(PROPERTY_TIMESTAMP_START, to))).sort(ascending(PROPERTY_TIMESTAMP_START))
			.limit(PROJECTED_PAGE)
			.skip(cantaraCursor.getCosmosMongoDbCursor().getSkip());
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			RestTransaction restTrx = new RestTransaction();
			restTrx.setId(document.getString(PROPERTY_ID));
			restTrx.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
			restTrx.setStart(document.getLong(PROPERTY_TIMESTAMP_START));
			restTrx.setEnd(document.getLong(PROPERTY_TIMESTAMP_END));
			restTransactions.getRestTransactions().add(restTrx);
		}
		cantaraCursor.getCosmosMongoDbCursor().setSkip(PROJECTED_PAGE + cantaraCursor.getCosmosMongoDbCursor().getSkip());
		restTransactions.setCantaraCursor(cantaraCursor);
		return restTransactions;
	}

	/**
	 * Ranges and sorts on the save timestamp t rather than a start time. Its limit of 50 equals
	 * UI_PAGE, which also seeds the returned cursor.
	 */
	@Override
	public CustomizationTransactionList getCustomizationTransactions(long from, long to) {
		CustomizationTransactionList customizationTransactions = new CustomizationTransactionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_CUSTOMIZATION_TRANSACTION);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP, from), lte(PROPERTY_TIMESTAMP, to))).sort(ascending(PROPERTY_TIMESTAMP))
			.limit(50)
			.skip(0);
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			CustomizationTransaction customizationTrx = new CustomizationTransaction();
			customizationTrx.setId(document.getString(PROPERTY_ID));
			customizationTrx.setParent(document.getString(PROPERTY_PARENT));			
			customizationTrx.setData(document.getString(PROPERTY_DATA));
			customizationTrx.setOperation(document.getString(PROPERTY_OPERATION));
			customizationTrx.setType(document.getString(PROPERTY_TYPE));
			customizationTrx.setTimestamp(document.getLong(PROPERTY_TIMESTAMP));
			customizationTrx.setUsername(document.getString(PROPERTY_USERNAME));
			customizationTransactions.getCustomizationTransactions().add(customizationTrx);
		}
		customizationTransactions.setCantaraCursor(new CantaraCursor(new CosmosMongoDbCursor(UI_PAGE)));
		return customizationTransactions;
	}
	
	/**
	 * Next page of up to 50 customization changes by timestamp. The caller's cursor is advanced by
	 * UI_PAGE and returned.
	 */
	@Override
	public CustomizationTransactionList getCustomizationTransactions(long from, long to, CantaraCursor cantaraCursor) {
		CustomizationTransactionList customizationTransactions = new CustomizationTransactionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_CUSTOMIZATION_TRANSACTION);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP, from), lte(PROPERTY_TIMESTAMP, to))).sort(ascending(PROPERTY_TIMESTAMP))
			.limit(UI_PAGE)
			.skip(cantaraCursor.getCosmosMongoDbCursor().getSkip());
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			CustomizationTransaction customizationTrx = new CustomizationTransaction();
			customizationTrx.setId(document.getString(PROPERTY_ID));
			customizationTrx.setParent(document.getString(PROPERTY_PARENT));			
			customizationTrx.setData(document.getString(PROPERTY_DATA));
			customizationTrx.setOperation(document.getString(PROPERTY_OPERATION));
			customizationTrx.setType(document.getString(PROPERTY_TYPE));
			customizationTrx.setTimestamp(document.getLong(PROPERTY_TIMESTAMP));
			customizationTrx.setUsername(document.getString(PROPERTY_USERNAME));
			customizationTransactions.getCustomizationTransactions().add(customizationTrx);
		}
		cantaraCursor.getCosmosMongoDbCursor().setSkip(UI_PAGE + cantaraCursor.getCosmosMongoDbCursor().getSkip());
		customizationTransactions.setCantaraCursor(cantaraCursor);
		return customizationTransactions;
	}

	/**
	 * Tests only the serialised data text, not the username, operation or type, over the first 100
	 * changes in the time range. The match is a case-sensitive substring test done after the
	 * fetch.
	 */
	@Override
	public CustomizationTransactionList getFilteredCustomizationTransactions(long from, long to, String textFilter) {
		CustomizationTransactionList customizationTransactions = new CustomizationTransactionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_CUSTOMIZATION_TRANSACTION);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP, from), lte(PROPERTY_TIMESTAMP, to))).sort(ascending(PROPERTY_TIMESTAMP))
			.limit(PROJECTED_PAGE)
			.skip(0);
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();			
			if (document.getString(PROPERTY_DATA).contains(textFilter) ) {
				CustomizationTransaction customizationTrx = new CustomizationTransaction();
				customizationTrx.setId(document.getString(PROPERTY_ID));
				customizationTrx.setParent(document.getString(PROPERTY_PARENT));			
				customizationTrx.setData(document.getString(PROPERTY_DATA));
				customizationTrx.setOperation(document.getString(PROPERTY_OPERATION));
				customizationTrx.setType(document.getString(PROPERTY_TYPE));
				customizationTrx.setTimestamp(document.getLong(PROPERTY_TIMESTAMP));
				customizationTrx.setUsername(document.getString(PROPERTY_USERNAME));
				customizationTransactions.getCustomizationTransactions().add(customizationTrx);
			}
		}
		customizationTransactions.setCantaraCursor(new CantaraCursor(new CosmosMongoDbCursor(PROJECTED_PAGE)));
		return customizationTransactions;
	}
	
	/**
	 * Filters the window of 100 after the cursor's skip. The skip then advances by 100,
	 * independent of how many changes matched.
	 */
	@Override
	public CustomizationTransactionList getFilteredCustomizationTransactions(long from, long to, String textFilter, CantaraCursor cantaraCursor) {
		CustomizationTransactionList customizationTransactions = new CustomizationTransactionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_CUSTOMIZATION_TRANSACTION);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP, from), lte(PROPERTY_TIMESTAMP, to))).sort(ascending(PROPERTY_TIMESTAMP))
			.limit(PROJECTED_PAGE)
			.skip(cantaraCursor.getCosmosMongoDbCursor().getSkip());
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			if (document.getString(PROPERTY_DATA).contains(textFilter) ) {
				CustomizationTransaction customizationTrx = new CustomizationTransaction();
				customizationTrx.setId(document.getString(PROPERTY_ID));
				customizationTrx.setParent(document.getString(PROPERTY_PARENT));			
				customizationTrx.setData(document.getString(PROPERTY_DATA));
				customizationTrx.setOperation(document.getString(PROPERTY_OPERATION));
				customizationTrx.setType(document.getString(PROPERTY_TYPE));
				customizationTrx.setTimestamp(document.getLong(PROPERTY_TIMESTAMP));
				customizationTrx.setUsername(document.getString(PROPERTY_USERNAME));
				customizationTransactions.getCustomizationTransactions().add(customizationTrx);
			}
		}
		cantaraCursor.getCosmosMongoDbCursor().setSkip(PROJECTED_PAGE + cantaraCursor.getCosmosMongoDbCursor().getSkip());
		customizationTransactions.setCantaraCursor(cantaraCursor);
		return customizationTransactions;
	}

	/**
	 * Lists up to 100 errors by timestamp, with id, environment, application and time but without
	 * the data text.
	 */
	@Override
	public RestTransactionErrorList getProjectedRestTransactionErrors(long from, long to) {
		RestTransactionErrorList restTransactionErrors = new RestTransactionErrorList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_TRANSACTION_ERROR);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP, from), lte(PROPERTY_TIMESTAMP, to))).sort(ascending(PROPERTY_TIMESTAMP))
			.limit(PROJECTED_PAGE)
			.skip(0);
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			RestTransactionError restTrxError = new RestTransactionError();
			restTrxError.setId(document.getString(PROPERTY_ID));
			restTrxError.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
			restTrxError.setApplication(document.getString(PROPERTY_APPLICATION));
			restTrxError.setTimestamp(document.getLong(PROPERTY_TIMESTAMP));
			restTransactionErrors.getRestTransactionErrors().add(restTrxError);
		}
		restTransactionErrors.setCantaraCursor(new CantaraCursor(new CosmosMongoDbCursor(PROJECTED_PAGE)));
		return restTransactionErrors;
	}
	
	/**
	 * Projected error page after the cursor's skip. The cursor is advanced by PROJECTED_PAGE and
	 * returned.
	 */
	@Override
	public RestTransactionErrorList getProjectedRestTransactionErrors(long from, long to, CantaraCursor cantaraCursor) {
		RestTransactionErrorList restTransactionErrors = new RestTransactionErrorList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_TRANSACTION_ERROR);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP, from), lte(PROPERTY_TIMESTAMP, to))).sort(ascending(PROPERTY_TIMESTAMP))
			.limit(PROJECTED_PAGE)
			.skip(cantaraCursor.getCosmosMongoDbCursor().getSkip());
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			RestTransactionError restTrxError = new RestTransactionError();
			restTrxError.setId(document.getString(PROPERTY_ID));
			restTrxError.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
			restTrxError.setApplication(document.getString(PROPERTY_APPLICATION));
			restTrxError.setTimestamp(document.getLong(PROPERTY_TIMESTAMP));
			restTransactionErrors.getRestTransactionErrors().add(restTrxError);
		}
		cantaraCursor.getCosmosMongoDbCursor().setSkip(PROJECTED_PAGE + cantaraCursor.getCosmosMongoDbCursor().getSkip());
		restTransactionErrors.setCantaraCursor(cantaraCursor);
		return restTransactionErrors;
	}

	/**
	 * Lists up to 50 errors by timestamp and includes the serialised message in data, unlike the
	 * projected variant.
	 */
	@Override
	public RestTransactionErrorList getRestTransactionErrors(long from, long to) {
		RestTransactionErrorList restTransactionErrors = new RestTransactionErrorList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_TRANSACTION_ERROR);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP, from), lte(PROPERTY_TIMESTAMP, to))).sort(ascending(PROPERTY_TIMESTAMP))
			.limit(UI_PAGE)
			.skip(0);
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			RestTransactionError restTrxError = new RestTransactionError();
			restTrxError.setId(document.getString(PROPERTY_ID));
			restTrxError.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
			restTrxError.setApplication(document.getString(PROPERTY_APPLICATION));
			restTrxError.setData(document.getString(PROPERTY_DATA));
			restTrxError.setTimestamp(document.getLong(PROPERTY_TIMESTAMP));
			restTransactionErrors.getRestTransactionErrors().add(restTrxError);
		}
		restTransactionErrors.setCantaraCursor(new CantaraCursor(new CosmosMongoDbCursor(UI_PAGE)));
		return restTransactionErrors;
	}
	
	/**
	 * Detailed error page after the cursor's skip. The caller's cursor advances by UI_PAGE.
	 */
	@Override
	public RestTransactionErrorList getRestTransactionErrors(long from, long to, CantaraCursor cantaraCursor) {
		RestTransactionErrorList restTransactions = new RestTransactionErrorList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_TRANSACTION_ERROR);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP, from), lte(PROPERTY_TIMESTAMP, to))).sort(ascending(PROPERTY_TIMESTAMP))
			.limit(UI_PAGE)
			.skip(cantaraCursor.getCosmosMongoDbCursor().getSkip());
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			RestTransactionError restTrxError = new RestTransactionError();
			restTrxError.setId(document.getString(PROPERTY_ID));
			restTrxError.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
			restTrxError.setData(document.getString(PROPERTY_DATA));
			restTrxError.setApplication(document.getString(PROPERTY_APPLICATION));
			restTrxError.setTimestamp(document.getLong(PROPERTY_TIMESTAMP));
			restTransactions.getRestTransactionErrors().add(restTrxError);
		}
		cantaraCursor.getCosmosMongoDbCursor().setSkip(UI_PAGE + cantaraCursor.getCosmosMongoDbCursor().getSkip());
		restTransactions.setCantaraCursor(cantaraCursor);
		return restTransactions;
	}
	
	/**
	 * Lists up to 50 transactions of one session, matched on p, in start order. The parent field
	 * is filled from the argument rather than read back from the document.
	 */
	@Override
	public RestTransactionList getRestTransactions(String parent) {
		RestTransactionList restTransactions = new RestTransactionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_TRANSACTION);
		FindIterable<Document> result = collection.find(eq(PROPERTY_PARENT, parent)).sort(ascending(PROPERTY_TIMESTAMP_START))
			.limit(UI_PAGE)
			.skip(0);
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			RestTransaction restTrx = new RestTransaction();
			restTrx.setId(document.getString(PROPERTY_ID));
			restTrx.setParent(parent);
			restTrx.setApplication(document.getString(PROPERTY_APPLICATION));
			restTrx.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
			restTrx.setRequest(document.getString(PROPERTY_REQUEST));
			restTrx.setResponse(document.getString(PROPERTY_RESPONSE));
			restTrx.setStart(document.getLong(PROPERTY_TIMESTAMP_START));
			restTrx.setEnd(document.getLong(PROPERTY_TIMESTAMP_END));
			restTrx.setType(document.getString(PROPERTY_TYPE));
			restTransactions.getRestTransactions().add(restTrx);			
		}
		restTransactions.setCantaraCursor(new CantaraCursor(new CosmosMongoDbCursor(UI_PAGE)));
		return restTransactions;
	}
	
	/**
	 * Next 50 transactions of the same session after the cursor's skip. The skip then grows by
	 * UI_PAGE.
	 */
	@Override
	public RestTransactionList getRestTransactions(String parent, CantaraCursor cantaraCursor) {
		RestTransactionList restTransactions = new RestTransactionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_TRANSACTION);
		FindIterable<Document> result = collection.find(eq(PROPERTY_PARENT, parent)).sort(ascending(PROPERTY_TIMESTAMP_START))
			.limit(UI_PAGE)
			.skip(cantaraCursor.getCosmosMongoDbCursor().getSkip());
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			RestTransaction restTrx = new RestTransaction();
			restTrx.setId(document.getString(PROPERTY_ID));
			restTrx.setParent(parent);
			restTrx.setApplication(document.getString(PROPERTY_APPLICATION));
			restTrx.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
			restTrx.setRequest(document.getString(PROPERTY_REQUEST));
			restTrx.setResponse(document.getString(PROPERTY_RESPONSE));
			restTrx.setStart(document.getLong(PROPERTY_TIMESTAMP_START));
			restTrx.setEnd(document.getLong(PROPERTY_TIMESTAMP_END));
			restTrx.setType(document.getString(PROPERTY_TYPE));
			restTransactions.getRestTransactions().add(restTrx);			
		}
		cantaraCursor.getCosmosMongoDbCursor().setSkip(UI_PAGE + cantaraCursor.getCosmosMongoDbCursor().getSkip());
		restTransactions.setCantaraCursor(cantaraCursor);
		return restTransactions;
	}
	
	/**
	 * Returns only id, environment, start and end for up to 100 JDE calls in the time range,
	 * oldest first.
	 */
	@Override
	public JdeTransactionList getProjectedJdeTransactions(long from, long to) {
		JdeTransactionList jdeTransactions = new JdeTransactionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_JDE_TRANSACTION);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP_START, from), lte(PROPERTY_TIMESTAMP_START, to))).sort(ascending(PROPERTY_TIMESTAMP_START))
			.limit(PROJECTED_PAGE)
			.skip(0);
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			JdeTransaction jdeTrx = new JdeTransaction();
			jdeTrx.setId(document.getString(PROPERTY_ID));
			jdeTrx.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
			jdeTrx.setStart(document.getLong(PROPERTY_TIMESTAMP_START));
			jdeTrx.setEnd(document.getLong(PROPERTY_TIMESTAMP_END));
			jdeTransactions.getJdeTransactions().add(jdeTrx);
		}
		jdeTransactions.setCantaraCursor(new CantaraCursor(new CosmosMongoDbCursor(PROJECTED_PAGE)));
		return jdeTransactions;
	}
	
	/**
	 * Projected JDE page after the cursor's skip. The skip grows by PROJECTED_PAGE on the caller's
	 * cursor.
	 */
	@Override
	public JdeTransactionList getProjectedJdeTransactions(long from, long to, CantaraCursor cantaraCursor) {
		JdeTransactionList jdeTransactions = new JdeTransactionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_JDE_TRANSACTION);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_TIMESTAMP_START, from), lte(PROPERTY_TIMESTAMP_START, to))).sort(ascending(PROPERTY_TIMESTAMP_START))
			.limit(PROJECTED_PAGE)
			.skip(cantaraCursor.getCosmosMongoDbCursor().getSkip());
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			JdeTransaction jdeTrx = new JdeTransaction();
			jdeTrx.setId(document.getString(PROPERTY_ID));
			jdeTrx.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
			jdeTrx.setStart(document.getLong(PROPERTY_TIMESTAMP_START));
			jdeTrx.setEnd(document.getLong(PROPERTY_TIMESTAMP_END));
			jdeTransactions.getJdeTransactions().add(jdeTrx);
		}
		cantaraCursor.getCosmosMongoDbCursor().setSkip(PROJECTED_PAGE + cantaraCursor.getCosmosMongoDbCursor().getSkip());
		jdeTransactions.setCantaraCursor(cantaraCursor);
		return jdeTransactions;
	}
	
	/**
	 * Expects parent to be a REST transaction id, the session id plus the transaction id, because
	 * that is what saveJdeTransactionAsync stores in p. Returns up to 50 JDE calls in start order,
	 * including the jdeId value.
	 */
	@Override
	public JdeTransactionList getJdeTransactions(String parent) {
		JdeTransactionList jdeTransactions = new JdeTransactionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_JDE_TRANSACTION);
		FindIterable<Document> result = collection.find(eq(PROPERTY_PARENT, parent)).sort(ascending(PROPERTY_TIMESTAMP_START))
			.limit(UI_PAGE)
			.skip(0);
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			JdeTransaction jdeTrx = new JdeTransaction();
			jdeTrx.setId(document.getString(PROPERTY_ID));
			jdeTrx.setParent(parent);
			jdeTrx.setJdeSessionId(document.getString(PROPERTY_JDE_SESSION_ID));
			jdeTrx.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
			jdeTrx.setRequest(document.getString(PROPERTY_REQUEST));
			jdeTrx.setResponse(document.getString(PROPERTY_RESPONSE));
			jdeTrx.setStart(document.getLong(PROPERTY_TIMESTAMP_START));
			jdeTrx.setEnd(document.getLong(PROPERTY_TIMESTAMP_END));
			jdeTrx.setType(document.getString(PROPERTY_TYPE));
			jdeTransactions.getJdeTransactions().add(jdeTrx);
		}
		jdeTransactions.setCantaraCursor(new CantaraCursor(new CosmosMongoDbCursor(UI_PAGE)));
		return jdeTransactions;
	}

	/**
	 * Next 50 JDE calls of the same parent after the cursor's skip. The caller's cursor is
	 * advanced by UI_PAGE.
	 */
	@Override
	public JdeTransactionList getJdeTransactions(String parent, CantaraCursor cantaraCursor) {
		JdeTransactionList jdeTransactions = new JdeTransactionList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_JDE_TRANSACTION);
		FindIterable<Document> result = collection.find(eq(PROPERTY_PARENT, parent)).sort(ascending(PROPERTY_TIMESTAMP_START))
			.limit(UI_PAGE)
			.skip(cantaraCursor.getCosmosMongoDbCursor().getSkip());
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			JdeTransaction jdeTrx = new JdeTransaction();
			jdeTrx.setId(document.getString(PROPERTY_ID));
			jdeTrx.setParent(parent);
			jdeTrx.setJdeSessionId(document.getString(PROPERTY_JDE_SESSION_ID));
			jdeTrx.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
			jdeTrx.setRequest(document.getString(PROPERTY_REQUEST));
			jdeTrx.setResponse(document.getString(PROPERTY_RESPONSE));
			jdeTrx.setStart(document.getLong(PROPERTY_TIMESTAMP_START));
			jdeTrx.setEnd(document.getLong(PROPERTY_TIMESTAMP_END));
			jdeTrx.setType(document.getString(PROPERTY_TYPE));
			jdeTransactions.getJdeTransactions().add(jdeTrx);
		}
		cantaraCursor.getCosmosMongoDbCursor().setSkip(UI_PAGE + cantaraCursor.getCosmosMongoDbCursor().getSkip());
		jdeTransactions.setCantaraCursor(cantaraCursor);
		return jdeTransactions;
	}

	/**
	 * Turns each measure into a document keyed by its own id and inserts them all in one async
	 * call. With the driver's default ordered insert, a duplicate id stops the documents after it
	 * from being written, and the error is only logged.
	 */
	@Override
	public void saveRestTransactionMeasures(Collection<TransactionMeasure> measures) {
		MongoCollection<Document> collection = asyncDatabase.getCollection(KIND_REST_TRANSACTION_MEASURE);
		List<Document> list = new ArrayList<>();
		for (TransactionMeasure tm : measures) {
			list.add(new Document(PROPERTY_ID, tm.getId())
				.append(PROPERTY_TIME_FRAME, tm.getTimeFrame())
				.append(PROPERTY_TRANSACTION_COUNT, tm.getTransactionCount())
				.append(PROPERTY_ERROR_COUNT, tm.getErrorCount())
				.append(PROPERTY_AVERAGE, tm.getAverageResponseTime())
				.append(PROPERTY_TIMESTAMP, tm.getTimestamp()));
		}
		collection.insertMany(list, (result, t) -> {
			if (t != null) {
				log.error("Unable to save rest transaction measures for {}", tenantId, t);
			}
		});
	}
	
	/**
	 * Same mapping as the REST measures, written to JDETransactionMeasures. Failures surface only
	 * in the log.
	 */
	@Override
	public void saveJdeTransactionMeasures(Collection<TransactionMeasure> measures) {
		MongoCollection<Document> collection = asyncDatabase.getCollection(KIND_JDE_TRANSACTION_MEASURE);
		List<Document> list = new ArrayList<>();
		for (TransactionMeasure tm : measures) {
			list.add(new Document(PROPERTY_ID, tm.getId())
					.append(PROPERTY_TIME_FRAME, tm.getTimeFrame())
					.append(PROPERTY_TRANSACTION_COUNT, tm.getTransactionCount())
					.append(PROPERTY_ERROR_COUNT, tm.getErrorCount())
					.append(PROPERTY_AVERAGE, tm.getAverageResponseTime())
					.append(PROPERTY_TIMESTAMP, tm.getTimestamp()));
		}
		collection.insertMany(list, (result, t) -> {
			if (t != null) {
				log.error("Unable to save jde transaction measure for {}", tenantId, t);
			}
		});
	}

	/**
	 * Selects measures whose id lies between fromId and toId, both inclusive, compared as strings.
	 * No sort is applied, so the order is whatever the store returns. Counts, time frame, average
	 * and timestamp are read as Long values.
	 */
	@Override
	public TransactionMeasureList getRestTransactionMeasures(String fromId, String toId) {
		TransactionMeasureList measures = new TransactionMeasureList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_TRANSACTION_MEASURE);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_ID, fromId), lte(PROPERTY_ID, toId)))
			.limit(UI_PAGE)
			.skip(0);
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			TransactionMeasure measure = new TransactionMeasure();
			measure.setId(document.getString(PROPERTY_ID));
			measure.setTransactionCount(document.getLong(PROPERTY_TRANSACTION_COUNT));
			measure.setErrorCount(document.getLong(PROPERTY_ERROR_COUNT));
			measure.setTimeFrame(document.getLong(PROPERTY_TIME_FRAME));
			measure.setAvg(document.getLong(PROPERTY_AVERAGE));
			measure.setTimestamp(document.getLong(PROPERTY_TIMESTAMP));
			measures.getTransactionMeasures().add(measure);
		}
		measures.setCantaraCursor(new CantaraCursor(new CosmosMongoDbCursor(UI_PAGE)));
		return measures;
	}
	
	/**
	 * Same string id range after the cursor's skip. Since the query has no sort, a stable page
	 * order depends on the store.
	 */
	@Override
	public TransactionMeasureList getRestTransactionMeasures(String fromId, String toId, CantaraCursor cantaraCursor) {
		TransactionMeasureList measures = new TransactionMeasureList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_TRANSACTION_MEASURE);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_ID, fromId), lte(PROPERTY_ID, toId)))
			.limit(UI_PAGE)
			.skip(cantaraCursor.getCosmosMongoDbCursor().getSkip());
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			TransactionMeasure measure = new TransactionMeasure();
			measure.setId(document.getString(PROPERTY_ID));
			measure.setTransactionCount(document.getLong(PROPERTY_TRANSACTION_COUNT));
			measure.setErrorCount(document.getLong(PROPERTY_ERROR_COUNT));
			measure.setTimeFrame(document.getLong(PROPERTY_TIME_FRAME));
			measure.setAvg(document.getLong(PROPERTY_AVERAGE));
			measure.setTimestamp(document.getLong(PROPERTY_TIMESTAMP));
			measures.getTransactionMeasures().add(measure);
		}
		cantaraCursor.getCosmosMongoDbCursor().setSkip(UI_PAGE + cantaraCursor.getCosmosMongoDbCursor().getSkip());
		measures.setCantaraCursor(cantaraCursor);
		return measures;
	}

	/**
	 * JDE measures selected by the same inclusive string range on id, at most 50, in store order.
	 */
	@Override
	public TransactionMeasureList getJdeTransactionMeasures(String fromId, String toId) {
		TransactionMeasureList measures = new TransactionMeasureList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_JDE_TRANSACTION_MEASURE);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_ID, fromId), lte(PROPERTY_ID, toId)))
			.limit(UI_PAGE)
			.skip(0);
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			TransactionMeasure measure = new TransactionMeasure();
			measure.setId(document.getString(PROPERTY_ID));
			measure.setTransactionCount(document.getLong(PROPERTY_TRANSACTION_COUNT));
			measure.setErrorCount(document.getLong(PROPERTY_ERROR_COUNT));
			measure.setTimeFrame(document.getLong(PROPERTY_TIME_FRAME));
			measure.setAvg(document.getLong(PROPERTY_AVERAGE));
			measure.setTimestamp(document.getLong(PROPERTY_TIMESTAMP));
			measures.getTransactionMeasures().add(measure);
		}
		measures.setCantaraCursor(new CantaraCursor(new CosmosMongoDbCursor(UI_PAGE)));
		return measures;
	}

	/**
	 * Next page of JDE measures after the cursor's skip. The caller's cursor advances by UI_PAGE.
	 */
	@Override
	public TransactionMeasureList getJdeTransactionMeasures(String fromId, String toId, CantaraCursor cantaraCursor) {
		TransactionMeasureList measures = new TransactionMeasureList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_JDE_TRANSACTION_MEASURE);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_ID, fromId), lte(PROPERTY_ID, toId)))
			.limit(UI_PAGE)
			.skip(cantaraCursor.getCosmosMongoDbCursor().getSkip());
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			TransactionMeasure measure = new TransactionMeasure();
			measure.setId(document.getString(PROPERTY_ID));
			measure.setTransactionCount(document.getLong(PROPERTY_TRANSACTION_COUNT));
			measure.setErrorCount(document.getLong(PROPERTY_ERROR_COUNT));
			measure.setTimeFrame(document.getLong(PROPERTY_TIME_FRAME));
			measure.setAvg(document.getLong(PROPERTY_AVERAGE));
			measure.setTimestamp(document.getLong(PROPERTY_TIMESTAMP));
			measures.getTransactionMeasures().add(measure);
		}
		cantaraCursor.getCosmosMongoDbCursor().setSkip(UI_PAGE + cantaraCursor.getCosmosMongoDbCursor().getSkip());
		measures.setCantaraCursor(cantaraCursor);
		return measures;
	}

	/**
	 * Session count measures in the inclusive id range, reading the count from sc and the time
	 * frame from tf, at most 50.
	 */
	@Override
	public SessionCountMeasureList getSessionCountMeasures(String fromId, String toId) {
		SessionCountMeasureList measures = new SessionCountMeasureList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_SESSION_COUNT_MEASURE);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_ID, fromId), lte(PROPERTY_ID, toId)))
			.limit(UI_PAGE)
			.skip(0);
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			SessionCountMeasure measure = new SessionCountMeasure();
			measure.setId(document.getString(PROPERTY_ID));
			measure.setCount(document.getLong(PROPERTY_SESSION_COUNT));
			measure.setTimeFrame(document.getLong(PROPERTY_TIME_FRAME));
			measures.getMeasures().add(measure);
		}
		measures.setCantaraCursor(new CantaraCursor(new CosmosMongoDbCursor(UI_PAGE)));
		return measures;
	}

	/**
	 * Next page of session count measures. The skip grows by UI_PAGE on the caller's cursor.
	 */
	@Override
	public SessionCountMeasureList getSessionCountMeasures(String fromId, String toId, CantaraCursor cantaraCursor) {
		SessionCountMeasureList measures = new SessionCountMeasureList();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_SESSION_COUNT_MEASURE);
		FindIterable<Document> result = collection.find(and(gte(PROPERTY_ID, fromId), lte(PROPERTY_ID, toId)))
			.limit(UI_PAGE)
			.skip(cantaraCursor.getCosmosMongoDbCursor().getSkip());
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			SessionCountMeasure measure = new SessionCountMeasure();
			measure.setId(document.getString(PROPERTY_ID));
			measure.setCount(document.getLong(PROPERTY_SESSION_COUNT));
			measure.setTimeFrame(document.getLong(PROPERTY_TIME_FRAME));
			measures.getMeasures().add(measure);
		}
		cantaraCursor.getCosmosMongoDbCursor().setSkip(UI_PAGE + cantaraCursor.getCosmosMongoDbCursor().getSkip());
		measures.setCantaraCursor(cantaraCursor);
		return measures;
	}

	/**
	 * Stores id, time frame and count for each measure in a single async insert. A failure is only
	 * logged, so the caller is not told.
	 */
	@Override
	public void saveSessionCountMeasures(Collection<SessionCountMeasure> measures) {
		MongoCollection<Document> collection = asyncDatabase.getCollection(KIND_SESSION_COUNT_MEASURE);
		List<Document> list = new ArrayList<>();
		for (SessionCountMeasure scm : measures) {
			list.add(new Document(PROPERTY_ID, scm.getId())
				.append(PROPERTY_TIME_FRAME, scm.getTimeFrame())
				.append(PROPERTY_SESSION_COUNT, scm.getCount()));
		}
		collection.insertMany(list, (result, t) -> {
			if (t != null) {
				log.error("Unable to save session count measures for {}", tenantId, t);
			}
		});
	}
	
	/**
	 * Stores the message as JSON under the caller-given id, together with the current time. The
	 * environment falls back to the bare name when no definition is set. A serialisation error is
	 * logged, and then nothing is written.
	 */
	@Override
	public void saveRestErrorAsync(SessionData sd, String id, Message message) {
		try {
			MongoCollection<Document> collection = asyncDatabase.getCollection(KIND_REST_TRANSACTION_ERROR);
			Document doc = new Document(PROPERTY_ID, id)
				.append(PROPERTY_ENVIRONMENT, (sd.getEnvironmentDefinition() == null ? sd.getEnvironmentName() : sd.getEnvironmentDefinition().getName()))
				.append(PROPERTY_APPLICATION, sd.getApplication())
				.append(PROPERTY_DATA, mapper.writeValueAsString(message))
				.append(PROPERTY_TIMESTAMP, Instant.now().toEpochMilli());
			collection.insertOne(doc, (result, t) -> {
				if (t != null) {
					log.error("Unable to save rest error for {}", tenantId, t);
				}				
			});
		} catch (Exception ex) {
			log.error("Unable to save rest error message", ex);
		}
	}
	
	/**
	 * Looks up one session by id. An unknown id returns a Session with no fields set rather than
	 * null, so callers must check the fields to tell the two cases apart.
	 */
	@Override
	public Session getSession(String id) {
		Session session = new Session();
		com.mongodb.client.MongoCollection<Document> collection = database.getCollection(KIND_REST_SESSION);
		FindIterable<Document> result = collection.find(eq(PROPERTY_ID, id));
		MongoCursor cursor = result.iterator();
		while (cursor.hasNext()) {
			Document document = (Document) cursor.next();
			session.setId(document.getString(PROPERTY_ID));
			session.setApplication(document.getString(PROPERTY_APPLICATION));
			session.setEnvironment(document.getString(PROPERTY_ENVIRONMENT));
			session.setUsername(document.getString(PROPERTY_USERNAME));
			session.setStart(document.getLong(PROPERTY_TIMESTAMP_START));
			session.setEnd(document.getLong(PROPERTY_TIMESTAMP_END));
			session.setLastAccessTime(document.getLong(PROPERTY_TIMESTAMP_LAST_ACCESS_TIME));
		}
		return session;
	}
	
	/**
	 * Ends sessions that still have end 0 and whose last access is more than an hour old, setting
	 * their end to the time this method started. Example: a session last accessed 90 minutes ago
	 * gets te set to now, while one accessed 30 minutes ago stays open. The update runs
	 * asynchronously and failures are only logged.
	 */
	@Override
	public void endOrphanedSessions() {
		log.info("Checking and ending orphaned sessions");
		long sessionEnd = Instant.now().toEpochMilli();
		MongoCollection<Document> collection = asyncDatabase.getCollection(KIND_REST_SESSION);
		// open sessions not accessed within the last hour
		Bson filter = and(eq(PROPERTY_TIMESTAMP_END, 0), lt(PROPERTY_TIMESTAMP_LAST_ACCESS_TIME, System.currentTimeMillis()-(3600*1000)));
		collection.updateMany(filter, Updates.set(PROPERTY_TIMESTAMP_END, sessionEnd), (result, t) -> {
			if (t != null) {
				log.error("Unable to update orphaned rest session", t);
			}
		});
	}
}
