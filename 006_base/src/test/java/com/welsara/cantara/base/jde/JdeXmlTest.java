package com.welsara.cantara.base.jde;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welsara.cantara.base.jde.request.JdeListRequest;
import com.welsara.cantara.base.jde.request.JdeMethodRequest;
import com.welsara.cantara.base.jde.request.JdeRequestFactory;
import com.welsara.cantara.base.jde.request.JdeUbeRequest;
import com.welsara.cantara.base.jde.request.list.Action;
import com.welsara.cantara.base.jde.request.list.ActionType;
import com.welsara.cantara.base.jde.request.list.Handle;
import com.welsara.cantara.base.jde.request.list.TableName;
import com.welsara.cantara.base.jde.request.list.TableOption;
import com.welsara.cantara.base.jde.request.list.TableType;
import com.welsara.cantara.base.jde.request.list.TemplateOption;
import com.welsara.cantara.base.jde.request.list.TemplateType;
import com.welsara.cantara.base.jde.request.method.CallMethod;
import com.welsara.cantara.base.jde.request.method.CallMethodTemplate;
import com.welsara.cantara.base.jde.request.method.Param;
import com.welsara.cantara.base.jde.request.method.Params;
import com.welsara.cantara.base.jde.request.ube.JobQueue;
import com.welsara.cantara.base.jde.response.Column;
import com.welsara.cantara.base.jde.response.JdeResponse;
import com.welsara.cantara.base.jde.response.ube.JdeUbeActionResponse;
import com.welsara.cantara.base.jde.response.ube.JdeUbeResponse;
import com.welsara.cantara.base.utils.ListRequestUtility;
import com.welsara.cantara.base.utils.ResponseUtility;
import com.welsara.cantara.base.utils.UbeRequestUtility;
import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.core.MessageType;
import com.welsara.cantara.core.environment.EnvironmentDefinition;
import com.welsara.cantara.core.exceptions.TransactionException;

import org.junit.jupiter.api.Test;

/** J1: the JDE XML written for list, callmethod and UBE requests, and the jdeResponse read back. */
class JdeXmlTest {

    private static final String HEAD = "<jdeRequest environment=\"JDV920\" pwd=\"secret\" role=\"*ALL\"";

    private static EnvironmentDefinition env() {
        EnvironmentDefinition env = new EnvironmentDefinition();
        env.setEnvironment("JDV920");
        env.setTimeout(1800);
        env.setApplication("CANTARA");
        return env;
    }

    private static String list(Action action) throws TransactionException {
        JdeListRequest request = JdeRequestFactory.generateListRequest(env(), "jde", "secret");
        request.setAction(action);
        return request.toXmlString();
    }

    @Test
    void listRequestsTemplateCreateGetGroupAndDelete() throws Exception {
        // the template request as DirectJdeCaller.getJdeQueryTemplate builds it
        Action template = new Action();
        TableName table = new TableName();
        table.setValue("F0101");
        template.setTableName(table);
        TableType type = new TableType();
        type.setValue(TableOption.OWTABLE);
        template.setTableType(type);
        TemplateType templateType = new TemplateType();
        templateType.setValue(TemplateOption.OUTPUT);
        template.setTemplateType(templateType);
        template.setType(ActionType.GET_TEMPLATE);
        assertEquals(HEAD + " sessionidle=\"1800\" type=\"list\" user=\"JDE\"><ACTION TYPE=\"GetTemplate\">"
                + "<TABLE_NAME VALUE=\"F0101\"/><TABLE_TYPE VALUE=\"OWTABLE\"/><TEMPLATE_TYPE VALUE=\"OUTPUT\"/>"
                + "</ACTION></jdeRequest>", list(template));

        assertEquals(HEAD + " sessionidle=\"1800\" type=\"list\" user=\"JDE\"><ACTION TYPE=\"CreateList\">"
                + "<TABLE_NAME VALUE=\"F4211\"/><TABLE_TYPE VALUE=\"OWVIEW\"/><RUNTIME_OPTIONS/></ACTION></jdeRequest>",
                list(ListRequestUtility.generateCreateListAction(TableOption.OWVIEW, "F4211")));

        // the get group carries the list's handle (it used to be left out) and the range
        assertEquals(HEAD + " sessionidle=\"1800\" type=\"list\" user=\"JDE\"><ACTION TYPE=\"GetGroup\">"
                + "<HANDLE VALUE=\"H-42\"/><FROM VALUE=\"11\"/><TO VALUE=\"20\"/></ACTION></jdeRequest>",
                list(ListRequestUtility.generateGetGroupAction("H-42", 11, 20)));

        Action delete = new Action();
        delete.setType(ActionType.DELETE_LIST);
        Handle handle = new Handle();
        handle.setValue("H-42");
        delete.setHandle(handle);
        assertEquals(HEAD + " sessionidle=\"1800\" type=\"list\" user=\"JDE\"><ACTION TYPE=\"DeleteList\">"
                + "<HANDLE VALUE=\"H-42\"/></ACTION></jdeRequest>", list(delete));

        // a list request read back (as an agent receives it) keeps its action
        JdeListRequest back = JdeRequestFactory.unmarshalListRequest(list(delete));
        assertEquals(ActionType.DELETE_LIST, back.getAction().getType());
        assertEquals("H-42", back.getAction().getHandle().getValue());
        TransactionException bad = assertThrows(TransactionException.class,
                () -> JdeRequestFactory.unmarshalListRequest("<jdeRequest type=\"list\"><ACTION"));
        assertEquals(MessageType.JDE_RETURN_ERROR, bad.getErrorType());
    }

