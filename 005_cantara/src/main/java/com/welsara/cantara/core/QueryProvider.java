/*
 * Contract for running queries for a session. executeQuery works from a CantaraQuery and a
 * QueryRequest, while executeInquiry addresses data by a media GUID string with start and length
 * values. Both return a QueryResponse or throw TransactionException.
 */
package com.welsara.cantara.core;

import com.welsara.cantara.core.exceptions.TransactionException;
import com.welsara.cantara.core.session.QuerySession;
import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.schema.component.CantaraQuery;
import com.welsara.cantara.schema.plan.QueryRequest;
import com.welsara.cantara.schema.plan.QueryResponse;

public interface QueryProvider {

	QueryResponse executeQuery(SessionData sessionData, QuerySession querySession, CantaraQuery query, QueryRequest request, String calledFrom)
			throws TransactionException;

	QueryResponse executeInquiry(SessionData sessionData, QuerySession querySession, String mediaGuid, int start, int length, String calledFrom)
			throws TransactionException;
}
