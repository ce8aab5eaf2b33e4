/*
 * Sends XML requests to a JDE server over JDENet and reads AIS capabilities over HTTP. Transport
 * and server-side failures become TransactionException, except on the raw path, which returns
 * error text instead. The public methods build list, method, template or report requests through
 * JdeRequestFactory, attach an action or call, and hand them to one of three protected executors:
 * executeRequest for list and method calls, executeMethodTemplateRequest for function templates,
 * and executeUbe for reports. Each executor creates a fresh XMLInvoker for the environment's host
 * and port, sends the serialized request, logs both directions with passwords masked, and
 * interprets the reply. Apart from the logger, the only instance state is a client timeout and an
 * XML mapper, both fixed at construction.
 */
package com.welsara.cantara.components.caller;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.brivoza.system.net.JdeNetConnectFailedException;
import com.brivoza.system.net.JdeNetTimeoutException;
import com.brivoza.system.xml.XMLRequest;
import com.oracle.e1.aisclient.DefaultConfig;
import com.welsara.cantara.base.agent.AISCapabilities;
import com.welsara.cantara.base.agent.Capability;
import com.welsara.cantara.base.jde.request.JdeListRequest;
import com.welsara.cantara.base.jde.request.JdeMethodRequest;
import com.welsara.cantara.base.jde.request.JdeRequest;
import com.welsara.cantara.base.jde.request.JdeRequestFactory;
import com.welsara.cantara.base.jde.request.JdeUbeRequest;
import com.welsara.cantara.base.jde.request.list.Action;
import com.welsara.cantara.base.jde.request.list.ActionType;
import com.welsara.cantara.base.jde.request.list.From;
import com.welsara.cantara.base.jde.request.list.Handle;
import com.welsara.cantara.base.jde.request.list.TableName;
import com.welsara.cantara.base.jde.request.list.TableOption;
import com.welsara.cantara.base.jde.request.list.TableType;
import com.welsara.cantara.base.jde.request.list.TemplateOption;
import com.welsara.cantara.base.jde.request.list.TemplateType;
import com.welsara.cantara.base.jde.request.list.To;
import com.welsara.cantara.base.jde.request.method.CallMethod;
import com.welsara.cantara.base.jde.request.method.CallMethodTemplate;
import com.welsara.cantara.base.jde.response.JdeResponse;
import com.welsara.cantara.base.jde.response.ube.JdeUbeActionResponse;
import com.welsara.cantara.base.jde.response.ube.JdeUbeResponse;
import com.welsara.cantara.base.utils.ResponseUtility;
import com.welsara.cantara.base.utils.UbeRequestUtility;
import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.core.MessageType;
import com.welsara.cantara.core.environment.AISProtocolVersion;
import com.welsara.cantara.core.environment.EnvironmentDefinition;
import com.welsara.cantara.core.exceptions.TransactionException;
import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.schema.component.CantaraFunction;
import com.welsara.cantara.schema.component.CantaraQuery;
import com.welsara.cantara.schema.plan.Query;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.HttpClients;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no per-request state; every call builds its own request, invoker and response objects. The
 * Debug variants return the sent request together with the reply.
 */
public class DirectJdeCaller implements JdeCaller {
  private final Logger log = LoggerFactory.getLogger(DirectJdeCaller.class);

  /**
   * Passed unchanged to every XMLInvoker and from there to XMLRequest.setTimeout.
   */
  private final Long jdeClientTimeout;

  /**
   * Built once in the constructor and reused by executeRequest and executeUbe to parse every
   * reply.
   */
  private final XmlMapper xmlMapper;

  public DirectJdeCaller(final Long jdeClientTimeout) {
    this.jdeClientTimeout = jdeClientTimeout;
    this.xmlMapper = DataUtility.getXmlObjectMapper(false);
  }

