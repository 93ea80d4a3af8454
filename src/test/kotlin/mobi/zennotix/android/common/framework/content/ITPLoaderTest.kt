/*
 * Checks that a change notified on the content URI from a background thread reaches the loader's
 * onContentChanged on the main thread. ThreadRecordingLoader records the thread of each call and
 * then hands on to the base class.
 */
package mobi.zennotix.android.common.framework.content

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Changes of the content that a loader of the older news app watches. */
@RunWith(RobolectricTestRunner::class)
class ITPLoaderTest {

    @Test
    fun aChangeNotifiedFromAnotherThreadReachesTheLoaderOnTheMainThread() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val uri = Uri.parse("content://mobi.zennotix.test/articles")
        // The loader is only constructed, never started, before the notification.
        val loader = ThreadRecordingLoader(context, uri)

        val notifier = Thread { context.contentResolver.notifyChange(uri, null) }
        notifier.start()
        notifier.join()
        // The notifier thread has ended after join. Idling the main looper runs anything it posted
        // there.
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(Looper.getMainLooper().thread, loader.changedOn)
    }
}

private class ThreadRecordingLoader(context: Context, uri: Uri) : ITPLoader<String>(context, uri) {
    @Volatile
    var changedOn: Thread? = null

    override fun onContentChanged() {
        changedOn = Thread.currentThread()
        super.onContentChanged()
    }

    override fun loadInBackground(): String = "loaded"
}
