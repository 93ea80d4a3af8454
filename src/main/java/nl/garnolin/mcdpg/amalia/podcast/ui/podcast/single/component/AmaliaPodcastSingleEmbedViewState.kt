package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import nl.garnolin.mcdpg.amalia.common.view.seekbar.state.AmaliaSeekbarViewState
import nl.garnolin.mcdpg.amalia.ext.toHHmSS

/**
 * Immutable snapshot of the embed UI; premiumIndicator is the only value without a default and
 * must be supplied.
 */
data class AmaliaPodcastSingleEmbedViewState(
    val premiumIndicator: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val thumbnailUrl: String? = null,
    val timePositionMillis: Long = 0,
    val durationMillis: Long = 0,
    val seekbar: AmaliaSeekbarViewState = AmaliaSeekbarViewState(),

    val isLive: Boolean = false,
    val isPlaying: Boolean = false,
    val isLoading: Boolean = false,
    val isLoadingAuthGate: Boolean = false,
    val isFinished: Boolean = false,
    val isPremiumContent: Boolean = false,

    val liveIndicatorText: String = "",
    val bookmarkState: BookmarkState? = null
) {

    /**
     * Both text fields are computed once at construction from the millis values, so copy() with
     * new millis recomputes them; with the defaults both format a zero value.
     */
    val timePosition: String = timePositionMillis.toHHmSS()

    val durationText: String = durationMillis.toHHmSS()

    data class BookmarkState(
        val isBookmarked: Boolean,
        val image: Int,
        val text: String,
    )
}
