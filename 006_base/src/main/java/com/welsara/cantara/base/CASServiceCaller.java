/*
 * Declares the calls a client makes to the CAS service: looking up extension methods and print
 * services, running or checking an extension request, printing raw bytes, and running route
 * monitoring for an environment. Every method declares TransactionException.
 */
package com.welsara.cantara.base;

import com.welsara.cantara.core.environment.EnvironmentDefinition;
import com.welsara.cantara.core.exceptions.InitialisationException;
import com.welsara.cantara.core.exceptions.TransactionException;
import com.welsara.cantara.core.session.SessionData;
import com.welsara.cantara.extension.core.ExtensionAttachment;
import com.welsara.cantara.schema.plan.ExtensionMethod;
import com.welsara.cantara.schema.plan.Message;
import com.welsara.cantara.schema.plan.PrinterService;

import java.util.Collection;

import javax.mail.MessagingException;

/**
 * Abstract calls to CASService
 */
public interface CASServiceCaller {

	public Collection<ExtensionMethod> getExtensionMethods() throws TransactionException;

	/**
	 * Single lookup by name; unlike the list call, it can also fail with InitialisationException.
	 */
	public ExtensionMethod getExtensionMethod(String name) throws InitialisationException, TransactionException;

	public Collection<PrinterService> getPrintServices() throws TransactionException;

	/**
	 * The extension's result comes back as a String.
	 */
	public String executeExtension(String environmentName, String methodName,
			ExtensionAttachment extensionAttachment, SessionData sessionData, String scope)
			throws TransactionException;

	public boolean isValidExtensionRequest(String extensionName, String facetName, String scope)
			throws TransactionException;

	/**
	 * The printer and facet are chosen by name, and the document is passed as raw bytes.
	 */
	public void print(String printerName, String facetName, byte[] data)
			throws InitialisationException, TransactionException;
	
	/**
	 * The result is a Message, and the call can also fail with MessagingException from javax.mail.
	 */
	public Message executeRouteMonitoring(EnvironmentDefinition environment) throws MessagingException, TransactionException;
}
