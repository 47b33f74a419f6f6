package com.torvenix.util;

import com.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import analytics.event.agent.AnalyticsAgent;

/**
 * Counts the click and intercept points of the funnels ("HomeClickCharm", "TextReplyIntercept",
 * ...) and reports each one to the analytics agent. reset() starts the counts again (a new
 * account after registering).
 */
public class ClickTracker {

    private static ClickTracker instance;

    private final Map<String, Integer> counts = new HashMap<String, Integer>();

    public static synchronized ClickTracker getInstance() {
        if (instance == null) {
            instance = new ClickTracker();
        }
        return instance;
    }

    public synchronized void track(String point) {
        Integer count = counts.get(point);
        counts.put(point, count == null ? 1 : count + 1);
        AnalyticsAgent.onEvent(BaseApplication.getInstance(), point);
    }

    public void trackClick(String point) {
        track(point);
    }

    public void trackEvent(String point) {
        track(point);
    }

    public void record(String point) {
        track(point);
    }

    public synchronized void reset() {
        counts.clear();
    }
}
