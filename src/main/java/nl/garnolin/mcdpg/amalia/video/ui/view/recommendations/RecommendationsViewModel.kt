package nl.garnolin.mcdpg.amalia.video.ui.view.recommendations

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.model.Recommendations
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import nl.garnolin.mcdpg.amalia.video.data.recommendation.RecommendationsRepository

/**
 * Fetches recommendations for a media source and reports the updated source and the result.
 */
class RecommendationsViewModel(
    private val recommendationsRepository: RecommendationsRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * A SupervisorJob keeps one failed fetch from cancelling the scope and the other fetches.
     */
    private val supervisor = SupervisorJob()
    private val scope = CoroutineScope(supervisor + mainDispatcher)

    fun getRecommendations(
        src: MyChannelsMediaSource,
        onSourceUpdate: (src: MyChannelsMediaSource) -> Unit,
        onResult: (result: AmaliaResult<Recommendations>) -> Unit
    ) {
        val mainScope = scope + mainDispatcher
        val ioScope = scope + ioDispatcher
        val source = editSrc(src, NetworkState.Fetching)
        updateSource(mainScope, onSourceUpdate, source)
        ioScope.launch {
            // Fetches with the caller's original src, not the Fetching copy.
            val result = recommendationsRepository.fetchRecommendations(src)
            if (result is AmaliaResult.Success) {
                // Builds on the Fetching copy, so the Ready source keeps any changes made there.
                val successSource = editSrc(source, NetworkState.Ready) {
                    it.updateExtra { extra -> extra.recommendations = result.value }
                }
                updateSource(mainScope, onSourceUpdate, successSource)
            } else if (result is AmaliaResult.Failure) {
                // Failures are only reported through onResult
            }
            // Runs on the IO dispatcher, so onResult is called from the IO thread; only the source
            // updates are posted back to main.
            onResult(result)
        }
    }

    private fun updateSource(
        scope: CoroutineScope,
        onSourceUpdate: (src: MyChannelsMediaSource) -> Unit,
        source: MyChannelsMediaSource
    ) {
        // Always launched on the main scope, so onSourceUpdate runs on the main dispatcher even
        // when called from the IO coroutine.
        scope.launch {
            onSourceUpdate(source)
        }
    }

    fun release() {
        // Cancels only the launched children; the supervisor stays active, so getRecommendations
        // still works after release.
        supervisor.cancelChildren(CancellationException("ViewModel disposed"))
    }

    private fun editSrc(
        src: MyChannelsMediaSource,
        state: NetworkState,
        additionalUpdates: ((MyChannelsMediaSource) -> Unit)? = null
    ): MyChannelsMediaSource {
        // The source passed in is never mutated; each state change works on a fresh copy.
        return src.copy().withBase(src).also {
            it.fetchState = state
            additionalUpdates?.invoke(it)
        }
    }

}
