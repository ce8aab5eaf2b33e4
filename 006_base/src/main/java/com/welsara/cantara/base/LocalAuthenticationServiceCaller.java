/*
 * Authenticates a user against an LDAP directory or an Everest sign-on HTTP service, turning each
 * outcome into a response object or an AuthenticationException with an error type. The LDAP path
 * binds with the user's own credentials through JNDI, then searches for that user and reads the
 * display name, address number and group from the first match. The Everest path encrypts the
 * credentials and a UTC timestamp with a hex key read from a file, sends them in a GET request,
 * and decrypts the credentials from the pipe-separated reply. Both paths build the principal
 * through formatUsername.
 */
package com.welsara.cantara.base;

import com.welsara.cantara.base.security.EverestUserResponse;
import com.welsara.cantara.base.security.LdapUserResponse;
import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.core.SecurityUtility;
import com.welsara.cantara.core.environment.EverestResponse;
import com.welsara.cantara.core.exceptions.AuthenticationErrorType;
import com.welsara.cantara.core.exceptions.AuthenticationException;

import java.io.File;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Hashtable;
import java.util.Locale;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.net.URLCodec;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpStatus;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract calls to the local authentication extension
 */
public class LocalAuthenticationServiceCaller implements AuthenticationServiceCaller {
	private final Logger log = LoggerFactory.getLogger(LocalAuthenticationServiceCaller.class);

	/**
	 * JNDI provider class from the JDK, so the initial context talks LDAP.
	 */
	private static final String LDAP_CONTEXT_FACTORY = "com.sun.jndi.ldap.LdapCtxFactory";

	public static final String USER_AGENT = "Mozilla/5.0";
	/**
	 * Connect timeout in milliseconds (20 seconds); it is the only timeout applied to the Everest
	 * request.
	 */
	public static final int DEFAULT_CONNECT_TIMEOUT = 20 * 1000;
	public static final int DEFAULT_READ_TIMEOUT = 0;

