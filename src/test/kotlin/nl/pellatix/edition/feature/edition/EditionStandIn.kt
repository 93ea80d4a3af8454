/*
 * Assembles, once per instance, the edition feature's data layer for tests. It provides a local
 * server whose port backs the papers API, device preferences, classic paper file storage, tracking
 * objects that discard every event, and one PapersDelegateImpl that the test view models share.
 * Properties initialise top to bottom, so the server has started and port is known before
 * papersApi builds its base URL, and papersDelegate is built after papersApi. Tests seed
 * preferences with firstVisit, wait on coroutines and state with blocking and waitUntil, and call
 * settle before stopping the server. The nested classes supply fixed remote config values and push
 * sections to the repositories that need them.
 */
package nl.pellatix.edition.feature.edition

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import nl.pellatix.common.storage.SharedPreferencesModule
import nl.pellatix.config.core.data.provider.ConfigManager
import nl.pellatix.config.core.data.provider.ConfigProvider
import nl.pellatix.domain.NetworkApiException
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.domain.data.classic.paper.data.converters.ClassicPaperDtoMapper
import nl.pellatix.edition.domain.data.classic.paper.data.datasource.ClassicPaperLocalDataSourceImpl
import nl.pellatix.edition.domain.data.classic.paper.data.repository.ClassicPaperRepositoryImpl
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.GetLocalClassicPaperUseCase
import nl.pellatix.edition.domain.data.classic.paper.domain.useCase.GetStoredClassicPaperIdUseCase
import nl.pellatix.edition.domaindata.edition.data.converters.LivePapersDtoResponseMapper
import nl.pellatix.edition.domaindata.edition.data.datasource.local.MockLivePapersDataSource
import nl.pellatix.edition.domaindata.edition.data.repository.ArchivePapersRepositoryImpl
import nl.pellatix.edition.domaindata.edition.data.repository.EditionCoachMarkRepositoryImpl
import nl.pellatix.edition.domaindata.edition.data.repository.EditionToggleStateRepositoryImpl
import nl.pellatix.edition.domaindata.edition.di.EditionModule
import nl.pellatix.edition.domaindata.edition.domain.usecase.GetArchivePapersUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.GetEditionToggleStateUseCase
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.TrackingDelegateImpl
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.CnvTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.FeedTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PdfTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PushTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewTracker
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.feature.edition.shared.PapersDelegateImpl
import nl.pellatix.edition.feature.edition.shared.mapper.ClassicPaperAkamaiImageViewDataMapper
import nl.pellatix.edition.feature.edition.shared.mapper.LivePaperViewDataMapper
import nl.pellatix.edition.feature.edition.shared.mapper.LocalPaperViewDataMapper
import nl.pellatix.edition.feature.edition.shared.mapper.PaperTitleMapper
import nl.pellatix.edition.feature.edition.tracking.EditionTrackingDelegateImpl
import nl.pellatix.edition.identity.SignedOut
import nl.pellatix.edition.identity.domain.repository.AuthRepository
import nl.pellatix.edition.internal.storage.file.FileSystemStorageImpl
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.repository.PushRepository
import nl.pellatix.local.preferences.datasource.UserPreferencesDataSourceImpl
import nl.pellatix.network.di.NetworkModule
import nl.pellatix.ui.di.DpgBrandModule
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/**
 * The edition screens' shared parts as the app's modules join them (EditionModule's papers API on the stand-in's
 * host, the one papers delegate that the edition, archive and classic paper screens share), for a reader of the app's
 * brand who is not logged in.
 */
