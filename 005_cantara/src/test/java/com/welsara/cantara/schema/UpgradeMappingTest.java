package com.welsara.cantara.schema;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.welsara.cantara.core.CacheError;
import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.schema.plan.FunctionRequest;

import org.junit.jupiter.api.Test;

/**
 * Stored XML read and written back as JSON, the way the upgrade tool converts definitions.
 */
class UpgradeMappingTest {

    private final ObjectMapper xml = DataUtility.getXmlObjectMapper(false);
    private final ObjectMapper json = DataUtility.getJsonObjectMapper(false);

    @Test
    void dataClassWithUnnamedFieldsKeepsItsContent() throws Exception {
        String converted = json.writeValueAsString(xml.readValue(
                "<CacheError serverName=\"w1\" code=\"7\"><message>boom</message><detail><line>1</line><line>2</line></detail></CacheError>",
                CacheError.class));
        String expected = "{\"code\":\"7\",\"detail\":{\"line\":[\"1\",\"2\"]},\"message\":\"boom\",\"serverName\":\"w1\"}";
        assertEquals(expected, converted);
        assertEquals(expected, json.writeValueAsString(json.readValue(converted, CacheError.class)));
    }

    @Test
    void functionRequestParameters() throws Exception {
        FunctionRequest request = xml.readValue(
                "<FunctionRequest name=\"login\"><Parameter name=\"username\">JDE</Parameter><Parameter name=\"password\">pw</Parameter></FunctionRequest>",
                FunctionRequest.class);
        assertEquals("{\"name\":\"login\",\"cantaraVersion\":\"\",\"tenantId\":0,\"apiKey\":\"\",\"Parameter\":"
                + "[{\"value\":\"JDE\",\"name\":\"username\"},{\"value\":\"pw\",\"name\":\"password\"}]}", json.writeValueAsString(request));
    }
}
