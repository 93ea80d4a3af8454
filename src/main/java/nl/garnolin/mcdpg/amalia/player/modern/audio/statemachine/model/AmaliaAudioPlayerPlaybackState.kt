package nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrUnknown
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

sealed interface AmaliaAudioPlayerPlaybackState : AmaliaPlayerPlaybackState {

    /**
     * Inactive states hold no progress. They are plain classes, so equality is by identity.
     */
    sealed interface Inactive : AmaliaAudioPlayerPlaybackState {

        @Parcelize
        class Unstarted : Inactive, Parcelable {
            /**
             * The empty companion object lets extension functions be declared on the type.
             */
            companion object
        }

        @Parcelize
        class Stopped : Inactive, Parcelable {

            companion object {
                /**
                 * The previous state is ignored, so a stopped player keeps no progress. Stopped is
                 * a plain class, so two Stopped instances are never equal; compare by type, not
                 * with ==.
                 */
                fun from(other: AmaliaAudioPlayerPlaybackState): Stopped = Stopped()
            }
        }

        @Parcelize
        class Released : Inactive, Parcelable {
            companion object
        }
    }

    sealed interface Content : AmaliaAudioPlayerPlaybackState {

        @Parcelize
        data class Playing(
            override val progress: AmaliaProgress,
        ) : Content, AmaliaAudioProgressState, Parcelable {

            companion object {
                /**
                 * Progress comes from the previous state through getProgressOrUnknown, so a state
                 * with no progress still gives a value.
                 */
                fun from(other: AmaliaAudioPlayerPlaybackState): Playing = Playing(
                    progress = other.getProgressOrUnknown(),
                )
            }
        }

        @Parcelize
        data class Paused(
            override val progress: AmaliaProgress,
        ) : Content, AmaliaAudioProgressState, Parcelable {

            companion object {
                fun from(other: AmaliaAudioPlayerPlaybackState): Paused = Paused(
                    progress = other.getProgressOrUnknown(),
                )
            }
        }

        @Parcelize
        data class Seeking(
            val playWhenReady: Boolean,
            override val progress: AmaliaProgress,
        ) : Content, AmaliaAudioProgressState, Parcelable {
            /**
             * Seeking has no from factory, so playWhenReady and progress must be given directly.
             */
            companion object
        }

        @Parcelize
        data class Buffering(
            val playWhenReady: Boolean,
            override val progress: AmaliaProgress,
        ) : Content, AmaliaAudioProgressState, Parcelable {
            companion object {
                /**
                 * playWhenReady is given by the caller, because the previous state may not have
                 * one.
                 */
                fun from(other: AmaliaAudioPlayerPlaybackState, playWhenReady: Boolean): Buffering =
                    Buffering(
                        playWhenReady = playWhenReady,
                        progress = other.getProgressOrUnknown(),
                    )
            }
        }

        @Parcelize
        data class Completed(
            override val progress: AmaliaProgress,
        ) : Content, AmaliaAudioProgressState, Parcelable {
            companion object {
                fun from(other: AmaliaAudioPlayerPlaybackState): Completed =
                    Completed(
                        progress = other.getProgressOrUnknown(),
                    )
            }
        }

        @Parcelize
        data class Error(
            val exception: AmaliaException,
        ) : Content, Parcelable {
            companion object {
                /**
                 * The previous state is ignored, so Error keeps only the exception and no
                 * progress. This is why Error does not implement AmaliaAudioProgressState.
                 */
                fun from(other: AmaliaAudioPlayerPlaybackState, error: AmaliaException): Error =
                    Error(exception = error)
            }
        }
    }
}