internal class EditionStandIn {
    /**
     * Robolectric's application context; the preferences, file storage and legacy tracker below
     * all use it.
     */
    val context = ApplicationProvider.getApplicationContext<Context>()
    val server = StandInServer()
    /**
     * The bound port, which papersApi's base URL and the tests' server restart both reuse.
     */
    val port = server.start(0)
    val brand = DpgBrandModule().providesDpgBrand()
    /**
     * Every tracker and tracking delegate below receives this dispatcher, which drops consent
     * updates and events, so none of the tests can assert on tracking.
     */
    val analytics = object : AnalyticsDispatcher {
        override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) = Unit
        override fun track(data: TrackingEvent) = Unit
    }
    /**
     * Signed-out identity, passed to the tracking delegates and, in the view model tests, to the
     * logged-in use cases.
     */
    val auth = SignedOut
    /**
     * No tokens, and an empty user id and email, consistent with the signed-out identity; the
     * paywall use cases in the tests read from this.
     */
    val authRepository = object : AuthRepository {
        override suspend fun getAccessToken(): String? = null
        override suspend fun getUserInfoToken(): String? = null
        override fun getUserId() = ""
        override fun getUserEmailAddress() = ""
    }
    val preferences = UserPreferencesDataSourceImpl(context)
    /**
     * One OkHttpClient fills all three client parameters of the Retrofit builder. The base URL is
     * the local server on the bound port, so every papers request goes there.
     */
    val papersApi = NetworkModule().let { network ->
        val client = OkHttpClient()
        EditionModule.provideArticleApi(
            network.provideRetrofitBuilder(network.provideJson(), client, client, client), "http://127.0.0.1:$port/".toHttpUrl(),
        )
    }
    /**
     * Classic paper files go under the app's filesDir, and other stored values go in the default
     * shared preferences.
     */
    val classicPaperDataSource = ClassicPaperLocalDataSourceImpl(
        FileSystemStorageImpl(context.filesDir), SharedPreferencesModule.provideDefaultSharedPreferences(context),
    )
    /**
     * Toggle and coach mark repositories share the one preferences store, so values written by
     * firstVisit are what they read.
     */
    val toggleRepository = EditionToggleStateRepositoryImpl(preferences)
    val coachMarkRepository = EditionCoachMarkRepositoryImpl(preferences)
    val trackingDelegate = TrackingDelegateImpl(analytics, false)
    val editionTracking = EditionTrackingDelegateImpl(trackingDelegate, false, auth, authRepository, brand)
    /**
     * Legacy tracker set, used in these tests only by the legacy edition view model.
     */
    val trackingManager = TrackingManager(
        PushTracker(analytics), CnvTracker(analytics), LorroviaTracker(context),
        ScreenViewTracker(analytics), PdfTracker(analytics), FeedTracker(analytics),
    )
    /**
     * Archive papers come from papersApi through the repository, whose config has no strings and
     * all flags off. Both classic paper use cases share one repository over the file-backed data
     * source, and both view data mappers share one title mapper.
     */
    val papersDelegate = run {
        val classicPapers = ClassicPaperRepositoryImpl(classicPaperDataSource, ClassicPaperDtoMapper())
        val titles = PaperTitleMapper(context)
        PapersDelegateImpl(
            GetArchivePapersUseCase(
                ArchivePapersRepositoryImpl(ConfigProvider(RemoteConfigDefaults()), MockLivePapersDataSource(), LivePapersDtoResponseMapper(), papersApi),
            ),
            GetLocalClassicPaperUseCase(classicPapers), GetStoredClassicPaperIdUseCase(classicPapers),
            LivePaperViewDataMapper(titles, ClassicPaperAkamaiImageViewDataMapper()), LocalPaperViewDataMapper(titles),
        )
    }
    val getEditionToggleState = GetEditionToggleStateUseCase(toggleRepository, brand)

    /** A first visit of the edition screen: the classic paper preferred, no coach mark seen and no push banner closed yet. */
    fun firstVisit() = blocking {
        // The string stored for the classic choice; EditionViewModelTest expects the classic side
        // of the toggle on the first load because of it.
        preferences.setString("cnvTogglePreferenceKey", "Classic")
        // Marks the toggle coach mark, the archive coach mark and the push banner flags false, so
        // each starts as not yet seen or closed.
        listOf("edition_toggle_coachmark_new", "edition_archive_coachmark_new", "edition_push_key").forEach { preferences.setBoolean(it, false) }
    }

    /**
     * Lets the app's pending preference writes finish before a test ends: a write's change runs on the main looper, and
     * the store is one per process, so one left waiting would hold every later write.
     */
    fun settle() = blocking { preferences.setBoolean("settled", true) }

    /** Runs [block] off the main thread while the main looper keeps running, as the app's stores may post to it. */
    fun <T> blocking(block: suspend CoroutineScope.() -> T): T {
        // async on an IO scope starts the block on another thread at once, leaving the calling
        // thread free to idle the main looper.
        val result = CoroutineScope(Dispatchers.IO).async(block = block)
        // Polling instead of awaiting keeps the main looper running. A block that waits on
        // something posted to that looper can then finish instead of blocking forever.
        waitUntil { result.isCompleted }
        // The Deferred is already complete, so await returns at once and rethrows the block's
        // exception if it failed.
        return runBlocking { result.await() }
    }

    fun waitUntil(done: () -> Boolean) {
        // A ten-second cap. Each round runs the main looper's queued work, then sleeps 10 ms so
        // background threads can progress.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Checked once more after the loop, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(done())
    }

    /** Stands in for Firebase remote config with nothing fetched: every flag is off, strings as given. */
    class RemoteConfigDefaults(private val strings: Map<String, String> = emptyMap()) : ConfigManager {
        /**
         * Nothing in these tests fills map, so getBoolean returns false for every key.
         */
        override val map = HashMap<String, Boolean>()
        override fun getBoolean(key: String) = map[key] ?: false
        override fun getString(key: String) = strings[key] ?: ""
    }

    /** Stands in for the push service's categories as the device last synced them. */
    class PushSections(vararg sections: PushSection) : PushRepository {
        /**
         * A state flow seeded with the constructor's sections. fetchAvailablePushSections returns
         * its current value, so the flow and a fetch always agree.
         */
        override val pushSectionsFlow = MutableStateFlow(sections.toList())
        /**
         * Reports every category as not subscribed, whatever its id.
         */
        override fun isUserSubscribedToCategory(id: String): Flow<Boolean> = flowOf(false)
        /**
         * Syncing and setCategoryEnabled change nothing, so the sections stay as constructed for
         * the whole test.
         */
        override suspend fun syncPushCategories(location: PushSettingsLocation) = Unit
        override suspend fun fetchAvailablePushSections(location: PushSettingsLocation): ResultOf<List<PushSection>, NetworkApiException> =
            ResultOf.Success(pushSectionsFlow.value)
        override fun getLoadingPushSections(): List<PushSection> = emptyList()
        override suspend fun setCategoryEnabled(location: PushSettingsLocation, categoryId: String, enabled: Boolean) = Unit
    }
}
