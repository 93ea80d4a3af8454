/*
 * Checks that a UGCItemAdapter, attached to a list in a Robolectric activity, applies like
 * broadcasts to its category's photos while the activity is alive and ignores them after it is
 * destroyed. Likes arrive through LocalBroadcastManager as intents built by
 * LikeReceiver.createIntent. They are sent with sendBroadcastSync, so each one is handled before
 * the next step runs.
 */
package be.pellatix.android.news.adapter

import android.app.Activity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import be.pellatix.android.news.enums.UGCPhotoType
import be.pellatix.android.news.model.ugc.UGCCategory
import be.pellatix.android.news.receiver.LikeReceiver
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The older news app's row of one category's photos. */
@RunWith(RobolectricTestRunner::class)
class UGCItemAdapterTest {
    @Test
    fun aListTakesLikesUntilItsScreenIsDestroyed() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        val category = Gson().fromJson("""{"id":1,"photos":[{"id":7,"likes":2}]}""", UGCCategory::class.java)
        val list = RecyclerView(activity)
        list.adapter = UGCItemAdapter(category, false, activity, UGCPhotoType.UGC_PHOTO_SITE, null)
        activity.setContentView(list)
        val likes = LocalBroadcastManager.getInstance(activity)

        likes.sendBroadcastSync(LikeReceiver.createIntent(7, 3))
        controller.destroy()
        likes.sendBroadcastSync(LikeReceiver.createIntent(7, 4))

        // Photo 7 starts with 2 likes. The broadcast carrying 3 must land, and the one carrying 4,
        // sent after destroy, must not, so the count stays at 3.
        assertEquals(3, category.photos[0].likes)
    }
}
