/*
 * Checks how activity results reach fragments built on ITPBaseFragment. In ResultHost, a result
 * with the code a fragment started with is delivered to that fragment once, and a later result
 * with the same code that the host itself requested is not. In a plain FragmentActivity, a
 * fragment's request still starts the activity. Requester records every request code it receives.
 */
package mobi.zennotix.android.common.framework.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Results of activities that the older news app's fragments start, routed back through ITPBaseActivity. */
@RunWith(RobolectricTestRunner::class)
class ITPFragmentResultTest {

    @Test
    fun aResultIsRoutedToTheRequestingFragmentOnceAndALaterOneWithTheSameCodeStaysWithTheActivity() {
        val host = Robolectric.buildActivity(ResultHost::class.java).setup().get()
        // showsDialog is off so the fragment, added by tag without a container, does not try to
        // show itself as a dialog.
        val fragment = Requester().apply { showsDialog = false }
        host.supportFragmentManager.beginTransaction().add(fragment, "requester").commitNow()

        fragment.startActivityForResult(Intent("mobi.zennotix.test.PICK"), 7)
        // The result is delivered by calling onActivityResult directly, with no data.
        host.onActivityResult(7, Activity.RESULT_OK, null)
        host.startActivityForResult(Intent("mobi.zennotix.test.OTHER"), 7)
        host.onActivityResult(7, Activity.RESULT_OK, null)

        assertEquals(listOf(7), fragment.codes)
    }

    @Test
    fun aFragmentInAnActivityThatSavesNoOriginStartsTheActivityForResult() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ITPBaseFragment().apply { showsDialog = false }
        host.supportFragmentManager.beginTransaction().add(fragment, "requester").commitNow()

        fragment.startActivityForResult(Intent("mobi.zennotix.test.PICK"), 3)

        assertEquals("mobi.zennotix.test.PICK", shadowOf(host).nextStartedActivityForResult.intent.action)
    }
}

class ResultHost : ITPBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so an AppCompat theme is in place for the base
        // activity's own onCreate.
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        super.onCreate(savedInstanceState)
    }
}

class Requester : ITPBaseFragment() {
    val codes = mutableListOf<Int>()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        codes += requestCode
    }
}
