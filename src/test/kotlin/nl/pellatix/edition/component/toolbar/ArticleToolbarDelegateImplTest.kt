/*
 * Exercises ArticleToolbarDelegateImpl with real bookmark use cases over a fake API and a fake
 * login helper, checking what the toolbar shows and emits after each interaction. updateToolbar
 * sets the state that icons() reads back. onToolbarInteraction stores or removes bookmarks through
 * BookmarkRepositoryImpl and emits onboarding, feedback and share events on flows that the tests
 * await with first(). Logged-in state comes from FakeAuth.loggedIn, so flipping it before a tap
 * switches the delegate to the login path. The share test hands the emitted share data to the test
 * router and inspects the chooser intent it starts.
 */
package nl.pellatix.edition.component.toolbar

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.michaelflisar.materialpreferences.core.initialisation.SettingSetup
import com.michaelflisar.materialpreferences.datastore.DataStoreStorage
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import nl.pellatix.config.onboarding.OnboardingUserValuesDataSource
import nl.pellatix.config.onboarding.OnboardingUserValuesRepository
import nl.pellatix.edition.bookmark.data.datasource.FailedBookmarksDataSource
import nl.pellatix.edition.bookmark.data.datasource.remote.BookmarkApi
import nl.pellatix.edition.bookmark.data.datasource.remote.model.BookmarkListDTO
import nl.pellatix.edition.bookmark.data.repository.BookmarkRepositoryImpl
import nl.pellatix.edition.bookmark.domain.BookmarkOnboardingShownUseCase
import nl.pellatix.edition.bookmark.domain.IsArticleBookmarkedUseCase
import nl.pellatix.edition.bookmark.domain.ShowBookmarkOnboardingUseCase
import nl.pellatix.edition.bookmark.domain.UpdateBookmarkUseCase
import nl.pellatix.edition.component.toolbar.ui.TextToSpeechViewData
import nl.pellatix.edition.component.toolbar.ui.ToolbarState
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.ToolbarAction
import nl.pellatix.edition.feature.component.toolbar.R
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.CnvTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.FeedTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PdfTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PushTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewTracker
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.identity.domain.model.LoginMedium
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.identity.domain.utils.LoggedInState
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.ui.testRouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleToolbarDelegateImplTest {
    /**
     * SettingSetup.init runs before the DataStoreStorage below is created, because properties
     * initialize in declaration order.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
        .also { SettingSetup.init(it) }
    private val auth = FakeAuth()
    private val api = FakeBookmarkApi()
    /**
     * Failed bookmarks are kept in a private shared preferences file, and the repository answers
     * the isBookmarked assertions.
     */
    private val repository = BookmarkRepositoryImpl(
        api, FailedBookmarksDataSource(context.getSharedPreferences("bookmark_preferences", Context.MODE_PRIVATE)),
    )
    /**
     * The same data source backs both the show-onboarding check and the shown marker, so marking
     * onboarding as shown changes what later taps see.
     */
    private val onboardingValues =
        OnboardingUserValuesDataSource(DataStoreStorage("onboarding_user_values_data_storage"))
    /**
     * Discards every event, because these tests check toolbar state and not tracking.
     */
    private val analytics = object : AnalyticsDispatcher {
        override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) = Unit
        override fun track(data: TrackingEvent) = Unit
    }
    private val delegate = ArticleToolbarDelegateImpl(
        UpdateBookmarkUseCase(repository, auth),
        IsArticleBookmarkedUseCase(repository),
        ShowBookmarkOnboardingUseCase(auth, OnboardingUserValuesRepository(onboardingValues)),
        BookmarkOnboardingShownUseCase(onboardingValues),
        IsLoggedInUseCase(auth),
        ToolbarTracker(analytics, context),
        TrackingManager(
            PushTracker(analytics), CnvTracker(analytics), LorroviaTracker(context),
            ScreenViewTracker(analytics), PdfTracker(analytics), FeedTracker(analytics),
        ),
    )
    /**
     * Has no share url, so only the Bookmark icon is offered; the share test copies this state and
     * adds a url.
     */
    private val article = ToolbarState.ArticleToolbar(
        articleId = "abc", articleShareTitle = "Title", articleShareUrl = null,
        articleTrackingTitle = "Title", articleTrackingData = null, textToSpeech = TextToSpeechViewData.None,
    )

    /**
     * The casts fail the test unless the state is Content with icon actions.
     */
    private fun icons() = ((delegate.toolbarState.value as ToolbarViewState.Content).viewData.actions
        as ToolbarViewData.Actions.Icons).actions

    @Test
    fun bookmarkToggleStoresTheBookmarkAndShowsOnboardingOnTheFirstTap() = runBlocking {
        // Without this call the state would not be Content and icons() would fail.
        delegate.updateToolbar(article)
        assertEquals(listOf(ToolbarAction.Bookmark), icons())

        delegate.onToolbarInteraction(ToolbarAction.Bookmark, article)

        // The first bookmark by a logged-in user asks for onboarding; first() suspends until that
        // event is emitted.
        assertEquals(BookmarkOnboardingEvent(isLoggedIn = true), delegate.bookmarkOnboardingRequiredEvent.first())
        assertTrue(repository.isBookmarked("abc"))
        // Each update sends a list of bookmark events, and the last one sent holds just this
        // article's id.
        assertEquals(listOf("abc"), api.sent.last().bookmarkEvents.map { it.contentId })
        assertEquals(listOf(ToolbarAction.Unbookmark), icons())

        // Marks onboarding as shown, so the taps after it give feedback instead of onboarding.
        delegate.onBookmarkOnboardingShown()
        delegate.onToolbarInteraction(ToolbarAction.Unbookmark, article)

        assertFalse(repository.isBookmarked("abc"))
        assertTrue(delegate.bookmarkFeedback.first() is BookmarkFeedbackViewState.UnBookmarked)
        assertEquals(listOf(ToolbarAction.Bookmark), icons())

        // Bookmarking again after onboarding gives Bookmarked feedback and flips the icon back.
        delegate.onToolbarInteraction(ToolbarAction.Bookmark, article)

        assertTrue(delegate.bookmarkFeedback.first() is BookmarkFeedbackViewState.Bookmarked)
        assertEquals(listOf(ToolbarAction.Unbookmark), icons())
    }

    @Test
    fun aLoggedOutTapAsksForLoginAndStoresNothing() = runBlocking {
        // Read on each tap through isLoggedIn, so setting it here sends the tap down the
        // logged-out path.
        auth.loggedIn = false
        delegate.onToolbarInteraction(ToolbarAction.Bookmark, article)

        assertEquals(BookmarkOnboardingEvent(isLoggedIn = false), delegate.bookmarkOnboardingRequiredEvent.first())
        // Nothing reached the API, nothing is stored and the icon stays at Bookmark.
        assertTrue(api.sent.isEmpty())
        assertFalse(repository.isBookmarked("abc"))
        assertEquals(listOf(ToolbarAction.Bookmark), icons())
    }

    @Test
    fun shareHandsTheArticlesTitleAndUrlToTheShareSheet() = runBlocking {
        val url = "https://www.edition.example/nieuws/storm~abc/"
        val sharable = article.copy(articleShareUrl = url)
        delegate.updateToolbar(sharable)
        // With a share url the Share icon follows Bookmark.
        assertEquals(listOf(ToolbarAction.Bookmark, ToolbarAction.Share), icons())

        delegate.onToolbarInteraction(ToolbarAction.Share, sharable)
        // A set-up activity to start the chooser from; its shadow records the started intent.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The first value on toolbarShareEvent is the share data that the router turns into a
        // chooser.
        testRouter(context).navigateTo(activity, Router.Destination.Share(delegate.toolbarShareEvent.first()))

        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the actual send intent as its EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the title, a newline, then the url.
        assertEquals("Title\n$url", send.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals(context.getString(R.string.ArticleDetail_share_title), send.getStringExtra(Intent.EXTRA_SUBJECT))

        // Without a share url (no Share icon then) a stray tap sends nothing.
        delegate.onToolbarInteraction(ToolbarAction.Share, article)
        // withTimeoutOrNull returns null after 200 ms with no event, which the test takes as
        // nothing sent.
        assertNull(withTimeoutOrNull(200) { delegate.toolbarShareEvent.first() })
    }

    /**
     * Records each bookmark list it is sent and echoes it back as a success; fetching the list
     * always fails with an IOException.
     */
    private class FakeBookmarkApi : BookmarkApi {
        val sent = mutableListOf<BookmarkListDTO>()
        override suspend fun getBookmarksList(queryMap: Map<String, String>) =
            Result.failure<Nothing>(IOException("unused"))

        override suspend fun updateBookmarks(bookmarks: BookmarkListDTO): Result<BookmarkListDTO> {
            sent += bookmarks
            return Result.success(bookmarks)
        }
    }

    /** Stands in for the login SDK: only the logged-in answer is used on this path. */
    private class FakeAuth : AuthenticationFlowHelper {
        /**
         * Returned by isLoggedIn; the state flows stay at Anonymous and the fake never emits on
         * them.
         */
        var loggedIn = true
        override val loggedInStateFlow = MutableStateFlow<LoggedInState>(LoggedInState.Anonymous)
        override val loggedInStateChangedFlow = MutableSharedFlow<LoggedInState>()
        override fun isLoggedIn() = loggedIn
        override suspend fun isSsoSessionFlow(scope: CoroutineScope, activity: FragmentActivity) = false
        override suspend fun login(activity: Activity, loginMedium: LoginMedium) = Unit
        override suspend fun logout(activity: Activity) = Unit
        override suspend fun logoutNoDialog() = Unit
    }
}
