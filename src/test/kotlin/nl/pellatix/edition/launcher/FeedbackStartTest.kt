package nl.pellatix.edition.launcher

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import nl.pellatix.edition.ui.menu.SettingsActivity
import nl.pellatix.edition.R
import nl.pellatix.edition.ui.menu.feedback.FeedbackActivity
import nl.pellatix.edition.ui.menu.feedback.FeedbackToolbarContent
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * A reader sends feedback from the menu, as the app runs from its start (StandInApplication): the menu's feedback item
 * opens FeedbackActivity, where the forms SDK loads the menu's form from its host through the run's routing; the reader
 * rates, comments and sends, the stand-in keeps the answers with the app's custom variables and the screen closes; a
 * form the host doesn't know shows the app's error. The
 * app sets itself up once per process, so this start runs in a sandbox of its own (it also instruments the forms SDK).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    application = StandInApplication::class,
    shadows = [PlayServicesOnDevice::class, DynamicLinksOnDevice::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.dynamiclinks", "com.lorrovia.sdk.ubform"],
)
class FeedbackStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val shown = mutableListOf<ActivityController<out Activity>>()

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = shown.asReversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    @Test
    fun feedbackSentFromTheMenusFormReachesTheStandInAndClosesTheScreen() {
        start(Intent(app, SettingsActivity::class.java))
        compose.onNodeWithText("Feedback").performClick()
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shown += feedback
        val form = feedback.get().window.decorView
        compose.awaitUntil("the form shows") { views<Button>(form).any { it.text == "Send" } }

        views<RadioButton>(form).single { it.text == "4" }.performClick()
        views<EditText>(form).single().setText("Clear and quick")
        views<Button>(form).single { it.text == "Send" }.performClick()

        compose.awaitUntil("the screen closes") { feedback.get().isFinishing }
        val kept = OkHttpClient().newCall(Request.Builder().url("https://forms.lorrovia.example/forms/app-feedback/answers").build())
            .execute().use { JSONArray(it.body!!.string()) }.getJSONObject(0)
        assertEquals(4, kept.getJSONObject("answers").getInt("rating"))
        assertEquals("Clear and quick", kept.getJSONObject("answers").getString("comment"))
        assertEquals("7.9.0", kept.getJSONObject("customVariables").getString("version_name"))

        // A form the forms host doesn't know fails to load: the app tells so and closes the screen.
        FeedbackActivity.openFeedbackForm(shown.first().get(), FeedbackToolbarContent.Title("Feedback"), "no-such-form")
        val unknown = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shown += unknown
        compose.awaitUntil("the screen closes") { unknown.get().isFinishing }
        assertEquals(app.getString(R.string.Loader_error_unknown_message), ShadowToast.getTextOfLatestToast())
    }

    private fun start(intent: Intent) {
        shown += Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()
    }

    private inline fun <reified T : View> views(view: View): List<T> = all(view).filterIsInstance<T>()

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
