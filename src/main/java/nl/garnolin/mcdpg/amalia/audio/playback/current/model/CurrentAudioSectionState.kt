package nl.garnolin.mcdpg.amalia.audio.playback.current.model

import nl.garnolin.mcdpg.amalia.model.AmaliaAccessibleDuration
import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * What a section of the current audio page shows.
 */
internal sealed interface CurrentAudioSectionState {

    data class Main(
        val isPlaying: Boolean,
        val speed: String,
        val title: String?,
        val shareInfo: ShareInfo?,
        val progressFraction: Float?,
        val progressTime: AmaliaAccessibleDuration?,
        val totalDuration: AmaliaAccessibleDuration?,
        val description: String?,
        val controls: List<CurrentAudioControl>,
        val change: Change,
        val typeTag: CurrentAudioTypeTag,
        val showScrubber: Boolean,
    ) : CurrentAudioSectionState {

        /**
         * How the playable changed from the previous one: a step back or forward in the queue, or
         * anything else.
         */
        enum class Change {
            BackwardsInQueue,
            ForwardsInQueue,
            Other,
        }
    }

    data object Queue : CurrentAudioSectionState
}
