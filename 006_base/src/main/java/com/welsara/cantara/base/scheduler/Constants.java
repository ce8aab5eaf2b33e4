/*
 * Holds the fixed names of the route monitor and push notification scheduler jobs.
 */
package com.welsara.cantara.base.scheduler;

public class Constants {

    public static final String ROUTE_MONITOR_JOB_NAME = "RouteMonitorJob";

    public static final String PUSH_NOTIFICATION_MONITOR_JOB_NAME = "PushNotificationMonitorJob";
}
