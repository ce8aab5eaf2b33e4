package com.welsara.cantara.components.caller;

import com.welsara.cantara.base.agent.AISCapabilities;
import com.welsara.cantara.base.jde.request.JdeUbeRequest;
import com.welsara.cantara.base.jde.request.list.Action;
import com.welsara.cantara.base.jde.request.list.TableOption;
import com.welsara.cantara.base.jde.request.method.CallMethod;
import com.welsara.cantara.base.jde.response.JdeResponse;
import com.welsara.cantara.core.environment.AISProtocolVersion;
import com.welsara.cantara.core.environment.EnvironmentDefinition;
import com.welsara.cantara.core.exceptions.TransactionException;
import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.schema.component.CantaraFunction;
import com.welsara.cantara.schema.component.CantaraQuery;
import com.welsara.cantara.schema.plan.Query;

/**
 * Each method with "WithDebugging" in its name returns a debug response rather than the bare
 * result, so callers can inspect what was exchanged with the server.
 */
public interface JdeCaller {

	/*
	 * Call the named function and return the request and response information.
	 * 
	 * This is used to debugging and diagnostics to ensure the right information
	 * is being passed to the BrivoZa server.
	 * 
	 */
	
	public abstract DebugResponse callJdeFunctionWithDebugging(EnvironmentDefinition definition, 
			String userName, String password, String sessionId, CallMethod method)
					throws TransactionException;
	
	/**
	 * Takes environment and credentials from the SessionData instead of as separate arguments, and
	 * takes the CantaraFunction lookup entry alongside the method.
	 */
	public abstract DebugResponse callJdeFunctionWithDebuggingAndLookUp(SessionData sessionData, 
			CantaraFunction lookupEntry, CallMethod method) throws TransactionException;
	
	/*
	 * Execute the query as defined by the Action. 
	 * 
	 * This is used to debugging and diagnostics to ensure the right information
	 * is being passed to the BrivoZa server.
	 * 
	 */
	

	public abstract DebugResponse callJdeQueryWithDebugging(EnvironmentDefinition environment,
			String userName, String password, Action action) throws TransactionException;

	
	/*
	 * Return a query template from the JDE server for the given table name,
	 * using the given TableOption as the table type of the initial request.
	 * 
	 */

	
		
	public abstract DebugResponse getJdeQueryTemplateWithDebugging(
			EnvironmentDefinition environment, String userName, String password,
			String tableName, TableOption tableType) throws TransactionException;
	

	/*
	 * Return a query template from the JDE server for the given table name,
	 * using the given TableOption as the table type of the initial request.
	 * 
	 */

	
		
	public abstract DebugResponse getJdeQueryTemplateWithDebuggingAndLookup(
			EnvironmentDefinition environment, String userName, String password,
			String tableName, TableOption tableType) throws TransactionException;

	
	/*
	 * Get the group of the given handle, from the start index to the end index.
	 * 
	 * This is used to debugging and diagnostics to ensure the right information
	 * is being passed to the BrivoZa server.
	 * 
	 */
	
	
		
	public abstract DebugResponse callJdeGroupWithDebugging(
			EnvironmentDefinition environment, String userName, String password,
			String handleValue, int startIndex, int endIndex)
			throws TransactionException;
	
	
	/*
	 * Delete the LIST of the given handle. 
	 * 
	 */

	
		
	public abstract DebugResponse callJdeListDeleteWithDebugging(
			EnvironmentDefinition environment, String userName, String password, String handleValue)
			throws TransactionException;

	/*
	 * Execute the report as defined by the Action.
	 *  
	 */

	public abstract UbeDebugResponse callJdeReportWithDebugging(
			EnvironmentDefinition environment, String userName, String password,
			com.welsara.cantara.base.jde.request.ube.Action action)
			throws TransactionException;

	
	/*
	 * This will call the BrivoZa for type definition of the given report name
	 * and version. 
	 * 
	 */
	
		
	public abstract UbeDebugResponse getJdeReportTemplateWithDebugging(
			EnvironmentDefinition environment, String userName, String password,
			String reportName, String version) throws TransactionException;
	

	/*
	 * This will call the BrivoZa for type definition of the given report name
	 * and version. 
	 * 
	 */

	
	public abstract UbeDebugResponse getJdeReportTemplateWithDebuggingAndLookup(
			EnvironmentDefinition environment, String userName, String password,
			String reportName, String version) throws TransactionException;

		
	/**
	 * The SessionData counterpart of getJdeFunctionRequestDebugging, which takes the environment
	 * and credentials directly.
	 */
	public DebugTemplateResponse getJdeFunctionRequestDebuggingAndLookup(
			SessionData sessionData, String functionName)
			throws TransactionException;

	public DebugTemplateResponse getJdeFunctionRequestDebugging(
			EnvironmentDefinition environment, String userName,
			String password, String functionName) throws TransactionException;

	public Query callQueryLookup(SessionData sessionData, CantaraQuery lookupEntry,
			Query queryDefinition) throws TransactionException;

	/**
	 * Needs only a server url and protocol version, with no environment or credentials.
	 */
	public AISCapabilities getAISDefaultConfig(String url,
			AISProtocolVersion protocolVersion) throws TransactionException;
	
	static String baseAISUrl(String url) {
		//remove any trailing "/"
		if (url.endsWith("/")) url = url.substring(0, url.length() - 1);
		//remove "jderest" together with the character before it
		if (url.endsWith("jderest")) url = url.substring(0, url.length() - "jderest".length() - 1);
		return url;
	}
	
	/**
	 * Unlike the other calls, this declares no TransactionException.
	 */
	public String executeRawRequest(String hostname, int port, String request);

	/**
	 * Returns the bare JdeResponse, where getJdeQueryTemplateWithDebugging takes the same
	 * arguments and returns a DebugResponse.
	 */
	JdeResponse getJdeQueryTemplate(EnvironmentDefinition environment, String userName, String password,
			String tableName, TableOption tableType) throws TransactionException;
	
	/*
	 * This will call the BrivoZa for type definition of the given report name
	 * and version. 
	 * 
	 */

	public JdeUbeRequest getJdeReportTemplate(EnvironmentDefinition environment,
			String userName, String password, String reportName,
			String version) throws TransactionException;
		
}