	/**
	 * A wrong password fails in the InitialDirContext constructor with a NamingException, which is
	 * mapped to PASSWORD. A successful bind is followed by a subtree search under ldapSearchPath.
	 * A user who is not found fails with UNAVAILABLE, and one found without a group fails with
	 * UNKNOWN. The results and the context are closed in finally on every path.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public LdapUserResponse executeLdapAuthentication(String username,
														String password, String uri, String domain, String ldapFilterAttribute, String ldapCNAttribute
			, String ldapAddressAttribute, String ldapGroupAttribute, String ldapSearchPath) throws AuthenticationException {
		DirContext ctx = null;
		NamingEnumeration userInfo = null;
		
		try {

			// Build LDAP principal/username depending on what was provided by the client.
			String ldapUsernameAndDomain = formatUsername(domain, username);
			// Rejected up front because a simple bind with an empty password is treated by many
			// LDAP servers as an unauthenticated bind, which succeeds without checking any
			// credentials.
			if (DataUtility.isNullOrEmpty(password)) {
				throw new AuthenticationException(AuthenticationErrorType.PASSWORD, "LDAP password not provided");
			}

			// Setup the environment for the access to the directory
			Hashtable<String, String> env = new Hashtable<String, String>();
			env.put(Context.INITIAL_CONTEXT_FACTORY, LDAP_CONTEXT_FACTORY);
			env.put(Context.PROVIDER_URL, uri);
			env.put(Context.SECURITY_AUTHENTICATION, "simple");
			env.put(Context.SECURITY_PRINCIPAL, ldapUsernameAndDomain);
			env.put(Context.SECURITY_CREDENTIALS, password);

			log.debug("LDAP Authentication processing for username {} on server {}", ldapUsernameAndDomain, uri);
			// Create the initial context
			ctx = new InitialDirContext(env);

			// Build LDAP filter for LDAP bind search.
			// If the domain contains a dot (.), search with the formatted username, otherwise with the plain username.
			String searchName = StringUtils.contains(domain, ".") ? ldapUsernameAndDomain : username;
			// With filter attribute F, CN attribute A and search name u1, the filter is
			// (&F(A=u1)). F must therefore be a complete parenthesised filter, and only the user
			// name is escaped.
			String filter = "(&" + ldapFilterAttribute + "(" + ldapCNAttribute + "=" + escapeLdapFilterValue(searchName) + "))";
			log.debug("LDAP Login filter {}", filter);

			// Specify the search scope
			SearchControls ctrl = new SearchControls();
			ctrl.setSearchScope(SearchControls.SUBTREE_SCOPE);

			// Specify the LDAP attributes to return
			String[] ldapAttributes = { "cn", "givenName", "sn", "displayName", ldapCNAttribute
					, ldapAddressAttribute, ldapGroupAttribute };
			ctrl.setReturningAttributes(ldapAttributes);

			// Search for objects using the filter
			try {
				log.debug("User {} found in search path {}", username, ldapSearchPath);
				userInfo = ctx.search(ldapSearchPath, filter, ctrl);
			} catch (NamingException sne) {
				// A failed search is only logged: userInfo stays null, and the check below reports
				// the user as not found.
				log.debug("User {} not found in search path {} with error: {}",
						username, ldapSearchPath, sne.getLocalizedMessage());
			}

			LdapUserResponse ldapUser = new LdapUserResponse();

			// Check if the user was found, throw exception if not. Only the first search result is used.
			if (userInfo == null || !userInfo.hasMore()) {
				throw new AuthenticationException(AuthenticationErrorType.UNAVAILABLE, "LDAP user not found");
			} else if (userInfo.hasMore()) {
				// User found so get the user details and import
				SearchResult userSearch = (SearchResult) userInfo.next();
				Attributes userAttr = userSearch.getAttributes();
				Attribute displayNameAttribute = userAttr.get("displayName");
				if (displayNameAttribute != null && displayNameAttribute.size() > 0) {
					ldapUser.setDescription(displayNameAttribute.get(0).toString());
				}

				Attribute addressAttribute = userAttr.get(ldapAddressAttribute);
				if (addressAttribute != null && addressAttribute.size() > 0) {
					ldapUser.setAddressNo(DataUtility.parseInt(addressAttribute.get(0).toString(), 0));
				}

				Attribute groupAttribute = userAttr.get(ldapGroupAttribute);
				if (groupAttribute != null && groupAttribute.size() > 0) {
					ldapUser.setGroupName(groupAttribute.get(0).toString());
				}

				// A group is mandatory, so a user whose password bound correctly is still rejected
				// if the group attribute is missing or empty.
				if (DataUtility.isNullOrEmpty(ldapUser.getGroupName())) {
					throw new AuthenticationException(AuthenticationErrorType.UNKNOWN, "LDAP user has no Cantara Proxy Group defined");
				}

			}

			return ldapUser;
		} catch (AuthenticationException aut) {
			// Rethrown unchanged so the specific error types set above are not rewrapped by the
			// generic catch.
			throw aut;
		} catch (NamingException ne) {
			log.debug("Failed to authenticate LDAP user", ne);
			// A NamingException here comes from the bind or from reading results and attributes,
			// and is reported as a PASSWORD failure.
			throw new AuthenticationException(AuthenticationErrorType.PASSWORD, ne);
		} catch (Exception ex) {
			log.error("authenticate:: Failed to execute authentication", ex);
			// This would be from something not catered for above so not sure what we are dealing with here
			throw new AuthenticationException(AuthenticationErrorType.UNKNOWN, "Failed to execute authentication");
		} finally {
			if (userInfo != null) {
				try {
					userInfo.close();
				} catch (NamingException cne) {
					log.debug("Failed to close LDAP search results", cne);
				}
			}
			if (ctx != null) {
				try {
					ctx.close();
				} catch (NamingException cne) {
					log.debug("Failed to close LDAP context", cne);
				}
			}
		}

	}

	/**
	 * Replaces each character that is special in an LDAP filter value with a backslash and two hex
	 * digits, so the name is matched literally. For example, a*b becomes a\2ab and (x) becomes
	 * \28x\29. Null stays null.
	 */
	private static String escapeLdapFilterValue(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
				case '\\':
					sb.append("\\5c");
					break;
				case '*':
					sb.append("\\2a");
					break;
				case '(':
					sb.append("\\28");
					break;
				case ')':
					sb.append("\\29");
					break;
				case '\0':
					sb.append("\\00");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}

	private String formatUsername(String domain, String username) {
		if (!DataUtility.isNullOrEmpty(domain) && !StringUtils.contains(username, "@")) {
			// Construct property for AD logons (using domain part of name) or OpenLDAP (domain in DN path)
			if (StringUtils.contains(domain, ".")) {
				return String.format(Locale.US,"%s@%s", username, domain);
			} else {
				return String.format(Locale.US,"%s\\%s", domain, username);
			}
		}

		return username;
	}

