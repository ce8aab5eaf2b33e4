package com.welsara.cantara.components.caller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welsara.cantara.base.agent.AISCapabilities;
import com.welsara.cantara.base.agent.Capability;
import com.welsara.cantara.base.jde.request.JdeMethodRequest;
import com.welsara.cantara.base.jde.request.JdeUbeRequest;
import com.welsara.cantara.base.jde.request.list.Action;
import com.welsara.cantara.base.jde.request.list.Clause;
import com.welsara.cantara.base.jde.request.list.ClauseType;
import com.welsara.cantara.base.jde.request.list.Column;
import com.welsara.cantara.base.jde.request.list.Data;
import com.welsara.cantara.base.jde.request.list.DataSelection;
import com.welsara.cantara.base.jde.request.list.DataSequencing;
import com.welsara.cantara.base.jde.request.list.Literal;
import com.welsara.cantara.base.jde.request.list.OperatorType;
import com.welsara.cantara.base.jde.request.list.QueryOperand;
import com.welsara.cantara.base.jde.request.list.QueryOperator;
import com.welsara.cantara.base.jde.request.list.SortDirection;
import com.welsara.cantara.base.jde.request.list.TableOption;
import com.welsara.cantara.base.jde.request.method.CallMethod;
import com.welsara.cantara.base.jde.request.method.Param;
import com.welsara.cantara.base.jde.request.method.Params;
import com.welsara.cantara.base.jde.request.ube.ActionType;
import com.welsara.cantara.base.jde.response.Format;
import com.welsara.cantara.base.jde.response.JdeResponse;
import com.welsara.cantara.base.utils.ListRequestUtility;
import com.welsara.cantara.base.utils.ResponseUtility;
import com.welsara.cantara.core.MessageType;
import com.welsara.cantara.core.environment.AISProtocolVersion;
import com.welsara.cantara.core.environment.EnvironmentDefinition;
import com.welsara.cantara.core.exceptions.TransactionException;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.ais.AisServer;
import stubs.jde.JdeServerStandIn;

/** DirectJdeCaller against the JDE enterprise-server stand-in and the AIS stand-in. */
class DirectJdeCallerTest {

  private static JdeServerStandIn jde;
  private static EnvironmentDefinition env;
  private final DirectJdeCaller caller = new DirectJdeCaller(5000L);

  @BeforeAll
  static void start() throws Exception {
    jde = new JdeServerStandIn(0);
    env = env(jde.getPort(), "JDV920", 600);
  }

  @AfterAll
  static void stop() throws Exception {
    jde.close();
  }

  private static EnvironmentDefinition env(int port, String environment, int timeout) {
    EnvironmentDefinition definition = new EnvironmentDefinition();
    definition.setHostname("127.0.0.1");
    definition.setPort(port);
    definition.setEnvironment(environment);
    definition.setTimeout(timeout);
    definition.setApplication("P01012");
    return definition;
  }

  private static CallMethod addressBookLookup(String addressNumber) {
    CallMethod method = new CallMethod();
    method.setName("GetAddressBookDescription");
    method.setApp("P01012");
    Param param = new Param();
    param.setName("mnAddressNumber");
    param.setValue(addressNumber);
    method.setParams(new Params());
    method.getParams().getParams().add(param);
    return method;
  }

  @Test
  void businessFunctionCallAndTemplate() throws Exception {
    DebugResponse debug = caller.callJdeFunctionWithDebugging(env, "jde", "JDE", "", addressBookLookup("1003"));
    JdeResponse response = debug.getJdeResponse();
    assertEquals(0, ResponseUtility.getReturnCode(response));
    assertEquals("Corvina Ltd", ResponseUtility.getParamValue("szNameAlpha", response.getCallMethod()));
    assertEquals("40", ResponseUtility.getParamValue("szBusinessUnit", response.getCallMethod()));
    assertEquals("JDE", debug.getJdeRequest().getUser());
    assertEquals("***", debug.getJdeRequest().getPwd());

    DebugTemplateResponse template = caller.getJdeFunctionRequestDebugging(env, "jde", "JDE", "GetAddressBookDescription");
    CallMethod templateMethod = ((JdeMethodRequest) template.getJdeResponse()).getCallMethod();
    assertEquals("P01012", templateMethod.getApp());
    assertEquals(List.of("mnAddressNumber", "szNameAlpha", "cSearchType", "szBusinessUnit"),
            templateMethod.getParams().getParams().stream().map(Param::getName).collect(Collectors.toList()));
  }

