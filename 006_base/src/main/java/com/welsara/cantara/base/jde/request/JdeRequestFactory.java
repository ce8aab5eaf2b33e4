/*
 * Builds request objects with a filled header and parses request XML back into typed objects. The
 * generate methods create the subclass, whose constructor sets the type. They then copy the
 * environment, idle timeout, uppercased user, password and session into the header. The unmarshal
 * methods read a string into one chosen subclass using a single shared mapper.
 */
package com.welsara.cantara.base.jde.request;

import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.welsara.cantara.core.DataUtility;
import com.welsara.cantara.core.MessageType;
import com.welsara.cantara.core.environment.EnvironmentDefinition;
import com.welsara.cantara.core.exceptions.TransactionException;

import java.io.IOException;

public class JdeRequestFactory {

	/**
	 * Created once when the class loads and reused by all three unmarshal methods.
	 */
	private static final XmlMapper XML_MAPPER = DataUtility.getXmlObjectMapper(false);
	
	/**
	 * Role is always *ALL. A user such as admin is sent as ADMIN, and a null username throws
	 * NullPointerException from toUpperCase.
	 */
	private static void loadHeader(JdeRequest request, EnvironmentDefinition env, String username, String password, String sessionId) {
		request.setEnvironment(env.getEnvironment());
		request.setRole("*ALL");
		request.setSession(sessionId);
		request.setUser(username.toUpperCase());
		request.setPwd(password);
		request.setSessionidle(env.getTimeout());
	}
	
	public static JdeMethodRequest generateMethodRequest(EnvironmentDefinition env, String username, String password, String sessionId) {
		JdeMethodRequest methodRequest = new JdeMethodRequest();
		loadHeader(methodRequest, env, username, password, sessionId);
		return methodRequest;
	}
	
	/**
	 * No session id is passed, so the session attribute stays null for list requests, as it does
	 * for UBE requests below.
	 */
	public static JdeListRequest generateListRequest(EnvironmentDefinition env, String username, String password) {
		JdeListRequest listRequest = new JdeListRequest();
		loadHeader(listRequest, env, username, password, null);
		return listRequest;
	}

	public static JdeUbeRequest generateUbeRequest(EnvironmentDefinition env, String username, String password) {
		JdeUbeRequest ubeRequest = new JdeUbeRequest();
		loadHeader(ubeRequest, env, username, password, null);
		return ubeRequest;
	}	
	
	/**
	 * Parse failures arrive as IOException from the mapper and are rethrown as
	 * TransactionException typed JDE_RETURN_ERROR; the list and UBE variants handle them the same
	 * way.
	 */
	public static JdeMethodRequest unmarshalMethodRequest(String xml) throws TransactionException {
		try {
			return XML_MAPPER.readValue(xml, JdeMethodRequest.class);			
		} catch (IOException ioe) {
			throw new TransactionException("", MessageType.JDE_RETURN_ERROR, 
					ioe.getLocalizedMessage(), "Unable to parse XML content", ioe);
		}
	}
	
	public static JdeListRequest unmarshalListRequest(String xml) throws TransactionException {
		try {
			return XML_MAPPER.readValue(xml, JdeListRequest.class);			
		} catch (IOException ioe) {
			throw new TransactionException("", MessageType.JDE_RETURN_ERROR, 
					ioe.getLocalizedMessage(), "Unable to parse XML content", ioe);
		}
	}
	
	public static JdeUbeRequest unmarshalUbeRequest(String xml) throws TransactionException {
		try {
			return XML_MAPPER.readValue(xml, JdeUbeRequest.class);			
		} catch (IOException ioe) {
			throw new TransactionException("", MessageType.JDE_RETURN_ERROR, 
					ioe.getLocalizedMessage(), "Unable to parse XML content", ioe);
		}
	}	
	
}
