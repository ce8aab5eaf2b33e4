package com.brivoza.mgmt.agent;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Helpers of the management agent.
 * <p>
 * The V1 coding of stored passwords here is this project's own, not the product's: AES/GCM with a key of its own,
 * a random 16-byte IV before the cipher text, all in standard Base64 (44 characters at least). A value coded by
 * {@link #EncodeBufferV1(String)} decodes with {@link #DecodeBufferV1(String)}; values coded by the product can't.
 */
public final class E1AgentUtils {

    private static final String V1_CIPHER = "AES/GCM/NoPadding";
    private static final int V1_IV_LENGTH = 16;
    private static final int V1_TAG_BITS = 128;
    private static final SecureRandom RANDOM = new SecureRandom();

    private E1AgentUtils() {
    }

    private static SecretKeySpec v1Key() throws GeneralSecurityException {
        byte[] key = MessageDigest.getInstance("SHA-256")
                .digest("com.brivoza.mgmt.agent.E1AgentUtils V1".getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(key, "AES");
    }

    /**
     * Codes a clear text with the V1 coding.
     * @return the coded value, "" when it can't be coded
     */
    public static String EncodeBufferV1(final String clearText) {
        if (clearText == null) {
            return "";
        }
        try {
            byte[] iv = new byte[V1_IV_LENGTH];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance(V1_CIPHER);
            cipher.init(Cipher.ENCRYPT_MODE, v1Key(), new GCMParameterSpec(V1_TAG_BITS, iv));
            byte[] coded = cipher.doFinal(clearText.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + coded.length).put(iv).put(coded).array());
        } catch (GeneralSecurityException e) {
            return "";
        }
    }

    /**
     * Decodes a value coded with the V1 coding.
     * @return the clear text, "" when the value is not V1-coded
     */
    public static String DecodeBufferV1(final String codedText) {
        if (codedText == null) {
            return "";
        }
        try {
            byte[] all = Base64.getDecoder().decode(codedText.trim());
            if (all.length < V1_IV_LENGTH + V1_TAG_BITS / 8) {
                return "";
            }
            Cipher cipher = Cipher.getInstance(V1_CIPHER);
            cipher.init(Cipher.DECRYPT_MODE, v1Key(), new GCMParameterSpec(V1_TAG_BITS, all, 0, V1_IV_LENGTH));
            return new String(cipher.doFinal(all, V1_IV_LENGTH, all.length - V1_IV_LENGTH), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return "";
        }
    }
}
