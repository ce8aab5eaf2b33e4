package com.welsara.cantara.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welsara.cantara.base.security.EverestUserResponse;
import com.welsara.cantara.base.security.LdapUserResponse;
import com.welsara.cantara.core.exceptions.AuthenticationErrorType;
import com.welsara.cantara.core.exceptions.AuthenticationException;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.naming.CommunicationException;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

import stubs.everest.EverestServer;
import stubs.ldap.LdapServer;

/** LDAP / Active Directory and Everest SSO logins, against the stand-ins. */
class LocalAuthenticationServiceCallerTest {

    private static final String BASE = "dc=example,dc=com";
    private static final String KEY = "00112233445566778899aabbccddeeff";

    @TempDir
    static Path dir;
    static LdapServer ldap;
    static String ldapUrl;
    static EverestServer everest;
    static String everestUrl;
    static Path keyFile;

    final LocalAuthenticationServiceCaller caller = new LocalAuthenticationServiceCaller();

    @BeforeAll
    static void start() throws Exception {
        ldap = new LdapServer(0, BASE, "example.com");
        ldap.addUser("jdoe", "s3cret", "John Doe", "4242", "CANTARA_USERS");
        ldap.addUser("nogroup", "s3cret", "No Group", "7", null);
        ldap.addUser("noname", "s3cret", null, "8", "CANTARA_USERS");
        ldapUrl = "ldap://127.0.0.1:" + ldap.start();
        keyFile = Files.writeString(dir.resolve("everest.key"), KEY + "\n");
        everest = new EverestServer(keyFile, "jdoe", "s3cret", "JDEUSER", "JDEPWD", "*ALL");
        everestUrl = "http://127.0.0.1:" + everest.start(0) + "/";
    }

    @AfterAll
    static void stop() {
        ldap.close();
        everest.close();
    }

    private LdapUserResponse ldapLogin(String user, String password, String domain, String cnAttribute, String filter)
            throws AuthenticationException {
        return caller.executeLdapAuthentication(user, password, ldapUrl, domain, filter, cnAttribute, "employeeNumber",
                "department", BASE);
    }

    private static void refused(AuthenticationErrorType type, String message, Executable call) {
        AuthenticationException e = assertThrows(AuthenticationException.class, call);
        assertEquals(type, e.getErrorType());
        if (message != null) {
            assertTrue(String.valueOf(e.getMessage()).contains(message), e.getMessage());
        }
    }

    @Test
    void ldapLoginGivesUserDetails() throws Exception {
        LdapUserResponse user = ldapLogin("jdoe", "s3cret", "example.com", "userPrincipalName", "(objectClass=user)");
        assertEquals("John Doe", user.getDescription());
        assertEquals(4242, user.getAddressNo());
        assertEquals("CANTARA_USERS", user.getGroupName());
        // a domain without a dot: bind as DOMAIN\\user, search the plain name
        assertEquals("CANTARA_USERS", ldapLogin("jdoe", "s3cret", "EXAMPLE", "sAMAccountName", "(objectClass=user)").getGroupName());
        // an entry without a display name logs in too
        assertEquals(8, ldapLogin("noname", "s3cret", "example.com", "userPrincipalName", "(objectClass=user)").getAddressNo());
    }

    @Test
    void ldapRefusals() {
        refused(AuthenticationErrorType.PASSWORD, null,
                () -> ldapLogin("jdoe", "wrong", "example.com", "userPrincipalName", "(objectClass=user)"));
        refused(AuthenticationErrorType.PASSWORD, null,
                () -> ldapLogin("nobody", "s3cret", "example.com", "userPrincipalName", "(objectClass=user)"));
        refused(AuthenticationErrorType.UNKNOWN, "no Cantara Proxy Group",
                () -> ldapLogin("nogroup", "s3cret", "example.com", "userPrincipalName", "(objectClass=user)"));
        // the bind succeeds but the filter finds no entry
        refused(AuthenticationErrorType.UNAVAILABLE, "LDAP user not found",
                () -> ldapLogin("jdoe", "s3cret", "example.com", "userPrincipalName", "(objectClass=group)"));
    }

    @Test
    void ldapServerUnreachable() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        AuthenticationException e = assertThrows(AuthenticationException.class, () -> caller.executeLdapAuthentication("jdoe",
                "s3cret", "ldap://127.0.0.1:" + port, "example.com", "(objectClass=user)", "userPrincipalName",
                "employeeNumber", "department", BASE));
        assertInstanceOf(CommunicationException.class, e.getCause());
    }

    @Test
    void everestLoginGivesJdeUserAndRole() throws Exception {
        EverestUserResponse user = caller.executeEverestAuthentication("jdoe", "s3cret", everestUrl, "example.com",
                keyFile.toString());
        assertEquals("JDEUSER", user.getJdeUsername());
        assertEquals("JDEPWD", user.getJdePassword());
        assertEquals("*ALL", user.getJdeRole());
    }

    @Test
    void everestRefusals() throws Exception {
        String key = keyFile.toString();
        refused(AuthenticationErrorType.PASSWORD, "Invalid user name or password.",
                () -> caller.executeEverestAuthentication("jdoe", "wrong", everestUrl, "example.com", key));
        refused(AuthenticationErrorType.PASSWORD, "Unknown user.",
                () -> caller.executeEverestAuthentication("nobody", "s3cret", everestUrl, "example.com", key));
        refused(AuthenticationErrorType.UNAVAILABLE, "key not found",
                () -> caller.executeEverestAuthentication("jdoe", "s3cret", everestUrl, "example.com", dir.resolve("none.key").toString()));
        Path notHex = Files.writeString(dir.resolve("bad.key"), "not a hex key");
        refused(AuthenticationErrorType.UNAVAILABLE, "key invalid",
                () -> caller.executeEverestAuthentication("jdoe", "s3cret", everestUrl, "example.com", notHex.toString()));
        // a key the server does not share: it cannot read the login
        Path otherKey = Files.writeString(dir.resolve("other.key"), KEY.replace('0', 'f'));
        refused(AuthenticationErrorType.UNKNOWN, "HTTP status 400",
                () -> caller.executeEverestAuthentication("jdoe", "s3cret", everestUrl, "example.com", otherKey.toString()));
    }

    @Test
    void everestServerUnreachable() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        refused(AuthenticationErrorType.UNKNOWN, "Unable to communicate with Everest SSO",
                () -> caller.executeEverestAuthentication("jdoe", "s3cret", "http://127.0.0.1:" + port + "/", "example.com",
                        keyFile.toString()));
    }
}
