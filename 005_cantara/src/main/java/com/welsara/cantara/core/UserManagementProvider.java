package com.welsara.cantara.core;

import com.welsara.cantara.core.exceptions.AuthenticationException;
import com.welsara.cantara.core.exceptions.InitialisationException;
import com.welsara.cantara.schema.component.CantaraProxyUser;
import com.welsara.cantara.schema.component.CantaraQuery;
import com.welsara.cantara.schema.plan.Message;

/**
 * Provides user management services with the ability to get and save a proxy user,
 * get a tenant definition and get a query.
 * 
 * 
 */
public interface UserManagementProvider {

	CantaraProxyUser getProxyUser(long userId, String groupHash);
	
	TenantDefinition getTenantDefinition(long userId);

	/**
	 * Get a query by its query name and group id
	 * 
	 * @param queryName
	 * @param groupId
	 */
	CantaraQuery getQuery(long groupId, String queryName)
			throws InitialisationException;

	Message saveProxyUser(long groupId, CantaraProxyUser proxyUser)
        throws AuthenticationException;
}
