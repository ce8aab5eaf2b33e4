/*
 * Keeps a session's open queries in a map keyed by each QueryHandle's handle string, so putting a
 * handle whose key is already present replaces the earlier entry.
 */
package com.welsara.cantara.core.session;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class QuerySession implements Serializable {
	
	private final Map<String, QueryHandle> currentQueries = new HashMap<String, QueryHandle>();
	
	public static final String QUERY_SESSION_KEY = "com.welsara.cantara.server.core.queries";
	
	public QuerySession() {
		
	}
	
	public QueryHandle getQuery(String handle) {
		
		return currentQueries.get(handle);
		
	}
	
	public void putQuery(QueryHandle query) {
		
		currentQueries.put(query.getHandle(), query);
		
	}
	
	public void removeQuery(String handle) {
		
		currentQueries.remove(handle);
		
	}
	
	public Set<String> getHandleKeys() {
		
		// Returns the map's live key view, so removing a key from it also removes that query.
		return currentQueries.keySet();
		
	}

}
