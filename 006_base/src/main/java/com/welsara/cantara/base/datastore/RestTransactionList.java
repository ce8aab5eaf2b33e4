/*
 * Holds one page of RestTransaction records together with the CantaraCursor for continuing the
 * query.
 */
package com.welsara.cantara.base.datastore;

import java.util.ArrayList;
import java.util.List;

public class RestTransactionList {

	private List<RestTransaction> restTransactions;
	private CantaraCursor cantaraCursor;

	/**
	 * Lazily created and then reused, so the page is populated by adding to the returned list.
	 */
	public List<RestTransaction> getRestTransactions() {
		if(restTransactions == null) {
			restTransactions = new ArrayList<>();
		}
		return restTransactions;
	}

	public CantaraCursor getCantaraCursor() {
		return cantaraCursor;
	}

	public void setCantaraCursor(CantaraCursor cantaraCursor) {
		this.cantaraCursor = cantaraCursor;
	}
}
