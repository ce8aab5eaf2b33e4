/*
 * Checks signed JWTs locally against the RSA public key of a certificate held in a keystore. The
 * keystore path, password and certificate alias come from the SECURITY property section at class
 * load; the password is run through E1AgentUtils.DecodeBufferV1 and replaced only when that yields
 * a non-empty value. validateOAuthLocal parses the token, verifies its signature with the key from
 * getPublicKey, reads the payload claims into LocalOAuthAssertion, picks a principal and rejects
 * expired tokens, returning the principal or null. getPublicKey keeps the key in a static cache
 * after the first successful load and falls back to a bundled demo keystore when no keystore path
 * is set and UseDemoCert is true.
 */
package com.brivoza.system.security;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.mgmt.agent.E1AgentUtils;
import com.brivoza.system.lib.JdeProperty;
import com.nimbusds.jose.JWSObject;
import com.nimbusds.jose.JWSVerifier;
import com.nimbusds.jose.crypto.RSASSAVerifier;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * OAuth JWT Authentication for mobile apps. Validates signed JWT tokens
 * locally against the public key of a certificate in a keystore.
 */
public class OAuthJWTAuthenticationManager {
	private static E1Logger sE1Logger = JdeLog.getE1Logger(OAuthJWTAuthenticationManager.class);
	/**
	 * Read once at class load; a null or blank value sends getPublicKey to the demo keystore
	 * branch.
	 */
	private static String keystoreLoc = JdeProperty.getProperty("SECURITY", "KeystoreLocation", (String) null);
	private static String keypass = JdeProperty.getProperty("SECURITY", "KeystorePassword", (String) null);
	private static String certdomain = JdeProperty.getProperty("SECURITY", "CertificateDomain", (String) null);
	/**
	 * True unless UseDemoCert is set to something other than true, because the property default
	 * below is "true".
	 */
	private static boolean useDemoCert;
	/**
	 * Cache filled by the first successful keystore load and never reset in this class, so
	 * keystore changes need a class reload.
	 */
	private static RSAPublicKey localKey;

	public static final int MIN_ENC_LEN = 44;

	static {
		if (keypass != null) {
			try {
				// A decode exception is caught below and leaves the configured value in place, as
				// does an empty decode result.
				String dpass = E1AgentUtils.DecodeBufferV1(keypass);
				if (dpass.length() != 0)
					keypass = dpass;
			} catch (Exception e) {
				sE1Logger.severe(5, "OAuthJWTAuthenticationManager: failed to decrypt keystore password", null, null, e);
			}
		}
		String demo = JdeProperty.getProperty("SECURITY", "UseDemoCert", "true");
		// parseBoolean accepts only "true" in any letter case; any other text turns the demo
		// fallback off.
		useDemoCert = Boolean.parseBoolean(demo);
	}

