package nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult

/**
 * Usecase to handle push subscription for games
 */
class AmaliaGamePushUsecase(
    private val pushSubscriptionProvider: MCDPGPushSubscriptionProvider,
    private val module: AmaliaDestinationGamesDataModule,
) {
    /**
     * The enable check runs once, when the flow is built, so a collected flow keeps its branch
     * even if the module setting changes later.
     */
    fun getPushStateFlow(gameUrn: String): Flow<AmaliaGamePushState> =
        if (module.isPushNotificationSubscriptionEnabled) {
            isSubscribed(gameUrn)
        } else {
            flowOf(AmaliaGamePushState.Disabled)
        }

    /**
     * Each provider result maps to Subscribed or Unsubscribed; Disabled never comes from here.
     */
    private fun isSubscribed(gameUrn: String): Flow<AmaliaGamePushState> =
        pushSubscriptionProvider
            .isSubscribedFlow(
                tagUrn = MCDPGTagUrn(gameUrn),
            ).map { result ->
                when (result) {
                    is MCDPGPushSubscriptionResult.Success<*> ->
                        if (result.data as Boolean) {
                            AmaliaGamePushState.Subscribed
                        } else {
                            AmaliaGamePushState.Unsubscribed
                        }
                }
            }

    suspend fun subscribe(gameUrn: String) =
        runIfPushEnabled {
            pushSubscriptionProvider
                .subscribe(
                    MCDPGPushSubscriptionNamespace.Games,
                    MCDPGTagUrn(gameUrn),
                ).toAmaliaResult()
        }

    suspend fun unsubscribe(gameUrn: String) =
        runIfPushEnabled {
            pushSubscriptionProvider
                .unsubscribe(MCDPGTagUrn(gameUrn))
                .toAmaliaResult()
        }

    /**
     * Subscribe and unsubscribe fail with AmaliaGamePushDisabledException instead of calling the
     * provider when push subscription is disabled.
     */
    private suspend fun runIfPushEnabled(block: suspend () -> AmaliaResult<Unit>): AmaliaResult<Unit> =
        if (module.isPushNotificationSubscriptionEnabled) {
            block()
        } else {
            AmaliaResult.Failure(AmaliaGamePushDisabledException)
        }

    /**
     * The Success payload is dropped and every success becomes AmaliaResult.Success(Unit).
     */
    private fun MCDPGPushSubscriptionResult<Unit>.toAmaliaResult() =
        when (this) {
            is MCDPGPushSubscriptionResult.Success<Unit> -> AmaliaResult.Success(Unit)
        }
}
