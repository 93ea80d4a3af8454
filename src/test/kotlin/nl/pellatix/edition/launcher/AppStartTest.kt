package nl.pellatix.edition.launcher

import android.app.Application
import android.content.Intent
import com.pspdfkit.internal.views.page.PageView
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import be.garnolin.privacy.privacygatesdk.ui.WebViewActivity
import java.time.Duration
import nl.pellatix.edition.article.presentation.ArticleActivity
import nl.pellatix.edition.ui.cnv.CnvActivity
import nl.pellatix.edition.ui.cnv.CnvArticleViewPagerActivity
import nl.pellatix.edition.ui.main.MainActivity
import nl.pellatix.edition.viewmodel.cnv.CnvViewModel
import nl.pellatix.edition.R
import nl.pellatix.edition.ui.largefiles.LargeFileDownloadingPreferencesActivity
import nl.pellatix.edition.ui.largefiles.LargeFileDownloadingPreferencesFragment
import nl.pellatix.edition.ui.onboarding.OnboardingActivity
import nl.pellatix.edition.ui.onboarding.OnboardingPushSettingsActivity
import nl.pellatix.edition.ui.privacywall.OnboardingPrivacyWallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(
    application = StandInApplication::class,
    shadows = [PlayServicesOnDevice::class, DynamicLinksOnDevice::class, MessagingOnDevice::class,
        PdfRendererOnDevice::class, PdfRendererOnDevice.PageOnDevice::class],
    instrumentedPackages = ["com.google.android.gms.common", "com.google.firebase.dynamiclinks", "com.google.android.gms.cloudmessaging"],
)
class AppStartTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()

    // Compose's test clock stops the home screen's endless animations, so the screens can settle.
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * One process, as on a device: the app (MainApplication with its SDKs) is set up once per process and can't be
     * set up again, while Robolectric would create it anew for each test in the same JVM. So a user's starts follow
     * each other here: the first start, a start once onboarding is done, a start from a link, and a classic paper read.
     */
    @Test
    fun firstStartOpensOnboardingThenTheHomeFeedWithTheServersItemsAndADeepLinkOpensItsArticleAndAClassicPaperTapOpensItsHitBoxArticle() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        ActivityScenario.launch<MainActivity>(launch).use {
            // The launch state is resolved off the main thread; wait for the activity it starts.
            val started = waitForStartedActivity()
            assertTrue("started: $started", started.contains(".onboarding.", ignoreCase = true))
        }
        // The intro shows its continue button with its word below the intro text; a tap goes on to the privacy step.
        ActivityScenario.launch<OnboardingActivity>(lastStarted!!).use { intro ->
            intro.onActivity {
                val next = it.findViewById<TextView>(R.id.include_button)
                assertEquals(it.getString(R.string.Onboarding_live_intro_toNextScreen), next.text.toString())
                assertTrue(next.isShown && next.top >= it.findViewById<View>(R.id.intro_text).bottom)
                next.performClick()
            }
            assertEquals(OnboardingPrivacyWallActivity::class.java.name, waitForStartedActivity())
        }
        // The privacy step opens the consent gate, whose config and consent come from the stand-in through the run's
        // routing. The gate's page draws nothing here (no web view), so the gate closes after the config's timeout and
        // the onboarding goes on to the push step.
        ActivityScenario.launch<OnboardingPrivacyWallActivity>(lastStarted!!).use {
            assertEquals(WebViewActivity::class.java.name, waitForStartedActivity(clockRuns = true, gate = true))
            ActivityScenario.launch<WebViewActivity>(lastStarted!!).use {
                assertEquals(OnboardingPushSettingsActivity::class.java.name, waitForStartedActivity(clockRuns = true))
            }
        }
        // The gate keeps the timeout of the config it fetched (stubs/server/data/privacy-gate.json; its own default is 3000).
        assertEquals(2000L, PreferenceManager.getDefaultSharedPreferences(app).getLong("dpg-pg-sdk-config-webview-timeout", 0))
        // The settings' download preferences: the screen's fragment fills the window below its toolbar.
        ActivityScenario.launch<LargeFileDownloadingPreferencesActivity>(LargeFileDownloadingPreferencesActivity.createIntent(app)).use { screen ->
            screen.onActivity {
                val shown = it.supportFragmentManager.findFragmentById(R.id.fragment_push_settings)
                assertTrue("shown: $shown", shown is LargeFileDownloadingPreferencesFragment)
                val container = it.findViewById<View>(R.id.fragment_push_settings)
                assertTrue(shown!!.requireView().height > 0 && container.top >= it.findViewById<View>(R.id.toolbar).bottom)
            }
        }

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREF_ONBOARDING_SHOWN", true).commit()
        ActivityScenario.launch<MainActivity>(launch).use {
            // The first teaser of the stand-in's home feed (stubs/server/data/feeds.json), drawn on screen with a size.
            waitForText("Storm verwacht aan de kust")
            compose.onAllNodesWithText("Storm verwacht aan de kust").onFirst().assertIsDisplayed()
        }

        val link = "https://www.edition.example/nieuws/nieuwe-brug-over-de-rivier-geopend~bk4m2q/"
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(view).use {
            // The link is handled once the home screen is composed, which a late state needs a frame for.
            assertEquals(ArticleActivity::class.java.name, waitForStartedActivity(clockRuns = true))
        }
        ActivityScenario.launch<ArticleActivity>(lastStarted!!).use {
            waitForText("Nieuwe brug over de rivier geopend")
        }

        // The editions tab shows the stand-in's latest edition (stubs/server/data/editions.json) and its classic paper's cover
        // (the largest clickable node without words); the cover opens the classic paper viewer, which shows the paper's pages
        // (stubs/server/data/classic, from the edition's cnvUrl), and a tap in a hit box of its page opens that box's article.
        ActivityScenario.launch<MainActivity>(launch).use {
            waitForText(app.getString(R.string.SectionList_editionLandingPage_title))
            compose.onAllNodesWithText(app.getString(R.string.SectionList_editionLandingPage_title)).onFirst().performClick()
            waitForText("MAANDAG 14 DECEMBER")
            compose.onAllNodesWithText("MAANDAG 14 DECEMBER").onFirst().assertIsDisplayed()
            val cover = SemanticsMatcher("a clickable node without words") {
                SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config &&
                    SemanticsProperties.ContentDescription !in it.config && it.size.height > 100
            }
            compose.waitUntil(TIMEOUT) { compose.onAllNodes(cover).fetchSemanticsNodes().isNotEmpty() }
            while (shadowOf(app).nextStartedActivity != null) Unit
            compose.onAllNodes(cover).onFirst().assertIsDisplayed().performClick()
            val allowOnce = app.getString(R.string.CNV_CellularAlert_Button_allowOnce)
            waitForText(allowOnce)
            compose.onAllNodesWithText(allowOnce).onFirst().performClick()
            assertEquals(CnvActivity::class.java.name, waitForStartedActivity(clockRuns = true))
        }
        ActivityScenario.launch<CnvActivity>(lastStarted!!).use { paper ->
            var page: PageView? = null
            compose.waitUntil(TIMEOUT) {
                paper.onActivity { a ->
                    if (a.binding.viewPager2CnvActivityPages.adapter?.itemCount == 2) page = pageViews(a.window.decorView).firstOrNull()
                }
                page?.hasRenderedLowRes() == true
            }
            // A quarter down the first page is in its upper hit box (stubs/server/data/classic), the article x2c5f.
            paper.onActivity {
                val shown = page!!
                val x = shown.width / 2f
                val y = shown.height / 4f
                val now = SystemClock.uptimeMillis()
                shown.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
                shown.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
            }
            assertEquals(CnvArticleViewPagerActivity::class.java.name, waitForStartedActivity())
            assertEquals(java.lang.Long.parseLong("x2c5f", 36), lastStarted!!.getLongExtra("ARTICLE_ID", -1))

            // A load that fails (a paper the stand-in lacks) shows the error screen; a retry that loads the paper hides it,
            // and tells the pager of the pages it hands over.
            var told = false
            paper.onActivity { a ->
                a.binding.viewPager2CnvActivityPages.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() { told = true }
                })
                val url = a.intent.getStringExtra("BUNDLE_CNV_URL")!!
                ViewModelProvider(a)[CnvViewModel::class.java].fetchCnvContentWithUrl(url.substringBeforeLast('/') + "/cp-00000000")
            }
            val retry = R.id.frameLayout_cnvPageErrorFragment_button
            compose.waitUntil(TIMEOUT) { paper.check { it.findViewById<View>(retry)?.isShown == true } }
            paper.onActivity { it.findViewById<View>(retry).performClick() }
            compose.waitUntil(TIMEOUT) { paper.check { it.binding.progressBarCnvActivity.visibility == View.GONE } }
            paper.onActivity { assertEquals(View.GONE, it.binding.frameLayoutCnvActivityErrorFragmentContainer.visibility) }
            assertTrue(told)
        }
    }

    private fun ActivityScenario<CnvActivity>.check(test: (CnvActivity) -> Boolean): Boolean {
        var result = false
        onActivity { result = test(it) }
        return result
    }

    private fun pageViews(view: View): List<PageView> =
        if (view is PageView) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { pageViews(g.getChildAt(it)) } }.orEmpty()

    private var lastStarted: Intent? = null

    /**
     * The next activity the app starts; with [clockRuns] the main looper's clock runs meanwhile (work posted for later).
     * Unless [gate], the consent gate's screen is passed over: no page posts a choice here, so it opens again whenever
     * the app asks for consent, over what the app shows.
     */
    private fun waitForStartedActivity(clockRuns: Boolean = false, gate: Boolean = false): String {
        compose.waitUntil(TIMEOUT) {
            if (clockRuns) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val started = shadowOf(app).nextStartedActivity?.also { lastStarted = it }
            started != null && (gate || started.component?.className != WebViewActivity::class.java.name)
        }
        return lastStarted!!.component!!.className
    }

    private fun waitForText(text: String) =
        compose.waitUntil(TIMEOUT) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private companion object {
        const val TIMEOUT = 20_000L
    }
}
