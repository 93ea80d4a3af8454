package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist

import kotlinx.coroutines.flow.FlowCollector
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component.AmaliaPodcastPlaylistEmbedViewModel

/**
 * Maps each view state to the matching handler on the view.
 */
internal class ViewStateCollector(
    private val view: MCDPGPodcastPlaylistEmbedView
) : FlowCollector<AmaliaPodcastPlaylistEmbedViewModel.ViewState> {

    override suspend fun emit(value: AmaliaPodcastPlaylistEmbedViewModel.ViewState) {
        when (value) {
            is AmaliaPodcastPlaylistEmbedViewModel.ViewState.Error -> view.handleErrorState(value)
            is AmaliaPodcastPlaylistEmbedViewModel.ViewState.Loading -> view.handleLoadingState()
            is AmaliaPodcastPlaylistEmbedViewModel.ViewState.Ready -> view.handleReadyState(value)
        }

        // Runs after every state, once the handler has updated the views, so an override sees the
        // result of that state.
        view.onViewStateChange(view.binding)
    }
}
