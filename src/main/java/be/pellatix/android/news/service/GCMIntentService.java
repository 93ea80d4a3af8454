/*
 * Turns a push message delivered through GCM into a system notification. onHandleIntent reads the
 * text, article id, timestamp, optional big image URL and share URL from the intent extras, and
 * drops messages older than two hours. It then builds a notification that opens either the article
 * directly or the splash screen. The wake lock taken by the broadcast receiver is then released.
 */
package be.pellatix.android.news.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.text.TextUtils;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;
import be.pellatix.android.news.activity.SplashActivity;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.receiver.DppGCMBroadcastReceiver;
import be.pellatix.android.news.util.ShareUtil;
import be.pellatix.android.news.util.StringUtils;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Intent service called while handling background deliveries for GCM messages.
 *
 */
public class GCMIntentService extends IntentService {

    /**
     * These keys are shared with other code that starts SplashActivity, such as the wearable
     * listener, which sets the same article id and from-notification flag.
     */
    public static final String NOTIFICATION_ARTICLE_ID = "pushedArticleId";
    public static final String FROM_NOTIFICATION_KEY_LABEL = "fromC2DM";
    public static final String FROM_NOTIFICATION_TITLE_LABEL = "notificationTitle";

    public GCMIntentService() {
        super("GCMIntentService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final Bundle extras = intent.getExtras();
        final GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
        final String messageType = gcm.getMessageType(intent);

        // Only regular data messages with extras are shown; other GCM message types skip straight
        // to the wake lock release below.
        if (!extras.isEmpty() && GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            final String titleAndMessage = extras.getString("text");
            final String id = extras.getString("id");
            final String bigImageUrl = extras.getString("big_image_url");
            final String shareUrl = extras.getString("share_url");
            final Long articleId;
            // A missing, empty or non-numeric id becomes -1, which createNotificationIntent treats
            // as no article.
            if (StringUtils.isNotEmpty(id)) {
                Long tmpId = -1L;
                try {
                    tmpId = Long.valueOf(id);
                } catch (NumberFormatException exception) {
                }
                articleId = tmpId;
            } else {
                articleId = -1L;
            }

            final String sTime = extras.getString("time");
            final long time;
            // A missing time becomes 0, so the age check below drops the message; a non-numeric
            // time throws NumberFormatException.
            if (sTime != null) {
                time = Long.parseLong(sTime);
            } else {
                time = 0;
            }

            // Only notify about pushes sent within the last two hours
            if (time > (System.currentTimeMillis() - (60 * 60 * 2 * 1000))) {
                // The cutoff is 60*60*2*1000 = 7,200,000 ms, so a push stamped 7,200,001 ms ago is
                // skipped.
                notifyPushedArticle(this, titleAndMessage, articleId, time, bigImageUrl, shareUrl);
            }

        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        DppGCMBroadcastReceiver.completeWakefulIntent(intent);
    }

    private void notifyPushedArticle(final Context context, final String message, final Long articleId, final long time, final String bigImageUrl, final String shareUrl) {
        // The title is the push label formatted with the app name, and the push text becomes the
        // body.
        final String notificationTitle = context.getString(R.string.app_push_label, context.getString(R.string.appName));

        final Intent intent = createNotificationIntent(context, message, articleId);
        final PendingIntent pendingIntent = createContentIntent(context, intent, articleId);
        showNotification(context, message, time, pendingIntent, notificationTitle, bigImageUrl, shareUrl);
    }

    private Intent createNotificationIntent(final Context context, final String message, final Long articleId) {
        Intent intent = new Intent(context, SplashActivity.class);
        // The article screen opens directly only when the app is visible and an id was parsed;
        // otherwise the splash screen starts in a new, cleared task.
        if (AppConfig.isApplicationIsVisible() && articleId != -1L) {
            intent = ArticleDetailSwipeActivity.getPushedArticleStartingIntent(context, articleId);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);
        }
        // Both paths get the same extras, so the started activity can tell it came from a
        // notification and which article to show.
        intent.putExtra(FROM_NOTIFICATION_TITLE_LABEL, message);
        intent.putExtra(NOTIFICATION_ARTICLE_ID, articleId);
        intent.putExtra(FROM_NOTIFICATION_KEY_LABEL, true);
        return intent;
    }

    private PendingIntent createContentIntent(final Context context, final Intent intent, final long articleId) {
        // The request code comes from the article id. A newer push for the same article replaces
        // the earlier PendingIntent through FLAG_CANCEL_CURRENT, while different articles keep
        // separate ones. For example, id 2147483650 gives 2147483650 % 2147483647 = 3, and every
        // unparsed id shares code -1.
        return PendingIntent.getActivity(context, (int) (articleId % Integer.MAX_VALUE), intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private void showNotification(final Context context, final CharSequence message, final long time, final PendingIntent pendingIntent, final String notificationTitle, final String bigImageUrl, final String shareUrl) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        final Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        final androidx.core.app.NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setContentIntent(pendingIntent)
                .setContentTitle(notificationTitle)
                .setContentText(message)
                .setLargeIcon(largeIcon)
                .setSmallIcon(R.drawable.notification_icon)
                .setWhen(time);

        //This only returns true for every api level 16 and up
        boolean jellyBeanAndUp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;

        Bitmap bigPicture = null;
        if (jellyBeanAndUp && !TextUtils.isEmpty(bigImageUrl)) {
            try {
                URL url = new URL(bigImageUrl);
                // The image is downloaded synchronously on the service's worker thread; an
                // IOException leaves bigPicture null, which selects the text style below.
                bigPicture = BitmapFactory.decodeStream((InputStream) url.getContent());
            } catch (IOException e) {
                // Image could not be loaded
            }
        }

        // Below API 16 or without a decoded picture, the full message is shown as expandable big
        // text; otherwise the picture is shown with the message as its summary.
        if (!jellyBeanAndUp || bigPicture == null) {
            // No figure given, fallback to BigText
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle().bigText(message);
            notificationBuilder.setStyle(bigTextStyle);
        } else {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                    .setSummaryText(message)
                    .bigPicture(bigPicture);
            notificationBuilder.setStyle(bigPictureStyle);
        }

        // A share action is added only on API 16 and up, and only when a share URL was sent.
        if (jellyBeanAndUp && !TextUtils.isEmpty(shareUrl)) {
            final Intent shareIntent = ShareUtil.getShareIntent(message.toString(), shareUrl);
            // A request code taken from the current time keeps successive share PendingIntents
            // separate, so FLAG_UPDATE_CURRENT does not overwrite an earlier one.
            final PendingIntent sharePendingIntent = PendingIntent.getActivity(
                    context,
                    (int) (System.currentTimeMillis() % Integer.MAX_VALUE),
                    Intent.createChooser(shareIntent, getString(R.string.share)),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            notificationBuilder.addAction(android.R.drawable.ic_menu_share, getString(R.string.share), sharePendingIntent);
        }

        final Notification notification = notificationBuilder.build();
        // Auto-cancel dismisses the notification when tapped, and the default sound and vibration
        // are added to whatever defaults the builder already set.
        notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;
        notification.defaults |= (Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        // The id comes from the current time, so successive pushes normally get separate
        // notifications instead of replacing each other.
        notificationManager.notify((int) (System.currentTimeMillis() % Integer.MAX_VALUE), notification);
    }

}
