/*
 * Builds a request that collects dictionary items, each with an optional system code, for the AIS
 * server to answer with jargon text. Both public constructors ask AISClientCapability whether the
 * login environment offers the "jargon" capability and throw CapabilityException if it does not.
 * Items are appended through addDataItem to a list that starts empty. A default system code can be
 * passed to the constructor or set later.
 */
package com.oracle.e1.aisclient.jargon;

import com.oracle.e1.aisclient.AISClientCapability;
import com.oracle.e1.aisclient.AISRequest;
import com.oracle.e1.aisclient.CapabilityException;
import com.oracle.e1.aisclient.LoginEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Requests a list of jargon text strings for the requested dictionary items
 *   from the AIS Server.
 */
public class JargonRequest extends AISRequest {
    /**
     * Stays null when the one-argument constructor is used and setDefaultSystemCode is never
     * called.
     */
    String defaultSystemCode;
    /**
     * Starts as an empty list, so addDataItem can append at once unless setRequestedDataItems has
     * replaced it.
     */
    List<JargonDataItem> requestedDataItems = new ArrayList<JargonDataItem>(); 

    public JargonRequest(LoginEnvironment loginEnvironment) throws CapabilityException{
        super(loginEnvironment);

        // Java runs super() first, so the capability check comes after the base request is built.
        // On failure the exception stops construction and no JargonRequest is returned.
        capabilityErrorHandleing(loginEnvironment);        
    }

    public JargonRequest(LoginEnvironment loginEnvironment, final String defaultSystemCode) throws CapabilityException{
        super(loginEnvironment);

        capabilityErrorHandleing(loginEnvironment);
        
        this.defaultSystemCode = defaultSystemCode;
    }

    /**
     * Skips both the LoginEnvironment and the capability check, and only subclasses and
     * same-package code can call it.
     */
    protected JargonRequest() {
    }
    
    private void capabilityErrorHandleing(LoginEnvironment loginEnvironment) 
            throws CapabilityException {
        if (!AISClientCapability.isCapabilityAvailable(loginEnvironment, 
                                                       "jargon")) {
            // Logs at FINEST before throwing, so the message is only visible when the "AISClient"
            // logger is set that fine.
            Logger.getLogger("AISClient").finest("JargonRequest " + 
                                                 "Create jargon Not Available");
            throw new CapabilityException("jargon -- Capability Not Specified " + 
                                          "or Not Available on Server, you must " + 
                                          "include the usedCapabilities");
        }
    }
    
    public void addDataItem(String szDict) {
        // Delegates with a null system code, so the item carries only the dictionary name.
        addDataItem(szDict, null);
    }

    public void addDataItem(String szDict, String systemCode) {
        // A null dictionary name is dropped without error, so the list can hold fewer items than
        // there were calls; duplicate names are kept.
        if (szDict != null) {
            getRequestedDataItems().add(new JargonDataItem(szDict, systemCode));
        }
    }

    /**
     * Set the default system code.
     * 
     * @param defaultSystemCode The default to set.
     */
    public void setDefaultSystemCode(String defaultSystemCode) {
        this.defaultSystemCode = defaultSystemCode;
    }

    /**
     * Get the default system code.
     * 
     * @return The default system code.
     */
    public String getDefaultSystemCode() {
        return defaultSystemCode;
    }

    public void setRequestedDataItems(List<JargonDataItem> requestedDataItems) {
        // Replaces the list reference itself, so later addDataItem calls append to the caller's
        // list, which must not be null.
        this.requestedDataItems = requestedDataItems;
    }

    public List<JargonDataItem> getRequestedDataItems() {
        return requestedDataItems;
    }



}
