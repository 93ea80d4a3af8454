package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.model.Ad
import nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.AdFetcher
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.state.StateMachine

internal class DummyAdCall(
    val stateMachine: StateMachine,
    mainDispatcher: CoroutineDispatcher,
) {
    companion object
    private val mainThread = CoroutineScope(mainDispatcher)

    suspend fun execute(): Ad.Url {
        // Fire-and-forget on the main dispatcher: execute() does not wait for onStartFetchAdTag,
        // so it may run before or after the delay.
        mainThread.launch { stateMachine.onStartFetchAdTag() }
        // simulate async Ad fetching
        delay(200)
        // A null forceAdTagUrl yields an Ad.Url with an empty string rather than failing.
        return Ad.Url(AdFetcher.forceAdTagUrl.orEmpty())
    }
}