  /* Utility Methods */
  protected JdeMethodRequest executeMethodTemplateRequest(final JdeMethodRequest request,
                                                          final EnvironmentDefinition env) throws TransactionException {
    // Sends a method-template request and reads the reply as another JdeMethodRequest, not as a
    // JdeResponse, so no return-code handling applies. A single try block covers connecting,
    // sending and unmarshalling, so a failure in any of them surfaces as the same
    // ENVIRONMENT_ERROR, with the original exception kept as the cause.
    if (env != null) {
      final String xmlRequest;

      try {
        final XMLInvoker invoker = new XMLInvoker(env.getHostname(), env.getPort(), jdeClientTimeout);
        xmlRequest = request.toXmlString();
        // The XML carries the credentials, so it is only logged after
        // DataUtility.maskJdeXmlPassword has hidden the password.
        log.debug("Executing template request\n{}", DataUtility.maskJdeXmlPassword(xmlRequest));
        final JdeMethodRequest response = JdeRequestFactory.unmarshalMethodRequest(invoker.doInvoke(xmlRequest));

        log.debug("Received template response\n{}", DataUtility.maskJdeXmlPassword(response.toXmlString()));
        return response;
      } catch (Exception ex) {
        log.error("Unable to connect to JDE environment", ex);
        throw new TransactionException("", MessageType.ENVIRONMENT_ERROR,
                "Unable to connect to JDE environment", "Unable to connect to JDE environment", ex);
      }

    } else {
      // A null environment fails before any invoker is created, so no network call is attempted.
      final String errorMessage = "Environment provided is null";
      log.error(errorMessage);
      throw new TransactionException("", MessageType.ENVIRONMENT_ERROR, errorMessage, errorMessage, null);
    }
  }

  /**
   * Sends a list or method request, parses the reply into a JdeResponse and uses its return code
   * to return it, retry it or throw. The first try covers only the transport, so a connection
   * problem and an unreadable reply give different error messages.
   */
  protected JdeResponse executeRequest(final JdeRequest request, final EnvironmentDefinition env) throws TransactionException {
    if (env != null) {
      final String xmlRequest;
      String xmlResponse;

      try {
        final XMLInvoker invoker = new XMLInvoker(env.getHostname(), env.getPort(), jdeClientTimeout);
        xmlRequest = request.toXmlString();
        log.debug("Executing JDE request\n{}", DataUtility.maskJdeXmlPassword(xmlRequest));
        xmlResponse = invoker.doInvoke(xmlRequest);
        log.debug("Received JDE response\n{}", DataUtility.maskJdeXmlPassword(xmlResponse));
      } catch (Exception ex) {
        log.error("Unable to connect to JDE environment", ex);
        throw new TransactionException("", MessageType.ENVIRONMENT_ERROR,
                "Unable to connect to JDE environment", "Unable to connect to JDE environment", ex);
      }

      try {
        final JdeResponse response = (JdeResponse) this.xmlMapper.readValue(xmlResponse, JdeResponse.class);
        // Overwrites the password echoed back in the parsed reply, so the object handed to callers
        // carries *** in its place.
        response.setPwd("***");
        final int returnCode = ResponseUtility.getReturnCode(response);

        switch (returnCode) {
          // Codes 0 and 99 both count as success and return the response unchanged.
          case 0:
          case 99:
            log.debug("JDE request successful, returning response");
            return response;

          // These error codes are handed back to the caller with the response
          case 1:
          case 2:
          case 3:
          case 12:
            log.debug("Received error code {}, returning response", returnCode);
            return response;

          // Codes 7 and 11 retry once with a blank session. The recursive call resends the same
          // request with session "". If that reply is 7 or 11 again, the session is now empty and
          // the call throws instead of looping. Example: session ABC gets 7, the retry with ""
          // gets 0, and that response is returned.
          case 7:
            if (DataUtility.isNullOrEmpty(request.getSession())) {
              log.error("Received session expired with blank session id");
              throw new TransactionException("", MessageType.ENVIRONMENT_ERROR, "Invalid session id",
                      "Invalid session id", null);
            } else {
              log.debug("Received session expired response, resubmitting with blank session id");
              // This mutates the caller's request object, so after a retry the request that
              // callers pair into a DebugResponse shows the blank session.
              request.setSession("");
              return executeRequest(request, env);
            }

          case 11:
            if (DataUtility.isNullOrEmpty(request.getSession())) {
              log.error("Received kernel invalid response with blank session id");
              throw new TransactionException("", MessageType.ENVIRONMENT_ERROR, "Invalid kernel session",
                      "Invalid kernel session", null);
            } else {
              log.debug("Received kernel invalid response, resubmitting with blank session id");
              request.setSession("");
              return executeRequest(request, env);
            }

          // Any other code, for example 4, logs the whole masked reply and throws, so callers
          // never see such a response.
          default:
            log.error("Received unexpected return code from JDE\r\n{}", DataUtility.maskJdeXmlPassword(xmlResponse));
            throw new TransactionException("", MessageType.ENVIRONMENT_ERROR, "Unexpected JDE return code",
                    "Unexpected JDE return code", null);
        }
      } catch (TransactionException tre) {
        throw tre;
      } catch (Exception exc) {
        // Unmarshalling failed. The exception's localized message becomes the first text and the
        // fixed message "Unable to parse XML response" becomes the second.
        log.error("Unable to unmarshal XML response from JDE\n{}", DataUtility.maskJdeXmlPassword(xmlResponse), exc);
        throw new TransactionException("", MessageType.ENVIRONMENT_ERROR, exc.getLocalizedMessage(),
                "Unable to parse XML response", exc);
      }
    } else {
      final String errorMessage = "Environment provided is null";
      log.error(errorMessage);
      throw new TransactionException("", MessageType.ENVIRONMENT_ERROR, errorMessage, errorMessage, null);
    }
  }

