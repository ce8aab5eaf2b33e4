package com.brivoza.mgmt.agent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brivoza.mgmt.security.UserManager;

import java.util.Map;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.sasl.RealmCallback;
import javax.security.sasl.Sasl;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslException;
import javax.security.sasl.SaslServer;

import org.junit.jupiter.api.Test;

/** A DIGEST-MD5 login of the JDK's SASL client to a SASL server using the agent's callback handler. */
class DigestMD5ServerCallbackHandlerTest {

    @Test
    void rightPasswordIsAcceptedWrongPasswordAndUnknownUserRefused() throws Exception {
        UserManager.getInstance().addUser("jde_admin", E1AgentUtils.EncodeBufferV1("welcome1"));

        SaslServer server = login("jde_admin", "welcome1");
        assertTrue(server.isComplete());
        assertEquals("jde_admin", server.getAuthorizationID());

        assertThrows(SaslException.class, () -> login("jde_admin", "welcome2"));
        assertThrows(SaslException.class, () -> login("nobody", "welcome1"));
    }

    private static SaslServer login(String user, String password) throws Exception {
        SaslServer server = Sasl.createSaslServer("DIGEST-MD5", "jmx", "127.0.0.1", Map.of(), new DigestMD5ServerCallbackHandler());
        SaslClient client = Sasl.createSaslClient(new String[] { "DIGEST-MD5" }, null, "jmx", "127.0.0.1", Map.of(), (Callback[] callbacks) -> {
            for (Callback cb : callbacks) {
                if (cb instanceof NameCallback)
                    ((NameCallback) cb).setName(user);
                else if (cb instanceof PasswordCallback)
                    ((PasswordCallback) cb).setPassword(password.toCharArray());
                else if (cb instanceof RealmCallback)
                    ((RealmCallback) cb).setText(((RealmCallback) cb).getDefaultText());
            }
        });
        byte[] response = client.evaluateChallenge(server.evaluateResponse(new byte[0]));
        client.evaluateChallenge(server.evaluateResponse(response));
        return server;
    }
}
