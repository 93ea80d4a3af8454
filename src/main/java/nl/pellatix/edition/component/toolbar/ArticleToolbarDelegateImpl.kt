package nl.pellatix.edition.component.toolbar

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.pellatix.edition.bookmark.domain.BookmarkOnboardingShownUseCase
import nl.pellatix.edition.bookmark.domain.IsArticleBookmarkedUseCase
import nl.pellatix.edition.bookmark.domain.ShowBookmarkOnboardingUseCase
import nl.pellatix.edition.bookmark.domain.UpdateBookmarkUseCase
import nl.pellatix.edition.component.toolbar.extension.isSharable
import nl.pellatix.edition.component.toolbar.extension.toShareEvent
import nl.pellatix.edition.component.toolbar.mapper.getBookmarkedState
import nl.pellatix.edition.component.toolbar.mapper.getUnBookmarkedState
import nl.pellatix.edition.component.toolbar.ui.TextToSpeechViewData
import nl.pellatix.edition.component.toolbar.ui.ToolbarState
import nl.pellatix.edition.component.toolbar.ui.ToolbarState.ArticleToolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarState.DefaultToolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarState.NoToolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.component.tracking.legacy.tracker.screenview.ScreenViewEvent
import nl.pellatix.edition.foundation.coroutines.MutableSingleLiveEventFlow
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.mutableSingleLiveEventFlow
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.ui.icon.DpgIcons