  /**
   * Runs a report request. Unlike executeRequest, it has no return-code switch. Any reply
   * containing the text jdeResponse is treated as an error and always ends in a throw. Any other
   * reply is unmarshalled as a JdeUbeRequest and returned, unless its action carries a non-empty
   * error.
   */
  protected JdeUbeRequest executeUbe(final JdeUbeRequest request, final EnvironmentDefinition env) throws TransactionException {
    if (env != null) {
      final String xmlRequest;
      String xmlResponse;
      try {
        final XMLInvoker invoker = new XMLInvoker(env.getHostname(), env.getPort(), jdeClientTimeout);
        xmlRequest = request.toXmlString();
        log.debug("Executing JDE request\n{}", DataUtility.maskJdeXmlPassword(xmlRequest));
        xmlResponse = invoker.doInvoke(xmlRequest);
        // The reply is masked here, before the string checks and parsing below, so everything
        // downstream, including the request returned on success, works on the masked text.
        xmlResponse = DataUtility.maskJdeXmlPassword(xmlResponse);
        log.debug("Received JDE response\n{}", DataUtility.maskJdeXmlPassword(xmlResponse));
      } catch (Exception ex) {
        log.error("Unable to connect to JDE environment", ex);
        throw new TransactionException("", MessageType.ENVIRONMENT_ERROR,
                "Unable to connect to JDE environment", "Unable to connect to JDE environment", ex);
      }

      // A plain substring test on the whole reply decides the error path; every branch inside it
      // throws.
      if (xmlResponse.contains("jdeResponse")) {
        // Try to parse as error
        try {
          log.error("UBE request failed with response\r\n{}", DataUtility.maskJdeXmlPassword(xmlResponse));
          // The order of checks matters. A reply containing returnCode is read as a JdeResponse
          // even if it also contains ACTION; only replies without returnCode are tried as action
          // responses, and the rest as a bare JdeUbeResponse.
          if (xmlResponse.contains("returnCode")) {

            final JdeResponse response = (JdeResponse) this.xmlMapper.readValue(xmlResponse, JdeResponse.class);
            // Report failure whose message is the server's return-code value.
            throw new TransactionException("", MessageType.REPORT_ERROR,
                    null, response.getReturnCode().getValue());
          } else if (xmlResponse.contains("ACTION")) {
            final JdeUbeActionResponse response = (JdeUbeActionResponse) this.xmlMapper
                    .readValue(xmlResponse, JdeUbeActionResponse.class);

            if (response.getAction().getError() != null) {
              // This one login message, compared ignoring case, is reclassified as
              // ENVIRONMENT_ERROR. Every other action error stays a REPORT_ERROR.
              if (DataUtility.stringEqualsIgnoreCase(response.getAction().getError().getValue(), "Invalid XML User Please check your Login & Password")) {
                throw new TransactionException("", MessageType.ENVIRONMENT_ERROR, null, response.getAction().getError().getValue());
              } else {
                throw new TransactionException("", MessageType.REPORT_ERROR, null, response.getAction().getError().getValue());
              }
            } else {
              // ACTION is present but carries no error element, so a generic message is used.
              throw new TransactionException("", MessageType.REPORT_ERROR, null, "Invalid response from enterprise server");
            }
          } else {
            final JdeUbeResponse response = (JdeUbeResponse) this.xmlMapper
                    .readValue(xmlResponse, JdeUbeResponse.class);

            // A null or empty body falls back to the generic message; otherwise the body text
            // itself becomes the error.
            if (DataUtility.isNullOrEmpty(response.getValue())) {
              throw new TransactionException("", MessageType.REPORT_ERROR, null, "Invalid response from enterprise server");
            } else {
              throw new TransactionException("", MessageType.REPORT_ERROR, null, response.getValue());
            }
          }
        } catch (IOException ex) {
          // Reached when the error reply itself cannot be parsed; it is reported as an environment
          // problem rather than a report failure.
          log.error("Unable to parse JDE error response", ex);
          throw new TransactionException("", MessageType.ENVIRONMENT_ERROR, null, "Unable to parse JDE error response");
        }
      } else {
        final JdeUbeRequest response;
        // Success path: the reply has the same shape as the request, with the action filled in by
        // the server.
        response = JdeRequestFactory.unmarshalUbeRequest(xmlResponse);

        // Only an error element with a non-empty value fails the call. An error element with an
        // empty value is treated as success and the response is returned.
        if (response.getAction().getError() != null && !DataUtility.isNullOrEmpty(response.getAction().getError().getValue())) {
          log.error("Received error response from JDE - {}", response.getAction().getError().getValue());
          throw new TransactionException("", MessageType.REPORT_ERROR, null, response.getAction().getError().getValue());
        } else {
          return response;
        }
      }
    } else {
      final String errorMessage = "Environment provided is null";
      log.error(errorMessage);
      throw new TransactionException("", MessageType.ENVIRONMENT_ERROR, errorMessage, errorMessage, null);
    }
  }

