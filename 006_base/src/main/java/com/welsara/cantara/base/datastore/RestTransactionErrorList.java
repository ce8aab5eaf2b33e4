/*
 * Holds one page of RestTransactionError records together with the CantaraCursor for continuing
 * the query.
 */
package com.welsara.cantara.base.datastore;

import java.util.ArrayList;
import java.util.List;

public class RestTransactionErrorList {

	private List<RestTransactionError> restTransactionErrors;
	private CantaraCursor cantaraCursor;

	/**
	 * Never returns null: the first call creates an empty ArrayList, and later calls return that
	 * same list for adding to.
	 */
	public List<RestTransactionError> getRestTransactionErrors() {
		if(restTransactionErrors == null) {
			restTransactionErrors = new ArrayList<>();
		}
		return restTransactionErrors;
	}

	public CantaraCursor getCantaraCursor() {
		return cantaraCursor;
	}

	public void setCantaraCursor(CantaraCursor cantaraCursor) {
		this.cantaraCursor = cantaraCursor;
	}
}
