package analytics.event.agent;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the outside analytics (event-reporting) agent that the app reports clicks, page
 * views and user properties to. The agent itself is not available here: this class only records
 * each report in memory and logs it; it sends nothing anywhere.
 */
public final class AnalyticsAgent {

    private static final String TAG = "AnalyticsAgent";

    /** Events reported in this session; reset at app start. */
    public static int sessionEventCount;

    /** Last page reported; reset at app start. */
    public static String lastPage = "";

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    private AnalyticsAgent() {
    }

    public static void onEvent(Context context, String eventId) {
        record("event", eventId, null);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event", eventId, label);
    }

    public static void onEventWithLabel(Context context, String eventId, String label) {
        record("event", eventId, label);
    }

    public static void recordEvent(Context context, String eventId) {
        record("event", eventId, null);
    }

    public static void recordEvent(Context context, String eventId, String label) {
        record("event", eventId, label);
    }

    public static void trackEvent(Context context, String eventId) {
        record("event", eventId, null);
    }

    public static void trackEvent(Context context, String eventId, String label) {
        record("event", eventId, label);
    }

    /** Activation-type reports ("jihuo"). */
    public static void reportEvent(Context context, String eventId) {
        record("report", eventId, null);
    }

    public static void onPageEvent(Context context, String page) {
        lastPage = page;
        record("page", page, null);
    }

    public static void setRegisterTime(Context context, String regTime) {
        record("registerTime", regTime, null);
    }

    public static void setUserId(Context context, String userId) {
        record("userId", userId, null);
    }

    public static void setUserGender(Context context, String gender) {
        record("gender", gender, null);
    }

    /** The reports recorded so far, as "kind:id" or "kind:id:label". */
    public static List<String> getEvents() {
        synchronized (EVENTS) {
            return new ArrayList<String>(EVENTS);
        }
    }

    private static void record(String kind, String id, String label) {
        String entry = kind + ":" + id + (label != null ? ":" + label : "");
        sessionEventCount++;
        EVENTS.add(entry);
        Log.d(TAG, entry);
    }
}
