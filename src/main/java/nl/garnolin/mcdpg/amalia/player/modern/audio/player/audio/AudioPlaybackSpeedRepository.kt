package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType

/**
 * Holds one shared speed for podcasts and articles, persisted in the cache so it survives
 * restarts.
 */
class AudioPlaybackSpeedRepository(private val cache: AmaliaCache) {
    /**
     * Seeded from the cache at construction; 1f when nothing is stored yet.
     */
    private val speedFlowMutable: MutableStateFlow<AmaliaPlayerSpeed> = MutableStateFlow(loadSpeed())
    private val speedFlow: StateFlow<AmaliaPlayerSpeed> = speedFlowMutable.asStateFlow()
    fun getSpeed(playbackType: PlaybackType.Audio): AmaliaPlayerSpeed {
        return when (playbackType) {
            // Radio always plays at the default speed, ignoring the stored value.
            PlaybackType.Audio.Radio -> DEFAULT_AMALIA_PLAYER_SPEED
            PlaybackType.Audio.Podcast -> speedFlow.value
            PlaybackType.Audio.Article -> speedFlow.value
        }
    }

    /**
     * Radio, video and a null type leave the stored speed untouched.
     */
    fun setSpeed(newSpeed: AmaliaPlayerSpeed, playbackType: PlaybackType?) {
        when (playbackType) {
            PlaybackType.Audio.Radio -> Unit
            PlaybackType.Audio.Podcast, PlaybackType.Audio.Article -> {
                // Skips the cache write when the speed is unchanged.
                if (speedFlowMutable.value == newSpeed) return
                speedFlowMutable.value = newSpeed
                cache.setFloat(CACHE_KEY, newSpeed.speed)
            }
            PlaybackType.Video -> Unit
            null -> Unit
        }
    }

    private fun loadSpeed(): AmaliaPlayerSpeed {
        return AmaliaPlayerSpeed(cache.getFloat(key = CACHE_KEY, defValue = DEFAULT_SPEED))
    }

    companion object {
        private const val DEFAULT_SPEED = 1f
        private const val CACHE_KEY = "amalia_audio_playback_speed"
        private val DEFAULT_AMALIA_PLAYER_SPEED = AmaliaPlayerSpeed(DEFAULT_SPEED)
    }
}
