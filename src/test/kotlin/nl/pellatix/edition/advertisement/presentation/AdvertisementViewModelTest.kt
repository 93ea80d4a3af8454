/*
 * Drives AdvertisementViewModel through the real loading delegate and handler onto an AdManager
 * started by the ads SDK's own config handler, whose remote config request is answered in-process
 * by an OkHttp interceptor. The first test checks the view model's cache of slot views: the same
 * view per slot until onCleared, even after the slot reported NoFill. The second renders
 * ArticleAdvertisementContent in a Compose activity and steps the main looper task by task to
 * catch the ad view first attached, then detached. Both drive Robolectric's main looper by hand,
 * through idleUntil or runOneTask, so the SDK's main-thread work runs only when the test lets it.
 */
package nl.pellatix.edition.advertisement.presentation

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.test.core.app.ApplicationProvider
import be.pellatix.advertising.banner.AdManager
import be.pellatix.advertising.banner.base.AdResponse
import be.pellatix.advertising.banner.base.http.HttpClient
import be.pellatix.advertising.banner.base.view.AdContainer
import be.pellatix.advertising.banner.config.Environment
import be.pellatix.advertising.banner.config.InitConfigConnectionManager
import be.pellatix.advertising.banner.config.InitConfigHandler
import be.pellatix.advertising.banner.config.Platform
import be.pellatix.advertising.userprofile.config.InitialisationOption
import kotlinx.serialization.json.Json
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.advertisement.domain.model.Advertisement
import nl.pellatix.edition.advertisement.domain.usecase.GetAdvertisementPageViewIdUseCase
import nl.pellatix.edition.article.model.body.AdvertisementViewData
import nl.pellatix.edition.article.presentation.ui.body.ArticleAdvertisementContent
import nl.pellatix.edition.feature.component.tracking.legacy.PageViewType
import nl.pellatix.edition.integration.AdvertisementConfigRepositoryImpl
import nl.pellatix.edition.integration.AdvertisementRepositoryImpl
import nl.pellatix.edition.ui.components.system.AppTheme
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import be.pellatix.advertising.userprofile.config.Environment as ProfileEnvironment
import be.pellatix.advertising.userprofile.config.InitConfigHandler as ProfileInitConfigHandler
import be.pellatix.advertising.userprofile.config.Platform as ProfilePlatform

