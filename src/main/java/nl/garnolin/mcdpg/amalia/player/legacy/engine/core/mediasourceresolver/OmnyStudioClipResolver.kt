package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.Clip
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.OmnyMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class OmnyStudioClipResolver(
    private val engineLegacyRepository: EngineLegacyRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Gets the Omny Studio Clip asynchronously, and reports the resulting state as a flow of [OmnyMediaSource]
     *
     * @param src The source to fetch the OmnyClip from
     * @param onStartFetch A callback that is run on the Main dispatcher when the fetching process starts
     * @param onFetchResult A callback that is run on the Main dispatcher when the fetching process completes
     */

    fun execute(
        src: OmnyMediaSource,
        onStartFetch: () -> Unit,
        onFetchResult: (AmaliaResult<Clip>) -> Unit
    ): Flow<OmnyMediaSource> {
        // Launched in its own scope on the main dispatcher, so onStartFetch runs as soon as
        // execute is called, before the flow is collected, and is not cancelled with the
        // collector.
        CoroutineScope(mainDispatcher).launch { onStartFetch.invoke() }

        // flowOn moves the repository call and emissions onto ioDispatcher; collection still
        // happens in the collector's context.
        return flow {
            // The Fetching copy is reused as the base for the final emission, so both emissions
            // share the same clipId and organisationId.
            val clipSrc = emit(src, NetworkState.Fetching)

            val result = engineLegacyRepository.getPodcastClip(
                clipSrc.clipId,
                clipSrc.organisationId
            )
            when (result) {
                is AmaliaResult.Success -> {
                    emit(clipSrc, NetworkState.Ready) {
                        it.updateExtra {
                            it.clip = result.value
                        }
                    }
                }

                is AmaliaResult.Failure -> {
                    val e = result.e
                    // An HTTP failure carries the status code and sets hasError to false; any
                    // other failure has no code and sets hasError to true.
                    val error = if (e is SafeApiCallHttpException) {
                        NetworkState.Error(
                            reason = "TargetAd Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${e.httpStatusCode}",
                            responseCode = e.httpStatusCode,
                            networkError = false
                        )
                    } else {
                        NetworkState.Error(
                            reason = "Network error occurred while fetching OmnyClip",
                            networkError = true
                        )
                    }

                    emit(clipSrc, error)
                }
            }

            // Runs only after the Ready or Error state has been emitted, so collectors see the
            // final state before onFetchResult fires.
            CoroutineScope(mainDispatcher).launch { onFetchResult.invoke(result) }
        }.flowOn(ioDispatcher)
    }

    private suspend fun FlowCollector<OmnyMediaSource>.emit(
        src: OmnyMediaSource,
        state: NetworkState,
        additionalUpdates: ((OmnyMediaSource) -> Unit)? = null
    ): OmnyMediaSource {
        // Each emission is a new copy, so earlier emitted values are not mutated by later states;
        // withBase carries the base fields over from src.
        return src.copy().withBase(src).also {
            it.fetchState = state
            additionalUpdates?.invoke(it)
            emit(it)
        }
    }
}