class ArticleToolbarDelegateImpl @Inject constructor(
    private val updateBookmarkUseCase: UpdateBookmarkUseCase,
    private val isBookmarkedUseCase: IsArticleBookmarkedUseCase,
    private val showBookmarkOnboarding: ShowBookmarkOnboardingUseCase,
    private val bookmarkOnboardingShown: BookmarkOnboardingShownUseCase,
    private val isLoggedIn: IsLoggedInUseCase,
    private val toolbarTracker: ToolbarTracker,
    private val trackingManager: TrackingManager,
) : ToolbarDelegate {

    /**
     * The state starts Hidden until updateToolbar or setToolbarState is called.
     */
    private val _toolbarState = MutableStateFlow<ToolbarViewState>(ToolbarViewState.Hidden)
    override val toolbarState: StateFlow<ToolbarViewState> = _toolbarState.asStateFlow()

    override val toolbarShareEvent: MutableSingleLiveEventFlow<ShareEvent.ViewData> =
        mutableSingleLiveEventFlow()

    override val textToSpeechEvent: MutableSingleLiveEventFlow<TextToSpeechViewData.Enabled> =
        mutableSingleLiveEventFlow()

    private val _bookmarkOnboardingRequired =
        mutableSingleLiveEventFlow<BookmarkOnboardingEvent>()

    override val bookmarkOnboardingRequiredEvent: Flow<BookmarkOnboardingEvent> =
        _bookmarkOnboardingRequired.asFlow()

    private val _bookmarkFeedback = mutableSingleLiveEventFlow<BookmarkFeedbackViewState>()

    override val bookmarkFeedback: Flow<BookmarkFeedbackViewState> =
        _bookmarkFeedback.asFlow()

    /**
     * Define a function that can be called to set the toolbar icons.
     *
     * @see ToolbarViewData
     */
    override suspend fun updateToolbar(toolbar: ToolbarState) {
        when (toolbar) {
            is DefaultToolbar -> _toolbarState.emit(createDefaultToolbar())
            is ArticleToolbar -> _toolbarState.emit(createToolbarArticleContent(toolbar))
            is NoToolbar -> _toolbarState.emit(ToolbarViewState.Hidden)
        }
    }

    private fun createDefaultToolbar() =
        ToolbarViewState.Content(
            ToolbarViewData(
                toolbarNavigation = ToolbarViewData.ToolbarNavigation.Back,
                content = ToolbarViewData.Content.Image(DpgIcons.logo.logoLargeDrawableAlt),
                actions = ToolbarViewData.Actions.None
            )
        )

    /**
     * An action is clicked in the toolbar
     */
    override suspend fun onToolbarInteraction(
        action: ToolbarViewData.ToolbarAction,
        article: ArticleToolbar?
    ) {
        // A null article only logs an error and has no effect. The UI is expected to hide the
        // actions when no article data is present.
        if (article != null) {
            when (action) {
                ToolbarViewData.ToolbarAction.Share -> onShareClicked(article)
                ToolbarViewData.ToolbarAction.Bookmark -> onBookmarkClicked(article)
                ToolbarViewData.ToolbarAction.Unbookmark -> onUnbookmarkClicked(article)
                is ToolbarViewData.ToolbarAction.Overview,
                ToolbarViewData.ToolbarAction.Profile.ProfileGuest,
                ToolbarViewData.ToolbarAction.Profile.ProfileUser,
                ->
                    Tolbaaken.log(
                        message = "Profile action isn't supported on article page",
                        level = TolbaakenLogLevel.Error
                    )
                ToolbarViewData.ToolbarAction.TextToSpeech -> onTextToSpeechClick(article)
            }
        } else {
            Tolbaaken.log(
                message = "IllegalState: actions should never be clickable when there's no article data",
                level = TolbaakenLogLevel.Error
            )
        }
    }

    override suspend fun onBookmarkOnboardingShown() {
        bookmarkOnboardingShown()
        // The onboarding is marked as shown before the screen view is tracked. Tracking is
        // therefore not what records that it was seen.
        trackingManager.screenView.safeTrack(
            ScreenViewEvent.BookmarksOnboarding
        )
    }

    /**
     * The given state is emitted as is and bypasses the building from ToolbarState. A later
     * updateToolbar overwrites it.
     */
    override suspend fun setToolbarState(state: ToolbarViewState) {
        _toolbarState.emit(state)
    }

    override suspend fun shouldShowBookmarkOnboarding(): Boolean =
        showBookmarkOnboarding.onArticlePageVisit()

    override suspend fun showBookmarkOnboarding() {
        // The login state is read when the event is emitted, so a login during onboarding is not
        // reflected in an event already sent.
        _bookmarkOnboardingRequired.emit(
            BookmarkOnboardingEvent(
                isLoggedIn = isLoggedIn()
            )
        )
    }

    override suspend fun onBookmarkFeedbackShown() {
        // The feedback is reset to None once shown, so a new collector does not show the previous
        // feedback again.
        _bookmarkFeedback.emit(BookmarkFeedbackViewState.None)
    }

    private suspend fun onBookmarkClicked(article: ArticleToolbar) {
        // Tracking runs before any bookmark logic, so the click is recorded even when the update
        // later fails or needs login.
        toolbarTracker.trackBookmarkEvent(add = true, article = article)

        val onboardingRequired = showBookmarkOnboarding.onBookmarkClick()
        if (onboardingRequired) {
            showBookmarkOnboarding()
        }

        // The bookmark is written even when onboarding was just requested. The onboarding event is
        // emitted first, so it is not delayed by the update call.
        val success = updateBookmarkUseCase(contentId = article.articleId, bookmark = true)
        when {
            success == UpdateBookmarkUseCase.BookmarkResult.Success -> {
                // When onboarding was shown for this click, the bookmarked feedback is skipped so
                // the two do not appear together. Failure results other than LoginRequired produce
                // no feedback at all.
                if (!onboardingRequired) {
                    _bookmarkFeedback.emit(getBookmarkedState())
                }
            }

            // A login-required result emits the onboarding event. If onboarding was already
            // requested above, it is emitted a second time for the same click.
            success == UpdateBookmarkUseCase.BookmarkResult.LoginRequired -> {
                showBookmarkOnboarding()
            }
        }
        // The toolbar is rebuilt after every outcome, including failure. The icon then shows
        // Bookmark or Unbookmark according to the stored state, not the state the user tapped.
        updateToolbar(article)
    }

    private suspend fun onUnbookmarkClicked(article: ArticleToolbar) {
        toolbarTracker.trackBookmarkEvent(add = false, article = article)
        // The result of the unbookmark call is ignored. The unbookmarked feedback is emitted and
        // the toolbar rebuilt whether or not it succeeded.
        updateBookmarkUseCase(contentId = article.articleId, bookmark = false)
        // display bookmark feedback
        _bookmarkFeedback.emit(getUnBookmarkedState())

        updateToolbar(article)
    }

    private fun createToolbarArticleContent(articleToolbar: ArticleToolbar): ToolbarViewState.Content {
        // The order of adding sets the left-to-right order of the icons: text to speech, then
        // bookmark, then share. The bookmark action is always added, so the list is never empty.
        val actions = mutableListOf<ToolbarViewData.ToolbarAction>()
        addTextToSpeech(actions, articleToolbar)
        addBookmarkAction(actions, articleToolbar.articleId)
        addShareAction(actions, articleToolbar)

        val toolbarData = ToolbarViewData(
            toolbarNavigation = ToolbarViewData.ToolbarNavigation.Back,
            content = toContentViewData(articleToolbar),
            actions = if (actions.isNotEmpty()) ToolbarViewData.Actions.Icons(actions) else ToolbarViewData.Actions.None,
        )
        return ToolbarViewState.Content(toolbarData)
    }

    private fun addBookmarkAction(
        actions: MutableList<ToolbarViewData.ToolbarAction>,
        articleId: String
    ) {
        // Unbookmark is offered only to a logged-in user with a stored bookmark. A logged-out user
        // always sees Bookmark, whatever isBookmarkedUseCase would return.
        if (isLoggedIn() && isBookmarkedUseCase(articleId)) {
            actions.add(ToolbarViewData.ToolbarAction.Unbookmark)
        } else {
            actions.add(ToolbarViewData.ToolbarAction.Bookmark)
        }
    }

    private fun addShareAction(actions: MutableList<ToolbarViewData.ToolbarAction>, articleToolbar: ArticleToolbar) {
        if (articleToolbar.isSharable()) {
            actions.add(ToolbarViewData.ToolbarAction.Share)
        }
    }

    private fun addTextToSpeech(actions: MutableList<ToolbarViewData.ToolbarAction>, articleToolbar: ArticleToolbar) {
        when (articleToolbar.textToSpeech) {
            is TextToSpeechViewData.Enabled -> {
                actions.add(ToolbarViewData.ToolbarAction.TextToSpeech)
            }
            is TextToSpeechViewData.None -> Unit
        }
    }

    /**
     * With text to speech enabled, the logo is dropped from the content area. The extra icon then
     * has room, and the toolbar shows no centre image.
     */
    private fun toContentViewData(state: ArticleToolbar): ToolbarViewData.Content {
        return when (state.textToSpeech) {
            is TextToSpeechViewData.Enabled -> {
                ToolbarViewData.Content.None
            }
            is TextToSpeechViewData.None -> {
                ToolbarViewData.Content.Image(DpgIcons.logo.logoLargeDrawableAlt)
            }
        }
    }

    private fun onShareClicked(currentArticle: ArticleToolbar) {
        // Share is only offered when isSharable is true. The Unavailable branch logs an error and
        // emits nothing.
        when (val shareViewData = currentArticle.toShareEvent()) {
            is ShareEvent.ViewData -> {
                toolbarShareEvent.emit(shareViewData)
                // The share event is emitted before tracking, so a tracking failure cannot block
                // the share sheet.
                toolbarTracker.trackArticleShareClickEvent(shareViewData, currentArticle)
            }
            ShareEvent.Unavailable -> {
                Tolbaaken.log(
                    message = "Share clicked while share not available, shouldn't be possible $currentArticle",
                    level = TolbaakenLogLevel.Error
                )
            }
        }
    }

    private fun onTextToSpeechClick(toolbarState: ArticleToolbar) {
        // The Enabled data itself is emitted, so collectors receive the text-to-speech payload of
        // the article that was clicked.
        when (val state = toolbarState.textToSpeech) {
            is TextToSpeechViewData.Enabled -> {
                textToSpeechEvent.emit(state)
            }
            TextToSpeechViewData.None -> {
                Tolbaaken.log(
                    message = "Text to speech click while it is not enabled.",
                    level = TolbaakenLogLevel.Error
                )
            }
        }
    }
}
