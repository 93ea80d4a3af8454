/*
 * Listens for messages from a paired wearable through the Teleport service and acts on two paths.
 * A request for top news starts a FetchTopNewsTask, at most once per minute; the last fetch time
 * is kept in private shared preferences. An open-on-phone message carries a serialized article id.
 * It launches the splash screen the way a notification tap would, then clears the current menu
 * item in the app state.
 */
package be.pellatix.android.news.service;

import android.content.Context;
import android.content.Intent;

import be.pellatix.android.news.activity.SplashActivity;
import be.pellatix.android.news.app.AppState;
import be.pellatix.android.news.task.FetchTopNewsTask;

import com.google.android.gms.wearable.MessageEvent;
import com.mariux.teleport.lib.TeleportService;

import org.apache.commons.lang3.SerializationUtils;

public class AppListenerService extends TeleportService {
    private static final int ONE_MINUTE_IN_MS = 60 * 1000;
    private static final String WEAR_SETTINGS = "wearSettings";
    private static final String WATCHFACE_PREVIOUS_FETCH = "watchfacePreviousFetch";

    public AppListenerService() {
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        if ("/news/watch/request/top".equalsIgnoreCase(messageEvent.getPath()) && newsFetchedAllowed()) {
            // The timestamp is stored before the task starts, so a second request within the
            // minute is dropped even if this fetch fails.
            setFetchTime();
            new FetchTopNewsTask(this, getGoogleApiClient()).execute();
        }
        if (messageEvent.getPath().equals("/news/watch/open/phone")) {
            // The payload is cast to Integer and widened to long, so the sender has to serialize
            // an Integer; any other type throws ClassCastException.
            final Long articleId = (long) (Integer) SerializationUtils.deserialize(messageEvent.getData());
            startActivity(createArticleIntent(this, articleId));
            AppState.getInstance().setCurrentMenuItem(null);
        }
    }

    private boolean newsFetchedAllowed() {
        long previousFetchTimestamp = getSharedPreferences(WEAR_SETTINGS, MODE_PRIVATE).getLong(WATCHFACE_PREVIOUS_FETCH, 0);
        long timeSinceLastFetch = System.currentTimeMillis() - previousFetchTimestamp;
        // With no stored fetch the value defaults to 0, so the first request passes; the
        // comparison is strict, so exactly 60000 ms since the last fetch is still refused.
        return timeSinceLastFetch > ONE_MINUTE_IN_MS;
    }

    private void setFetchTime() {
        getSharedPreferences("wearSettings", Context.MODE_PRIVATE).edit().putLong("watchfacePreviousFetch", System.currentTimeMillis()).apply();
    }

    private Intent createArticleIntent(final Context context, final Long articleId) {
        final Intent intent = new Intent(context, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);
        intent.putExtra(GCMIntentService.FROM_NOTIFICATION_KEY_LABEL, true);
        intent.putExtra(GCMIntentService.NOTIFICATION_ARTICLE_ID, articleId);
        return intent;
    }

}
