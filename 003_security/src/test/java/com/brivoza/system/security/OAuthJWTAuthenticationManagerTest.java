package com.brivoza.system.security;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivoza.mgmt.agent.E1AgentUtils;
import com.nimbusds.jose.JOSEObject;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.JWSHeader;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.JWSSigner;
import com.nimbusds.jose.Payload;
import com.nimbusds.jose.crypto.MACSigner;
import com.nimbusds.jose.crypto.RSASSASigner;

import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Local validation of JWTs against a certificate in a keystore made here with keytool. */
class OAuthJWTAuthenticationManagerTest {

    static PrivateKey key;

    @BeforeAll
    static void makeKeystore(@TempDir Path dir) throws Exception {
        Path store = dir.resolve("jwt.p12");
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "e1cert", "-keyalg", "RSA", "-keysize", "2048", "-dname", "CN=e1test",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.toString(), "-storepass", "changeit")
                .inheritIO().start();
        assertEquals(0, keytool.waitFor());
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store.toFile())) {
            ks.load(in, "changeit".toCharArray());
        }
        key = (PrivateKey) ks.getKey("e1cert", "changeit".toCharArray());
        Path jas = Files.writeString(dir.resolve("jas.ini"), "[SECURITY]\nKeystoreLocation=" + store
                + "\nKeystorePassword=" + E1AgentUtils.EncodeBufferV1("changeit") + "\nCertificateDomain=e1cert\nUseDemoCert=false\n");
        System.setProperty("config_file", jas.toString());
    }

    @AfterAll
    static void clear() {
        System.clearProperty("config_file");
    }

    private static String sign(JWSAlgorithm alg, JWSSigner signer, String claims) throws Exception {
        JWSObject jws = new JWSObject(new JWSHeader(alg), new Payload(claims));
        jws.sign(signer);
        return jws.serialize();
    }

    private static String rs256(String claims) throws Exception {
        return sign(JWSAlgorithm.RS256, new RSASSASigner(key), claims);
    }

    private static long in(long seconds) {
        return System.currentTimeMillis() / 1000 + seconds;
    }

    @Test
    void acceptsATokenSignedByTheCertificatesKey() throws Exception {
        assertTrue(OAuthJWTAuthenticationManager.isOAuthJWTAuthorizationConfigured());
        assertEquals("JDE", OAuthJWTAuthenticationManager.validateOAuthLocal(rs256("{\"sub\":\"JDE\",\"exp\":" + in(600) + "}")));
    }

    @Test
    void takesThePrincipalFromPrnThenUpnThenSub() throws Exception {
        assertEquals("P", OAuthJWTAuthenticationManager.validateOAuthLocal(
                rs256("{\"prn\":\"P\",\"upn\":\"U\",\"sub\":\"S\",\"aud\":\"x\",\"exp\":" + in(600) + "}")));
        assertEquals("U", OAuthJWTAuthenticationManager.validateOAuthLocal(
                rs256("{\"prn\":\" \",\"upn\":\"U\",\"sub\":\"S\",\"exp\":" + in(600) + "}")));
    }

    @Test
    void refusesExpiredWronglySignedAndMalformedTokens() throws Exception {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(2048);
        String valid = rs256("{\"sub\":\"JDE\",\"exp\":" + in(600) + "}");
        String[] refused = {
            rs256("{\"sub\":\"JDE\",\"exp\":" + in(-5) + "}"),
            rs256("{\"sub\":\"JDE\"}"),
            sign(JWSAlgorithm.RS256, new RSASSASigner(gen.generateKeyPair().getPrivate()), "{\"sub\":\"JDE\",\"exp\":" + in(600) + "}"),
            sign(JWSAlgorithm.HS256, new MACSigner(new byte[32]), "{\"sub\":\"JDE\",\"exp\":" + in(600) + "}"),
            valid.substring(0, valid.lastIndexOf('.') + 1) + JOSEObject.split(rs256("{\"sub\":\"X\",\"exp\":" + in(600) + "}"))[2],
            "not.a-jwt",
            null,
        };
        for (String token : refused) {
            assertNull(OAuthJWTAuthenticationManager.validateOAuthLocal(token), String.valueOf(token));
        }
    }
}
