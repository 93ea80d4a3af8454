package nl.pellatix.edition.launcher

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import nl.garnolin.mcdpg.amalia.player.common.playbackoptions.TufTufConverter
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.podcast.ui.R
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.AmaliaPodcastSingleEmbedViewAndViewModel
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.MCDPGEmbedControlledVideoView
import nl.pellatix.edition.article.presentation.ArticleActivity
import nl.pellatix.edition.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * An article's media from the app's start: links to the stand-in's articles open them as MainActivity routes a link,
 * and the media SDK reaches the stand-in at the hosts its code names (MyChannels, the video ads), through the run's
 * routing. A tap plays an article's video, and another article's podcast episode.
 * The app sets up its SDKs once a process, so this start runs in a sandbox of its own: Robolectric keeps one per
 * graphics mode and set of instrumented packages, and this set also names androidx.startup (the few classes that start
 * the process lifecycle, which instrumenting leaves as they are), which LoginStartTest's doesn't.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    application = StandInApplication::class,
    shadows = [PlayServicesOnDevice::class, DynamicLinksOnDevice::class, MessagingOnDevice::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.dynamiclinks", "androidx.startup", "com.google.android.gms.cloudmessaging"],
)
class ArticleMediaStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    // Compose's test clock stops the screens' endless animations, so they can settle.
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theVideoAndThePodcastOfArticlesOpenedFromLinksPlayFromTheStandIn() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()

        article("https://www.edition.example/nieuws/bekijk-de-beelden-storm-trekt-over-de-kust~bs5v8k/") { screen ->
            val video = compose.awaitUntil("the video shows") { screen.find<MCDPGEmbedControlledVideoView> { it.idleView.childCount > 0 } }
            video.idleView.getChildAt(0).performClick()
            compose.awaitUntil<Boolean>("the video plays") { video.playerManager?.contentState?.isPlaying == true }
            val source = video.playerManager!!.contentState.mediaSource as MyChannelsMediaSource
            assertEquals("vd4storm", source.mcId)
            // With the block's playback configuration, as the SDK asks MyChannels for the video ("tuftuf").
            assertEquals("FTUUT", TufTufConverter.toTufTuf(source.playbackOptions).substringBefore("_"))
        }

        article("https://www.edition.example/cultuur/podcast-de-stad-een-nieuwe-brug~bd2p6c/") { screen ->
            val embed = compose.awaitUntil("the episode shows") {
                screen.find<AmaliaPodcastSingleEmbedViewAndViewModel> { it.text(R.id.title) == "Een nieuwe brug" }
            }
            embed.findViewById<View>(R.id.control_play_pause).performClick()
            // The position shown ("m:ss / m:ss") moves on as the episode's audio plays.
            compose.awaitUntil<Boolean>("the episode plays") { embed.text(R.id.control_position_duration).substringBefore(" /").substringAfter(":").toInt() >= 2 }
        }
    }

    /** Opens [link] as a tap on it does (MainActivity routes it to the article's screen), and hands that screen to [use]. */
    private fun article(link: String, use: (Activity) -> Unit) {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity::class.java)
        val started = ActivityScenario.launch<MainActivity>(view).use {
            // The consent gate's screen, which opens whenever the app asks for consent (no page posts a choice here), is passed over.
            compose.awaitUntil("the article's screen is started") { shadowOf(app).nextStartedActivity?.takeIf { it.component!!.className != WebViewActivity::class.java.name } }
        }
        assertEquals(ArticleActivity::class.java.name, started.component!!.className)
        ActivityScenario.launch<ArticleActivity>(started).use { scenario ->
            lateinit var screen: Activity
            scenario.onActivity { screen = it }
            use(screen)
        }
    }

    private fun AmaliaPodcastSingleEmbedViewAndViewModel.text(id: Int) = findViewById<TextView>(id).text.toString()

    private inline fun <reified T : View> Activity.find(noinline match: (T) -> Boolean): T? = find(window.decorView, T::class.java, match)

    private fun <T : View> find(view: View, type: Class<T>, match: (T) -> Boolean): T? {
        if (type.isInstance(view) && match(type.cast(view))) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type, match)?.let { return it }
        return null
    }
}
