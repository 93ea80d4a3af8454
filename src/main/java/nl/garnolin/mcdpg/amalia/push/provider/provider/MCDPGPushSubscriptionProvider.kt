package nl.garnolin.mcdpg.amalia.push.provider.provider

import kotlinx.coroutines.flow.Flow
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace

/**
 * Implemented by the host app, which owns the push subscriptions of the user.
 */
interface MCDPGPushSubscriptionProvider {
    /**
     * Emits whether the user is subscribed to pushes for [tagUrn].
     */
    fun isSubscribedFlow(tagUrn: MCDPGTagUrn): Flow<MCDPGPushSubscriptionResult<Boolean>>

    suspend fun subscribe(namespace: MCDPGPushSubscriptionNamespace, urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit>

    suspend fun unsubscribe(urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit>
}
