package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.mcdpg.amalia.player.modern.audio.statemachine.model.AmaliaAudioPlayerState

/**
 * Adapts the view model into a flow collector so each emitted player state is forwarded to it, in
 * emission order.
 */
internal class PlayerStateCollector(
    private val viewModel: AmaliaPodcastPlaylistEmbedViewModel,
) : FlowCollector<AmaliaAudioPlayerState> {
    override suspend fun emit(value: AmaliaAudioPlayerState) {
        viewModel.onPlayerStateChange(value)
    }
}
