package com.torvenix.util;

import android.content.Context;

import analytics.event.agent.AnalyticsAgent;

/**
 * Reports an analytics event, optionally with one parameter (key and value, e.g. "Type" /
 * "text_real"), to the analytics agent. The parameter goes as the event's label "key:value".
 * The method names are the names the screens use for the same job.
 */
public class EventReporter {

    public static void report(Context context, String event) {
        AnalyticsAgent.onEvent(context, event);
    }

    public static void report(Context context, String event, String key, String value) {
        AnalyticsAgent.onEvent(context, event, key + ":" + value);
    }

    public static void reportEvent(Context context, String event, String key, String value) {
        report(context, event, key, value);
    }

    public static void logEvent(Context context, String event, String key, String value) {
        report(context, event, key, value);
    }

    public static void onEvent(Context context, String event) {
        report(context, event);
    }

    public static void onEvent(Context context, String event, String key, String value) {
        report(context, event, key, value);
    }
}
