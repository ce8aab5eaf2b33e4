/*
 * Declares one operation: run a function request against session data and its CantaraFunction
 * definition under a Cantara sid, returning a FunctionResponse or throwing TransactionException.
 */
package com.welsara.cantara.core;

import com.welsara.cantara.core.exceptions.TransactionException;
import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.schema.component.CantaraFunction;
import com.welsara.cantara.schema.plan.FunctionRequest;
import com.welsara.cantara.schema.plan.FunctionResponse;

public interface FunctionProvider {
	/**
	 * Executes the given function request.
	 */
	FunctionResponse executeFunction(SessionData sessionData, FunctionRequest funcRequest, CantaraFunction function, String cantaraSid) throws TransactionException;
}
