/*
 * Contract for running a RouteRequest for a session with a raw byte body and a question type
 * string; it returns SessionData and may throw TransactionException.
 */
package com.welsara.cantara.core;

import com.welsara.cantara.core.exceptions.TransactionException;
import com.welsara.cantara.core.session.QuerySession;
import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.schema.plan.RouteRequest;

public interface RouteProvider {

	SessionData executeRoute(SessionData sessionData, QuerySession querySession, RouteRequest routeRequest, String calledFrom, byte[] body, String questionType)
			throws TransactionException;
}
