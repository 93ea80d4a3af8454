package nl.pellatix.edition.bookmark.data

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import nl.pellatix.edition.bookmark.data.datasource.FailedBookmarksDataSource
import nl.pellatix.edition.bookmark.data.repository.BookmarkRepositoryImpl
import nl.pellatix.edition.foundation.coroutines.Coroutines
import nl.pellatix.edition.identity.domain.usecase.ObserveLoggedInStateChangeUseCase

@Singleton
internal class BookmarkControllerImpl @Inject constructor(
    private val bookmarkRepo: BookmarkRepositoryImpl,
    private val failedBookmarks: FailedBookmarksDataSource,
    private val observeLoggedInStateChangeUseCase: ObserveLoggedInStateChangeUseCase
) : BookmarkController {
    /**
     * SupervisorJob keeps one failed launch (a sync or the login observer) from cancelling the
     * scope and every other job in it.
     */
    private val scope = CoroutineScope(
        SupervisorJob() + Coroutines.IO
    )

    override fun onAppInitialize() {
        // Pending bookmarks are synced once at startup, before any login change is seen; a later
        // login triggers another sync.
        updatePendingBookmarks()
        observeLogin()
    }

    private fun updatePendingBookmarks() {
        scope.launch {
            bookmarkRepo.updateBookmarkRemote()
        }
    }

    private fun observeLogin() {
        // This collector runs for the scope's whole life; the scope is never cancelled, so the
        // singleton holds it for the process.
        scope.launch {
            observeLoggedInStateChangeUseCase().collect { didLogin ->
                onLoginChanged(didLogin)
            }
        }
    }

    // Logging in retries pending bookmarks; logging out drops the failed ones.
    private fun onLoginChanged(didLogin: Boolean) {
        // Each login event starts a new independent sync, so repeated events can overlap.
        if (didLogin) updatePendingBookmarks()
        else failedBookmarks.clear()
    }
}
