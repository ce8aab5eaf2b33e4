/*
 * Declares the two ways a user can be authenticated: against an LDAP directory or against an
 * Everest sign-on service. Each returns its own response type and reports failure by throwing
 * AuthenticationException.
 */
package com.welsara.cantara.base;

import com.welsara.cantara.base.security.EverestUserResponse;
import com.welsara.cantara.base.security.LdapUserResponse;
import com.welsara.cantara.core.exceptions.AuthenticationException;

/**
 * Abstract calls to the authentication extension
 */
public interface AuthenticationServiceCaller {
	public LdapUserResponse executeLdapAuthentication(String username, String password, String uri,
			String domain, String ldapFilterAttribute, String ldapCNAttribute, String ldapAddressAttribute, String ldapGroupAttribute
			, String ldapSearchPath) throws AuthenticationException;

	public EverestUserResponse executeEverestAuthentication(String username, String password, String uri, 
			String domain, String encriptionKey) throws AuthenticationException;
}
