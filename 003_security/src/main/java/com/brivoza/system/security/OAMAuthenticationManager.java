/*
 * Obtains and checks user tokens by calling an HTTP identity service configured in the SECURITY
 * property section. The static block reads the endpoint settings once at class load, and only when
 * OracleAccessSSO is enabled; otherwise the URLs stay null and isOAMMobileAuthorizationConfigured
 * reports false. tokenOAMMobileAuth fills an OAMMobileAuthenticationObject, passes it to
 * oamRESTService with AUTHENTICATE, and returns the token from the response or null.
 * oamRESTService picks the target from the action: AUTHENTICATE POSTs the object as JSON to the
 * authentication URL, and VALIDATE GETs the tokens URL with the token in the query string. Only a
 * 200 reply is turned into an OAMMobileAuthenticationResponse through Jackson.
 */
package com.brivoza.system.security;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.system.kernel.E1ConnectionFactory;
import com.brivoza.system.lib.JdeProperty;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * OAM Authentication for mobile through the OAM RESTful service.
 */
public class OAMAuthenticationManager {
	/**
	 * One shared logger for every static method; each debug call is guarded by isDebug so the
	 * message strings are not built when debug logging is off.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(OAMAuthenticationManager.class);
	private static final String CONTENT_TYPE = "Content-Type";
	private static final String APPLICATION_JSON = "application/json";
	/*
	 * OAM REST Service actions
	 */
	public static final String AUTHENTICATE = "authenticate";
	/**
	 * Action name compared by equals in oamRESTService; any action other than this one is sent to
	 * the authentication URL.
	 */
	public static final String VALIDATE = "validate";

	/**
	 * Optional value sent as the X-IDAAS-SERVICEDOMAIN header; left null when OAM is disabled.
	 */
	private static String oamMobileServiceDomain;
	private static String oamAuthenticateURL;
	private static String oamTokensURL;
	/**
	 * Boolean(String) gives true only for the text true in any letter case, so a missing or
	 * different value leaves OAM disabled and skips the static block below.
	 */
	private static boolean isOamEnabled = new Boolean(JdeProperty.getProperty("SECURITY", "OracleAccessSSO", null));

	static {
		// Properties are read once here, so later changes to them are not seen until the class is
		// loaded again.
		if (isOamEnabled) {
			oamMobileServiceDomain = JdeProperty.getProperty("SECURITY", "OAMMobileServiceDomain", null);
			oamAuthenticateURL = JdeProperty.getProperty("SECURITY", "OAMAuthenticationURL", null);
			oamTokensURL = JdeProperty.getProperty("SECURITY", "OAMTokensURL", null);
		}
	}

	/**
	 * Authenticate user with OAM Service and return token. Consumes the OAM
	 * authentication RESTful service for mobile configured as
	 * OAMAuthenticationURL.
	 * 
	 * @param username
	 *            - User name
	 * @param password
	 *            - Password
	 * @return token if authentication succeeded, null if failed.
	 */
	public static String tokenOAMMobileAuth(String username, String password) {
		// Stays null unless the service answers with a token, so callers treat null as a failed
		// login.
		String token = null;
		try {
			OAMMobileAuthenticationObject oamMobileAuthenticationObject = new OAMMobileAuthenticationObject();
			oamMobileAuthenticationObject.setUsername(username);
			oamMobileAuthenticationObject.setPassword(password);
			// The principal is sent with the same value as the user name.
			oamMobileAuthenticationObject.setPrincipal(username);

			// oamRESTService returns null on any HTTP or parse failure, which the null check below
			// turns into a null token.
			OAMMobileAuthenticationResponse response = oamRESTService(AUTHENTICATE, oamMobileAuthenticationObject);
			if (response != null && response.getToken() != null) {
				token = response.getToken();
			}
		} catch (Exception e) {
			// Any exception, including a runtime one, is logged without its details and reported
			// to the caller as a null token.
			sE1Logger.warn(5, "InitialOAMMobileLoginState: " + "tokenOAMMobileAuth() - User validation failed", null, null, null);
			token = null;
		}

		return token;
	}