  /**
   * Sends caller-supplied XML unchanged to the given host and port and returns the raw reply text.
   * It does not throw: failures come back as a string starting with "Unable to process request due
   * to error:", followed by the TransactionException's error message or the exception's localized
   * message. Callers must inspect the text to tell a failure from a reply.
   */
  @Override
  public String executeRawRequest(final String hostname, final int port, final String request) {
    try {
      log.debug("Executing raw request\n{}", DataUtility.maskJdeXmlPassword(request));
      final XMLInvoker invoker = new XMLInvoker(hostname, port, this.jdeClientTimeout);
      final String response = invoker.doInvoke(request);
      log.debug("Received JDE response\n{}", DataUtility.maskJdeXmlPassword(response));
      return response;
    } catch (TransactionException tre) {
      log.error("Unable to execute raw request", tre);
      return String.format(Locale.US, "Unable to process request due to error: %s", tre.getErrorMessage());
    } catch (Exception ex) {
      log.error("Unable to execute raw request", ex);
      return String.format(Locale.US, "Unable to process request due to error: %s", ex.getLocalizedMessage());
    }
  }

  /**
   * Fetches the AIS default configuration as JSON and copies each capability name into a new
   * AISCapabilities. Only status 200 yields a result; 404 and every other status throw
   * JDE_AIS_ERROR.
   */
  @Override
  public AISCapabilities getAISDefaultConfig(final String serviceUri, final AISProtocolVersion protocolVersion) throws TransactionException {
    try {
      String url = serviceUri + "/" + "jderest";

      if (protocolVersion != AISProtocolVersion.v1) {
        url += "/" + protocolVersion.name();
      }

      final HttpGet get = new HttpGet(url + "/defaultconfig?all");
      get.setHeader("Accept", "application/json");
      get.setHeader("User-Agent", "Mozilla/5.0");

      // Only the connect timeout is set, at 20 * 1000 ms = 20 seconds; reading the response uses
      // the client's default.
      final RequestConfig requestConfig = RequestConfig.custom()
              .setConnectTimeout(20 * 1000)
              .build();

      get.setConfig(requestConfig);

      final ObjectMapper jsonMapper = DataUtility.buildJsonObjectMapper(false);

      // try-with-resources closes the HTTP response once the switch returns or throws.
      try (final CloseableHttpResponse getResponse = HttpClients.createDefault().execute(get)) {
        switch (getResponse.getStatusLine().getStatusCode()) {
          case 200: {
            final DefaultConfig config = jsonMapper.readValue(getResponse.getEntity().getContent(), DefaultConfig.class);

            final AISCapabilities capabilities = new AISCapabilities();
            final List<Capability> capabilityList = capabilities.getCapabilities();

            // Only the capability name is carried over; any other fields of the library Capability
            // are dropped.
            for (final com.oracle.e1.aisclient.Capability capability : config.getCapabilityList()) {
              capabilityList.add(new Capability(capability.getName()));
            }

            return capabilities;
          }

          case 404: {
            // The 404 message includes the full URL that was built, which helps spot a wrong
            // service URI or protocol version.
            final String notFoundErrorMessage = String.format(Locale.US, "End point %s not found", url);
            log.error(notFoundErrorMessage);
            throw new TransactionException("", MessageType.JDE_AIS_ERROR, notFoundErrorMessage);
          }

          default: {
            final String errorMessage = String.format("Request failed with HTTP status %d", getResponse.getStatusLine().getStatusCode());
            log.error(errorMessage);
            throw new TransactionException("", MessageType.JDE_AIS_ERROR, errorMessage);
          }
        }
      }
    } catch (final IOException ioe) {
      // Covers failures both in executing the GET and in reading the JSON body; the AIS URI goes
      // into the message and the I/O exception is kept as the cause.
      final String errorMessage = "Unable to communicate with AIS at " + serviceUri;
      log.error(errorMessage, ioe);
      throw new TransactionException("", MessageType.JDE_AIS_ERROR,
              ioe.getLocalizedMessage(), errorMessage, ioe);
    }
  }

