/*
 * Holds the AIS REST endpoint path segment and a fixed list of capability names as shared
 * constants.
 */
package com.welsara.cantara.base.comms;

public final class JdeAISConstants {
    
    public static final String AIS_END_POINT = "jderest";
    
    public static final String[] AIS_CAPABILITIES = {"grid", "editable", "processingOption", "applicationStack", "query", "aliasNaming", "basicAuth", "dataservice", "actionControls", "outputType", "urlMediaObjects"};

}
