package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import kotlinx.coroutines.withContext
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.modern.audio.model.AmaliaAudioTrackingParameters
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntent
import nl.garnolin.mcdpg.amalia.podcast.data.intent.AmaliaPodcastIntentResolveResult
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.model.AmaliaPodcastPlaylistItemData
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.tracking.PodcastPlaylistEmbedResolverTracking

/**
 * Playback orchestration for a tapped playlist item:
 *   Step 1 — resolver-start (fire before withContext!)
 *   Step 2 — resolve intent on IO dispatcher → playable → PlayerCoordinator → play
 */
internal suspend fun AmaliaPodcastPlaylistEmbedViewModel.playEpisodeResolved(
    resolverTracking: PodcastPlaylistEmbedResolverTracking,
    item: AmaliaPodcastPlaylistItemData,
    trackingParameters: AmaliaAudioTrackingParameters,
    podcastIntent: AmaliaPodcastIntent,
) {
    // Step 1 — resolver-start fires immediately, before dispatcher switch
    resolverTracking.onInit(item.mcId, trackingParameters)

    // Step 2 — resolve the intent and play
    val result = withContext(ioDispatcher) { resolveIntent(podcastIntentResolver, podcastIntent) }

    // Back on the caller's context here, so the view state and tracking below are updated after
    // the IO resolve has finished, not from the IO dispatcher.
    when (result) {
        is AmaliaPodcastIntentResolveResult.Failure -> {
            mutableViewState.value = AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error(
                subtitle = AmaliaException.ERROR_CODE_AUDIO_BACKEND.toString(),
                type = AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error.Type.Playlist,
            )
            // The error state is published before tracking the failure, so the UI shows the error
            // even if tracking throws.
            resolverTracking.onError(throwable = result.exception)
        }
        is AmaliaPodcastIntentResolveResult.Success -> {
            // The new player is obtained before the current one is disposed, so a throw from
            // getPlayer leaves the existing player untouched.
            val player = playerCoordinator.getPlayer(result.playable)
            disposeCurrentPlayer()
            currentPlayer = player
            // Playback and state observation both act on currentPlayer, so they must follow the
            // assignment above.
            playWithAuthGate()
            observeCurrentPlayerState()
        }
    }
}
