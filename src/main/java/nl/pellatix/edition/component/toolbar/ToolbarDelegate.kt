package nl.pellatix.edition.component.toolbar

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

import nl.pellatix.edition.component.toolbar.ui.TextToSpeechViewData
import nl.pellatix.edition.component.toolbar.ui.ToolbarState
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.navigation.model.ShareEvent

/**
 * Represents an interface that is responsible for managing the state and interactions of the toolbar.
 */
interface ToolbarDelegate {
    /**
     * Represents the current state of the toolbar.
     */
    val toolbarState: StateFlow<ToolbarViewState>
    /**
     * The events are emitted once each, when they happen.
     */
    val bookmarkFeedback: Flow<BookmarkFeedbackViewState>
    val toolbarShareEvent: Flow<ShareEvent.ViewData>
    val textToSpeechEvent: Flow<TextToSpeechViewData.Enabled>
    val bookmarkOnboardingRequiredEvent: Flow<BookmarkOnboardingEvent>

    /**
     * Sets the state of the toolbar.
     *
     * @param state The state of the toolbar view.
     */
    suspend fun setToolbarState(state: ToolbarViewState)

    /**
     * Updates the state of the toolbar.
     *
     * @param toolbar The new state of the toolbar.
     */
    suspend fun updateToolbar(toolbar: ToolbarState)

    /**
     * Handles toolbar interaction events.
     *
     * @param action The action performed by the user.
     * @param article The article toolbar associated with the interaction, if any.
     */
    suspend fun onToolbarInteraction(
        action: ToolbarViewData.ToolbarAction,
        article: ToolbarState.ArticleToolbar? = null,
    )

    /** Clear bookmark feedback */
    suspend fun onBookmarkFeedbackShown()

    /** Bookmark onboarding */
    suspend fun shouldShowBookmarkOnboarding(): Boolean
    /**
     * Presumably paired with onBookmarkOnboardingShown, which acknowledges the event once
     * displayed.
     */
    suspend fun showBookmarkOnboarding()
    suspend fun onBookmarkOnboardingShown()
}
