package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import nl.garnolin.mcdpg.amalia.player.common.playbackspeed.AmaliaPlayerSpeed
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayerStartPosition
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.AmaliaMediaControllerProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerStateDefault
import nl.garnolin.mcdpg.amalia.util.platform.logging.log

/**
 * Connects to the media controller at construction; control calls before the connection exists are
 * logged and dropped, not queued.
 */
class AmaliaAudioPlayerImpl internal constructor(
    override val playable: AmaliaAudioPlayable,
    private val mediaControllerProvider: AmaliaMediaControllerProvider,
    private val connectedAudioPlayerFactory: ConnectedAudioPlayerFactory,
    private val mainDispatcher: CoroutineDispatcher
) : AmaliaAudioPlayer {

    private val coroutineScope: CoroutineScope = CoroutineScope(mainDispatcher)
    private var connectedAudioPlayer: ConnectedAudioPlayer? = null
    private var currentPlayerState: AmaliaAudioPlayerState = AmaliaAudioPlayerStateDefault.createState(
        mediaId = playable.mediaId
    )

    /**
     * Replay of one lets a late collector see the most recent state at once.
     */
    private val playerStateFlowMutable = MutableSharedFlow<AmaliaAudioPlayerState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.SUSPEND
    )
    override val stateFlow: SharedFlow<AmaliaAudioPlayerState> = playerStateFlowMutable.asSharedFlow()

    override val state: AmaliaAudioPlayerState get() = currentPlayerState

    init {
        connectAudioPlayer()
    }

    override fun play(startPosition: AmaliaAudioPlayerStartPosition) {
        withPlayer { player ->
            player.play(startPosition)
        }
    }

    override fun pause() {
        withPlayer { player ->
            player.pause()
        }
    }

    override fun stop() {
        withPlayer { player ->
            player.stop()
        }
    }

    override fun seek(positionMillis: Long) {
        withPlayer { player ->
            player.seek(positionMillis)
        }
    }

    override fun setPlaybackSpeed(speed: Float) {
        withPlayer { player ->
            player.setPlaybackSpeed(AmaliaPlayerSpeed(speed))
        }
    }

    override fun dispose() {
        // Dispose Player & connected player
        coroutineScope.cancel("Player disposed")
        // Null if the controller never connected, in which case there is nothing to release.
        connectedAudioPlayer?.dispose()
    }

    private fun connectAudioPlayer() {
        mediaControllerProvider.withController { mediaController ->
            connectedAudioPlayer = connectedAudioPlayerFactory.create(
                playable = playable,
                mediaController = mediaController
            ).apply {
                // The cached state is updated synchronously, so state is current even before the
                // flow emission runs.
                addStateListener { updatedPlayerState ->
                    currentPlayerState = updatedPlayerState
                    // Emission is launched on the main dispatcher because emit may suspend; after
                    // dispose the cancelled scope launches nothing, so later updates stop reaching
                    // the flow.
                    coroutineScope.launch {
                        playerStateFlowMutable.emit(updatedPlayerState)
                    }
                }
            }
        }
    }

    // Actions requested before the media controller is connected are dropped
    private fun <T> withPlayer(block: (ConnectedAudioPlayer) -> T): T? {
        val player = connectedAudioPlayer
        if (player == null) {
            log("Player not yet ready! Aborting action")
            return null
        }
        return block(player)
    }
}