	/**
	 * encriptionKey is a file path, not the key itself. A missing or unreadable file, or content
	 * that is not valid hex after trimming and removing spaces, fails with UNAVAILABLE.
	 */
	@Override
	public EverestUserResponse executeEverestAuthentication(String username, String password, String uri, 
			String domain, String encriptionKey) throws AuthenticationException {
		
		try {
			File encryptionKeyFile = new File(encriptionKey);
			if (!(encryptionKeyFile.exists() && encryptionKeyFile.canRead())) {
				throw new AuthenticationException(AuthenticationErrorType.UNAVAILABLE, "Everest SSO encryption key not found");
			}

			DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
			// Taken in UTC and formatted to whole seconds, so the value sent does not depend on
			// this host's time zone.
			ZonedDateTime utc = ZonedDateTime.now(ZoneOffset.UTC);

			String encryptionKeyContent = FileUtils.readFileToString(encryptionKeyFile, "UTF-8");
			byte [] key = new byte[0];
			try 
			{
				key = Hex.decodeHex(encryptionKeyContent.trim().replace(" ", ""));
			} catch (DecoderException dce) {
				throw new AuthenticationException(AuthenticationErrorType.UNAVAILABLE, "Everest SSO encryption key invalid", dce);					
			}
			
			String loginContent = String.format(Locale.US, "%s|%s|%s", formatUsername(domain, username), password, df.format(utc));

			URLCodec urlCodec = new URLCodec("UTF-8");
			// URL-encoded because the encrypted text becomes a segment of the request path.
			String loginParameter = urlCodec.encode(SecurityUtility.encrypt(key, loginContent));

	        CloseableHttpClient httpClient = HttpClients.createDefault();
	        // The path is appended by plain concatenation, so uri must end with a slash.
	        HttpGet get = new HttpGet(uri + "esi/sso/intf/login/" + loginParameter);
	        
	        get.setHeader("Accept", "application/json");
	        get.setHeader("User-Agent", USER_AGENT);
	        
	        RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(DEFAULT_CONNECT_TIMEOUT).build();
			get.setConfig(requestConfig);

	        
			// Try-with-resources closes the response and then the client on every exit, including
			// the returns and throws inside.
			try (CloseableHttpClient client = httpClient; CloseableHttpResponse getResponse = httpClient.execute(get)) {
				switch (getResponse.getStatusLine().getStatusCode()) {
					case HttpStatus.SC_OK:
						EverestResponse result = DataUtility.getJsonObjectMapper(false).readValue(getResponse.getEntity().getContent(), EverestResponse.class);
						if (!result.getResult().isEmpty()) 
						{
							// Only the first result string is read; the number of |-separated
							// fields selects the case below.
							String[] resultElements = result.getResult().get(0).split("\\|");
							switch (resultElements.length)
							{
								// Field 1 is the status, field 2 the encrypted credentials,
								// decrypted with the request key, and field 4 the role.
								case 5:
									if (DataUtility.stringEqualsIgnoreCase("Success.", resultElements[1])) {
										// The decrypted payload holds the JDE username and password
										String[] decryptedResult = SecurityUtility.decrypt(key,resultElements[2]).split("\\|", 2);
										// The limit of 2 splits only at the first |, so a password
										// containing | stays whole; a payload without | is
										// rejected.
										if (decryptedResult.length == 2) {
											EverestUserResponse everestUserResponse = new EverestUserResponse();
											everestUserResponse.setJdeUsername(decryptedResult[0]);
											everestUserResponse.setJdePassword(decryptedResult[1]);
											everestUserResponse.setJdeRole(resultElements[4]);
											return everestUserResponse;
										}
										throw new AuthenticationException(AuthenticationErrorType.UNKNOWN, "Everest SSO returned an invalid result");
									} else {
										throw new AuthenticationException(AuthenticationErrorType.PASSWORD, "Everest SSO login failed");
									}
								// Field 1 is passed on as the failure message.
								case 2:
								case 3:
									throw new AuthenticationException(AuthenticationErrorType.PASSWORD, resultElements[1]);
								default:
									throw new AuthenticationException(AuthenticationErrorType.UNKNOWN, "Everest SSO result invalid");
							}
						}
						// Reached only when the result list is empty.
						throw new AuthenticationException(AuthenticationErrorType.UNKNOWN, "Everest SSO returned no result");
					default:
						// Any status other than 200 is logged and reported as UNKNOWN with the
						// code in the message.
						String errorMessage = String.format("Everest sign on request failed with HTTP status %d", getResponse.getStatusLine().getStatusCode());
						log.error(errorMessage);
						throw new AuthenticationException(AuthenticationErrorType.UNKNOWN, errorMessage);
				}
			} 
		} catch (AuthenticationException ae) {
			throw ae;
		} catch (Exception ex) {
			// File, encryption, connection, I/O and JSON errors all end here and are wrapped as
			// UNKNOWN, with the uri in the message and the cause attached.
			String errorMessage = "Unable to communicate with Everest SSO at " + uri;
			log.error(errorMessage, ex);
			throw new AuthenticationException(AuthenticationErrorType.UNKNOWN, errorMessage, ex);						
		}

	}
}