  /**
   * Private class for performing JDENet Calls
   */
  private class XMLInvoker {
    /**
     * Target of one JDENet exchange, set once by the constructor; each executor call creates a new
     * invoker.
     */
    private String hostname;
    private int port;
    private final Long jdeClientTimeout;

    public XMLInvoker(final String hostname, final int port, final Long jdeClientTimeout) {
      this.setHostname(hostname);
      this.setPort(port);
      this.jdeClientTimeout = jdeClientTimeout;
    }

    /**
     * Builds a new XMLRequest for every call, applies the timeout and executes it synchronously.
     * Each of the three JDENet failure kinds becomes an ENVIRONMENT_ERROR with its own short
     * message, with the library's message as the detail and the original exception as the cause.
     */
    public String doInvoke(final String request) throws TransactionException {
      final String result;

      try {
        final XMLRequest xml = new XMLRequest(getHostname(), getPort(), request);
        xml.setTimeout(jdeClientTimeout);
        result = xml.execute();
      } catch (JdeNetTimeoutException jnte) {
        throw new TransactionException("", MessageType.ENVIRONMENT_ERROR, "JDENet connection timed out", jnte.getMessage(), jnte);
      } catch (JdeNetConnectFailedException jncfe) {
        throw new TransactionException("", MessageType.ENVIRONMENT_ERROR, "JDENet connection failed", jncfe.getMessage(), jncfe);
      } catch (IOException ioe) {
        throw new TransactionException("", MessageType.ENVIRONMENT_ERROR, "JDENet XML request failed", ioe.getMessage(), ioe);
      }
      return result;
    }

    /**
     * @return the hostname
     */
    public String getHostname() {
      return hostname;
    }

    /**
     * @param hostname the hostname to set
     */
    public final void setHostname(final String hostname) {
      this.hostname = hostname;
    }

    /**
     * @return the port
     */
    public int getPort() {
      return port;
    }

    /**
     * @param port the port to set
     */
    public final void setPort(final int port) {
      this.port = port;
    }
  }

