package com.oracle.e1.aisclient.jargon;

/**
 * Data model within the JargonRequest to hold an individual data item from
 * the jargon respository.
 */ 
public class JargonDataItem {
    
    String szDict;
    String systemCode;
    
    public JargonDataItem() {
    }
    
    public JargonDataItem(String szDict, String systemCode) {
        this.szDict = szDict;
        this.systemCode = systemCode;
    }

    /**
     * Set the data dictionary item.
     */
    public void setSzDict(String szDict) {
        this.szDict = szDict;
    }

    /**
     * Get the data dictionary item.
     */
    public String getSzDict() {
        return szDict;
    }

    /**
     * Set the code for the E1 system.
     */
    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    /**
     * Get the code for the E1 system.
     */
    public String getSystemCode() {
        return systemCode;
    }
}
