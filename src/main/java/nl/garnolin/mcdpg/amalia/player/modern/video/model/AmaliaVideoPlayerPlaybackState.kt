package nl.garnolin.mcdpg.amalia.player.modern.video.model

import androidx.media3.common.text.Cue
import com.google.common.collect.ImmutableList
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

/**
 * Sealed, so a `when` over this type is exhaustive only across the Content, Ad and Inactive
 * branches below; adding a state breaks every such `when` until it is handled.
 */
public sealed interface AmaliaVideoPlayerPlaybackState : AmaliaPlayerPlaybackState {

    /**
     * Only Buffering, Paused, Playing and Seeking carry subtitle cues; a null list differs from an
     * empty one only as far as the reader of AmaliaVideoSubtitleState treats it so.
     */
    public sealed interface Content : AmaliaVideoPlayerPlaybackState {
        @Parcelize
        public data class Buffering(
            override val progress: AmaliaProgress,
            public val subtitleCues: ImmutableList<Cue>?,
        ) : Content, AmaliaVideoProgressState, AmaliaVideoSubtitleState

        @Parcelize
        public data class Completed(override val progress: AmaliaProgress) : Content, AmaliaVideoProgressState

        @Parcelize
        public data class Error(public val exception: AmaliaException) : Content

        @Parcelize
        public data class Paused(
            override val progress: AmaliaProgress,
            public val subtitleCues: ImmutableList<Cue>?,
        ) : Content, AmaliaVideoProgressState, AmaliaVideoSubtitleState

        @Parcelize
        public data class Playing(
            override val progress: AmaliaProgress,
            public val subtitleCues: ImmutableList<Cue>?,
        ) : Content, AmaliaVideoProgressState, AmaliaVideoSubtitleState

        @Parcelize
        public data class Seeking(
            override val progress: AmaliaProgress,
            public val subtitleCues: ImmutableList<Cue>?,
        ) : Content, AmaliaVideoProgressState, AmaliaVideoSubtitleState
    }

    /**
     * Ad states never carry subtitle cues, and only Buffering and Fetching count as loading.
     */
    public sealed interface Ad : AmaliaVideoPlayerPlaybackState {
        @Parcelize
        public data class Buffering(override val progress: AmaliaProgress) : Ad, AmaliaVideoProgressState, AmaliaVideoLoadingState

        @Parcelize
        public data class Paused(override val progress: AmaliaProgress) : Ad, AmaliaVideoProgressState

        @Parcelize
        public data class Playing(override val progress: AmaliaProgress) : Ad, AmaliaVideoProgressState

        @Parcelize
        public data class Error(public val exception: AmaliaException) : Ad

        /**
         * Fetching holds no progress, since it is not an AmaliaVideoProgressState.
         */
        @Parcelize
        public data object Fetching : Ad, AmaliaVideoLoadingState

        @Parcelize
        public data class Completed(override val progress: AmaliaProgress) : Ad, AmaliaVideoProgressState
    }

    /**
     * Of the inactive states only Stopped keeps a progress value; Released and Unstarted have
     * none.
     */
    public sealed interface Inactive : AmaliaVideoPlayerPlaybackState {
        @Parcelize
        public data class Stopped(override val progress: AmaliaProgress) : Inactive, AmaliaVideoProgressState

        @Parcelize
        public data object Released : Inactive

        @Parcelize
        public data object Unstarted : Inactive
    }
}
