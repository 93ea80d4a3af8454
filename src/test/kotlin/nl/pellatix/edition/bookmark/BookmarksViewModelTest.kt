/*
 * Drives BookmarksViewModel through a failed next-page load and its retry, using a fake repository
 * whose online flag the test switches between actions. The view model is built from the real use
 * cases, mappers and trackers. Analytics go to a dispatcher that drops every event, and the login
 * state comes from SignedOut. After each action the test idles the main looper so the view model's
 * work finishes. It then reads bookmarkListStateFlow and casts it to the state it expects, so a
 * wrong state fails the test with a cast error.
 */
package nl.pellatix.edition.bookmark

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import nl.pellatix.common.DpgBrand
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.GeneralDomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.edition.bookmark.domain.GetBookmarksListUseCase
import nl.pellatix.edition.bookmark.domain.repository.BookmarkRepository
import nl.pellatix.edition.bookmark.ui.BookmarkListState
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.domain.tracker.lorrovia.LorroviaTracker
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.CnvTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.FeedTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PdfTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.PushTracker
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewTracker
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.identity.SignedOut
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase
import nl.pellatix.edition.list.teaser.data.analytics.ListTeaserTracker
import nl.pellatix.edition.list.teaser.ui.ListInteraction
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserItemViewDataMapper
import nl.pellatix.edition.list.teaser.ui.model.ListTeaserViewDataMapper
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaser
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserItem
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserStyle
import nl.pellatix.edition.ui.components.load.LoadMoreViewDataMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BookmarksViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Accepts consent updates and events and discards both, so every tracker in the graph can run
     * without sending anything.
     */
    private val analytics = object : AnalyticsDispatcher {
        override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) = Unit
        override fun track(data: TrackingEvent) = Unit
    }
    /**
     * Read by the fake repository on each call, so flipping it between actions decides whether
     * only the next page request fails or succeeds.
     */
    private var online = true

    /** One saved article a page; a page asked while offline fails. */
    private val bookmarks = object : BookmarkRepository {
        override fun isBookmarked(contentId: String) = true
        override suspend fun updateBookmark(contentId: String, bookmark: Boolean) = Unit
        // Page contents depend on startPosition: asked with 0, it returns one item with shortId
        // "s0" and passes 1 as the third ListTeaser argument.
        override suspend fun getBookmarksList(startPosition: Int): ResultOf<ListTeaser, DomainError> =
            if (!online) {
                ResultOf.Error(GeneralDomainError.NoConnection)
            } else {
                val item = ListTeaserItem(
                    excludeFromReadState = false, externalUrl = null, image = null, label = null,
                    publishedAt = null, shortId = "s$startPosition", subLabel = null, title = "Saved $startPosition",
                )
                ResultOf.Success(ListTeaser(listOf(item), true, startPosition + 1, ListTeaserStyle.Thumbnail))
            }
    }

    private val model = BookmarksViewModel(
        GetBookmarksListUseCase(bookmarks),
        IsLoggedInUseCase(SignedOut),
        ListTeaserViewDataMapper(ListTeaserItemViewDataMapper(DpgBrand.Volkskrant)),
        ListTeaserTracker(analytics),
        LoadMoreViewDataMapper(DpgBrand.Volkskrant),
        ObserveLoggedInStateChangeUseCase(SignedOut),
        TrackingManager(
            PushTracker(analytics), CnvTracker(analytics), LorroviaTracker(app), ScreenViewTracker(analytics),
            PdfTracker(analytics), FeedTracker(analytics),
        ),
    )

    /**
     * Runs every task due on the main looper, so that work the view model posted there has
     * finished before its state is read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun retryingAFailedNextPageShowsTheSavedArticlesWithThatPage() {
        // No call comes before this, so the first page is expected to be loaded just by building
        // the model.
        idle()
        val first = model.bookmarkListStateFlow.value as BookmarkListState.Success
        online = false
        // Asks for the page after the shown list while offline, so the repository answers with
        // NoConnection.
        model.onListInteraction(ListInteraction.LoadMoreList("Bookmarks", first.listViewData))
        idle()
        // The failure is expected as a load-more error rather than a full-screen error, and this
        // state object is what the retry call receives.
        val failed = model.bookmarkListStateFlow.value as BookmarkListState.ErrorStateBookmark.LoadMoreError

        online = true
        // The repository is online again, so the retried page request succeeds.
        model.onErrorRetryClicked(failed)
        idle()

        val shown = model.bookmarkListStateFlow.value as BookmarkListState.Success
        // Two items means the first page's item plus one from the retried page, so a successful
        // retry adds to the shown list instead of replacing it.
        assertEquals(2, shown.listViewData.items.size)
    }
}