  /**
   * Requests the OUTPUT template of a table. It builds a GET_TEMPLATE list action with the table
   * name and type, wraps it in a list request that carries the credentials, and returns the parsed
   * reply. The result is subject to executeRequest's return-code handling, including the
   * blank-session retry and throws on unexpected codes.
   */
  @Override
  public JdeResponse getJdeQueryTemplate(final EnvironmentDefinition env,
                                         final String username, final String password,
                                         final String tableName, final TableOption tableType) throws TransactionException {
    Action action = new Action();
    TableName table = new TableName();
    table.setValue(tableName);
    action.setTableName(table);
    TableType type = new TableType();
    type.setValue(tableType);
    action.setTableType(type);
    TemplateType templateType = new TemplateType();
    templateType.setValue(TemplateOption.OUTPUT);
    action.setTemplateType(templateType);
    action.setType(ActionType.GET_TEMPLATE);

    JdeListRequest request = JdeRequestFactory.generateListRequest(env, username, password);
    request.setAction(action);

    return executeRequest(request, env);
  }

  @Override
  public JdeUbeRequest getJdeReportTemplate(final EnvironmentDefinition env,
                                            final String username, final String password,
                                            final String reportName, final String reportVersion) throws TransactionException {
    // The create-XML action for the report name and version comes from UbeRequestUtility; any
    // error in the reply surfaces as a TransactionException from executeUbe, not in the returned
    // request.
    com.welsara.cantara.base.jde.request.ube.Action action = UbeRequestUtility.generateCreateXMLAction(reportName, reportVersion);
    JdeUbeRequest request = JdeRequestFactory.generateUbeRequest(env, username, password);
    request.setAction(action);

    return executeUbe(request, env);    
  }

  @Override
  public DebugResponse callJdeFunctionWithDebugging(final EnvironmentDefinition env,
                                                    final String username, final String password,
                                                    final String sessionId, 
                                                    final CallMethod method)
          throws TransactionException {

    // The caller's session id goes into the request. If executeRequest retries on code 7 or 11,
    // the request inside the returned DebugResponse shows a blank session.
    final JdeMethodRequest request = JdeRequestFactory.generateMethodRequest(env, username, password, sessionId);
    request.setCallMethod(method);
    
    return new DebugResponse(request, executeRequest(request, env));
  }
  
  @Override
  public DebugResponse callJdeFunctionWithDebuggingAndLookUp(final SessionData sd,
                                                             final CantaraFunction function,
                                                             final CallMethod method)
          throws TransactionException {
    throw new UnsupportedOperationException("Not supported yet.");
  }
  
  @Override
  public DebugTemplateResponse getJdeFunctionRequestDebugging(final EnvironmentDefinition env,
                                                              final String username, final String password,
                                                              final String functionName)
          throws TransactionException {
    // A blank session is passed and the application comes from the environment; the template path
    // returns the server's filled-in request rather than a JdeResponse.
    final JdeMethodRequest request = JdeRequestFactory.generateMethodRequest(env, username, password, "");
    CallMethodTemplate template = new CallMethodTemplate();
    template.setName(functionName);
    template.setApp(env.getApplication());
    request.setCallMethodTemplate(template);
    
    return new DebugTemplateResponse(request, executeMethodTemplateRequest(request, env));
  }
  
  @Override
  public DebugResponse callJdeQueryWithDebugging(final EnvironmentDefinition env,
                                                 final String username, final String password,
                                                 final Action action)
          throws TransactionException {
    // Shared by the group and list-delete methods below, which only build the action and delegate
    // here.
    final JdeListRequest request = JdeRequestFactory.generateListRequest(env, username, password);
    request.setAction(action);
    
    return new DebugResponse(request, executeRequest(request, env));
  }

  @Override
  public DebugResponse getJdeQueryTemplateWithDebugging(final EnvironmentDefinition env,
                                                        final String username, final String password,
                                                        final String tableName,
                                                        final TableOption tableType)
          throws TransactionException {
    // Builds the same GET_TEMPLATE action as getJdeQueryTemplate, but returns the sent request
    // together with the reply.
    Action action = new Action();
    TableName table = new TableName();
    table.setValue(tableName);
    action.setTableName(table);
    TableType type = new TableType();
    type.setValue(tableType);
    action.setTableType(type);
    TemplateType templateType = new TemplateType();
    templateType.setValue(TemplateOption.OUTPUT);
    action.setTemplateType(templateType);
    action.setType(ActionType.GET_TEMPLATE);

    JdeListRequest request = JdeRequestFactory.generateListRequest(env, username, password);
    request.setAction(action);

    return new DebugResponse(request, executeRequest(request, env));
  }
  
