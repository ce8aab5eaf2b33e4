package com.oracle.e1.aisclient.jargon;

import java.util.List;

/**
 * Returned by the AISServer in response to a JargonRequest AISRequest
 */
public class JargonResponse {
    List<JargonResponseItem> requestedItems;

    public void setRequestedItems(List<JargonResponseItem> requestedItems) {
        this.requestedItems = requestedItems;
    }

    public List<JargonResponseItem> getRequestedItems() {
        return requestedItems;
    }
}
