/*
 * Carries a paging cursor for one of two stores: a Google Datastore cursor held as a protobuf
 * ByteString, or a CosmosMongoDbCursor. Each constructor fills only its own field, so the other
 * getter returns null unless its setter is called later.
 */
package com.welsara.cantara.base.datastore;

import com.google.protobuf.ByteString;

public class CantaraCursor {

    private ByteString googleDatastoreCursor;
    private CosmosMongoDbCursor cosmosMongoDbCursor;

    public CantaraCursor(ByteString googleDatastoreCursor) {
        this.googleDatastoreCursor = googleDatastoreCursor;
    }

    public CantaraCursor(CosmosMongoDbCursor cosmosMongoDbCursor) {
        this.cosmosMongoDbCursor = cosmosMongoDbCursor;
    }

    public ByteString getGoogleDatastoreCursor() {
        return googleDatastoreCursor;
    }

    public void setGoogleDatastoreCursor(ByteString googleDatastoreCursor) {
        this.googleDatastoreCursor = googleDatastoreCursor;
    }

    public CosmosMongoDbCursor getCosmosMongoDbCursor() {
        return cosmosMongoDbCursor;
    }

    public void setCosmosMongoDbCursor(CosmosMongoDbCursor cosmosMongoDbCursor) {
        this.cosmosMongoDbCursor = cosmosMongoDbCursor;
    }
}
