/*
 * Serializable record of a named query: the handle string that identifies it, a size, and the
 * query definition kept as a JSON string. getCantaraQuery and setCantaraQuery convert between that
 * string and a CantaraQuery object through the shared Jackson mapper, logging IO failures and
 * swallowing them instead of throwing.
 */
package com.welsara.cantara.core.session;

import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.schema.component.CantaraQuery;

import java.io.IOException;
import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QueryHandle implements Serializable {
	
	private final Logger log = LoggerFactory.getLogger(QueryHandle.class);
	
	private String queryName;
	
	private String handle;
	
	private int size;
	
	private String cantaraQueryDefinition;
	
	/**
	 * Leaves every reference field null and size 0 until the setters fill them.
	 */
	public QueryHandle() {
		
	}
	
	public QueryHandle(String queryName, String handle, int size) {
		
		this.queryName = queryName;
		this.handle = handle;
		this.size = size;
		
	}

	public String getQueryName() {
		return queryName;
	}

	public void setQueryName(String queryName) {
		this.queryName = queryName;
	}

	public String getHandle() {
		return handle;
	}

	public void setHandle(String handle) {
		this.handle = handle;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public String getCantaraQueryDefinition() {
		return cantaraQueryDefinition;
	}

	public void setCantaraQueryDefinition(String cantaraQueryDefinition) {
		this.cantaraQueryDefinition = cantaraQueryDefinition;
	}
	
	public CantaraQuery getCantaraQuery() {
		
		try {
			return DataUtility.getJsonObjectMapper(false).readValue(getCantaraQueryDefinition(), CantaraQuery.class);
		} catch (IOException jxe) {
			log.warn("Unable to parse query definition", jxe);
			// Callers receive null whenever the stored JSON cannot be read back as a CantaraQuery.
			return null;
		}
		
	}
	
	public void setCantaraQuery(CantaraQuery cantaraQuery) {
		
		try {
			setCantaraQueryDefinition(DataUtility.getJsonObjectMapper(false).writeValueAsString(cantaraQuery));
		} catch (IOException jxe) {
			// After a write failure the previous definition stays in place, so the handle can
			// still describe an older query.
			log.warn("Unable to parse query definition", jxe);
		}
		
	}

}
