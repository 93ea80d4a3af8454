package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaController
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.currentowner.AudioSharedPlayerOwnerHolder
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * PlayableMediaController handles playback for one specific playable. Even though the MediaController
 * is shared between playables, only the PlayableMediaController "owning" the shared player on the service
 * side is able to control playback.
 */
internal class PlayableMediaController(
    private val playable: AmaliaAudioPlayable,
    private val mediaController: MediaController,
    private val sharedPlayerOwner: AudioSharedPlayerOwnerHolder,
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper
) {

    /**
     * Rejected requests are silent by default; callers may still pass logRejectedRequests
     * explicitly.
     */
    private var logRejectedRequestsDefault = false

    /**
     * Mapped once at construction, so every play() that takes over the shared player loads the
     * same item.
     */
    private val mediaItem: MediaItem = playableMediaItemMapper.toMediaItem(playable)

    fun play(state: AmaliaAudioPlayerState) {
        // Already the owner: resume without reloading, keeping the current position.
        if (ownsSharedPlayer()) {
            mediaController.play()
            return
        }
        // Only stops the shared player if this playable already owns it, so another playable's
        // playback is left untouched here; the service side decides ownership once the new media
        // item arrives.
        stop()
        // Volume is applied before the item is loaded so playback starts at the configured level.
        mediaController.setVolume(state.playerConfigState.volume.value)
        mediaController.setMediaItem(mediaItem)
        mediaController.prepare()
        mediaController.play()
    }

    fun stop(): ActionOutcome = runIfOwnsSharedPlayer(name = "stop") {
        mediaController.stop()
    }

    fun pause(): ActionOutcome = runIfOwnsSharedPlayer(name = "pause") {
        mediaController.pause()
    }

    fun seekTo(positionMillis: Long): ActionOutcome = runIfOwnsSharedPlayer(name = "seekTo") {
        mediaController.seekTo(positionMillis)
    }

    fun setPlaybackSpeed(speed: Float): ActionOutcome = runIfOwnsSharedPlayer(name = "setPlaybackSpeed") {
        mediaController.setPlaybackSpeed(speed)
    }

    /**
     * A null owner id never matches, so no controller owns the player until one is recorded.
     */
    fun ownsSharedPlayer(): Boolean = getOwnerId() == playable.playableId

    private fun getOwnerId(): String? = sharedPlayerOwner.getCurrentOwnerId()

    /**
     * Runs the action only for the current owner and reports whether it ran, so callers can tell a
     * silent rejection from success.
     */
    private fun runIfOwnsSharedPlayer(
        name: String,
        logRejectedRequests: Boolean = logRejectedRequestsDefault,
        action: () -> Unit
    ): ActionOutcome = if (ownsSharedPlayer()) {
        action()
        ActionOutcome.SuccessfullyPerformed
    } else {
        if (logRejectedRequests) {
            log(
                """
                    Rejected action: $name.
                    Controller is currently owned by: ${getOwnerId()}, not: ${playable.playableId}
                """.trimIndent()
            )
        }
        ActionOutcome.Rejected
    }

    enum class ActionOutcome {
        /**
         * The action was performed on the shared player
         */
        SuccessfullyPerformed,

        /**
         * The action was rejected since this controller does not own the shared player
         */
        Rejected
    }
}
