package com.brivoza.mgmt.security;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * STAND-IN for the management agent's user store (host program), reached by DigestMD5ServerCallbackHandler
 * through reflection. It holds users with their passwords as the agent stores them (encoded; the handler
 * decodes them with E1AgentUtils.DecodeBufferV1ForSM).
 */
public class UserManager {

    private static final UserManager instance = new UserManager();

    private final Map<String, String> encryptedPasswords = new ConcurrentHashMap<String, String>();

    public static UserManager getInstance() {
        return instance;
    }

    /** Adds or replaces a user with the stored (encoded) form of its password. */
    public void addUser(String user, String encryptedPassword) {
        encryptedPasswords.put(user, encryptedPassword);
    }

    /** The stored password of the user, or null for an unknown user. */
    public String getEncryptedPasswordForUser(String user) {
        return user == null ? null : encryptedPasswords.get(user);
    }
}
