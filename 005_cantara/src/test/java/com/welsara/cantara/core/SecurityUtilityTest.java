package com.welsara.cantara.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class SecurityUtilityTest {

    @Test
    void passwordKeyedByUserNameComesBackOnlyUnderThatName() {
        String stored = SecurityUtility.encrypt("JDE", "s3cret|ü");
        assertNotEquals("s3cret|ü", stored);
        assertEquals("s3cret|ü", SecurityUtility.decrypt("JDE", stored));
        assertThrows(IllegalArgumentException.class, () -> SecurityUtility.decrypt("OTHER", stored));
        assertThrows(IllegalArgumentException.class, () -> SecurityUtility.decrypt("JDE", "plain text"));
        assertNull(SecurityUtility.decrypt("JDE", SecurityUtility.encrypt("JDE", null)));
    }

    @Test
    void everestKeyFromHexFileGivesUrlPathSafeText() {
        byte[] key = HexFormat.of().parseHex("000102030405060708090a0b0c0d0e0f");
        String login = SecurityUtility.encrypt(key, "JDE|pwd|2024-01-02 03:04:05");
        assertEquals("JDE|pwd|2024-01-02 03:04:05", SecurityUtility.decrypt(key, login));
        assertTrue(login.matches("[A-Za-z0-9_-]+"), login);
        assertThrows(IllegalArgumentException.class, () -> SecurityUtility.encrypt(new byte[5], "x"));
    }
}
