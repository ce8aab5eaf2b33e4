/*
 * Pairs one page of JdeTransaction results with the CantaraCursor used to request the next page.
 */
package com.welsara.cantara.base.datastore;

import java.util.ArrayList;
import java.util.List;

public class JdeTransactionList {
	private List<JdeTransaction> jdeTransactions;
	private CantaraCursor cantaraCursor;

	/**
	 * Creates the list on first call, so it is never null; items are added through the returned
	 * instance.
	 */
	public List<JdeTransaction> getJdeTransactions() {
		if(jdeTransactions == null) {
			jdeTransactions = new ArrayList<>();
		}
		return jdeTransactions;
	}

	public CantaraCursor getCantaraCursor() {
		return cantaraCursor;
	}

	public void setCantaraCursor(CantaraCursor cantaraCursor) {
		this.cantaraCursor = cantaraCursor;
	}
}
