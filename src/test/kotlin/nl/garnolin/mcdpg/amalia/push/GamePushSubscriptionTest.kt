/*
 * Builds the games push usecase from a Koin graph holding the push provider module and the games
 * data module, then drives it through getPushStateFlow, subscribe and unsubscribe. The in-memory
 * provider logs each call as a string in asked and keeps subscribed tags in a set that
 * isSubscribedFlow reads, so a subscribe shows up in the next state read. Each test calls
 * pushUsecase before any assertion, and the @After method closes the Koin application that
 * pushUsecase started.
 */
package nl.garnolin.mcdpg.amalia.push

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import nl.garnolin.mcdpg.amalia.destination.games.data.AmaliaDestinationGamesDataModule
import nl.garnolin.mcdpg.amalia.destination.games.data.network.environment.AmaliaGamesDestinationBffEnvironment
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushDisabledException
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushState
import nl.garnolin.mcdpg.amalia.destination.games.data.usecase.push.AmaliaGamePushUsecase
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinApplicationProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.module.AmaliaModuleRegistry
import nl.garnolin.mcdpg.amalia.push.provider.AmaliaPushProviderModule
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGPushSubscriptionResult
import nl.garnolin.mcdpg.amalia.push.provider.data.MCDPGTagUrn
import nl.garnolin.mcdpg.amalia.push.provider.model.MCDPGPushSubscriptionNamespace
import nl.garnolin.mcdpg.amalia.push.provider.provider.MCDPGPushSubscriptionProvider
import nl.garnolin.mcdpg.amalia.util.kotlin.result.AmaliaResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.logger.EmptyLogger
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner

/**
 * A game's push topic as the games destination (un)subscribes it through the SDK's push module and the push
 * provider the app hands to AmaliaPushProviderModule (here one that keeps what it is asked).
 */
@RunWith(RobolectricTestRunner::class)
class GamePushSubscriptionTest {
    /**
     * Calls in the order they arrive: the disabled test expects it to stay empty, and the enabled
     * test expects exactly one subscribe entry followed by one unsubscribe entry.
     */
    private val asked = mutableListOf<String>()
    private val subscribed = mutableSetOf<MCDPGTagUrn>()

    private val provider = object : MCDPGPushSubscriptionProvider {
        // flowOf emits one value, taken when isSubscribedFlow is called, so each new
        // getPushStateFlow(...).first() sees the set as it stands after the latest subscribe or
        // unsubscribe.
        override fun isSubscribedFlow(tagUrn: MCDPGTagUrn): Flow<MCDPGPushSubscriptionResult<Boolean>> =
            flowOf(MCDPGPushSubscriptionResult.Success(tagUrn in subscribed))

        override suspend fun subscribe(namespace: MCDPGPushSubscriptionNamespace, urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit> {
            // The namespace is written through its string form, which the enabled test expects to
            // be Games.
            asked += "subscribe $namespace ${urn.urn}"
            subscribed += urn
            return MCDPGPushSubscriptionResult.Success(Unit)
        }

        override suspend fun unsubscribe(urn: MCDPGTagUrn): MCDPGPushSubscriptionResult<Unit> {
            asked += "unsubscribe ${urn.urn}"
            subscribed -= urn
            return MCDPGPushSubscriptionResult.Success(Unit)
        }
    }

    private fun pushUsecase(games: AmaliaDestinationGamesDataModule): AmaliaGamePushUsecase {
        val modules = listOf(AmaliaPushProviderModule(provider), games)
        val registry = AmaliaModuleRegistry()
        modules.forEach(registry::registerReplace)
        // Closes any Koin application left open by an earlier test, so this test's graph does not
        // mix with an old one.
        AmaliaKoinApplicationProvider.get()?.close()
        AmaliaKoinContext.instance.run {
            start(ApplicationProvider.getApplicationContext(), EmptyLogger())
            // The registry goes into Koin as a single next to every module's own Koin modules, so
            // any definition that asks for AmaliaModuleRegistry gets this instance.
            load(listOf(module { single { registry } }) + modules.flatMap { it.provideKoinModules() })
        }
        // Resolved only after load, so the usecase is built from this test's provider and games
        // settings.
        return AmaliaKoinContext.instance.get()
    }

    @After
    fun stop() = AmaliaKoinApplicationProvider.require().close()

    @Test
    fun withTheAppsGamesSettingsPushIsDisabledAndTheProviderIsNeverAsked() = runBlocking {
        // Without isPushNotificationSubscriptionEnabled, the usecase reports Disabled and fails
        // both calls with AmaliaGamePushDisabledException, without ever calling the provider.
        val push = pushUsecase(AmaliaDestinationGamesDataModule(AmaliaGamesDestinationBffEnvironment.Production("brand")))

        assertEquals(AmaliaGamePushState.Disabled, push.getPushStateFlow("urn:game:1").first())
        assertEquals(AmaliaResult.Failure(AmaliaGamePushDisabledException), push.subscribe("urn:game:1"))
        assertEquals(AmaliaResult.Failure(AmaliaGamePushDisabledException), push.unsubscribe("urn:game:1"))
        assertEquals(emptyList<String>(), asked)
    }

    @Test
    fun withPushOnAGameIsSubscribedUnderTheGamesNamespaceAndUnsubscribedAgain() = runBlocking {
        val push = pushUsecase(
            AmaliaDestinationGamesDataModule(AmaliaGamesDestinationBffEnvironment.Production("brand"), isPushNotificationSubscriptionEnabled = true),
        )

        // Trace: the set starts empty, so the state is Unsubscribed; subscribe adds urn:game:1, so
        // the next read is Subscribed; unsubscribe removes it, so the state is Unsubscribed again.
        assertEquals(AmaliaGamePushState.Unsubscribed, push.getPushStateFlow("urn:game:1").first())
        assertEquals(AmaliaResult.Success(Unit), push.subscribe("urn:game:1"))
        assertEquals(AmaliaGamePushState.Subscribed, push.getPushStateFlow("urn:game:1").first())
        assertEquals(AmaliaResult.Success(Unit), push.unsubscribe("urn:game:1"))
        assertEquals(AmaliaGamePushState.Unsubscribed, push.getPushStateFlow("urn:game:1").first())
        assertEquals(listOf("subscribe Games urn:game:1", "unsubscribe urn:game:1"), asked)
    }
}
