/*
 * Reads JDE responses: finds a named call parameter, normalizes its text, and picks a return code.
 */
package com.welsara.cantara.base.utils;

import com.welsara.cantara.base.jde.response.CallMethod;
import com.welsara.cantara.base.jde.response.JdeResponse;
import com.welsara.cantara.base.jde.response.Param;

import org.apache.commons.lang3.StringUtils;

public class ResponseUtility {

    /**
     * Matches names case-insensitively and returns the first match, or null if the call, its
     * params or their list is null, or if nothing matches.
     */
    public static Param getParam(String name, CallMethod call) {
        if (call != null && call.getParams() != null && call.getParams().getParams() != null) {
            for (Param p : call.getParams().getParams()) {
                if (p.getName().equalsIgnoreCase(name)) {
                    return p;
                }
            }
        }
        return null;
    }

    /**
     * Never returns null: a missing parameter or null value gives "", and "ABC   " becomes "ABC".
     */
    public static String getParamValue(String name, CallMethod call) {
        Param p = getParam(name, call);
        if (p != null && p.getValue() != null) {
            return StringUtils.stripEnd(p.getValue(), null); // stripEnd() gets rid of trailing whitespace
        }
        return "";
    }

    /**
     * Prefers the top-level return code, then the call method's, then the error report's, and
     * returns -1 when none exists.
     */
    public static int getReturnCode(JdeResponse response) {
        if (response.getReturnCode() != null) {
            return response.getReturnCode().getCode();
        } else if (response.getCallMethod() != null && response.getCallMethod().getReturnCode() != null) {
            return response.getCallMethod().getReturnCode().getCode();
        } else if (response.getErrorReport() != null) {
            return response.getErrorReport().getCode();
        }
        return -1;
    }

}