	/**
	 * Checks if the OAM Authorization has been configured.
	 * jas.ini settings to enable security for mobile; OracleAccessSSO=true and
	 * OAM RESTful URL's are set.
	 */
	public static boolean isOAMMobileAuthorizationConfigured() {
		// Both URLs must be non-blank and the flag set; the service domain is optional and does
		// not affect the result.
		if (isOamEnabled && !Statics.isNullOrBlank(oamAuthenticateURL) && !Statics.isNullOrBlank(oamTokensURL)) {
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(5, "OAMAuthenticationManager: isOAMMobileAuthorizationConfigured=true", null, null, null);
			}
			return true;
		} else {
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(5, "OAMAuthenticationManager: isOAMMobileAuthorizationConfigured=false", null, null, null);
			}
			return false;
		}
	}

	/**
	 * OAM RESTful service call for mobile authentication. Consumes the AUTHENTICATE and VALIDATE actions for OAM delivered RESTFul service for mobile.
	 * 
	 * @param action String  - AUTHENTICATE, VALIDATE. If AUTHENTICATE call the configured authentication URL. If VALIDATE call the configured tokens URL.
	 * @param oamMobileAuthenticationObject OAMMobileAuthenticationObject - JSON object that contains username,password,token etc.
	 * @return OAMMobileAuthenticationResponse Object - JSON object that contains the response of the OAM RESTful service call, null if the call failed.
	 */
	public static OAMMobileAuthenticationResponse oamRESTService(String action, OAMMobileAuthenticationObject oamMobileAuthenticationObject) {
		// Assigned only when the service returns status 200 and the body parses, so every other
		// path returns null.
		OAMMobileAuthenticationResponse oamMobileAuthenticationResponse = null;
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(5, "OAMAuthenticationManager - Start HTTP Request ", null, null, null);
		}
		DataOutputStream os = null;
		BufferedReader reader = null;
		HttpURLConnection connection = null;
		String line = "";
		// Lines are concatenated without separators, since readLine strips line endings; JSON
		// parses the same either way.
		String readerResponse = "";

		ObjectMapper mapper = new ObjectMapper();
		try {
			URL oamRestURL = null;
			// A null action throws here; the generic catch below logs it and the method returns
			// null.
			if (action.equals(VALIDATE)) {
				StringBuffer sb = new StringBuffer(1024);
				// The token is URL-encoded as UTF-8, so a token "a b+c" is sent as "a+b%2Bc"; a
				// null token makes encode throw and the call return null.
				sb.append("?").append("X-Idaas-Rest-Subject-Value").append("=").append(URLEncoder.encode(oamMobileAuthenticationObject.getToken(), "UTF-8"));
				sb.append("&").append("X-Idaas-Rest-Subject-Type").append("=").append("TOKEN");
				// The query is appended after a "?", so the configured tokens URL is expected to
				// carry no query of its own.
				oamRestURL = new URL(oamTokensURL + sb.toString());
			} else {// AUTHENTICATE
				oamRestURL = new URL(oamAuthenticateURL);
			}
			connection = E1ConnectionFactory.createHTTPConnectionInstance(oamRestURL);
			if (!Statics.isNullOrBlank(oamMobileServiceDomain)) {
				connection.setRequestProperty("X-IDAAS-SERVICEDOMAIN", oamMobileServiceDomain);
			}
			if (action.equals(AUTHENTICATE)) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty(CONTENT_TYPE, APPLICATION_JSON);
				// Jackson names each JSON key from the JsonProperty on the setter, giving keys
				// such as X-Idaas-Rest-Subject-Username; the token field is left out by the
				// class-level ignore.
				String mobileServiceRequest = mapper.writeValueAsString(oamMobileAuthenticationObject);
				try {
					os = new DataOutputStream(connection.getOutputStream());
					os.writeBytes(mobileServiceRequest);
					os.flush();
				} catch (Exception e) {
					// A failed body write is only logged; the method still goes on to read the
					// response code.
					sE1Logger.severe(5, "OAMAuthenticationManager httpRequest() ", null, null, e);
				} finally {
					if (os != null) {
						os.close();
					}
				}
			} else { // VALIDATE
				connection.setRequestMethod("GET");
			}
			// Sends the request if it was not sent yet and blocks until the status line arrives.
			int responseCode = connection.getResponseCode();

			// For any status other than 200 the error body is read and dropped, and the result
			// stays null.
			if (responseCode == 200) {// Only a successful response is parsed;
										// otherwise the error stream is read.
				reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
				while ((line = reader.readLine()) != null) {
					readerResponse += line;
				}
				reader.close();
				// A default ObjectMapper rejects unknown JSON fields, so a reply with a field the
				// response class lacks throws, is caught below and yields null.
				oamMobileAuthenticationResponse = (OAMMobileAuthenticationResponse) mapper.readValue(readerResponse, OAMMobileAuthenticationResponse.class);
			} else {
				if (sE1Logger.isDebug()) {
					sE1Logger.debug(5, "Response Code not OK - " + responseCode, null, null, null);
				}
				reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
				while ((line = reader.readLine()) != null) {
					readerResponse += line;
				}
				reader.close();
			}
		} catch (IOException e) {
			// Both catch blocks log the same message, so the log does not tell I/O errors from
			// other failures; either way the result is null.
			sE1Logger.severe(5, "OAMAuthenticationManager - httpRequest() Failure - HTTP Request - Check AIS Server configuration in jas.ini", null, null, e);
		} catch (Exception e) {
			sE1Logger.severe(5, "OAMAuthenticationManager - httpRequest() Failure - HTTP Request - Check AIS Server configuration in jas.ini", null, null, e);
		} finally {
			if (connection != null) {
				// Runs on every path, including failures, so the connection is always released
				// before returning.
				connection.disconnect();
			}
		}

		if (sE1Logger.isDebug()) {
			sE1Logger.debug(5, "OAMAuthenticationManager - END HTTP Request ", null, null, null);
		}		
		return oamMobileAuthenticationResponse;
	}

	/**
	 * OAM RESTful service mobile authentication response class. Setters for
	 * JSON object information.
	 */
	public static class OAMMobileAuthenticationResponse {
		private String token;
		private String principal;
		private String tokenType;
		private String providerType;
		private String message;

		@JsonProperty("X-Idaas-Rest-Token-Type")
		public void setTokenType(String inTokenType) {
			tokenType = inTokenType;
		}

		public String getTokenType() {
			return tokenType;
		}

		@JsonProperty("X-Idaas-Rest-Token-Value")
		public void setToken(String inToken) {
			token = inToken;
		}

		public String getToken() {
			return token;
		}

		@JsonProperty("X-Idaas-Rest-Provider-Type")
		public void setProviderType(String inProviderType) {
			providerType = inProviderType;
		}

		public String getProviderType() {
			return providerType;
		}

		@JsonProperty("X-Idaas-Rest-User-Principal")
		public void setPrincipal(String inPrincipal) {
			principal = inPrincipal;
		}

		public String getPrincipal() {
			return principal;
		}

		public void setMessage(String inMessage) {
			message = inMessage;
		}

		public String getMessage() {
			return message;
		}
	}

	/**
	 * OAM RESTful service authentication request class. Getters for JSON object
	 * information.
	 */
	@JsonIgnoreProperties(value = { "token" })
	public static class OAMMobileAuthenticationObject {
		// Defaults mean every new request asks to create a user token from user credentials unless
		// a setter changes them.
		private String subjectType = "USERCREDENTIAL";
		private String typeToCreate = "USERTOKEN";
		private String username;
		private String password;
		private String principal;
		// Read only by the VALIDATE branch of oamRESTService, which puts it in the query string
		// rather than the body.
		private String token;

		@JsonProperty("X-Idaas-Rest-Subject-Type")
		public void setSubjectType(String inSubjectType) {
			subjectType = inSubjectType;
		}

		public String getSubjectType() {
			return subjectType;
		}

		@JsonProperty("X-Idaas-Rest-New-Token-Type-To-Create")
		public void setTypeToCreate(String inTypeToCreate) {
			typeToCreate = inTypeToCreate;
		}

		public String getTypeToCreate() {
			return typeToCreate;
		}

		@JsonProperty("X-Idaas-Rest-Subject-Username")
		public void setUsername(String inUsername) {
			username = inUsername;
		}

		public String getUsername() {
			return username;
		}

		@JsonProperty("X-Idaas-Rest-Subject-Password")
		public void setPassword(String inPassword) {
			password = inPassword;
		}

		public String getPassword() {
			return password;
		}

		@JsonProperty("X-Idaas-Rest-User-Principal")
		public void setPrincipal(String inPrincipal) {
			principal = inPrincipal;
		}

		public String getPrincipal() {
			return principal;
		}

		public void setToken(String inToken) {
			token = inToken;
		}

		public String getToken() {
			return token;
		}
	}
}
