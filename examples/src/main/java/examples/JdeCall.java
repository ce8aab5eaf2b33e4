package examples;

import com.welsara.cantara.base.jde.request.list.Action;
import com.welsara.cantara.base.jde.request.list.Clause;
import com.welsara.cantara.base.jde.request.list.ClauseType;
import com.welsara.cantara.base.jde.request.list.Column;
import com.welsara.cantara.base.jde.request.list.DataSelection;
import com.welsara.cantara.base.jde.request.list.Literal;
import com.welsara.cantara.base.jde.request.list.OperatorType;
import com.welsara.cantara.base.jde.request.list.QueryOperand;
import com.welsara.cantara.base.jde.request.list.QueryOperator;
import com.welsara.cantara.base.jde.request.list.TableOption;
import com.welsara.cantara.base.jde.request.method.CallMethod;
import com.welsara.cantara.base.jde.request.method.Param;
import com.welsara.cantara.base.jde.request.method.Params;
import com.welsara.cantara.base.jde.response.Format;
import com.welsara.cantara.base.jde.response.JdeResponse;
import com.welsara.cantara.base.utils.ListRequestUtility;
import com.welsara.cantara.base.utils.ResponseUtility;
import com.welsara.cantara.components.caller.DirectJdeCaller;
import com.welsara.cantara.core.environment.EnvironmentDefinition;

import stubs.jde.JdeServerStandIn;

/**
 * DirectJdeCaller against a JD Edwards enterprise server (here the stand-in stubs.jde.JdeServerStandIn, started
 * in this process unless a port is given). Calls the business function GetAddressBookDescription, then queries
 * table F0101 as a list (template, CreateList with a data selection, GetGroup, DeleteList) and launches report R014021.
 * Run: {@code examples.JdeCall [port [environment user password]]}, defaults: own stand-in, JDV920 JDE JDE.
 */
public class JdeCall {

    public static void main(String[] args) throws Exception {
        JdeServerStandIn standIn = args.length > 0 ? null : new JdeServerStandIn(0);
        int port = standIn != null ? standIn.getPort() : Integer.parseInt(args[0]);
        String user = args.length > 2 ? args[2] : "JDE";
        String password = args.length > 3 ? args[3] : "JDE";
        EnvironmentDefinition env = new EnvironmentDefinition();
        env.setHostname("127.0.0.1");
        env.setPort(port);
        env.setEnvironment(args.length > 1 ? args[1] : "JDV920");
        env.setTimeout(600);
        env.setApplication("P01012");
        DirectJdeCaller caller = new DirectJdeCaller(10000L);
        System.out.println("JDE enterprise server at 127.0.0.1:" + port + ", environment " + env.getEnvironment());

        CallMethod method = new CallMethod();
        method.setName("GetAddressBookDescription");
        method.setApp(env.getApplication());
        method.setParams(new Params());
        Param number = new Param();
        number.setName("mnAddressNumber");
        number.setValue("1001");
        method.getParams().getParams().add(number);
        JdeResponse answer = caller.callJdeFunctionWithDebugging(env, user, password, "", method).getJdeResponse();
        System.out.println("GetAddressBookDescription(1001): return code " + ResponseUtility.getReturnCode(answer)
                + ", szNameAlpha=" + ResponseUtility.getParamValue("szNameAlpha", answer.getCallMethod())
                + ", cSearchType=" + ResponseUtility.getParamValue("cSearchType", answer.getCallMethod())
                + ", session " + answer.getSession());

        JdeResponse template = caller.getJdeQueryTemplate(env, user, password, "F0101", TableOption.OWTABLE);
        StringBuilder columns = new StringBuilder();
        template.getAction().getColumns().forEach(c -> columns.append(' ').append(c.getAlias()));
        System.out.println("F0101 columns:" + columns);

        // customers: AT1 = 'C'
        Action create = ListRequestUtility.generateCreateListAction(TableOption.OWTABLE, "F0101");
        Clause clause = new Clause();
        clause.setType(ClauseType.WHERE);
        clause.setColumn(new Column());
        clause.getColumn().setValue("AT1");
        clause.setOperator(new QueryOperator());
        clause.getOperator().setType(OperatorType.EQ);
        clause.setOperand(new QueryOperand());
        clause.getOperand().setLiteral(new Literal());
        clause.getOperand().getLiteral().setValue("C");
        create.getRuntimeOptions().setDataSelection(new DataSelection());
        create.getRuntimeOptions().getDataSelection().getClauses().add(clause);
        JdeResponse list = caller.callJdeQueryWithDebugging(env, user, password, create).getJdeResponse();
        String handle = list.getAction().getHandle().getValue();
        System.out.println("F0101 where AT1 = 'C': list " + handle + " with " + list.getAction().getSize().getValue() + " rows");
        for (Format row : caller.callJdeGroupWithDebugging(env, user, password, handle, 1, 10)
                .getJdeResponse().getAction().getFormats()) {
            StringBuilder values = new StringBuilder();
            row.getColumns().forEach(c -> values.append(' ').append(c.getAlias()).append('=').append(c.getValue()));
            System.out.println("  row:" + values);
        }
        System.out.println("DeleteList: " + caller.callJdeListDeleteWithDebugging(env, user, password, handle)
                .getJdeResponse().getAction().getStatus().getValue());

        com.welsara.cantara.base.jde.request.ube.Action launch =
                caller.getJdeReportTemplate(env, user, password, "R014021", "XJDE0001").getAction();
        System.out.println("R014021 XJDE0001 launched as job " + caller.callJdeReportWithDebugging(env, user, password,
                launch).getJdeResponse().getAction().getJobId().getValue() + " on queue " + launch.getJobQueue().getValue());

        if (standIn != null) {
            standIn.close();
        }
    }
}
