package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component

import androidx.annotation.DrawableRes
import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration

/**
 * State for the single podcast embed; only position, duration and premiumResId are required, and
 * every flag defaults to false so a new state starts idle and not premium.
 */
data class PodcastSingleEmbedState(
    val position: AmaliaAccessibleDuration,
    val duration: AmaliaAccessibleDuration,
    @DrawableRes internal val premiumResId: Int,
    val title: String? = null,
    val subtitle: String? = null,
    val imageUrl: String? = null,
    val bufferFraction: Float = 0f,
    val isLive: Boolean = false,
    val isPremium: Boolean = false,
    val isFinished: Boolean = false,
    val isBookmarked: Boolean = false,
    val isSeekEnabled: Boolean = false,
    val isBookmarkEnabled: Boolean = false,
    val playState: PlayState = PlayState.Idle,
) {
    /**
     * Sealed so a when over the play state is exhaustive; adding a state forces every such when to
     * handle it.
     */
    sealed interface PlayState {
        object Loading : PlayState

        object Idle : PlayState

        object Playing : PlayState
    }
}
