/*
 * Feeds UpdateActivityHelper a VersionInfo that Gson parses from inline JSON, with 2.1 required
 * and 2.3.1 recommended for android, and reads the one state its observable emits for several app
 * versions. The cases pin down that versions compare part by part as numbers, and that a version
 * name with a suffix is not forced to update.
 */
package mobi.zennotix.pellatix.update.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import mobi.zennotix.pellatix.update.models.VersionInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The update checker of the older news app: the version info its server sends (a local JSON string here) against the app's version. */
@RunWith(RobolectricTestRunner::class)
class UpdateActivityHelperTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val versionInfo = Gson().fromJson(
        """{"version":{"update_required_version":{"android":"2.1"},"update_recommended_version":{"android":"2.3.1"}}}""",
        VersionInfo::class.java,
    )

    /**
     * toBlocking().single() waits for the observable and fails unless it emits exactly one state.
     */
    private fun stateFor(appVersion: String) =
        UpdateActivityHelper.getUpdateStateObservable(context, appVersion, versionInfo).toBlocking().single()

    @Test
    fun versionBelowTheRequiredOneMustUpdate() {
        assertEquals(UpdateActivityHelper.UpdateState.REQUIRED, stateFor("2.0.9"))
    }

    @Test
    fun versionBetweenRequiredAndRecommendedIsRecommendedAndPartsCompareAsNumbers() {
        assertEquals(UpdateActivityHelper.UpdateState.RECOMMENDED, stateFor("2.3.0"))
        // As numbers 10 is above 3, so 2.10 is past 2.3.1 and needs nothing; compared as text it
        // would sort below it.
        assertEquals(UpdateActivityHelper.UpdateState.NONE, stateFor("2.10"))
    }

    @Test
    fun versionNameWithASuffixIsNotForcedToUpdate() {
        val current = Gson().fromJson(
            """{"version":{"update_required_version":{"android":"2.3.1"},"update_recommended_version":{"android":"2.3.1"}}}""",
            VersionInfo::class.java,
        )
        assertEquals(
            UpdateActivityHelper.UpdateState.NONE,
            UpdateActivityHelper.getUpdateStateObservable(context, "2.3.1-beta", current).toBlocking().single(),
        )
    }
}
