/*
 * Covers the update-required prompt in Robolectric from three sides. The first two tests host
 * UpdateRequiredDialog in a bare ComponentActivity and read the resulting AlertDialog through
 * Robolectric shadows. They idle the main looper or wait for compose after each step, so the
 * dialog, or the activity it starts, exists before the asserts. The last test drives
 * HomeFeedSetupDelegate through the real feed repository. Its fake API answers the section request
 * with an HTTP error of a chosen code and an empty body, which shows which status codes
 * isUpdateRequiredError accepts.
 */
package nl.pellatix.edition.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import kotlinx.coroutines.runBlocking
import nl.pellatix.common.network.NetworkStateProvider
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.eom.archive.usecase.isUpdateRequiredError
import nl.pellatix.edition.R
import nl.pellatix.edition.feed.data.FeedRepositoryImpl
import nl.pellatix.edition.feed.data.remote.FeedApi
import nl.pellatix.edition.feed.data.remote.HomeSectionFeedDto
import nl.pellatix.edition.feed.domain.usecase.GetFeedSectionUseCase
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.teasers.data.remote.teasers.ListTeaserDto
import nl.pellatix.edition.viewmodel.feed.HomeFeedSetupDelegate
import nl.pellatix.ui.widget.UpdateRequiredDialog
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import retrofit2.Response
import nl.pellatix.edition.common.ui.R as CommonR

/** The update-the-app prompt: the home feed's "update required" answer, the prompt, and its way to the store. */
@RunWith(RobolectricTestRunner::class)
class UpdateAppPromptTest {
    /**
     * The empty rule launches no activity of its own; it only syncs with the compose content set
     * on the activity the test builds, so waitForIdle covers that content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun thePromptCannotBeDismissedAndItsButtonOpensTheAppsStorePage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // As FeedScreen shows it, with MainActivity's routing of NavigationEvent.UpdateApp.
        activity.setContent {
            // The router is built with every optional service unset, so this click succeeds only
            // if navigating to UpdateApp needs none of them.
            UpdateRequiredDialog(activity) { testRouter(activity).navigateTo(activity, Router.Destination.UpdateApp) }
        }
        // Runs pending main-thread work so the dialog is created and shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(CommonR.string.AppUpdateRequired_title), shadowOf(prompt).title)
        // Not cancelable, so back presses and outside touches cannot close it; the button is the
        // only way on.
        assertFalse(shadowOf(prompt).isCancelable)
        // The negative button carries the update action here; the click is what must start the
        // store intent.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The intent the router started; null here would mean the click started no activity.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The store address is the configured prefix followed by this package name.
        assertEquals(activity.getString(R.string.app_update_url_prefix) + "be.pellatix.android.news.mobiletr", store.dataString)
        // Checked with a bitwise and, since other flags may be set alongside NEW_TASK.
        assertTrue(store.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun thePromptIsShownOnceWhileItsScreenRecomposesAndGoesWithTheScreen() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Compose state, so changing it from the test recomposes the content set below.
        var screen by mutableStateOf<String?>("feed")
        activity.setContent {
            // A new click handler on each recomposition, as a screen passes one.
            screen?.let { shown -> UpdateRequiredDialog(activity) { println(shown) } }
        }
        compose.waitForIdle()

        // Recomposes with a different click lambda; a second dialog showing here would mean a new
        // handler makes the prompt appear again.
        screen = "search"
        compose.waitForIdle()
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })

        // Null removes the dialog from composition, and the dialog it showed must be dismissed
        // with it.
        screen = null
        compose.waitForIdle()
        assertEquals(0, ShadowDialog.getShownDialogs().count { it.isShowing })
    }

    @Test
    fun onlyTheHomeFeedsUpdateRequiredAnswerCountsAsUpdateRequired() = runBlocking {
        // Only 440 counts; 426, the standard HTTP Upgrade Required status, does not, and neither
        // does a plain server error.
        assertTrue(homeFeedError(440).isUpdateRequiredError())
        assertFalse(homeFeedError(426).isUpdateRequiredError())
        assertFalse(homeFeedError(500).isUpdateRequiredError())
    }

    /**
     * Runs the home feed setup against the fake API and returns the error it reports; the cast
     * fails the test if the load does not end in ResultOf.Error.
     */
    private suspend fun homeFeedError(code: Int): Exception {
        val api = object : FeedApi {
            override suspend fun fetchFeedSection(path: String, queryMap: Map<String, String>) =
                Response.error<HomeSectionFeedDto>(code, "".toResponseBody())

            // Gives no answer to list requests; the section request above is the one under test.
            override suspend fun fetchFeedList(path: String, queryMap: Map<String, String>): Response<ListTeaserDto> =
                throw UnsupportedOperationException()
        }
        val online = object : NetworkStateProvider {
            // Reports a connection on every check, so the request goes on to the fake API.
            override fun isConnected() = true
        }
        val result = HomeFeedSetupDelegate(GetFeedSectionUseCase(FeedRepositoryImpl(online, api))).getFeed(null)
        return (result as ResultOf.Error).error
    }
}
