package com.welsara.cantara.schema.plan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welsara.cantara.core.DataUtility;

import org.junit.jupiter.api.Test;

class EmailContentTest {

    @Test
    void aRepeatedElementKeepsEveryValueWhenWrittenBack() throws Exception {
        String xml = "<EmailContent><line>Dear customer,</line><line>your order has shipped.</line><signature>Sales</signature></EmailContent>";
        EmailContent content = DataUtility.getXmlObjectMapper(false).readValue(xml, EmailContent.class);
        assertEquals("{\"line\":[\"Dear customer,\",\"your order has shipped.\"],\"signature\":\"Sales\"}",
                DataUtility.getJsonObjectMapper(false).writeValueAsString(content));
        assertEquals(xml, DataUtility.getXmlObjectMapper(false).writeValueAsString(content));
    }
}
