package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback

import androidx.media3.common.MediaItem
import nl.garnolin.mcdpg.amalia.media.data.playback.repository.PlayerHistoryRepository
import nl.garnolin.mcdpg.amalia.player.modern.audio.mapping.AmaliaAudioPlayableMediaItemMapper
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerPlaybackState
import nl.garnolin.mcdpg.amalia.player.modern.core.mapping.PlayableHistoryMapper
import nl.garnolin.mcdpg.amalia.player.modern.model.ext.getProgressOrNull
import nl.garnolin.mcdpg.amalia.player.modern.model.player.AmaliaProgress
import kotlin.math.abs

/**
 * Holds logic for getting the progress (position in the content) for a media item.
 * If current state machine state for the given [MediaItem] contains the progress, then that is returned.
 * Otherwise, progress (position in content) is fetched from the persistence service.
 */
internal class MediaLibrarySessionProgressFetcher(
    private val playerHistoryRepository: PlayerHistoryRepository,
    private val stateMachinePool: AmaliaAudioPlayerStateMachinePool,
    private val playableMediaItemMapper: AmaliaAudioPlayableMediaItemMapper,
    private val historyEntityMapper: PlayableHistoryMapper
) {

    /**
     * Returns 0 when the item cannot be mapped to a playable, so unknown items always start from
     * the beginning.
     */
    suspend fun getExistingProgress(mediaItem: MediaItem): Long {
        val playable = playableMediaItemMapper.toPlayable(mediaItem) ?: return 0
        // The live state machine takes priority; persistence is only consulted when it yields
        // null.
        val fromStateMachine = getPositionFromStateMachine(playable)
        return if (fromStateMachine != null) {
            fromStateMachine
        } else {
            return getPositionFromPersistence(playable)
        }
    }

    private fun getPositionFromStateMachine(playable: AmaliaAudioPlayable): Long? {
        // This may create a state machine as a side effect, so merely asking for progress
        // registers the playable in the pool.
        val playerStateMachine = stateMachinePool.getOrCreateStateMachine(playable)
        return when (playerStateMachine.startPosition) {
            AmaliaAudioPlayerStartPosition.Beginning -> 0L
            AmaliaAudioPlayerStartPosition.Resume -> {
                val state = playerStateMachine.state
                // A completed item resumes from 0 rather than its last position.
                if (state.playbackState is AmaliaAudioPlayerPlaybackState.Content.Completed) return 0L
                // No progress in the state falls through to persistence instead of defaulting to
                // 0.
                when (val progress = state.getProgressOrNull() ?: return null) {
                    is AmaliaProgress.Finite -> {
                        // A position within the tolerance of the end counts as finished, e.g.
                        // 59_700 of 60_000 ms gives 0.
                        if (isCompletedByPosition(progress.position, progress.duration)) 0L else progress.position
                    }

                    // Live or unknown-length content has no resumable position here, so
                    // persistence decides.
                    AmaliaProgress.Infinite -> null
                    AmaliaProgress.Unknown -> null
                }
            }
        }
    }

    private suspend fun getPositionFromPersistence(playable: AmaliaAudioPlayable): Long {
        val key = historyEntityMapper.getKey(playable)
        val position = playerHistoryRepository.getSavedProgressPosition(key)
        val duration = playerHistoryRepository.getDuration(key)
        return if (isCompletedByPosition(position, duration)) 0 else position // Reset progress if completed
    }

    /**
     * Uses the absolute difference, so a position slightly past the duration also counts as
     * completed, e.g. 60_300 of 60_000 ms.
     */
    private fun isCompletedByPosition(position: Long, duration: Long) =
        abs(position - duration) < COMPLETED_POSITION_TOLERANCE_MS

    companion object {
        // Positions closer than this to the duration count as completed
        private const val COMPLETED_POSITION_TOLERANCE_MS = 500L
    }
}
