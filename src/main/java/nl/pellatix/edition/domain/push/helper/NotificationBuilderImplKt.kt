@file:JvmName("NotificationBuilderImplKt")

package nl.pellatix.edition.domain.push.helper

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import kotlin.time.Duration.Companion.days
import nl.pellatix.edition.R

/**
 * Later calls override earlier ones: when an image loads, BigPictureStyle replaces the
 * BigTextStyle set above.
 */
fun NotificationCompat.Builder.setupBasicNotification(
    pendingIntent: PendingIntent,
    title: String,
    message: String,
    imageUrl: String,
    context: Context,
): NotificationCompat.Builder =
    setSmallIcon(R.drawable.ic_notification_icon)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
        .setAutoCancel(true)
        .setContentIntent(pendingIntent)
        .setOptionalContentTitle(title)
        .setOptionalContentText(message)
        .setOptionalImage(context, imageUrl, title, message)
        .apply { setTimeoutAfter(7.days.inWholeMilliseconds) }


/**
 * A blank title is skipped so the notification shows no empty title line.
 */
private fun NotificationCompat.Builder.setOptionalContentTitle(
    title: String,
): NotificationCompat.Builder =
    takeIf { title.isNotBlank() }
        ?.setContentTitle(title)
        ?: this

private fun NotificationCompat.Builder.setOptionalContentText(
    text: String,
): NotificationCompat.Builder =
    takeIf { text.isNotBlank() }
        ?.setContentText(text)
        ?: this

/**
 * Blank URL or a failed fetch leaves the builder unchanged, keeping the text-only style.
 */
private fun NotificationCompat.Builder.setOptionalImage(
    context: Context,
    imgUrl: String,
    title: String,
    message: String,
): NotificationCompat.Builder =
    takeIf { imgUrl.isNotBlank() }
        ?.let { fetchBitmapForPush(context, imgUrl) }
        ?.let { bitmap ->
            setLargeIcon(bitmap)
                .setStyle(
                    NotificationCompat.BigPictureStyle().bigPicture(bitmap)
                        .bigLargeIcon(null as Bitmap?).setBigContentTitle(title).setSummaryText(message)
                )
                .setCustomBigContentView(
                    RemoteViews(
                        context.packageName,
                        R.layout.custom_notification
                    ).apply {
                        setImageViewBitmap(R.id.image, bitmap)
                        setTextViewText(R.id.title, title)
                        setTextViewText(R.id.text, message)
                    }
                )

        }
        ?: this

/**
 * Blocks on get() until Glide finishes, so this must not run on the main thread; any failure
 * returns null.
 */
private fun fetchBitmapForPush(
    context: Context,
    imgUrl: String,
): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        bitmap = Glide.with(context)
            .asBitmap()
            .load(imgUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
            .submit(1024, 512).get()
    } catch (e: Exception) {
        val logger = Tolbaaken.logger
        // Logging only happens when a logger is set; the failure is never rethrown.
        if (logger != null) {
            Tolbaaken.log(logger, null, "Push event image loading failed: $imgUrl", null, TolbaakenLogLevel.Warn)
        }
        e.printStackTrace()
    }
    return bitmap
}
