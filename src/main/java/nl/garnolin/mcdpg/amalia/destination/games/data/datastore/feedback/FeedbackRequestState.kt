package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback

/**
 * Feedback progress as seen by callers; persisted through FeedbackRequestStateEntity rather than
 * by ordinal.
 */
enum class FeedbackRequestState {

    /**
     * Default feedback state or fall back value if we fail to retrieve the correct state.
     */
    Idle,

    /**
     * We do not attempt to show the feedback request, but can pass along the appropriate analytics
     * event to trigger the feedback survey whenever visiting a touchpoint.
     */
    ShouldShow,

    /**
     * We have actively issued a card to request feedback.
     */
    Shown,
}
