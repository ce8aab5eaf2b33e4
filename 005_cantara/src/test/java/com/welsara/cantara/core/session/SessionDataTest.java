package com.welsara.cantara.core.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.welsara.cantara.core.DataUtility;

import org.junit.jupiter.api.Test;

class SessionDataTest {

    @Test
    void constructorKeepsItsValuesAndStoresThePasswordEncrypted() throws Exception {
        SessionData session = new SessionData("fs1", "JDE", "s3cret", "tenant", "tpwd", "JDV920", null, "app", "fcm", 4242L,
                "M30", "ROUTE", DateFormat.YMD, DateSeparator.values()[0], DecimalCharacter.values()[0], TimeZone.values()[0],
                TimeFormat.values()[0], "DST");
        assertEquals("s3cret", session.getPassword());
        assertFalse(DataUtility.getJsonObjectMapper(false).writeValueAsString(session).contains("s3cret"));
        assertEquals(4242L, session.getAddressNo());
        assertEquals("M30", session.getBranch());
        assertEquals("ROUTE", session.getApprovalRoute());
        assertEquals(DateFormat.YMD, session.getDateFormat());
        assertEquals(DateSeparator.values()[0], session.getDateSeparator());
        assertEquals(DecimalCharacter.values()[0], session.getDecimalCharacter());
        assertEquals(TimeZone.values()[0], session.getTimeZone());
        assertEquals(TimeFormat.values()[0], session.getTimeFormat());
        assertEquals("DST", session.getDaylightRule());
    }
}
