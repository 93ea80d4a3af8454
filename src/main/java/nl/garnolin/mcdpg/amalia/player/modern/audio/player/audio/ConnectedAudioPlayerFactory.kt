package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio

import androidx.media3.session.MediaController
import kotlinx.coroutines.CoroutineDispatcher
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioPlayable
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.playablecontroller.PlayableMediaControllerFactory
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.statemachine.AmaliaAudioPlayerStateMachinePool

/**
 * Creates [ConnectedAudioPlayer] instances that share their state machines through the [AmaliaAudioPlayerStateMachinePool]
 */
internal class ConnectedAudioPlayerFactory(
    private val playableMediaControllerFactory: PlayableMediaControllerFactory,
    private val mainDispatcher: CoroutineDispatcher,
    private val stateMachinePool: AmaliaAudioPlayerStateMachinePool,
) {
    /**
     * Each call builds a new PlayableMediaController for this playable but passes the same pool,
     * so players for one playable share state while each keeps its own controller and coroutine
     * scope.
     */
    fun create(
        playable: AmaliaAudioPlayable,
        mediaController: MediaController,
    ) = ConnectedAudioPlayer(
        playable = playable,
        mediaController = playableMediaControllerFactory.create(playable, mediaController),
        stateMachinePool = stateMachinePool,
        mainDispatcher = mainDispatcher,
    )
}
