package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player

import nl.garnolin.mcdpg.amalia.player.common.playertype.PlaybackType
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.isLive

internal class PlayerManagerPoolLegacy(
    private val playerManagerFactory: PlayerManagerLegacy.Factory
) {

    private val playerManagers: HashMap<String, PlayerManagerLegacy> = hashMapOf()

    /**
     * Return an existing [PlayerManagerLegacy] based on the [key] or creates a new one.
     */
    fun getNewOrExistingPlayer(
        key: String,
        type: PlaybackType,
        preAutoPlayCheck: (suspend (player: PlayerManagerLegacy) -> Boolean)?
    ): PlayerManagerLegacy {
        val playerManager = playerManagers[key]
        return if (playerManager == null) {
            val manager = playerManagerFactory.create(key, type, preAutoPlayCheck)
            playerManagers[key] = manager
            manager
        } else {
            playerManager
        }.apply {
            // Callbacks are reassigned on every lookup, including for an existing manager, so they
            // always point back to this pool.
            onReleaseInvoked = { onPlayerManagerReleaseInvoked(this) }
            onPlayInvoked = { onPlayerManagerPlayInvoked(this) }
        }
    }

    /**
     * Releases or pauses all other [PlayerManagerLegacy]s except the one we passed.
     */
    fun stopOthers(except: PlayerManagerLegacy) {
        val currentType = except.type
        // A muted video does not compete for audio, so other audio players may keep playing.
        val excludeOtherAudio = currentType == PlaybackType.Video && except.contentState.volume <= 0.0f
        val allOtherPlayerManagers = getAllPlayerManagers()
            .filter {
                // Managers are compared by key, so a different instance stored under the same key
                // is never stopped.
                it.key != except.key
            }
        // Release runs before pause, so a live stream that is also of another type is released
        // rather than only paused.
        releaseAllOtherPlayerManagers(currentType, allOtherPlayerManagers)
        pauseAllOtherPlayerManagers(currentType, excludeOtherAudio, allOtherPlayerManagers)
    }

    internal fun onPlayerManagerReleaseInvoked(playerManager: PlayerManagerLegacy) {
        playerManagers.remove(playerManager.key)
    }

    internal fun onPlayerManagerPlayInvoked(playerManager: PlayerManagerLegacy) {
        stopOthers(playerManager)
    }

    private fun pauseAllOtherPlayerManagers(
        currentType: PlaybackType,
        excludeOtherAudio: Boolean,
        allOtherPlayerManagers: List<PlayerManagerLegacy>
    ) {
        val otherPlayerManagersToPause = allOtherPlayerManagers
            .filter {
                // Muted players of another type keep playing, since they do not compete for audio.
                it.type != currentType && it.contentState.volume > 0.0f
            }
        val otherAudioPlayerManagers = if (excludeOtherAudio) {
            allOtherPlayerManagers.filter { it.type is PlaybackType.Audio }
        } else {
            emptyList()
        }
        // Example: with a muted video playing, audio players are removed from the pause list and
        // keep playing.
        val playerManagersToPause = otherPlayerManagersToPause.minus(otherAudioPlayerManagers)
        playerManagersToPause.forEach { it.pause() }
    }

    private fun releaseAllOtherPlayerManagers(
        currentType: PlaybackType,
        allOtherPlayerManagers: List<PlayerManagerLegacy>
    ) {
        val otherPlayerManagersToRelease = allOtherPlayerManagers
            .filter {
                it.type == currentType
            }
        val liveStreams = allOtherPlayerManagers
            .filter {
                // Audible live streams are released whatever their type, because pausing them
                // would leave them behind live.
                it.src.isLive && it.contentState.volume > 0f
            }
        val playerManagersToRelease = otherPlayerManagersToRelease + liveStreams
        playerManagersToRelease.forEach { it.release() }
    }

    private fun getAllPlayerManagers(): List<PlayerManagerLegacy> {
        // A snapshot copy, so release callbacks removing entries from the map do not disturb the
        // iteration.
        return playerManagers.values.toList()
    }
}
