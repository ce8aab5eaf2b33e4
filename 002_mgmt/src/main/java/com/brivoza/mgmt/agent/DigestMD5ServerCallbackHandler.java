package com.brivoza.mgmt.agent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Properties;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;
import javax.security.sasl.AuthorizeCallback;
import javax.security.sasl.RealmCallback;

/**
 * Callback handler for DIGEST-MD5 SASL authentication method<br><br>
 *
 * Uses only one NameCallback and PasswordCallback to
 * perform authentication and authorization. Username and password information
 * are retrieved from UserManager class.
 * Uses following callbacks:<br>
 * <UL>
 *   <LI> NameCallback - determines user identity
 *   <LI> PasswordCallback - determines user password
 *   <LI> RealmCallback - accepted but not used
 *   <LI> AuthorizeCallback - two ids are associated with this
 *                            callback; one is the id that indicates the subject
 *                            (entity) who provided a sufficient set of credentials
 *                            that were accpeted by the authentication code, the other
 *                            is another id supplied by the client for which the first id
 *                            has access
 * </UL>
 * <p>
 * Uses a Properties object for translating one name
 * to another.  The properties object holds name-value
 * pairs for name translation; items which are not in the
 * translation table are passed through as is.
 * <p>
 * Optionally performs simple authorization using
 * a Properties database of name-value pairs representing proxy-user relationships.
 * This database contains 'name., <name1>[, <name2>]...'
 * that represents the name of a user and the names of the users
 * for whom the named user has access.
 */
public final class DigestMD5ServerCallbackHandler implements CallbackHandler {
	
	private Properties namesDb;	    // translation db
	private Properties proxyDb;	    // proxy users db
	private char [] pwchars;

	private Object userMannagerObject;
	private Method userPwdMethod;
	
	public void handle(Callback[] callbacks) throws UnsupportedCallbackException {
		NameCallback nameCallback = null;
		PasswordCallback passwordCallback = null;
		AuthorizeCallback authorizeCallback = null;
		Object o = null;
		for (int i = 0; i < callbacks.length; ++i) {
			if (callbacks[i] instanceof NameCallback)
				nameCallback = (NameCallback)callbacks[i];
			else if (callbacks[i] instanceof PasswordCallback)
				passwordCallback = (PasswordCallback)callbacks[i];
			else if (callbacks[i] instanceof AuthorizeCallback)
				authorizeCallback = (AuthorizeCallback)callbacks[i];
			else if (callbacks[i] instanceof RealmCallback)
				o = callbacks[i];
			else throw new UnsupportedCallbackException(callbacks[i]);
		}
		
		try
		{
			Class userManagerClass = Class.forName("com.brivoza.mgmt.security.UserManager");
			
			// look up the user manager singleton and its password accessor once
			if (userMannagerObject == null || userPwdMethod == null) {
				Method getInstanceMethod = userManagerClass.getMethod("getInstance", (Class<?>[])null);
				userPwdMethod = userManagerClass.getMethod("getEncryptedPasswordForUser", String.class);
				userMannagerObject = getInstanceMethod.invoke(null, (Object[])null);
			}
			
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		if (passwordCallback != null && nameCallback != null) {
			String pname = nameCallback.getDefaultName();
			String ppass = null;
			
			try
			{
				ppass = (String)userPwdMethod.invoke(userMannagerObject, pname);
				if (ppass != null) {
					ppass = com.brivoza.mgmt.agent.E1AgentUtils.DecodeBufferV1ForSM(ppass);
					passwordCallback.setPassword(ppass.toCharArray());
				}
			}
			catch(java.lang.IllegalAccessException ex)
			{ ex.printStackTrace(); }
			catch(java.lang.reflect.InvocationTargetException ex)
			{ ex.printStackTrace(); }
			catch(Exception ex)
			{ ex.printStackTrace(); }
				
			if (pwchars != null)
				for (int i = 0; i < pwchars.length; i ++)
					pwchars[i] = 0;

			String tpname = (namesDb != null ? namesDb.getProperty(pname) : null);
			if (tpname != null)
				nameCallback.setName(tpname);
		}
			
		if (authorizeCallback != null) {
			String authid = authorizeCallback.getAuthenticationID();
			String authzid = authorizeCallback.getAuthorizationID();
			if (authid.equals(authzid))
				authorizeCallback.setAuthorized(true);
			else {
				String proxyusers = (proxyDb != null ?
				proxyDb.getProperty(authid) : null);
				if (proxyusers != null &&
				isListedUser(proxyusers, authzid))
					authorizeCallback.setAuthorized(true);
			}
			if (authorizeCallback.isAuthorized()) {
				String tauthzid = (namesDb != null ?
				namesDb.getProperty(authzid) : null);
				if (tauthzid != null)
				authorizeCallback.setAuthorizedID(tauthzid);
			}
		}
	}

	private static boolean isListedUser(String userList, String name) {
		if (name == null)
			return false;
		for (String entry : userList.split(",")) {
			if (entry.trim().equals(name))
				return true;
		}
		return false;
	}
}
