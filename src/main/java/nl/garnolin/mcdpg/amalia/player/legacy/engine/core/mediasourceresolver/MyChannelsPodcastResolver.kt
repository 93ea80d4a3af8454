package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.MyChannelsPodcastEpisode
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.network.exception.AmaliaNetworkException
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsPodcastMediaSource
import nl.garnolin.mcdpg.amalia.podcast.data.repository.AmaliaPodcastEpisodeRepository
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class MyChannelsPodcastResolver(
    private val podcastEpisodeRepository: AmaliaPodcastEpisodeRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
) {
    fun execute(
        src: MyChannelsPodcastMediaSource,
        onStartFetch: () -> Unit,
        onFetchResult: (AmaliaResult<MyChannelsPodcastEpisode>) -> Unit
    ): Flow<MyChannelsPodcastMediaSource> {
        // The start callback runs on the main dispatcher in its own scope, not inside the flow, so
        // it fires even if the flow is never collected.
        CoroutineScope(mainDispatcher).launch {
            onStartFetch.invoke()
        }
        return flow {
            // Emits the Fetching state before the repository call, so collectors see the loading
            // state first; the returned copy is the base for the next emit.
            var source = emit(src, NetworkState.Fetching)

            val result = podcastEpisodeRepository.getPodcastEpisode(source.id)
            when(result) {
                is AmaliaResult.Success -> {
                    source = emit(source, NetworkState.Ready) {
                        it.updateExtra { extra ->
                            extra.podcastEpisode = result.value.podcastEpisode
                            extra.shareInfo = result.value.shareInfo
                        }
                    }
                }
                is AmaliaResult.Failure -> {
                    // Only network errors are marked retryable; HTTP and other errors are final.
                    val newState = when (val exception = result.e) {
                        is AmaliaNetworkException.NetworkError -> NetworkState.Error(
                            reason = "Network error occurred while fetching ProductionInfo",
                            networkError = true
                        )
                        is AmaliaNetworkException.HttpError -> NetworkState.Error(
                            reason = "MyChannels Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${exception.errorCode}",
                            responseCode = exception.errorCode,
                            networkError = false
                        )
                        else -> NetworkState.Error(
                            reason = "Generic error occurred while fetching ProductionInfo",
                            networkError = false
                        )
                    }

                    source = emit(source, newState)
                }
            }
            // The result callback fires only after the final state was emitted, and on the main
            // dispatcher rather than the IO dispatcher the flow runs on.
            CoroutineScope(mainDispatcher).launch {
                onFetchResult.invoke(result)
            }
        }.flowOn(ioDispatcher)
    }

    // Emits a copy of the source with the given fetch state and returns that copy
    private suspend fun FlowCollector<MyChannelsPodcastMediaSource>.emit(
        src: MyChannelsPodcastMediaSource,
        state: NetworkState,
        additionalUpdates: ((MyChannelsPodcastMediaSource) -> Unit)? = null,
    ): MyChannelsPodcastMediaSource {
        // Each emit works on a fresh copy, so a copy the collector already holds is not changed by
        // later states.
        return src.copy().withBase(src).also { source ->
            source.fetchState = state
            additionalUpdates?.invoke(source)
            // Emits only after the fetch state and extra updates are applied, so collectors never
            // see a half-updated copy.
            this.emit(source)
        }
    }
}
