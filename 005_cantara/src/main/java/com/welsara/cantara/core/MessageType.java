/*
 * Gives every outcome a fixed integer code and a text description; a static map built at class
 * load turns codes back into constants.
 */
package com.welsara.cantara.core;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Enum to hold message types that can be returned on a Web Service or function call. Each type carries a fixed integer value.
 * 
 */
public enum MessageType {

    /**
     * Codes are not contiguous: 7, 9 and 12 to 14, among others, are unassigned, and each constant
     * has a distinct code.
     */
    OK(0, "Transaction Successful"), JDE_XML_CALL_ERROR(1, "JDE XML Call Error"), JDE_RETURN_ERROR(2, "JDE Return Error"), JDE_FUNCTION_ERROR(
            3, "JDE Function Error"), JDE_LIST_ERROR(4, "JDE List Error"), JDE_HANDLE_EXPIRED(5, "JDE List has expired"), JDE_QUERY_ERROR(6,
            "JDE Query Error"), JDE_AIS_ERROR(8, "JDE AIS Server Error"), DATABASE_ERROR(10, "Database Access Error"), QUERY_HANDLE_ERROR(11,
            "Handle does not exist"), NO_RESULTS_ERROR(15, "Query returned no results"), QUERY_EXPIRED(16, "Query results have expired"), WEB_SERVICE_ERROR(
            20, "Web Service Error"), EXTENSION_ERROR(25, "Extension Error"), BAD_REQUEST_ERROR(26, "Bad request Error"), SECURITY_ERROR(30,
            "Security Error"), AGENT_ERROR(35, "Agent Error"), ENVIRONMENT_ERROR(40, "Environment Error"), REPORT_ERROR(50, "UBE Error"), SCHEDULER_ERROR(
            60, "Scheduler Error"), NOTIFICATION_ERROR(70, "Notification Error"), ROUTE_ERROR(80, "Route Error"), TRANSFER_ERROR(90, "Transfer Error"), GENERAL_ERROR(
            99, "General Error");

    private final int type;
    private final String description;

    /**
     * Filled once by the static block below from all constants; a new constant reusing a code
     * would replace the earlier one here.
     */
    private static final Map<Integer, MessageType> lookup = new HashMap<Integer, MessageType>();

    static {
        for (MessageType mt : EnumSet.allOf(MessageType.class)){
            lookup.put(mt.getType(), mt);
        }
    }
    
    MessageType(int type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * This integer, not the ordinal, is what CoreObjectFactory stores on a Message.
     */
    public int getType() {
        return this.type;
    }

    public String getDescription() {
        return this.description;
    }
    
    /**
     * Unassigned codes such as 7 give null rather than an exception, so callers must check the
     * result.
     */
    public static MessageType get(int type) { 
        return lookup.get(type); 
    }

}
