/*
 * Extends Response with a single Query element holding the result page.
 */
package com.welsara.cantara.upgrade43.schema.plan;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "QueryResponse")
public class QueryResponse extends Response {

	@XmlElement(name = "Query")
	private Query query;

	public Query getQuery() {
		// Returns null when no Query element was bound; no empty instance is created.
		return query;
	}

	public void setQuery(Query value) {
		this.query = value;
	}
}
