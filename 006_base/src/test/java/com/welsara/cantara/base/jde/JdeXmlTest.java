package com.welsara.cantara.base.jde;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welsara.cantara.base.jde.request.JdeListRequest;
import com.welsara.cantara.base.jde.request.JdeRequestFactory;
import com.welsara.cantara.base.jde.response.Column;
import com.welsara.cantara.base.jde.response.JdeResponse;
import com.welsara.cantara.base.utils.ListRequestUtility;
import com.welsara.cantara.base.utils.ResponseUtility;
import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.core.environment.EnvironmentDefinition;

import org.junit.jupiter.api.Test;

/** A jdeResponse read back, and the return code and parameter lookups DirectJdeCaller's decisions rest on. */
class JdeXmlTest {

    private static <T> T read(String xml, Class<T> type) throws Exception {
        return DataUtility.getXmlObjectMapper(false).readValue(xml, type);
    }

    @Test
    void getGroupCarriesTheListHandleAndRange() throws Exception {
        EnvironmentDefinition env = new EnvironmentDefinition();
        env.setEnvironment("JDV920");
        env.setTimeout(1800);
        JdeListRequest request = JdeRequestFactory.generateListRequest(env, "jde", "secret");
        request.setAction(ListRequestUtility.generateGetGroupAction("H-42", 11, 20));
        assertEquals("<jdeRequest environment=\"JDV920\" pwd=\"secret\" role=\"*ALL\" sessionidle=\"1800\" type=\"list\" "
                + "user=\"JDE\"><ACTION TYPE=\"GetGroup\"><HANDLE VALUE=\"H-42\"/><FROM VALUE=\"11\"/><TO VALUE=\"20\"/>"
                + "</ACTION></jdeRequest>", request.toXmlString());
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
}
