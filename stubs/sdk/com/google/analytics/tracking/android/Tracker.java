// Stand-in for the Google Analytics tracker: events go to the log, nothing is sent.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
    static final String TAG = "EasyTracker";

    Tracker() {
    }

    public void trackEvent(String category, String action, String label, long value) {
        Log.i(TAG, "event " + category + " / " + action + " / " + label + " / " + value);
    }
}
