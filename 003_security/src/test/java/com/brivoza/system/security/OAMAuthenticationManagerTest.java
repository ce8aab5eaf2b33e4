package com.brivoza.system.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivoza.system.security.OAMAuthenticationManager.OAMMobileAuthenticationObject;
import com.brivoza.system.security.OAMAuthenticationManager.OAMMobileAuthenticationResponse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.oam.OamServer;

/** OAM login and token validation against the OAM stand-in, configured through jas.ini. */
class OAMAuthenticationManagerTest {

    static OamServer oam;

    @BeforeAll
    static void startOam(@TempDir Path dir) throws Exception {
        oam = new OamServer("JDE", "s3cret", "MobileService");
        oam.start(0);
        Path jas = Files.writeString(dir.resolve("jas.ini"), "[SECURITY]\nOracleAccessSSO=true\n"
                + "OAMMobileServiceDomain=MobileService\nOAMAuthenticationURL=" + oam.baseUrl() + "/authenticate\n"
                + "OAMTokensURL=" + oam.baseUrl() + "/tokens\n");
        System.setProperty("config_file", jas.toString());
    }

    @AfterAll
    static void stopOam() {
        System.clearProperty("config_file");
        oam.close();
    }

    private static OAMMobileAuthenticationResponse validate(String token) {
        OAMMobileAuthenticationObject request = new OAMMobileAuthenticationObject();
        request.setToken(token);
        return OAMAuthenticationManager.oamRESTService(OAMAuthenticationManager.VALIDATE, request);
    }

    @Test
    void issuesATokenForTheUserAndValidatesIt() {
        assertTrue(OAMAuthenticationManager.isOAMMobileAuthorizationConfigured());
        String token = OAMAuthenticationManager.tokenOAMMobileAuth("JDE", "s3cret");
        assertNotNull(token);
        OAMMobileAuthenticationResponse response = validate(token);
        assertEquals("JDE", response.getPrincipal());
        assertEquals(token, response.getToken());
    }

    @Test
    void refusesWrongCredentialsAndUnknownTokens() {
        assertNull(OAMAuthenticationManager.tokenOAMMobileAuth("JDE", "wrong"));
        assertNull(OAMAuthenticationManager.tokenOAMMobileAuth("OTHER", "s3cret"));
        assertNull(validate("bm90IGlzc3VlZA=="));
        assertNull(validate(null));
    }
}
