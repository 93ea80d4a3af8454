/*
 * Feeds GCMIntentService a push intent whose time extra is a millisecond timestamp, then reads the
 * shadow NotificationManager to see whether a notification was posted. receive calls
 * onHandleIntent directly on a service built by Robolectric, so the work runs synchronously on the
 * test thread.
 */
package be.pellatix.android.news.service

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A push message of the older news app becomes a notification only while it is fresh (LegacyNewsActivitiesTest opens one). */
@RunWith(RobolectricTestRunner::class)
class GCMIntentServiceTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))

    private fun receive(sentAt: Long) {
        val push = Intent().putExtra("text", "Breaking: news").putExtra("id", "42").putExtra("time", sentAt.toString())
        Robolectric.buildIntentService(GCMIntentService::class.java, push).get().onHandleIntent(push)
    }

    @Test
    fun pushOlderThanTwoHoursIsDropped() {
        // Three hours back is 3 × 60 × 60 × 1000 = 10,800,000 ms before now, which is past the
        // two-hour limit.
        receive(System.currentTimeMillis() - 3 * 60 * 60 * 1000L)

        assertEquals(0, notifications.allNotifications.size)
    }
}
