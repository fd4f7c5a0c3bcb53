/*
 * Holds the static debug flag set by EventInit, plus the report paths and base addresses used for
 * instant and delayed event uploads.
 */
package com.event.api;

public class EventApi {
    public static boolean DEBUG;

    public static final String PATH_INSTANT_REPORT = "/events/report";

    public static final String PATH_DELAY_REPORT = "/events/delayreport";

    public static final String IP_SOHU = "https://pv.sohu.com/cityjson?ie=utf-8";

    public static String getRealTimeReportingHttp() {
        return "http://log.telemetry.example";
    }

    public static String getDelayedReportingHttp() {
        return "http://report.telemetry.example";
    }
}
