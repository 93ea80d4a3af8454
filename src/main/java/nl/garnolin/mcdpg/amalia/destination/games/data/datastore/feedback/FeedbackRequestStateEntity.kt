package nl.garnolin.mcdpg.amalia.destination.games.data.datastore.feedback

/**
 * These ints are what is stored on disk; changing or reusing a value would misread saved states.
 */
internal enum class FeedbackRequestStateEntity(val value: Int) {

    Idle(0),

    ShouldShow(1),

    Shown(2),
}
