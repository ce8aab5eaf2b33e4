package com.welsara.cantara.base;

import com.welsara.cantara.core.exceptions.InitialisationException;
import com.welsara.cantara.core.exceptions.TransactionException;
import com.welsara.cantara.schema.plan.ExtensionMethod;
import com.welsara.cantara.schema.plan.Message;
import com.welsara.cantara.schema.plan.PrinterService;

import java.util.Collection;

/**
 * Abstract the AssurService calls
 */
public interface AssurServiceCaller {
	/**
	 * Validate an extension
	 * 
	 * @param extensionName
	 * @param facetName
	 * @param scope
	 * @return true if the extension is valid, else false
	 * @throws TransactionException
	 */
	public boolean isValidExtensionRequest(String extensionName, String facetName, String scope)
			throws TransactionException;

	public Collection<ExtensionMethod> getExtensionMethods() throws TransactionException;

	public ExtensionMethod getExtensionMethod(String name) throws InitialisationException, TransactionException;
	
	public Collection<PrinterService> getPrintServices() throws TransactionException;
	
	public Message validateAISDefaultConfig(String aisDefaultConfigName) throws TransactionException;
}
