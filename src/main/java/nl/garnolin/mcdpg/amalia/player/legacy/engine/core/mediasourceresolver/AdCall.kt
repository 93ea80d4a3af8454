package nl.garnolin.mcdpg.amalia.player.legacy.engine.core.mediasourceresolver

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource

/**
 * Fetches the ad tag for a media source; the flow emits the source as it is updated with the ad.
 */
internal interface AdCall<T : AmaliaMediaSource> {
    fun execute(playerKey: String, src: T): Flow<T>
}
