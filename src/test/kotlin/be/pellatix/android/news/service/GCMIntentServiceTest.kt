package be.pellatix.android.news.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import be.pellatix.android.news.activity.SplashActivity
import be.pellatix.android.news.data.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push message of the older news app: it becomes a notification that opens the pushed article. */
@RunWith(RobolectricTestRunner::class)
class GCMIntentServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    private fun receive(sentAt: Long) {
        val push = Intent().putExtra("text", "Breaking: news").putExtra("id", "42").putExtra("time", sentAt.toString())
        Robolectric.buildIntentService(GCMIntentService::class.java, push).get().onHandleIntent(push)
    }

    @Test
    fun freshPushShowsANotificationThatOpensTheArticle() {
        AppConfig.setApplicationIsVisible(false) // no screen of the app is showing (another test may leave one resumed)
        receive(System.currentTimeMillis())

        val notification = notifications.allNotifications.single()
        val opened = shadowOf(notification.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, opened.component?.className)
        assertEquals(42L, opened.getLongExtra(GCMIntentService.NOTIFICATION_ARTICLE_ID, -1))
        assertTrue(opened.getBooleanExtra(GCMIntentService.FROM_NOTIFICATION_KEY_LABEL, false))
    }

    @Test
    fun pushOlderThanTwoHoursIsDropped() {
        receive(System.currentTimeMillis() - 3 * 60 * 60 * 1000L)

        assertEquals(0, notifications.allNotifications.size)
    }
}