  @Test
  void tableTemplateListGroupAndDelete() throws Exception {
    JdeResponse template = caller.getJdeQueryTemplate(env, "jde", "JDE", "F0101", TableOption.OWTABLE);
    assertEquals(List.of("AN8", "ALPH", "AT1", "MCU"), template.getAction().getColumns().stream()
            .map(com.welsara.cantara.base.jde.response.Column::getAlias).collect(Collectors.toList()));
    assertEquals(4, caller.getJdeQueryTemplateWithDebugging(env, "jde", "JDE", "F0101", TableOption.OWTABLE)
            .getJdeResponse().getAction().getColumns().size());

    // customers (AT1 = C) or address numbers from 2002, by name descending
    Action create = ListRequestUtility.generateCreateListAction(TableOption.OWTABLE, "F0101");
    DataSelection selection = new DataSelection();
    selection.getClauses().add(clause(ClauseType.WHERE, "AT1", OperatorType.EQ, "C"));
    selection.getClauses().add(clause(ClauseType.OR, "AN8", OperatorType.GE, "2002"));
    create.getRuntimeOptions().setDataSelection(selection);
    Data sort = new Data();
    sort.setColumn(column("ALPH"));
    sort.setSort(SortDirection.DESCENDING);
    create.getRuntimeOptions().setDataSequencing(new DataSequencing());
    create.getRuntimeOptions().getDataSequencing().getData().add(sort);
    JdeResponse created = caller.callJdeQueryWithDebugging(env, "jde", "JDE", create).getJdeResponse();
    String handle = created.getAction().getHandle().getValue();
    assertEquals(3, created.getAction().getSize().getValue());

    List<Format> rows = caller.callJdeGroupWithDebugging(env, "jde", "JDE", handle, 2, 3)
            .getJdeResponse().getAction().getFormats();
    assertEquals(List.of("Corvina Ltd", "Acme Corp"), rows.stream()
            .map(row -> row.getColumns().get(1).getValue()).collect(Collectors.toList()));
    assertEquals(3, caller.callJdeGroupWithDebugging(env, "jde", "JDE", handle, -1, -1)
            .getJdeResponse().getAction().getFormats().size());

    JdeResponse deleted = caller.callJdeListDeleteWithDebugging(env, "jde", "JDE", handle).getJdeResponse();
    assertEquals(0, ResponseUtility.getReturnCode(deleted));
    JdeResponse gone = caller.callJdeGroupWithDebugging(env, "jde", "JDE", handle, 1, 1).getJdeResponse();
    assertEquals(2, ResponseUtility.getReturnCode(gone));
    assertEquals("Invalid handle " + handle, gone.getAction().getError().getValue());
  }

  private static Column column(String alias) {
    Column column = new Column();
    column.setValue(alias);
    return column;
  }

  private static Clause clause(ClauseType type, String alias, OperatorType operator, String literal) {
    Clause clause = new Clause();
    clause.setType(type);
    clause.setColumn(column(alias));
    clause.setOperator(new QueryOperator());
    clause.getOperator().setType(operator);
    clause.setOperand(new QueryOperand());
    clause.getOperand().setLiteral(new Literal());
    clause.getOperand().getLiteral().setValue(literal);
    return clause;
  }

  @Test
  void reportTemplateAndLaunch() throws Exception {
    JdeUbeRequest template = caller.getJdeReportTemplate(env, "jde", "JDE", "R014021", "XJDE0001");
    assertEquals(ActionType.LAUNCH_JOB, template.getAction().getType());
    assertEquals("QBATCH", template.getAction().getJobQueue().getValue());
    assertEquals(4, template.getAction().getBusinessView().getAvailableColumns().getColumns().size());

    UbeDebugResponse launched = caller.callJdeReportWithDebugging(env, "jde", "JDE", template.getAction());
    int job = Integer.parseInt(launched.getJdeResponse().getAction().getJobId().getValue());
    assertEquals("***", launched.getJdeRequest().getPwd());

    UbeDebugResponse again = caller.getJdeReportTemplateWithDebugging(env, "jde", "JDE", "R014021", "XJDE0001");
    launched = caller.callJdeReportWithDebugging(env, "jde", "JDE", again.getJdeResponse().getAction());
    assertEquals(job + 1, Integer.parseInt(launched.getJdeResponse().getAction().getJobId().getValue()));
  }

  @Test
  void rawRequest() throws Exception {
    String answer = caller.executeRawRequest("127.0.0.1", jde.getPort(), "<jdeRequest type='callmethod' user='JDE' "
            + "pwd='JDE' environment='JDV920' role='*ALL'><callMethod name='GetAddressBookDescription' app='X'><params>"
            + "<param name='mnAddressNumber'>1001</param></params></callMethod></jdeRequest>");
    assertTrue(answer.contains("<param name=\"szNameAlpha\">Acme Corp</param>"), answer);
    assertTrue(caller.executeRawRequest("127.0.0.1", closedPort(), "<jdeRequest/>")
            .startsWith("Unable to process request due to error: JDENet connection failed"));
  }

