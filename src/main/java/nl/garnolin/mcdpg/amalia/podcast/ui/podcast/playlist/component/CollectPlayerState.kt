package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import nl.garnolin.mcdpg.amalia.player.modern.audio.player.AmaliaAudioPlayer

internal suspend fun collectPlayerState(
    player: AmaliaAudioPlayer,
    viewModel: AmaliaPodcastPlaylistEmbedViewModel,
) {
    // Suspends for as long as the state flow keeps emitting; cancel the calling coroutine to stop
    // collecting.
    player.stateFlow.collect(PlayerStateCollector(viewModel))
}
