package nl.garnolin.mcdpg.amalia.tracking.external

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.ProductionInfoTracking
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState

internal class AmaliaExternalTrackingReducer(
    internal val api: AmaliaExternalTrackingApi,
    private val ioDispatcher: CoroutineDispatcher,
) {

    private var currentProductionInfo: ProductionInfo? = null
    private var isStartTriggered = false

    /**
     * Each access builds a new scope, so launched calls are not cancelled together with the
     * reducer.
     */
    private val io get() = CoroutineScope(ioDispatcher)

    fun setProductionInfo(productionInfo: ProductionInfo) {
        currentProductionInfo = productionInfo
    }

    fun onRenderedFirstFrame() {
        maybeTrackOnVideoStart()
    }

    fun onContentStateChanged(state: ContentState) {
        when (state) {
            is ContentState.Buffering,
            is ContentState.Fetching,
            is ContentState.Ready,
            -> {
                // no-op
            }
            is ContentState.Completed,
            is ContentState.Idle,
            is ContentState.Error,
            -> {
                // Ending, going idle or failing re-arms the start hit for the next playback.
                isStartTriggered = false
            }
        }
    }

    /**
     * At most one start hit per playback, however many first frames are rendered.
     */
    private fun maybeTrackOnVideoStart() {
        if (isStartTriggered) {
            return
        }

        // Set before the tracking check, so a frame with no production info or URL still uses up
        // this playback's start hit.
        isStartTriggered = true

        withProductionInfoTracking { tracking ->
            tracking.onVideoStartUrl
                ?.takeIf { it.length > 0 }
                ?.let { onVideoStartUrl ->
                    io.launch {
                        api.track(onVideoStartUrl)
                    }
                }
        }
    }

    private fun withProductionInfoTracking(block: (ProductionInfoTracking) -> Unit) {
        currentProductionInfo
            ?.tracking?.let { tracking ->
                block(tracking)
            }
    }
}
