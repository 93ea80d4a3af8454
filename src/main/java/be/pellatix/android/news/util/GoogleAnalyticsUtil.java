/*
 * Sends one Google Analytics event with the given category, action and label through the app's
 * shared tracker.
 */
package be.pellatix.android.news.util;

import android.content.Context;

import be.pellatix.android.news.app.AppState;

import com.google.android.gms.analytics.HitBuilders;

/**
 * Events for Google Analytics, through the app's tracker.
 */
public final class GoogleAnalyticsUtil {

    private GoogleAnalyticsUtil() {
    }

    public static void trackEvent(String category, String action, String label, Context context) {
        // startTracking runs before every event, so the tracker is fetched only after tracking was
        // started with this context.
        AppState.getInstance().startTracking(context);
        AppState.getInstance().getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }
}
