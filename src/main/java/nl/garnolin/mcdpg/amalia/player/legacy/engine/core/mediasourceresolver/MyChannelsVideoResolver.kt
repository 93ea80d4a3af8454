package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.api.call.SafeApiCallHttpException
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.data.repo.EngineLegacyRepository
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

internal class MyChannelsVideoResolver(
    private val engineLegacyRepository: EngineLegacyRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    fun execute(
        src: MyChannelsMediaSource,
        onStartFetch: () -> Unit,
        onFetchResult: (AmaliaResult<ProductionInfo>) -> Unit
    ): Flow<MyChannelsMediaSource> {
        // onStartFetch is posted to the main dispatcher as soon as execute is called, before and
        // whether or not the returned flow is ever collected.
        CoroutineScope(mainDispatcher).launch { onStartFetch() }
        // flowOn runs the repository call and the emissions on ioDispatcher; collectors receive
        // them in their own context.
        return flow<MyChannelsMediaSource> {
            // Fetching is always emitted first, before any network call.
            var source = emit(src, NetworkState.Fetching)
            val result =
                engineLegacyRepository.getProductionInfo(source.embedType.value, source.mcId, source.playbackOptions)
            when (result) {
                is AmaliaResult.Success -> {
                    // Builds on the Fetching copy, so the Ready emission keeps every earlier
                    // change plus the production info.
                    source = emit(source, NetworkState.Ready) { it.updateExtra { extra -> extra.productionInfo = result.value } }
                }
                is AmaliaResult.Failure -> {
                    val throwable = result.e
                    // HTTP failures carry the status code and are not terminal; any other failure
                    // is terminal with no code.
                    val fetchStateError = when (throwable) {
                        is SafeApiCallHttpException -> NetworkState.Error("MyChannels Backend Error - Request: ${src.uniqueIdentifier} ErrorCode: ${throwable.httpStatusCode}", throwable.httpStatusCode, false)
                        else -> NetworkState.Error("Network error occured while fetching ProductionInfo", networkError = true )
                    }
                    source = emit(source, fetchStateError)
                }
            }
            // This runs only after the final emission, and in its own scope, so cancelling the
            // collector does not stop a launch already made.
            CoroutineScope(mainDispatcher).launch { onFetchResult(result) }
        }.flowOn(ioDispatcher)
    }

    // Emits a copy of src carrying the given fetch state and any extra updates, and returns that copy
    private suspend fun FlowCollector<MyChannelsMediaSource>.emit(
        src: MyChannelsMediaSource,
        state: NetworkState,
        additionalUpdates: ((MyChannelsMediaSource) -> Unit)? = null
    ): MyChannelsMediaSource {
        return src.copy()
            .withBase(src).apply {
                fetchState = state
                additionalUpdates?.invoke(this)
                emit(this)
            }
    }
}
