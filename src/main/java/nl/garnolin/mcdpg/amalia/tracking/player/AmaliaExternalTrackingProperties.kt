package nl.garnolin.mcdpg.amalia.tracking.player

/**
 * Both values are optional; a null one leaves its tracking parameter unset.
 */
data class AmaliaExternalTrackingProperties(
    val videoPlayerPlaybackMode: String?,
    val articleId: String?
)
