package be.pellatix.android.news.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.android.youtube.player.YouTubeApiServiceUtil;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeIntents;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Locale;

public final class YouTubeUtil {

    private static final int YOUTUBE_AUTO_PLAY_DELAY = 100;//in ms
    private static final String YOUTUBE_VIDEO_URL = "https://www.youtube.com/watch?v=";
    private static final String YOUTUBE_IMG_URL = "http://img.youtube.com/vi/%s/%sdefault.jpg";
    private static final int WIDTH_SD = 640;
    private static final int WIDTH_HQ = 480;
    private static final int WIDTH_MQ = 320;
    private static final int WIDTH_DEFAULT = 120;
    private static final int FIRST_TRY = 0;
    private static final int DIFFERENT_THUMBNAIL_SIZES = 5;

    private YouTubeUtil() {
    }

    /**
     * Without the YouTube app the video opens in the browser. If the service is disabled it also
     * goes to the browser. For any other failure it falls back to a play intent, and does nothing
     * if none resolves.
     */
    public static void playVideo(Activity activity, String apiKey, String videoId) {
        if (!YouTubeIntents.isYouTubeInstalled(activity)) {
            playInBrowser(activity, videoId);
            return;
        }

        YouTubeInitializationResult result = YouTubeApiServiceUtil.isYouTubeApiServiceAvailable(activity);
        if (result == YouTubeInitializationResult.SUCCESS) {
            // Starts after 100 ms with autoplay on and lightbox off.
            Intent intent = YouTubeStandalonePlayer.createVideoIntent(activity, apiKey, videoId, YOUTUBE_AUTO_PLAY_DELAY, true, false);
            activity.startActivity(intent);
        } else if (result == YouTubeInitializationResult.SERVICE_DISABLED) {
            playInBrowser(activity, videoId);
        } else {
            if (YouTubeIntents.canResolvePlayVideoIntent(activity)) {
                Intent intent = YouTubeIntents.createPlayVideoIntent(activity, videoId);
                activity.startActivity(intent);
            }
        }
    }

    private static void playInBrowser(final Activity context, String videoId) {
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(YOUTUBE_VIDEO_URL + videoId));
        context.startActivity(browserIntent);
    }

    /**
     * Does nothing for an empty or null id.
     */
    public static void loadYoutubeThumbnail(Context context, String youTubeId, ImageView thumbnailView) {
        if (!TextUtils.isEmpty(youTubeId)) {
            loadYoutubeThumbnail(context, youTubeId, thumbnailView, FIRST_TRY);
        }
    }

    private static void loadYoutubeThumbnail(Context context, String youTubeId, ImageView thumbnailView, int tryNumber) {
        String url = getThumbnailUrl(youTubeId, context, tryNumber);
        Picasso.with(context).load(url).into(thumbnailView, new YouTubeThumbnailCallback(youTubeId, context, thumbnailView, tryNumber));
    }

    private static String getThumbnailUrl(String youTubeId, Context context, int tryNumber) {
        // The size is picked from the screen width in pixels. Each failed load raises tryNumber to
        // step down one size.
        return String.format(Locale.US, YOUTUBE_IMG_URL, youTubeId, resString(context.getResources().getDisplayMetrics().widthPixels, tryNumber));
    }

    /**
     * Returns the largest size the width allows, skipping down one level per try; "" means the
     * default thumbnail. For example, width 700 gives try 0 "maxres", 1 "sd", 2 "hq", 3 "mq", then
     * "".
     */
    protected static String resString(int width, int tryNumber) {
        if (width > WIDTH_SD) {
            if (tryNumber == FIRST_TRY) {
                return "maxres";
            } else {
                tryNumber--;
            }
        }
        if (width > WIDTH_HQ) {
            if (tryNumber == FIRST_TRY) {
                return "sd";
            } else {
                tryNumber--;
            }
        }
        if (width > WIDTH_MQ) {
            if (tryNumber == FIRST_TRY) {
                return "hq";
            } else {
                tryNumber--;
            }
        }
        // This last tier uses no decrement, so any later try ends at "".
        if (width > WIDTH_DEFAULT && tryNumber == FIRST_TRY) {
            return "mq";
        }
        return "";
    }

    static class YouTubeThumbnailCallback implements Callback {
        private final String youTubeId;
        private final Context context;
        private final ImageView thumbnailView;
        private final int tryNumber;

        private YouTubeThumbnailCallback(String youTubeId, Context context, ImageView thumbnailView, int tryNumber) {
            this.youTubeId = youTubeId;
            this.context = context;
            this.thumbnailView = thumbnailView;
            this.tryNumber = tryNumber;
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onError() {
            // Stops retrying once tryNumber reaches 5, which covers all five size choices from
            // "maxres" down to the default.
            if (tryNumber < DIFFERENT_THUMBNAIL_SIZES) {
                loadYoutubeThumbnail(context, youTubeId, thumbnailView, tryNumber + 1);
            }
        }
    }
}