    @Test
    void callMethodRequestAndTemplateAnswer() throws Exception {
        CallMethod call = new CallMethod();
        call.setName("GetLocalComputerId");
        call.setApp("CANTARA");
        Params params = new Params();
        Param param = new Param();
        param.setName("szMachineKey");
        param.setValue("ENT01");
        params.getParams().add(param);
        call.setParams(params);
        JdeMethodRequest request = JdeRequestFactory.generateMethodRequest(env(), "jde", "secret", "S1");
        request.setCallMethod(call);
        assertEquals(HEAD + " session=\"S1\" sessionidle=\"1800\" type=\"callmethod\" user=\"JDE\">"
                + "<callMethod app=\"CANTARA\" name=\"GetLocalComputerId\"><params><param name=\"szMachineKey\">ENT01</param>"
                + "</params></callMethod></jdeRequest>", request.toXmlString());

        JdeMethodRequest templateRequest = JdeRequestFactory.generateMethodRequest(env(), "jde", "secret", "");
        CallMethodTemplate template = new CallMethodTemplate();
        template.setName("GetLocalComputerId");
        template.setApp("CANTARA");
        templateRequest.setCallMethodTemplate(template);
        assertEquals(HEAD + " session=\"\" sessionidle=\"1800\" type=\"callmethod\" user=\"JDE\">"
                + "<callMethodTemplate name=\"GetLocalComputerId\" app=\"CANTARA\"/></jdeRequest>", templateRequest.toXmlString());

        // the server answers a template request with a callmethod request listing the parameters
        JdeMethodRequest answer = JdeRequestFactory.unmarshalMethodRequest("<jdeRequest type='callmethod' user='JDE'>"
                + "<callMethod name='GetLocalComputerId' app='CANTARA'><params><param name='szMachineKey'></param>"
                + "<param name='mnAddressNumber'>0</param></params></callMethod></jdeRequest>");
        assertEquals(2, answer.getCallMethod().getParams().getParams().size());
        assertEquals("mnAddressNumber", answer.getCallMethod().getParams().getParams().get(1).getName());
        assertEquals("0", answer.getCallMethod().getParams().getParams().get(1).getValue());
    }

    @Test
    void ubeTemplateAndLaunchRequests() throws Exception {
        JdeUbeRequest request = JdeRequestFactory.generateUbeRequest(env(), "jde", "secret");
        request.setAction(UbeRequestUtility.generateCreateXMLAction("R0006P", "XJDE0001"));
        assertEquals(HEAD + " sessionidle=\"1800\" type=\"ube\" user=\"JDE\">"
                + "<ACTION TYPE=\"CREATE_XML\" TEMPLATE_TYPE=\"LAUNCH_JOB\"><REPORT_NAME VALUE=\"R0006P\"/>"
                + "<REPORT_VERSION VALUE=\"XJDE0001\"/><JARGON_SYSTEM_CODE VALUE=\"1\"/><COMMENTS VALUE=\"1\"/>"
                + "<DATA_TYPING VALUE=\"1\"/><BUSINESS_VIEW VALUE=\"1\"/><PRINTER_INFORMATION VALUE=\"1\"/>"
                + "<POPULATED VALUE=\"1\"/></ACTION></jdeRequest>", request.toXmlString());

        // the template the server sends back is launched with what it holds
        JdeUbeRequest template = JdeRequestFactory.unmarshalUbeRequest("<jdeRequest type='ube' user='JDE' environment='JDV920'>"
                + "<ACTION TYPE='CREATE_XML' TEMPLATE_TYPE='LAUNCH_JOB'><REPORT_NAME VALUE='R0006P'/>"
                + "<REPORT_VERSION VALUE='XJDE0001'/><RUNTIME_OPTIONS><DATA_SELECTION><CLAUSE TYPE='WHERE'>"
                + "<COLUMN VALUE='MCU' TABLE='F0006'/><OPERATOR TYPE='EQ'/><OPERAND><LITERAL VALUE='M30'/></OPERAND>"
                + "</CLAUSE></DATA_SELECTION></RUNTIME_OPTIONS><ERROR></ERROR></ACTION></jdeRequest>");
        assertTrue(DataUtility.isNullOrEmpty(template.getAction().getError().getValue()));
        com.welsara.cantara.base.jde.request.ube.Action launch = template.getAction();
        launch.setType(com.welsara.cantara.base.jde.request.ube.ActionType.LAUNCH_JOB);
        launch.setError(null);
        JobQueue queue = new JobQueue();
        queue.setValue("QBATCH");
        launch.setJobQueue(queue);
        template.setPwd("secret");
        assertEquals("<jdeRequest environment=\"JDV920\" pwd=\"secret\" type=\"ube\" user=\"JDE\">"
                + "<ACTION TYPE=\"LAUNCH_JOB\" TEMPLATE_TYPE=\"LAUNCH_JOB\"><JOBQUEUE VALUE=\"QBATCH\"/>"
                + "<REPORT_NAME VALUE=\"R0006P\"/><REPORT_VERSION VALUE=\"XJDE0001\"/><RUNTIME_OPTIONS><DATA_SELECTION>"
                + "<CLAUSE TYPE=\"WHERE\"><COLUMN VALUE=\"MCU\" TABLE=\"F0006\"/><OPERATOR TYPE=\"EQ\"/>"
                + "<OPERAND><LITERAL VALUE=\"M30\"/></OPERAND></CLAUSE></DATA_SELECTION></RUNTIME_OPTIONS>"
                + "</ACTION></jdeRequest>", template.toXmlString());
    }

