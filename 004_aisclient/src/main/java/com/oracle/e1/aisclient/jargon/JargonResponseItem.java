/*
 * Holds one jargon result: dictionary name, system code, language, column title and row
 * description. Each is a plain String with its own getter and setter and no checks.
 */
package com.oracle.e1.aisclient.jargon;

public class JargonResponseItem {
    String szDict;
    String systemCode;
    String language;
    String colTitle;
    String rowDescription;
    
    /**
     * Leaves every field null, so each getter returns null until its setter runs.
     */
    public JargonResponseItem() {
        super();
    }

    public void setSzDict(String szDict) {
        this.szDict = szDict;
    }

    public String getSzDict() {
        return szDict;
    }

    public void setSystemCode(String systemCode) {
        this.systemCode = systemCode;
    }

    public String getSystemCode() {
        return systemCode;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLanguage() {
        return language;
    }

    public void setColTitle(String colTitle) {
        this.colTitle = colTitle;
    }

    public String getColTitle() {
        return colTitle;
    }

    public void setRowDescription(String rowDescription) {
        this.rowDescription = rowDescription;
    }

    public String getRowDescription() {
        return rowDescription;
    }
}