  @Test
  void expiredOrForeignSessionIsResubmittedOnce() throws Exception {
    EnvironmentDefinition shortIdle = env(jde.getPort(), "JDV920", 1);
    String session = caller.callJdeFunctionWithDebugging(shortIdle, "jde", "JDE", "", addressBookLookup("1001"))
            .getJdeResponse().getSession();
    Thread.sleep(1100);
    JdeResponse resubmitted = caller.callJdeFunctionWithDebugging(shortIdle, "jde", "JDE", session,
            addressBookLookup("1001")).getJdeResponse();
    assertEquals(0, ResponseUtility.getReturnCode(resubmitted));
    assertNotEquals(session, resubmitted.getSession());

    // a session of another kernel (return code 11) is resubmitted the same way
    assertEquals("Acme Corp", ResponseUtility.getParamValue("szNameAlpha", caller.callJdeFunctionWithDebugging(
            env, "jde", "JDE", "1.1", addressBookLookup("1001")).getJdeResponse().getCallMethod()));
  }

  @Test
  void failuresEndInTransactionExceptionOrAreHandedBack() throws Exception {
    TransactionException wrongEnvironment = assertThrows(TransactionException.class, () ->
            caller.callJdeFunctionWithDebugging(env(jde.getPort(), "JXX920", 600), "jde", "JDE", "", addressBookLookup("1001")));
    assertEquals(MessageType.ENVIRONMENT_ERROR, wrongEnvironment.getErrorType());
    assertEquals("Unexpected JDE return code", wrongEnvironment.getMessage());

    TransactionException unreachable = assertThrows(TransactionException.class, () ->
            caller.getJdeQueryTemplate(env(closedPort(), "JDV920", 600), "jde", "JDE", "F0101", TableOption.OWTABLE));
    assertEquals(MessageType.ENVIRONMENT_ERROR, unreachable.getErrorType());
    assertEquals("Unable to connect to JDE environment", unreachable.getMessage());

    // business-function and list errors come back with the response
    assertEquals(2, ResponseUtility.getReturnCode(caller.callJdeFunctionWithDebugging(env, "jde", "JDE", "",
            addressBookLookup("9999")).getJdeResponse()));
    assertEquals(2, ResponseUtility.getReturnCode(
            caller.getJdeQueryTemplate(env, "jde", "JDE", "F0101", TableOption.OWVIEW)));
  }

  @Test
  void ubeErrors() {
    TransactionException login = assertThrows(TransactionException.class, () ->
            caller.getJdeReportTemplate(env, "jde", "wrong", "R014021", "XJDE0001"));
    assertEquals(MessageType.ENVIRONMENT_ERROR, login.getErrorType());
    assertEquals("Invalid XML User Please check your Login & Password", login.getMessage());

    TransactionException unknownReport = assertThrows(TransactionException.class, () ->
            caller.getJdeReportTemplate(env, "jde", "JDE", "R014021", "XJDE9999"));
    assertEquals(MessageType.REPORT_ERROR, unknownReport.getErrorType());
    assertEquals("Report R014021 version XJDE9999 not found", unknownReport.getMessage());

    TransactionException queue = assertThrows(TransactionException.class, () -> {
      com.welsara.cantara.base.jde.request.ube.Action action =
              caller.getJdeReportTemplate(env, "jde", "JDE", "R014021", "XJDE0001").getAction();
      action.getJobQueue().setValue("QNIGHT");
      caller.callJdeReportWithDebugging(env, "jde", "JDE", action);
    });
    assertEquals(MessageType.REPORT_ERROR, queue.getErrorType());
    assertEquals("Job queue QNIGHT is not defined for R014021", queue.getMessage());

    TransactionException unsupported = assertThrows(TransactionException.class, () -> {
      com.welsara.cantara.base.jde.request.ube.Action action = new com.welsara.cantara.base.jde.request.ube.Action();
      action.setType(ActionType.CHK_STATUS);
      caller.callJdeReportWithDebugging(env, "jde", "JDE", action);
    });
    assertEquals("UBE action CHK_STATUS is not supported", unsupported.getMessage());
  }

  @Test
  void aisDefaultConfig(@TempDir Path folder) throws Exception {
    try (AisServer ais = new AisServer("JDE", "JDE", List.of("grid", "jargon"), folder)) {
      String base = "http://127.0.0.1:" + ais.start(0);
      for (AISProtocolVersion version : AISProtocolVersion.values()) {
        AISCapabilities capabilities = caller.getAISDefaultConfig(base, version);
        assertEquals(List.of("grid", "jargon"),
                capabilities.getCapabilities().stream().map(Capability::getName).collect(Collectors.toList()));
      }
      TransactionException notFound = assertThrows(TransactionException.class, () ->
              caller.getAISDefaultConfig(base + "/ais", AISProtocolVersion.v2));
      assertEquals(MessageType.JDE_AIS_ERROR, notFound.getErrorType());
      assertEquals("End point " + base + "/ais/jderest/v2 not found", notFound.getErrorMessage());
    }
  }

  private static int closedPort() throws Exception {
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
  }
}
