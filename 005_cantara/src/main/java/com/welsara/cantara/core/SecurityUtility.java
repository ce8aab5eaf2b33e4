package com.welsara.cantara.core;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Symmetric encryption of stored and transmitted secrets.
 * <p>
 * Text is encrypted with AES/GCM/NoPadding (128 bit tag) under a fresh random 12 byte IV; the result is the
 * URL-safe Base64 (RFC 4648 section 5, unpadded) of the IV followed by the cipher text and tag, so that it can travel
 * in a URL path as the Everest login does. A byte[] key (the Everest single sign-on key, read as hex from its key
 * file) is used as the AES key as it is, so it must be 16, 24 or 32 bytes long. A String key (a user name, with which
 * a user's password is stored) is turned into a 32 byte AES key by SHA-256 of its UTF-8 bytes (a null key counts as
 * empty). A null text stays null.
 * <p>
 * A key of the wrong length, or a text that was not encrypted under the key, gives an IllegalArgumentException.
 */
public final class SecurityUtility {

	private static final String TRANSFORMATION = "AES/GCM/NoPadding";
	private static final int IV_LENGTH = 12;
	private static final int TAG_LENGTH = 128;
	private static final SecureRandom RANDOM = new SecureRandom();

	private SecurityUtility() {
	}

	public static String encrypt(String key, String text) {
		return encrypt(deriveKey(key), text);
	}

	public static String decrypt(String key, String text) {
		return decrypt(deriveKey(key), text);
	}

	public static String encrypt(byte[] key, String text) {
		if (text == null) {
			return null;
		}
		try {
			byte[] iv = new byte[IV_LENGTH];
			RANDOM.nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_LENGTH, iv));
			byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			return Base64.getUrlEncoder().withoutPadding().encodeToString(ByteBuffer.allocate(IV_LENGTH + encrypted.length).put(iv).put(encrypted).array());
		} catch (GeneralSecurityException gse) {
			throw new IllegalArgumentException("Unable to encrypt: " + gse.getMessage(), gse);
		}
	}

	public static String decrypt(byte[] key, String text) {
		if (text == null) {
			return null;
		}
		try {
			byte[] content = Base64.getUrlDecoder().decode(text);
			if (content.length < IV_LENGTH + TAG_LENGTH / 8) {
				throw new IllegalArgumentException("Unable to decrypt: the text is not an encrypted value");
			}
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_LENGTH, content, 0, IV_LENGTH));
			return new String(cipher.doFinal(Arrays.copyOfRange(content, IV_LENGTH, content.length)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException gse) {
			throw new IllegalArgumentException("Unable to decrypt: " + gse.getMessage(), gse);
		}
	}

	private static byte[] deriveKey(String key) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(Objects.toString(key, "").getBytes(StandardCharsets.UTF_8));
		} catch (GeneralSecurityException gse) {
			throw new IllegalStateException("SHA-256 is not available", gse);
		}
	}
}
