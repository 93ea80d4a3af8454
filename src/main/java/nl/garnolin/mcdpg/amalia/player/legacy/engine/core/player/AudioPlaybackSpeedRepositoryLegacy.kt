package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache

/**
 * A repository dedicated to audio player internals to store and retrieve the last selected user playback speed,
 * so it can be used in other implementations of the player.
 *
 * @param cache The [AmaliaCache] to use as a cache to store the audio playback speed.
 */
internal class AudioPlaybackSpeedRepositoryLegacy(private val cache: AmaliaCache) {
    /**
     * The cached speed is read once at construction; later cache changes made elsewhere are not
     * picked up.
     */
    private val speedFlowMutable = MutableStateFlow(loadFromCache())
    private val speedFlow: StateFlow<Float> = speedFlowMutable.asStateFlow()

    var speed: Float
        get() {
            return speedFlow.value
        }
        set(value) {
            // Skips the flow update and cache write when the speed is unchanged, so repeated sets
            // cost nothing.
            if (speed != value) {
                speedFlowMutable.value = value
                cache.setFloat(CACHE_PLAYBACK_SPEED_KEY, value)
            }
        }

    private fun loadFromCache(): Float {
        // Falls back to normal speed 1.0 when nothing has been stored yet.
        return cache.getFloat(CACHE_PLAYBACK_SPEED_KEY, 1.0f)
    }

    companion object {
        private const val CACHE_PLAYBACK_SPEED_KEY = "amalia_audio_playback_speed"
    }
}
