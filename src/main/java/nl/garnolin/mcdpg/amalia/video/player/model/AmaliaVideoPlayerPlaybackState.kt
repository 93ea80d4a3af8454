package nl.garnolin.mcdpg.amalia.video.player.model

import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

/**
 * Sealed, so a `when` over these states must cover Ad, Content and Inactive with no else branch;
 * adding a state breaks every exhaustive `when` until it handles it.
 */
sealed interface AmaliaVideoPlayerPlaybackState : AmaliaPlayerPlaybackState {
    sealed interface Ad : AmaliaVideoPlayerPlaybackState {
        /**
         * Fetching has no progress, unlike Ad.Buffering; both implement AmaliaVideoLoadingState,
         * so loading indicators can check that interface rather than listing states.
         */
        @Parcelize
        data object Fetching : AmaliaVideoPlayerPlaybackState.Ad,
            AmaliaVideoLoadingState

        @Parcelize
        data object Completed : AmaliaVideoPlayerPlaybackState.Ad

        @Parcelize
        data class Playing(override val progress: AmaliaProgress) : AmaliaVideoPlayerPlaybackState.Ad,
            AmaliaVideoProgressState

        @Parcelize
        data class Buffering(override val progress: AmaliaProgress) : AmaliaVideoPlayerPlaybackState.Ad,
            AmaliaVideoProgressState,
            AmaliaVideoLoadingState

        /**
         * Error states carry only the exception and no progress, so code reading progress must go
         * through AmaliaVideoProgressState, not the phase interface.
         */
        @Parcelize
        data class Error(val exception: AmaliaException) : AmaliaVideoPlayerPlaybackState.Ad

        @Parcelize
        data class Paused(override val progress: AmaliaProgress) : AmaliaVideoPlayerPlaybackState.Ad,
            AmaliaVideoProgressState
    }

    sealed interface Content : AmaliaVideoPlayerPlaybackState {
        /**
         * Only Content states carry subtitle cues; the field is nullable, so null means no cues
         * are available for this state.
         */
        @Parcelize
        data class Playing(
            override val progress: AmaliaProgress,
            override val subtitleCues: AmaliaSubtitleCues?,
        ) : AmaliaVideoPlayerPlaybackState.Content,
            AmaliaVideoProgressState,
            AmaliaVideoSubtitleState

        @Parcelize
        data class Paused(
            override val progress: AmaliaProgress,
            override val subtitleCues: AmaliaSubtitleCues?,
        ) : AmaliaVideoPlayerPlaybackState.Content,
            AmaliaVideoProgressState,
            AmaliaVideoSubtitleState

        @Parcelize
        data object Completed : AmaliaVideoPlayerPlaybackState.Content

        @Parcelize
        data class Buffering(
            override val progress: AmaliaProgress,
            override val subtitleCues: AmaliaSubtitleCues?,
        ) : AmaliaVideoPlayerPlaybackState.Content,
            AmaliaVideoProgressState,
            AmaliaVideoSubtitleState

        @Parcelize
        data class Seeking(
            override val progress: AmaliaProgress,
            override val subtitleCues: AmaliaSubtitleCues?,
        ) : AmaliaVideoPlayerPlaybackState.Content,
            AmaliaVideoProgressState,
            AmaliaVideoSubtitleState

        @Parcelize
        data class Error(val exception: AmaliaException) : AmaliaVideoPlayerPlaybackState.Content
    }

    sealed interface Inactive : AmaliaVideoPlayerPlaybackState {
        @Parcelize
        data object Unstarted : AmaliaVideoPlayerPlaybackState.Inactive

        @Parcelize
        data object Released : AmaliaVideoPlayerPlaybackState.Inactive

        /**
         * Stopped is the only Inactive state that keeps progress, so a stopped player can still
         * report its last position.
         */
        @Parcelize
        data class Stopped(override val progress: AmaliaProgress) : AmaliaVideoPlayerPlaybackState.Inactive,
            AmaliaVideoProgressState
    }
}
