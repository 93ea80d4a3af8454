package nl.pellatix.edition.launcher

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import nl.pellatix.edition.article.presentation.ArticleActivity
import nl.pellatix.edition.common.ui.R
import nl.pellatix.edition.navigation.model.ArticleSource
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * An article is read aloud as the app runs from its start (StandInApplication): the article's toolbar shows the
 * read-aloud button (remote-config default isTextToSpeechEnabled, the article's textToSpeech), a tap opens the media
 * SDK's audio gate, which fetches the article's clip from its text-to-speech host through the run's routing and plays
 * it on the current audio page. The app sets itself up once per process, so this start runs in a Robolectric sandbox of
 * its own: Robolectric keys its sandboxes by the packages they instrument too, and this one also instruments the media
 * SDK's article audio data package (AppStartTest's and LoginStartTest's starts have the two others).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    application = StandInApplication::class,
    shadows = [PlayServicesOnDevice::class, DynamicLinksOnDevice::class, MessagingOnDevice::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.dynamiclinks", "nl.garnolin.mcdpg.amalia.audio.article.data", "com.google.android.gms.cloudmessaging"],
)
class ArticleReadAloudStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val shown = mutableListOf<ActivityController<out Activity>>()

    // Compose's test clock stops the screens' endless animations, so they can settle.
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun close() = shown.asReversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    @Test
    fun theReadAloudButtonOfAnArticlePlaysItsClipFromTheTextToSpeechHost() {
        start(ArticleActivity.createIntent(app, "x2c5f", null, ArticleSource.DEFAULT, null))
        val readAloud = app.getString(R.string.TopNavigation_action_textToSpeechButton)
        compose.awaitUntil("the read-aloud button shows") { compose.onAllNodesWithContentDescription(readAloud).fetchSemanticsNodes().isNotEmpty() }
        val title = "Storm verwacht aan de kust"
        val titles = compose.onAllNodesWithText(title).fetchSemanticsNodes().size
        compose.onNodeWithContentDescription(readAloud).performClick()

        // The audio gate lets an article's audio play, starts it and opens the current audio page, which shows the clip.
        compose.awaitUntil("the current audio page shows the clip") {
            follow()
            shown.any { it.get().javaClass.simpleName == "AmaliaCurrentAudioActivity" } &&
                compose.onAllNodesWithText(title).fetchSemanticsNodes().size > titles
        }
        // Its position ("m:ss") moves on as the clip plays.
        compose.awaitUntil("the clip plays") { compose.onAllNodesWithText("0:02").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun start(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        shown += Robolectric.buildActivity(type, intent).setup()
    }

    /** Starts what the app started, as the device does. */
    private fun follow() {
        shadowOf(app).nextStartedActivity?.let { start(it) }
    }
}
