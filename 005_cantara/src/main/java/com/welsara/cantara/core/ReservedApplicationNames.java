/*
 * Keeps the fixed set of six reserved application names and can either answer whether a given name
 * is one of them or list them all. The switch and getAll repeat the same constants, so a new
 * reserved name must be added to both.
 */
package com.welsara.cantara.core;

import java.util.ArrayList;
import java.util.List;

public final class ReservedApplicationNames {

    public static final String CONSOLE_APPLICATION_NAME = "cantara-console";
    public static final String SCHEDULER_APPLICATION_NAME = "cantara-scheduler";
    public static final String ROUTE_APPLICATION_NAME = "cantara-route";
    public static final String NOTIFICATION_APPLICATION_NAME = "cantara-notification";
    public static final String BLIND_REQUEST_APPLICATION_NAME = "cantara-blind";
    public static final String WORKER_APPLICATION_NAME = "cantara-worker";

    /**
     * Exact, case-sensitive match: "cantara-worker" gives true and "Cantara-Worker" gives false. A
     * null argument makes the string switch throw NullPointerException.
     */
    public static boolean isReservedApplicationName(String applicationName) {
        switch(applicationName) {
            case CONSOLE_APPLICATION_NAME:
            case SCHEDULER_APPLICATION_NAME:
            case ROUTE_APPLICATION_NAME:
            case NOTIFICATION_APPLICATION_NAME:
            case BLIND_REQUEST_APPLICATION_NAME:
            case WORKER_APPLICATION_NAME:
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds a new ArrayList on each call, in declaration order, so callers may change it without
     * affecting later calls.
     */
    public static List<String> getAll() {
        List<String> baseApplicationNames = new ArrayList<>();
        baseApplicationNames.add(CONSOLE_APPLICATION_NAME);
        baseApplicationNames.add(SCHEDULER_APPLICATION_NAME);
        baseApplicationNames.add(ROUTE_APPLICATION_NAME);
        baseApplicationNames.add(NOTIFICATION_APPLICATION_NAME);
        baseApplicationNames.add(BLIND_REQUEST_APPLICATION_NAME);
        baseApplicationNames.add(WORKER_APPLICATION_NAME);
        return baseApplicationNames;
    }
}