	/**
	 * Checks if the OAuth Authorization has been configured. jas.ini settings
	 * to enable security for mobile; Keystore and alias is configured. OR
	 * Fall-back to Demo cert jdedemostore.jks and democert
	 */
	public static boolean isOAuthJWTAuthorizationConfigured() {
		// With the demo flag on, this reports true even when no keystore is configured.
		if ((!Statics.isNullOrBlank(keystoreLoc) && !Statics.isNullOrBlank(keypass) && !Statics.isNullOrBlank(certdomain)) || useDemoCert) {
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(5, "OAuthJWTAuthenticationManager: isOAuthJWTAuthorizationConfigured=true", null, null, null);
			}
			return true;
		} else {
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(5, "OAuthJWTAuthenticationManager: isOAuthJWTAuthorizationConfigured=false", null, null, null);
			}
			return false;
		}
	}

	/**
	 * Authenticate OAuth JWT token locally.
	 * 
	 * 1. Check if token is correctly signed using public key imported from
	 * certificate. 2. Get user from JWT assertion. 3. Check if token has timed
	 * out from expiry.
	 * 
	 * @param token
	 *            - JWT token
	 * @return E1 User name if authentication passed, null if invalid or
	 *         non-existing.
	 */
	public static String validateOAuthLocal(String token) {
		boolean validated = false;
		String sUnencodedToken = null;

		// A null token returns null at once with no log entry.
		if (token != null) {
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(5, "OAuthJWTAuthenticationManager: validateOAuthLocal() - JWT Token present in request", null, null, null);
			}
			try {
				// A malformed token makes parse throw; the catch below logs it and returns null.
				JWSObject jwsObj = JWSObject.parse(token);
				// The key is loaded from the keystore on the first call and from the cache after
				// that; a failure while loading it ends up in the catch below.
				JWSVerifier verifier = new RSASSAVerifier(getPublicKey());
				if (sE1Logger.isDebug()) {
					sE1Logger.debug(5, "OAuthJWTAuthenticationManager: validateOAuthLocal() - Attempt to Validate JWT Token ", null, null, null);
				}
				// When the signature does not match, no claims are read and the method returns
				// null.
				boolean verify = jwsObj.verify(verifier);
				if (verify) {
					if (sE1Logger.isDebug()) {
						sE1Logger.debug(5, "OAuthJWTAuthenticationManager: validateOAuthLocal() - JWT Token is valid", null, null, null);
					}
					String jwtAssertion = jwsObj.getPayload().toString();
					ObjectMapper mapper = new ObjectMapper();
					// Claims other than those in LocalOAuthAssertion, such as iss or aud, are
					// ignored instead of failing the parse.
					mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
					LocalOAuthAssertion oAuthAssertion = mapper.readValue(jwtAssertion, LocalOAuthAssertion.class);

					/*
					 * Get principal from assertion: prn, or else upn, or else sub.
					 */
					sUnencodedToken = oAuthAssertion.getPrn();
					if (sE1Logger.isDebug()) {
						sE1Logger.debug(5, "InitialOAuthJWTLoginState: validateOAuthLocal() - JWT assertion prn: " + sUnencodedToken, null, null, null);
					}
					if (Statics.isNullOrBlank(sUnencodedToken)) {
						sUnencodedToken = oAuthAssertion.getUpn();
						if (sE1Logger.isDebug()) {
							sE1Logger.debug(5, "InitialOAuthJWTLoginState: validateOAuthLocal() - JWT assertion upn: " + sUnencodedToken, null, null, null);
						}
					}
					if (Statics.isNullOrBlank(sUnencodedToken)) {
						sUnencodedToken = oAuthAssertion.getSub();
						if (sE1Logger.isDebug()) {
							sE1Logger.debug(5, "InitialOAuthJWTLoginState: validateOAuthLocal() - JWT assertion sub: " + sUnencodedToken, null, null, null);
						}
					}

					if (sE1Logger.isDebug()) {
						sE1Logger.debug(5, "InitialOAuthJWTLoginState: validateOAuthLocal() - JWT assertion principal/E1 User Id: " + sUnencodedToken, null, null, null);
					}

					// getTimeInMillis counts from the epoch whatever the time zone, so nowUTC is
					// plain seconds since the epoch.
					Calendar utcCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
					long nowUTC = utcCal.getTimeInMillis() / 1000l;

					// exp is unboxed here, so a token without exp throws and is rejected; with
					// nowUTC 1000, an exp of 1000 is expired and 1001 is still accepted.
					if (oAuthAssertion.getExp() - nowUTC <= 0l) {
						validated = false;
						if (sE1Logger.isDebug()) {
							sE1Logger.debug(5, "OAuthJWTAuthenticationManager: validateOAuthLocal() - JWT Token assertion has timed out", null, null, null);
						}
						// Throwing here sends control into the catch, which clears the principal
						// so an expired token returns null.
						throw new Exception("OAuth Token Expired");
					}
				}
			} catch (Exception e) {
				validated = false;
				sE1Logger.warn(5, "OAuthJWTAuthenticationManager: validateOAuthLocal() - JWT token validation failed", null, null, e);
				sUnencodedToken = null;
			}
		}
		return sUnencodedToken;
	}

	/**
	 * Returns the cached key, or loads the certificate under the configured alias from the
	 * keystore file or the demo resource and caches its RSA key; returns null when no keystore
	 * stream could be opened.
	 */
	private static RSAPublicKey getPublicKey() throws Exception {
		if (localKey == null) {
			InputStream kfp = null;
			try {
				KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
				if (!Statics.isNullOrBlank(keystoreLoc)) {
					try {
						// A missing file is only logged; kfp stays null and the method falls
						// through to return null.
						kfp = new FileInputStream(keystoreLoc);
					} catch (FileNotFoundException e) {
						sE1Logger.warn(49, "OAuthJWTAuthenticationManager: getPublicKey() - failed to load keystore " + keystoreLoc, null, null, e);
					}
				} else if (useDemoCert) {
					// Loaded from the classpath; on success the password and alias are overwritten
					// with the demo values used for every later load.
					kfp = OAuthJWTAuthenticationManager.class.getClassLoader().getResourceAsStream("com/brivoza/system/security/jdedemostore.jks");
					if (kfp != null) {
						keypass = "demopass";
						certdomain = "democert";
					} else {
						sE1Logger.warn(49, "OAuthJWTAuthenticationManager: getPublicKey() - failed to load demo keystore, resource null", null, null, null);
					}
				}
				if (kfp != null) {
					if (sE1Logger.isDebug()) {
						sE1Logger.debug(5, "OAuthJWTAuthenticationManager: getPublicKey() - Keystore Location " + keystoreLoc, null, null, null);
					}
					if (sE1Logger.isDebug()) {
						sE1Logger.debug(5, "OAuthJWTAuthenticationManager: getPublicKey() - Keystore Alias " + certdomain, null, null, null);
					}
					keyStore.load(kfp, keypass.toCharArray());
					X509Certificate cert = (X509Certificate) keyStore.getCertificate(certdomain);
					if (sE1Logger.isDebug() && cert != null) {
						sE1Logger.debug(5, "OAuthJWTAuthenticationManager: getPublicKey() - Keystore certificate fetched and cached", null, null, null);
					}
					// The key is cached only here, after a successful load, so a null result is
					// retried on the next call.
					localKey = (RSAPublicKey) cert.getPublicKey();
					return (RSAPublicKey) cert.getPublicKey();
				}
			} finally {
				// Closes the stream on every path, including when load or the certificate lookup
				// throws.
				if (kfp != null)
					kfp.close();
			}
		} else {
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(5, "OAuthJWTAuthenticationManager: getPublicKey() - Keystore certificate returned from cache", null, null, null);
			}
			return localKey;
		}
		// Reached when neither a keystore file nor the demo resource could be opened.
		return null;
	}

	/**
	 * Claims of a locally validated OAuth JWT assertion.
	 */
	public static class LocalOAuthAssertion {
		private String prn;
		private String upn;
		private String sub;
		private Long exp;
		private Long iat;

		public void setPrn(String inPrn) {
			prn = inPrn;
		}
		public String getPrn() {
			return prn;
		}
		public void setExp(Long inExp) {
			exp = inExp;
		}
		public Long getExp() {
			return exp;
		}

		public void setIat(Long inIat) {
			iat = inIat;
		}

		public Long getIat() {
			return iat;
		}

		public void setUpn(String inUpn) {
			upn = inUpn;
		}

		public String getUpn() {
			return upn;
		}

		public void setSub(String inSub) {
			sub = inSub;
		}

		public String getSub() {
			return sub;
		}
	}
}