    private static <T> T read(String xml, Class<T> type) throws Exception {
        return DataUtility.getXmlObjectMapper(false).readValue(xml, type);
    }

    @Test
    void jdeResponseReadBack() throws Exception {
        JdeResponse call = read("<?xml version='1.0' encoding='utf-8' ?><jdeResponse type='callmethod' user='JDE' "
                + "role='*ALL' session='77' environment='JDV920' sessionidle='1800'><callMethod name='GetAddressName' "
                + "app='CANTARA'><params><param name='mnAddressNumber'>4242</param><param name='szAlphaName'>ACME Corp   "
                + "</param></params><returnCode code='0'/></callMethod><returnCode code='0'>XML Request OK</returnCode>"
                + "</jdeResponse>", JdeResponse.class);
        assertEquals(0, ResponseUtility.getReturnCode(call));
        assertEquals("XML Request OK", call.getReturnCode().getValue());
        assertEquals("ACME Corp", ResponseUtility.getParamValue("SZALPHANAME", call.getCallMethod()));
        assertEquals("4242", ResponseUtility.getParamValue("mnAddressNumber", call.getCallMethod()));
        assertEquals("", ResponseUtility.getParamValue("szMissing", call.getCallMethod()));

        JdeResponse template = read("<jdeResponse type='list' user='JDE' environment='JDV920'>"
                + "<ACTION TYPE='GetTemplate'><TABLE_NAME VALUE='F0101'/><TEMPLATE_TYPE VALUE='OUTPUT'/>"
                + "<COLUMN ALIAS='AN8' TABLE='F0101'/><COLUMN ALIAS='ALPH' TABLE='F0101'/></ACTION>"
                + "<returnCode code='0'/></jdeResponse>", JdeResponse.class);
        assertEquals(2, template.getAction().getColumns().size());
        Column column = template.getAction().getColumns().get(1);
        assertEquals("F0101", column.getTable());
        assertEquals("ALPH", column.getAlias());

        // the return code comes from the response, else from the call, else from the error report
        assertEquals(3, ResponseUtility.getReturnCode(read("<jdeResponse type='callmethod'><callMethod name='X'>"
                + "<returnCode code='3'/></callMethod></jdeResponse>", JdeResponse.class)));
        assertEquals(7, ResponseUtility.getReturnCode(read("<jdeResponse type='list'><errorReport code='7'/>"
                + "</jdeResponse>", JdeResponse.class)));
        assertEquals(-1, ResponseUtility.getReturnCode(read("<jdeResponse type='list'/>", JdeResponse.class)));
    }

    @Test
    void ubeErrorAnswersReadBack() throws Exception {
        JdeUbeActionResponse action = read("<jdeResponse><ACTION TYPE='ERROR_MESSAGE'><ERROR>Report R0006Q not found"
                + "</ERROR></ACTION></jdeResponse>", JdeUbeActionResponse.class);
        assertEquals("Report R0006Q not found", action.getAction().getError().getValue());
        assertEquals("Invalid XML request", read("<jdeResponse>Invalid XML request</jdeResponse>", JdeUbeResponse.class).getValue());
    }
}
