package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.stateobserver.history

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.AmaliaAudioPlayerStateListener
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress

internal class PersistHistoryStateObserver(
    private val playable: AmaliaAudioPlayable,
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val historyEntityMapper: PlayableHistoryMapper
) : AmaliaAudioPlayerStateListener {

    override fun onStateChange(state: AmaliaAudioPlayerState) {
        val progress = state.getProgressOrNull()
        // Only finite progress is persisted; a null or non-finite progress writes nothing.
        if (progress != null && progress is AmaliaProgress.Finite) {
            runUncancellable {
                val key = historyEntityMapper.getKey(playable)
                playerHistoryRepository.setProgress(
                    key,
                    progress.position,
                    progress.duration
                )

                // If playable has been consumed fully, mark the playable as completed.
                if (state.playbackState is AmaliaAudioPlayerPlaybackState.Content.Completed) {
                    // Runs in the same coroutine after setProgress, so the final progress is
                    // stored before completion is marked.
                    playerHistoryRepository.markHasBeenCompleted(key)
                }
            }
        } // TODO, handle case for Unknown progress await playable duration.
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun runUncancellable(block: suspend () -> Unit) {
        // Each state change starts its own coroutine that is not tied to this observer, so writes
        // continue after the observer is gone. Successive writes are not guaranteed to finish in
        // the order their states arrived.
        GlobalScope.launch {
            block.invoke()
        }
    }
}
