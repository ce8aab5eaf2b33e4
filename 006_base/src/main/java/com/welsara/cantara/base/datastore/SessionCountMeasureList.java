/*
 * Pairs a list of session count measures with a cursor; the list has no setter, so callers fill it
 * through the returned getter list.
 */
package com.welsara.cantara.base.datastore;

import java.util.ArrayList;
import java.util.List;

public class SessionCountMeasureList {
    private List<SessionCountMeasure> measures;
    private CantaraCursor cantaraCursor;

    public List<SessionCountMeasure> getMeasures() {
        // Creating the list on first access means getMeasures never returns null.
        if(measures == null) {
            this.measures = new ArrayList<>();
        }
        return measures;
    }

    public CantaraCursor getCantaraCursor() {
        return cantaraCursor;
    }

    public void setCantaraCursor(CantaraCursor cantaraCursor) {
        this.cantaraCursor = cantaraCursor;
    }
}
