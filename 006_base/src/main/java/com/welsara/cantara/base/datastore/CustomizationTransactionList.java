/*
 * Pairs one page of CustomizationTransaction results with the CantaraCursor used to request the
 * next page.
 */
package com.welsara.cantara.base.datastore;

import java.util.ArrayList;
import java.util.List;

public class CustomizationTransactionList {
	private List<CustomizationTransaction> jdeTransactions;
	private CantaraCursor cantaraCursor;

	/**
	 * Lazily creates the list and returns the same instance each time; there is no setter, so the
	 * page is filled by adding to it.
	 */
	public List<CustomizationTransaction> getCustomizationTransactions() {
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