/** Ads in feeds and articles: AdvertisementViewModel over the ads SDK, whose Xandr stand-in has no ad to fill a slot. */
@RunWith(RobolectricTestRunner::class)
class AdvertisementViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    /**
     * Every AdResponse the first test's callback receives; idleUntil puts it in its timeout
     * message.
     */
    private val responses = mutableListOf<AdResponse>()

    // A feed slot as the content's advertisement config gives it.
    private val slot = Advertisement(
        slotName = "feed-1",
        configJson = """{"provider":"xandr","slotName":"feed-1","inventoryCodeAndroid":"edition_app_feed",
            "sizes":[{"width":320,"height":250}]}""",
        reRenderEnabled = true,
    )

    /**
     * Each call starts a new AdManager and builds a new chain over it, so the two tests share no
     * cached views.
     */
    private fun viewModel() = AdvertisementViewModel(
        AdvertisementLoadingDelegateImpl(
            AdvertisementLoadingHandler(
                GetAdvertisementPageViewIdUseCase(AdvertisementRepositoryImpl()),
                AdvertisementConfigRepositoryImpl(),
                startAdSdks(),
            ),
        ),
    )

    @Test
    fun aSlotWithoutFillReportsNoFillAndKeepsItsViewUntilTheScreenIsCleared() {
        val viewModel = viewModel()
        // The view comes back at once, before any ad answer; the callback collects what the slot
        // later reports.
        val view = viewModel.getOrCreateAdvertisement(activity, activity, slot, PageViewType.Feed) { responses += it }
        assertNotNull(view)
        // Runs the main looper until the slot has reported NoFill, for up to 400 rounds of 25 ms.
        idleUntil { AdResponse.Failure.NoFill in responses }

        // The feed and article slots fold away on a failure; recomposing them must not load the slot again.
        assertSame(view, viewModel.getOrCreateAdvertisement(activity, activity, slot, PageViewType.Feed) {})
        // After onCleared the same slot gets a new view, so clearing drops the cached ones.
        viewModel.onCleared()
        assertNotSame(view, viewModel.getOrCreateAdvertisement(activity, activity, slot, PageViewType.Feed) {})
    }

    @Test
    fun anArticlesSlotWithoutFillFoldsAway() {
        val viewModel = viewModel()
        activity.setContent {
            AppTheme(brand = DpgBrand.Trouw) {
                ArticleAdvertisementContent(AdvertisementViewData("block-1", "article-1", slot.configJson), viewModel)
            }
        }

        // Task by task: the slot's view is shown first, then the no-fill answer folds it away.
        var shown: View? = null
        // Up to 2000 main-looper tasks: until a view is seen attached, each round searches the
        // window for an AdContainer and keeps the first attached one; once that view reports
        // detached, the remaining rounds run nothing. A view never attached leaves shown null, one
        // never detached fails the last assert.
        repeat(2000) {
            // Checked before the next task runs, so no further work runs once the folded state is
            // reached.
            if (shown?.isAttachedToWindow == false) return@repeat
            shown = shown ?: adView(activity.window.decorView)?.takeIf { it.isAttachedToWindow }
            shadowOf(Looper.getMainLooper()).runOneTask()
        }

        assertNotNull(shown)
        assertFalse(shown!!.isAttachedToWindow)
        // Compose's main-thread frame dispatcher outlives the test: a frame left pending here would hold the next test's effects.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first search for the first AdContainer, visiting each ViewGroup's children in order
     * and returning null when none is found; an AdContainer is returned itself without searching
     * inside it.
     */
    private fun adView(view: View): View? = when {
        view is AdContainer -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { adView(view.getChildAt(it)) }
        else -> null
    }

    /** The ad SDK as the app starts it (AdvertisementModule, UserProfileModule), its remote config answered locally. */
    private fun startAdSdks(): AdManager {
        // The profile SDK's handler is created and not kept; only what its construction does
        // matters here.
        ProfileInitConfigHandler(
            context = app, platform = ProfilePlatform("edition"), environment = ProfileEnvironment.ACCEPTANCE,
            initialisationOptions = listOf(InitialisationOption.SHIPPED),
        )
        // Set by the sdkInitialized callback; idleUntil waits on it before the AdManager is handed
        // out.
        var started = false
        // Every request through this client gets the same 200 JSON answer; the interceptor never
        // calls chain.proceed, so nothing reaches the network.
        val client = HttpClient(5000, OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body("""{"initConfig":{"xandr":{"memberId":1234}}}""".toResponseBody("application/json".toMediaType()))
                .build()
        }.build())
        // processLifecycle is the test activity's, already resumed by setup(); ignoreUnknownKeys
        // and coerceInputValues let the SDK's config model decode the one-key answer.
        val handler = InitConfigHandler(
            context = app, platform = Platform("edition"), environment = Environment.ACCEPTANCE,
            initialisationOptions = emptyList(), sdkInitialized = { started = true },
            initConfigConnectionManager = InitConfigConnectionManager(5000, httpClient = client,
                jsonInstance = Json { ignoreUnknownKeys = true; isLenient = true; coerceInputValues = true }),
            processLifecycle = activity.lifecycle,
        )
        // Fails with the timeout AssertionError if the SDK never reports itself initialised; only
        // then is handler.adManager returned.
        idleUntil { started }
        return handler.adManager
    }

    /**
     * Up to 400 rounds: run every due main-looper task, test the condition, then sleep 25 ms so
     * other threads can progress, about 10 s in all before failing with the responses seen.
     */
    private fun idleUntil(condition: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out; responses: $responses")
    }
}