  @Override
  public DebugResponse callJdeGroupWithDebugging(final EnvironmentDefinition env,
                                                 final String username, final String password,
                                                 final String handleValue,
                                                 final int startIndex, final int endIndex)
          throws TransactionException {
    Action action = new Action();
    action.setType(ActionType.GET_GROUP);

    Handle handle = new Handle();
    handle.setValue(handleValue);
    action.setHandle(handle);
    
    // A range is sent only when both indexes are non-negative. Example: 0 and 49 add From 0 and To
    // 49, while -1 for either index sends the handle alone, with no From or To.
    if (startIndex >= 0 && endIndex >= 0) {
      From from = new From();
      from.setValue(startIndex);
      To to = new To();
      to.setValue(endIndex);
      action.setFrom(from);
      action.setTo(to);
    }
    
    return callJdeQueryWithDebugging(env, username, password, action);
  }
  
  @Override
  public DebugResponse callJdeListDeleteWithDebugging(final EnvironmentDefinition env,
                                                      final String username, final String password,
                                                      final String handleValue)
          throws TransactionException {
    // Deletes the list held under the handle; no range applies to this action.
    Action action = new Action();
    action.setType(ActionType.DELETE_LIST);

    Handle handle = new Handle();
    handle.setValue(handleValue);
    action.setHandle(handle);
    
    return callJdeQueryWithDebugging(env, username, password, action);
  }

  @Override
  public UbeDebugResponse callJdeReportWithDebugging(final EnvironmentDefinition env,
                                                     final String username, final String password,
                                                     final com.welsara.cantara.base.jde.request.ube.Action action)
          throws TransactionException {
    // Runs a caller-built report action; the debug response pairs the sent request with the
    // server's completed request.
    JdeUbeRequest request = JdeRequestFactory.generateUbeRequest(env, username, password);
    request.setAction(action);
    
    return new UbeDebugResponse(request, executeUbe(request, env));
  }

  @Override
  public UbeDebugResponse getJdeReportTemplateWithDebugging(final EnvironmentDefinition env,
                                                            final String username, final String password,
                                                            final String reportName, final String reportVersion)
          throws TransactionException {
    // Same request as getJdeReportTemplate, but the sent request is returned together with the
    // reply.
    com.welsara.cantara.base.jde.request.ube.Action action = UbeRequestUtility.generateCreateXMLAction(reportName, reportVersion);
    JdeUbeRequest request = JdeRequestFactory.generateUbeRequest(env, username, password);
    request.setAction(action);
    
    return new UbeDebugResponse(request, executeUbe(request, env));
  }
  
  public static String baseAISUrl(String url) {
    // Remove trailing / if present
    if (url.endsWith("/")) {
      url = url.substring(0, url.length() - 1);
    }

    // If the URL has 'jderest' on the end, remove it
    if (url.endsWith("jderest")) {
      // Subtracting the length plus one also removes the character before jderest, normally the
      // separating slash.
      url = url.substring(0, url.length() - "jderest".length() - 1);
    }

    return url;
  }

  @Override
  public DebugTemplateResponse getJdeFunctionRequestDebuggingAndLookup(SessionData sd, String functionName) throws TransactionException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public UbeDebugResponse getJdeReportTemplateWithDebuggingAndLookup(EnvironmentDefinition env, String username, String password, String reportName, String reportVersion) throws TransactionException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public DebugResponse getJdeQueryTemplateWithDebuggingAndLookup(EnvironmentDefinition env, String username, String password, String tableName, TableOption tableType) throws TransactionException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public Query callQueryLookup(SessionData sd, CantaraQuery cantaraQuery, Query query) throws TransactionException {
    throw new UnsupportedOperationException("Not supported yet.");
  }

}
