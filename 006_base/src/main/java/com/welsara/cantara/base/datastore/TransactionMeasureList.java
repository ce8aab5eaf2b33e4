/*
 * Holds one page of TransactionMeasure records plus the CantaraCursor that continues the query.
 */
package com.welsara.cantara.base.datastore;

import java.util.ArrayList;
import java.util.List;

public class TransactionMeasureList {
    private List<TransactionMeasure> transactionMeasures;
    private CantaraCursor cantaraCursor;

    /**
     * Creates an empty list on first access and hands back that same list each time, so the page
     * is filled in place.
     */
    public List<TransactionMeasure> getTransactionMeasures() {
        if(transactionMeasures == null) {
            transactionMeasures = new ArrayList<>();
        }
        return transactionMeasures;
    }

    public CantaraCursor getCantaraCursor() {
        return cantaraCursor;
    }

    public void setCantaraCursor(CantaraCursor cantaraCursor) {
        this.cantaraCursor = cantaraCursor;
    }
}
