package com.welsara.cantara.base.datastore;

/**
 * Paging position of a Cosmos MongoDB query: the number of documents to skip
 * to reach the next page.
 */
public class CosmosMongoDbCursor {

	private int skip;

	public CosmosMongoDbCursor() {
	}

	public CosmosMongoDbCursor(int skip) {
		this.skip = skip;
	}

	public int getSkip() {
		return skip;
	}

	public void setSkip(int skip) {
		this.skip = skip;
	}
}
